/*
 * Lists the bundled Milkdrop presets from the app's assets once, on a background thread, and
 * exposes them as a StateFlow that starts empty.
 */
package app.simple.felicity.viewmodels.dialogs

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope

import app.simple.felicity.milkdrop.managers.PresetManager
import app.simple.felicity.milkdrop.models.MilkdropPreset

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class MilkdropPresetsViewModel(application: Application) : AndroidViewModel(application) {

    private val _presets = MutableStateFlow<List<MilkdropPreset>>(emptyList())
    val presets = _presets.asStateFlow()

    init {
        // listAll is handed the AssetManager, so the call is kept off the main thread on
        // Dispatchers.IO.
        viewModelScope.launch(Dispatchers.IO) {
            // If the bundled presets cannot be listed, the list stays empty. It is loaded only once
            // and never refreshed.
            runCatching { PresetManager.INSTANCE.listAll(getApplication<Application>().assets) }.getOrNull()?.let { list ->
                _presets.emit(list)
            }
        }
    }
}
