/*
 * Shares the library grouped into genres by LibraryGroups.genres, in its name order. The list is
 * recomputed on the Default dispatcher whenever the songs change. Errors go to emitLoadError with
 * code 12 through the unchecked collector cast.
 */
package app.simple.felicity.viewmodels.panels

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope

import app.simple.felicity.repository.models.Genre
import app.simple.felicity.repository.repositories.AudioRepository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.stateIn

class GenresViewModel(application: Application, private val audioRepository: AudioRepository) : AndroidViewModel(application) {

    /**
     * There is no sort preference here, so only a new song list brings a new value.
     */
    @Suppress("UNCHECKED_CAST")
    val genres: StateFlow<List<Genre>> = audioRepository.allAudio.map { songs ->
        LibraryGroups.genres(songs)
    }.flowOn(Dispatchers.Default)
        .catch { (this as FlowCollector<Any?>).emitLoadError(12, it) }
        .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())
}

