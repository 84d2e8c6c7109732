/*
 * Keeps every playlist with its songs as a sorted state flow. The repository's list is combined
 * with ticks from the two sort preferences, and each time either side emits, the list is sorted
 * again with a comparator code built from the current preference values.
 */
package app.simple.felicity.viewmodels.panels

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope

import app.simple.felicity.dialogs.playlists.PlaylistsSort
import app.simple.felicity.repository.models.PlaylistWithSongs
import app.simple.felicity.repository.repositories.PlaylistRepository
import app.simple.felicity.repository.sort.YearSortComparator as PlaylistComparator

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn

/**
 * Every playlist with its songs, sorted by the playlist_sort / playlist_sorting_style preferences
 * that the [PlaylistsSort] dialog writes.
 */
class PlaylistsViewModel(application: Application, private val playlistRepository: PlaylistRepository) : AndroidViewModel(application) {

    /**
     * The tick value is ignored, and sort and order are read fresh inside the lambda. combine
     * waits until both sources have emitted once, so the list stays empty until then.
     */
    @Suppress("UNCHECKED_CAST")
    val playlists: StateFlow<List<PlaylistWithSongs>> = combine(playlistRepository.getAllPlaylistsWithSongsFlow(),
                                                                LibraryFlows.preferenceTicks(PlaylistsSort.SORT, PlaylistsSort.ORDER)) { playlists, _ ->
        sorted(playlists, LibraryFlows.int(PlaylistsSort.SORT, PlaylistsSort.BY_NAME), LibraryFlows.int(PlaylistsSort.ORDER, 0))
    }.catch { (this as FlowCollector<Any?>).emitLoadError(19, it) }
        .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    companion object {
        /** The playlist comparators are 14-17 (name, created, modified, songs) ascending and 19-22 descending; 18/23 by name. */
        @Suppress("UNCHECKED_CAST")
        private fun sorted(playlists: List<PlaylistWithSongs>, sort: Int, order: Int): List<PlaylistWithSongs> {
            // A sort outside 0..3 falls back to 4, and any order other than 0 counts as
            // descending. For example, sort 2 with order 0 gives 16, and sort 9 with order 1 gives
            // 4 + 19 = 23.
            val code = (if (sort in 0..3) sort else 4) + if (order == 0) 14 else 19
            return playlists.sortedWith(PlaylistComparator(code) as Comparator<PlaylistWithSongs>)
        }
    }
}
