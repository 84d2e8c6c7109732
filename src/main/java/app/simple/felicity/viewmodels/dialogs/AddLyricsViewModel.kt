package app.simple.felicity.viewmodels.dialogs

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope

import app.simple.felicity.repository.models.Audio
import app.simple.felicity.repository.repositories.LrcRepository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Saves lyrics typed or pasted for a song: text with LRC timestamps goes to the song's .lrc file,
 * plain text is saved as unsynced lines (each at 00:00.00).
 */
class AddLyricsViewModel(
        application: Application,
        val audio: Audio,
        private val lrcRepository: LrcRepository
) : AndroidViewModel(application) {

    interface Factory {
        fun create(audio: Audio): AddLyricsViewModel
    }

    private val _saved = MutableSharedFlow<Boolean>(extraBufferCapacity = 1)

    /**
     * true once the file is written, false when writing failed.
     */
    val saved: SharedFlow<Boolean> = _saved.asSharedFlow()

    fun isSynced(text: String): Boolean {
        return AddLyricsViewModelKt.LRC_TIMESTAMP_REGEX.containsMatchIn(text)
    }

    fun save(text: String) {
        viewModelScope.launch {
            val content = if (isSynced(text)) text else text.lines().filter { it.isNotBlank() }.joinToString("\n") { "[00:00.00]$it" }
            val result = withContext(Dispatchers.IO) { lrcRepository.saveLrcToFile(content, audio.uri) }
            _saved.emit(result.isSuccess)
        }
    }
}
