/*
 * Combines the library, the typed query and ticks from six search preferences, so a change to any
 * of them runs the whole search again on Dispatchers.Default. Matching uses the trimmed query, and
 * an empty one returns a single shared empty result. Each result kind is built only while its
 * filter preference is on (default on); otherwise it is an empty list.
 */
package app.simple.felicity.viewmodels.panels

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope

import app.simple.felicity.models.SearchResults
import app.simple.felicity.repository.models.Audio
import app.simple.felicity.repository.repositories.AudioRepository
import app.simple.felicity.repository.sort.PageSort
import app.simple.felicity.repository.sort.PageSortComparator

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.stateIn

/**
 * Searches songs (title, artist, album), albums, artists and genres of the library for the typed
 * query. The kinds shown follow the search filter (search_filter_* keys); songs are sorted by the
 * search sort dialog (search_sort_, search_sorting_style_) and then ranked by how closely their
 * title matches the query.
 */
class SearchViewModel(application: Application, private val audioRepository: AudioRepository) : AndroidViewModel(application) {

    /**
     * Keeps the text exactly as typed, spaces included, so the field can show it back. Trimming
     * happens only for matching.
     */
    private val _searchQuery = MutableStateFlow("")
    val searchQuery: StateFlow<String> = _searchQuery.asStateFlow()

    @Suppress("UNCHECKED_CAST")
    val results: StateFlow<SearchResults> = combine(
            audioRepository.allAudio, _searchQuery,
            LibraryFlows.preferenceTicks(SORT, ORDER, FILTER_SONGS, FILTER_ALBUMS, FILTER_ARTISTS, FILTER_GENRES)) { songs, query, _ ->
        search(songs, query.trim())
    }.flowOn(Dispatchers.Default)
        .catch { (this as FlowCollector<Any?>).emitLoadError(22, it) }
        .stateIn(viewModelScope, SharingStarted.Eagerly, EMPTY)

    fun setSearchQuery(query: String) {
        // A state flow drops a value equal to the current one, so setting the same text twice does
        // not start another search.
        _searchQuery.value = query
    }

    private fun search(library: List<Audio>, query: String): SearchResults {
        if (query.isEmpty()) return EMPTY
        // A case-insensitive substring test. A null field never matches, so a song without an
        // album can still match by title or artist.
        fun String?.hit() = this?.contains(query, ignoreCase = true) == true
        val songs = if (LibraryFlows.boolean(FILTER_SONGS, true)) {
            // Matches are first put in the chosen page order (default mode 7, order 0) and then
            // re-sorted by the query comparator. That sort is stable, so matches that rank the
            // same keep the page order.
            PageSort.applySort(LibraryFlows.int(SORT, 7), LibraryFlows.int(ORDER, 0),
                               library.filter { it.title.hit() || it.artist.hit() || it.album.hit() })
                .sortedWith(PageSortComparator(this, query))
        } else emptyList()
        // Groups are built from the whole library and match only on their own names. For example,
        // the query rain finds a song titled Rain but not its album unless the album's name
        // contains rain.
        val albums = if (LibraryFlows.boolean(FILTER_ALBUMS, true)) LibraryGroups.albums(library).filter { it.name.hit() } else emptyList()
        val artists = if (LibraryFlows.boolean(FILTER_ARTISTS, true)) LibraryGroups.artists(library).filter { it.name.hit() } else emptyList()
        val genres = if (LibraryFlows.boolean(FILTER_GENRES, true)) LibraryGroups.genres(library).filter { it.name.hit() } else emptyList()
        return SearchResults(songs, albums, artists, genres)
    }

    companion object {
        const val SORT = "search_sort_"
        const val ORDER = "search_sorting_style_"
        const val FILTER_SONGS = "search_filter_songs"
        const val FILTER_ALBUMS = "search_filter_albums"
        const val FILTER_ARTISTS = "search_filter_artists"
        const val FILTER_GENRES = "search_filter_genres"
        private val EMPTY = SearchResults(emptyList(), emptyList(), emptyList(), emptyList())
    }
}
