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
 * All songs of the library, sorted by the Songs sort dialog's choice (keys song_sort_ and
 * song_sorting_style_), re-sorted whenever the dialog writes.
 */
class SongsViewModel(application: Application, private val audioRepository: AudioRepository) : AndroidViewModel(application) {

    /**
     * Index of the cover the ArtFlow screen was centred on, so it reopens there.
     */
    var carouselPosition = 0

    @Suppress("UNCHECKED_CAST")
    val songs: StateFlow<List<Audio>> = combine(audioRepository.allAudio,
                                                LibraryFlows.preferenceTicks(SORT, ORDER)) { songs, _ ->
        PageSort.applySort(LibraryFlows.int(SORT, 7), LibraryFlows.int(ORDER, 0), songs)
    }.flowOn(Dispatchers.Default)
        .catch { (this as FlowCollector<Any?>).emitLoadError(23, it) }
        .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    companion object {
        const val SORT = "song_sort_"
        const val ORDER = "song_sorting_style_"
    }
}
