/*
 * Publishes the library's newest songs, at most LIMIT of them, and cuts the list again on a
 * background dispatcher whenever the full song list changes.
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
 * The newest songs of the library, newest first.
 */
class RecentlyAddedViewModel(application: Application, private val audioRepository: AudioRepository) : AndroidViewModel(application) {

    /**
     * flowOn runs the repository reading and the sort on Dispatchers.Default. Only the collection
     * into the state flow stays in viewModelScope.
     */
    @Suppress("UNCHECKED_CAST")
    val songs: StateFlow<List<Audio>> = audioRepository.allAudio.map { songs ->
        newest(songs, LIMIT)
    }.flowOn(Dispatchers.Default)
        .catch { (this as FlowCollector<Any?>).emitLoadError(20, it) }
        .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    companion object {
        const val LIMIT = 100

        /**
         * The [limit] most recently added of [songs], newest first.
         */
        fun newest(songs: List<Audio>, limit: Int): List<Audio> {
            // The sort is stable, so songs with equal dateAdded keep the repository's order. A
            // list shorter than limit comes back whole, and a negative limit makes take throw.
            return songs.sortedByDescending { it.dateAdded }.take(limit)
        }
    }
}
