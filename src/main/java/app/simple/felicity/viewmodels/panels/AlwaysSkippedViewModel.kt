/*
 * Keeps only the songs flagged isAlwaysSkip, ordered by lower-cased title. The list is rebuilt on
 * the Default dispatcher each time the song list changes, and is held from an empty start.
 */
package app.simple.felicity.viewmodels.panels

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope

import app.simple.felicity.repository.models.Audio
import app.simple.felicity.repository.repositories.AudioRepository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

/**
 * The songs the player always skips, by title.
 */
class AlwaysSkippedViewModel(application: Application, private val audioRepository: AudioRepository) : AndroidViewModel(application) {

    /**
     * Songs with no title come first, since sortedBy places null keys first. Errors reach
     * emitLoadError with code 3 through the unchecked collector cast.
     */
    @Suppress("UNCHECKED_CAST")
    val songs: StateFlow<List<Audio>> = audioRepository.allAudio.map { songs ->
        songs.filter { it.isAlwaysSkip }.sortedBy { it.title?.lowercase() }
    }.flowOn(Dispatchers.Default)
        .catch { (this as FlowCollector<Any?>).emitLoadError(3, it) }
        .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())
}
