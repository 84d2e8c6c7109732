package app.simple.felicity.viewmodels.dialogs

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class MilkdropPresetsViewModel(application: Application) : AndroidViewModel(application) {

    private val _presets = MutableStateFlow<List<MilkDropPresetsData>>(emptyList())
    val presets = _presets.asStateFlow()

    init {
        viewModelScope.launch(Dispatchers.IO) {
            // If either call returns null, the list stays empty. It is loaded only once and never
            // refreshed.
            Milkdrop.getInstance()?.getPresets()?.let { list ->
                _presets.emit(list)
            }
        }
    }
}
