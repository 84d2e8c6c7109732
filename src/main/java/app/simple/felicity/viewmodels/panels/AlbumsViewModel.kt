/*
 * Groups the full song list into albums and sorts them by the album sort preference. The work
 * reruns on the Default dispatcher whenever the songs or either preference key change. The result
 * is shared eagerly from an empty list, and errors go to emitLoadError with code 2 through the
 * unchecked collector cast.
 */
package app.simple.felicity.viewmodels.panels

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope

import app.simple.felicity.repository.models.Album
import app.simple.felicity.repository.repositories.AudioRepository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.stateIn

class AlbumsViewModel(application: Application, private val audioRepository: AudioRepository) : AndroidViewModel(application) {

    @Suppress("UNCHECKED_CAST")
    val albums: StateFlow<List<Album>> = combine(audioRepository.allAudio, LibraryFlows.preferenceTicks(SORT, ORDER)) { songs, _ ->
        sort(LibraryGroups.albums(songs))
    }.flowOn(Dispatchers.Default)
        .catch { (this as FlowCollector<Any?>).emitLoadError(2, it) }
        .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    /**
     * SORT defaults to 1 here. That default and any unlisted code both end in case-insensitive
     * name order.
     */
    private fun sort(list: List<Album>): List<Album> {
        // Codes written by AlbumsSort: 1 name, 2 artist, 3 number of songs, 5 first year, 6 last year.
        val sorted = when (LibraryFlows.int(SORT, 1)) {
            // Albums with no artist come first, because sortedBy puts null keys before all others.
            2 -> list.sortedBy { it.artist?.lowercase() }
            3 -> list.sortedBy { it.songCount }
            // LibraryGroups gives 0 to albums without a parsable year, so they lead in year order,
            // or trail when ORDER is 1.
            5 -> list.sortedBy { it.firstYear }
            6 -> list.sortedBy { it.lastYear }
            else -> list.sortedBy { it.name?.lowercase() }
        }
        return if (LibraryFlows.int(ORDER, 0) == 1) sorted.reversed() else sorted
    }

    companion object {
        const val SORT = "album_sort_"
        const val ORDER = "_album_sorting_style__"
    }
}
