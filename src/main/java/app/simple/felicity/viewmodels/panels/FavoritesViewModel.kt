/*
 * Filters the library to favourites and orders them with PageSort, using the codes stored under
 * SORT and ORDER. The list is recomputed on the Default dispatcher whenever the song list or one
 * of those keys changes.
 */
package app.simple.felicity.viewmodels.panels

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope

import app.simple.felicity.repository.models.Audio
import app.simple.felicity.repository.repositories.AudioRepository
import app.simple.felicity.repository.sort.PageSort

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.stateIn

/**
 * The songs marked favourite, sorted like the Songs panel by the keys favorites_sort_ and
 * favorites_sorting_style_. Null until the first load.
 */
class FavoritesViewModel(application: Application, private val audioRepository: AudioRepository) : AndroidViewModel(application) {

    /**
     * The StateFlow starts as null rather than an empty list. SORT falls back to 7 and ORDER to 0
     * when they are unset. Errors go to emitLoadError with code 9 through the unchecked collector
     * cast.
     */
    @Suppress("UNCHECKED_CAST")
    val favorites: StateFlow<List<Audio>?> = combine(audioRepository.allAudio,
                                                     LibraryFlows.preferenceTicks(SORT, ORDER)) { songs, _ ->
        PageSort.applySort(LibraryFlows.int(SORT, 7), LibraryFlows.int(ORDER, 0), songs.filter { it.isFavorite })
    }.flowOn(Dispatchers.Default)
        .catch { (this as FlowCollector<Any?>).emitLoadError(9, it) }
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    /**
     * These keys are watched by preferenceTicks and read again on each tick.
     */
    companion object {
        const val SORT = "favorites_sort_"
        const val ORDER = "favorites_sorting_style_"
    }
}
