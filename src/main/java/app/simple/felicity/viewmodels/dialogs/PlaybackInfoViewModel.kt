/*
 * Provides live playback statistics for one song. On creation it makes sure a statistics row
 * exists for the song's id, then mirrors each update from the observed row into stat, which is
 * null until the first emission.
 */
package app.simple.felicity.viewmodels.dialogs

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope

import app.simple.felicity.repository.models.Audio
import app.simple.felicity.repository.models.AudioStat
import app.simple.felicity.repository.repositories.SongStatRepository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class PlaybackInfoViewModel(
        application: Application,
        val audio: Audio,
        val songStatRepository: SongStatRepository
) : AndroidViewModel(application) {

    interface Factory {
        fun create(audio: Audio): PlaybackInfoViewModel
    }

    private val _stat = MutableStateFlow<AudioStat?>(null)
    val stat: StateFlow<AudioStat?> = _stat.asStateFlow()

    init {
        viewModelScope.launch(Dispatchers.IO) {
            // Called first, in the same coroutine, so the row is in place before observation
            // begins.
            songStatRepository.ensureRowExists(audio.id)

            // collect suspends for as long as the flow keeps emitting. The coroutine ends when
            // viewModelScope is cancelled as the ViewModel is cleared.
            songStatRepository.getObserve(audio.id).collect { s ->
                _stat.emit(s)
            }
        }
    }
}
