package app.simple.felicity.viewmodels.panels

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope

import app.simple.felicity.repository.models.Audio
import app.simple.felicity.repository.repositories.AudioRepository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Tag editor state for one song: the song as stored, and saving the edited tags back to the
 * library.
 */
class MetadataEditorViewModel(
        application: Application,
        private val audioRepository: AudioRepository,
        val audio: Audio
) : AndroidViewModel(application) {

    interface Factory {
        fun create(audio: Audio): MetadataEditorViewModel
    }

    private val _saved = MutableSharedFlow<Boolean>(extraBufferCapacity = 1)
    val saved: SharedFlow<Boolean> = _saved.asSharedFlow()

    /**
     * Stores [edited] (a copy of [audio] with the new tags); [saved] tells the outcome.
     */
    fun save(edited: Audio) {
        viewModelScope.launch {
            val result = withContext(Dispatchers.IO) { runCatching { audioRepository.updateAudio(edited) } }
            _saved.emit(result.isSuccess)
        }
    }
}
