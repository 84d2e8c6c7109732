package app.simple.felicity.viewmodels.panels

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope

import app.simple.felicity.milkdrop.models.MilkdropPreset
import app.simple.felicity.preferences.SharedPreferences

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The Milkdrop preset in use: loading one reads its text from the app's assets and remembers its
 * path (key milkdrop_last_preset) so the presets list can mark it.
 */
class MilkdropViewModel(application: Application) : AndroidViewModel(application) {

    private val _preset = MutableStateFlow<MilkdropPreset?>(null)
    val preset: StateFlow<MilkdropPreset?> = _preset.asStateFlow()

    private val _presetContent = MutableStateFlow<String?>(null)

    /**
     * Text of the loaded preset, for the renderer; null until one is loaded.
     */
    val presetContent: StateFlow<String?> = _presetContent.asStateFlow()

    fun loadPreset(preset: MilkdropPreset) {
        SharedPreferences.getSharedPreferences().edit().putString(LAST_PRESET, preset.path).apply()
        _preset.value = preset
        viewModelScope.launch {
            val content = withContext(Dispatchers.IO) {
                runCatching {
                    getApplication<Application>().assets.open(preset.path).bufferedReader().use { it.readText() }
                }.getOrNull()
            }
            if (_preset.value == preset) {
                _presetContent.value = content
            }
        }
    }

    companion object {
        const val LAST_PRESET = "milkdrop_last_preset"
    }
}
