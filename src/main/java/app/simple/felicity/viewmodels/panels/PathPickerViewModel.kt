package app.simple.felicity.viewmodels.panels

import android.app.Application
import android.os.Environment

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

import java.io.File

/**
 * Walks the file system for picking a folder: the folder shown and its visible sub-folders by name.
 */
class PathPickerViewModel(application: Application) : AndroidViewModel(application) {

    private val _path = MutableStateFlow<File>(Environment.getExternalStorageDirectory())
    val path: StateFlow<File> = _path.asStateFlow()

    val folders: StateFlow<List<File>> = _path.map { dir ->
        dir.listFiles { file -> file.isDirectory && !file.isHidden }.orEmpty().sortedBy { it.name.lowercase() }
    }.flowOn(Dispatchers.IO).stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    fun open(dir: File) {
        if (dir.isDirectory) _path.value = dir
    }

    /**
     * Goes to the parent folder; false when there is none.
     */
    fun up(): Boolean {
        val parent = _path.value.parentFile ?: return false
        _path.value = parent
        return true
    }
}
