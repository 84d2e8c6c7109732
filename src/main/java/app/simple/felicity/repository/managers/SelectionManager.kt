package app.simple.felicity.repository.managers

import app.simple.felicity.repository.models.Audio
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * The songs the user has picked for a bulk action, in the order picked.
 */
object SelectionManager {

    @JvmField
    val _selectedAudios = MutableStateFlow<List<Audio>>(emptyList())

    @JvmStatic
    val selectedAudios: StateFlow<List<Audio>> = _selectedAudios.asStateFlow()

    @JvmStatic
    fun isSelected(audio: Audio): Boolean = _selectedAudios.value.any { it.id == audio.id }

    /** Adds [audio] when absent, removes it when present. */
    @JvmStatic
    fun toggle(audio: Audio) {
        val current = _selectedAudios.value
        _selectedAudios.value = if (current.any { it.id == audio.id }) {
            current.filter { it.id != audio.id }
        } else {
            current + audio
        }
    }

    @JvmStatic
    fun clear() {
        _selectedAudios.value = emptyList()
    }
}
