/*
 * Groups the full song list by artist tag and sorts the groups by the artist sort preferences. The
 * result is recomputed on the Default dispatcher when the songs change or when either key is
 * written. It is shared eagerly from an empty list, with errors sent to emitLoadError with code 4.
 */
package app.simple.felicity.viewmodels.panels

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope

import app.simple.felicity.dialogs.artists.ArtistsSort
import app.simple.felicity.repository.models.Artist
import app.simple.felicity.repository.repositories.AudioRepository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.stateIn

class ArtistsViewModel(application: Application, private val audioRepository: AudioRepository) : AndroidViewModel(application) {

    @Suppress("UNCHECKED_CAST")
    val artists: StateFlow<List<Artist>> = combine(audioRepository.allAudio, LibraryFlows.preferenceTicks(SORT, ORDER)) { songs, _ ->
        sort(LibraryGroups.artists(songs))
    }.flowOn(Dispatchers.Default)
        .catch { (this as FlowCollector<Any?>).emitLoadError(4, it) }
        .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    /**
     * An unknown SORT value, or the default 0, sorts by lower-cased name. An ORDER of 1 then
     * reverses the result; for example, album counts 1, 4 become 4, 1.
     */
    private fun sort(list: List<Artist>): List<Artist> {
        // Codes written by ArtistsSort: 0 name, 3 number of songs, 15 number of albums.
        val sorted = when (LibraryFlows.int(SORT, 0)) {
            3 -> list.sortedBy { it.trackCount }
            15 -> list.sortedBy { it.albumCount }
            else -> list.sortedBy { it.name?.lowercase() }
        }
        return if (LibraryFlows.int(ORDER, 0) == 1) sorted.reversed() else sorted
    }

    companion object {
        /**
         * Both keys are taken from ArtistsSort, so the sort dialog and this model read and write
         * the same preferences.
         */
        const val SORT = ArtistsSort.SORT
        const val ORDER = ArtistsSort.ORDER
    }
}
