/*
 * Turns a failure in a view model's data flow into an error log entry and a fallback value, so the
 * collector gets an empty result instead of the exception. The integer switcher picks the log tag,
 * the message and the kind of fallback; the error itself only goes to the log. The receiver is a
 * FlowCollector of Any?, so nothing checks that the fallback matches the type the flow normally
 * carries, and each caller's code must map to a fallback its collector can handle.
 */
package app.simple.felicity.viewmodels.panels

import android.util.Log
import app.simple.felicity.models.SearchResults
import app.simple.felicity.repository.models.PageData
import kotlinx.coroutines.flow.FlowCollector

/**
 * Shared catch handler for the view models' data flows: logs [error] under the
 * tag selected by [switcher] and emits an empty fallback value.
 */
suspend fun FlowCollector<Any?>.emitLoadError(switcher: Int, error: Throwable) {
    // Codes 0 to 22 and 24 to 28 each match a single branch; 23 gives an empty ArrayList and 24
    // onward a default PageData.
    when (switcher) {
        0 -> {
            Log.e("YearViewModel", "Error loading years", error)
            emit(emptyList<Any>())
        }
        1 -> {
            Log.e("AlbumArtistsViewModel", "Error loading album artists", error)
            emit(emptyList<Any>())
        }
        2 -> {
            Log.e("AlbumsViewModel", "Error loading albums", error)
            emit(emptyList<Any>())
        }
        3 -> {
            Log.e("AlwaysSkippedViewModel", "Oops — failed to load always-skipped songs", error)
            emit(emptyList<Any>())
        }
        4 -> {
            Log.e("ArtistsViewModel", "Error loading artists", error)
            emit(emptyList<Any>())
        }
        5 -> {
            Log.e("ComposersViewModel", "Error loading composers", error)
            emit(emptyList<Any>())
        }
        6 -> {
            // Codes 6, 7 and 8 share this tag, so only the message tells which dashboard flow
            // failed.
            Log.e("DashboardViewModel", "Error loading favorites", error)
            emit(emptyList<Any>())
        }
        7 -> {
            Log.e("DashboardViewModel", "Error loading recently added songs", error)
            // Here, as in codes 15, 20 and 23, the fallback is a new mutable ArrayList rather than
            // the shared read-only emptyList, so a cast to ArrayList on the collecting side still
            // succeeds.
            emit(arrayListOf<Any>())
        }
        8 -> {
            Log.e("DashboardViewModel", "Error loading recently played songs", error)
            emit(emptyList<Any>())
        }
        9 -> {
            Log.e("FavoritesViewModel", "Error loading favorites", error)
            emit(emptyList<Any>())
        }
        10 -> {
            Log.e("FolderHierarchyViewModel", "Error loading top-level folders", error)
            emit(emptyList<Any>())
        }
        11 -> {
            Log.e("FoldersViewModel", "Error loading folders", error)
            emit(emptyList<Any>())
        }
        12 -> {
            Log.e("GenresViewModel", "Error loading genres", error)
            emit(emptyList<Any>())
        }
        13 -> {
            Log.e("HomeViewModel", "Error loading favorites", error)
            emit(emptyList<Any>())
        }
        14 -> {
            Log.e("HomeViewModel", "Error loading most played", error)
            emit(emptyList<Any>())
        }
        15 -> {
            Log.e("HomeViewModel", "Error loading recently added", error)
            emit(arrayListOf<Any>())
        }
        16 -> {
            Log.e("HomeViewModel", "Error loading recently played", error)
            emit(emptyList<Any>())
        }
        17 -> {
            Log.e("MostPlayedViewModel", "Error loading most played songs", error)
            emit(emptyList<Any>())
        }
        18 -> {
            Log.e("MostSkippedViewModel", "Error loading most skipped songs", error)
            emit(emptyList<Any>())
        }
        19 -> {
            Log.e("PlaylistsViewModel", "Error loading playlists", error)
            emit(emptyList<Any>())
        }
        20 -> {
            Log.e("RecentlyAddedViewModel", "Error loading recently added songs", error)
            emit(arrayListOf<Any>())
        }
        21 -> {
            Log.e("RecentlyPlayedViewModel", "Error loading recently played songs", error)
            emit(emptyList<Any>())
        }
        22 -> {
            Log.e("SearchViewModel", "Error searching", error)
            // The search fallback is a SearchResults made of four empty lists, so the collector
            // receives its usual result type with no entries.
            emit(SearchResults(emptyList(), emptyList(), emptyList(), emptyList()))
        }
        23 -> {
            Log.e("SongsViewModel", "Error loading songs", error)
            emit(arrayListOf<Any>())
        }
        24 -> {
            Log.e("AlbumArtistViewerViewModel", "Error loading album artist data", error)
            // Codes 24 to 28 emit a PageData built from its constructor defaults; what those
            // defaults hold is decided by PageData.
            emit(PageData())
        }
        25 -> {
            Log.e("AlbumViewerViewModel", "Error loading album data", error)
            emit(PageData())
        }
        26 -> {
            Log.e("ArtistViewerViewModel", "Error loading artist data", error)
            emit(PageData())
        }
        27 -> {
            Log.e("ComposerViewerViewModel", "Error loading composer data", error)
            emit(PageData())
        }
        28 -> {
            Log.e("FolderViewerViewModel", "Error loading folder data", error)
            emit(PageData())
        }
        else -> {
            // Any switcher not matched above, including negative values and anything over 28,
            // lands here and is logged under the genre viewer tag, so an unknown code still emits
            // a PageData rather than throwing.
            Log.e("GenreViewerViewModel", "Error loading genre data", error)
            emit(PageData())
        }
    }
}
