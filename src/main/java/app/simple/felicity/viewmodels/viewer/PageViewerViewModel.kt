package app.simple.felicity.viewmodels.viewer

import android.app.Application
import android.util.Log

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope

import app.simple.felicity.repository.models.Audio
import app.simple.felicity.repository.models.PageData
import app.simple.felicity.repository.sort.PageSort
import app.simple.felicity.viewmodels.panels.LibraryFlows
import app.simple.felicity.viewmodels.panels.LibraryGroups

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.stateIn

/**
 * Shared part of the page view models: the page's songs (from [songs]) sorted by the page sort
 * keys page_sort_[kind] and page_order_[kind], with the albums and genres they belong to. Null until
 * the first load.
 */
abstract class PageViewerViewModel(
        application: Application,
        val kind: String,
        val defaultSort: Int,
        songs: Flow<List<Audio>>
) : AndroidViewModel(application) {

    private val sortKey = "page_sort_$kind"
    private val orderKey = "page_order_$kind"

    /** The sort mode the songs are in now (a PageSort code). */
    val sort: Int get() = LibraryFlows.int(sortKey, defaultSort)

    val data: StateFlow<PageData?> = combine(songs, LibraryFlows.preferenceTicks(sortKey, orderKey)) { list, _ ->
        PageData(audio = PageSort.applySort(sort, LibraryFlows.int(orderKey, 0), list),
                 albums = LibraryGroups.albums(list),
                 genres = LibraryGroups.genres(list))
    }.flowOn(Dispatchers.Default)
        .catch {
            Log.e(javaClass.simpleName, "Error loading $kind page", it)
            emit(PageData())
        }
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)
}
