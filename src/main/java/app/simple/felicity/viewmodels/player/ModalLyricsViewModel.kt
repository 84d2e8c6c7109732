package app.simple.felicity.viewmodels.player

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope

import app.simple.felicity.models.LrcEntryModel
import app.simple.felicity.repository.models.Audio
import app.simple.felicity.repository.repositories.LrcRepository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * Lyrics of one song for the lyrics dialog of the song menu: its .lrc file, else its .txt file, as
 * lines (untimed lines at 0). An empty list when the song has none; null while loading.
 */
class ModalLyricsViewModel(
        application: Application,
        val audio: Audio,
        private val lrcRepository: LrcRepository
) : AndroidViewModel(application) {

    interface Factory {
        fun create(audio: Audio): ModalLyricsViewModel
    }

    private val _lyrics = MutableStateFlow<List<LrcEntryModel>?>(null)
    val lyrics: StateFlow<List<LrcEntryModel>?> = _lyrics.asStateFlow()

    init {
        reload()
    }

    /**
     * Reads the files again, e.g. after the lyrics were edited.
     */
    fun reload() {
        viewModelScope.launch(Dispatchers.IO) {
            val content = lrcRepository.loadLrcFromFile(audio.uri).getOrNull()?.toString()
                ?: lrcRepository.loadTxtFromFile(audio.uri).getOrNull()?.toString()
            _lyrics.value = LrcEditorViewModel.parse(content.orEmpty())
        }
    }
}
