/*
 * Groups the full song list by composer tag and shares the groups in LibraryGroups' order, which
 * is by name. The grouping runs on the Default dispatcher. Errors go to emitLoadError with code 5
 * through the unchecked collector cast.
 */
package app.simple.felicity.viewmodels.panels

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope

import app.simple.felicity.repository.models.Artist
import app.simple.felicity.repository.repositories.AudioRepository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.stateIn

class ComposersViewModel(application: Application, private val audioRepository: AudioRepository) : AndroidViewModel(application) {

    @Suppress("UNCHECKED_CAST")
    val composers: StateFlow<List<Artist>> = audioRepository.allAudio.map { songs ->
        LibraryGroups.composers(songs)
    }.flowOn(Dispatchers.Default)
        .catch { (this as FlowCollector<Any?>).emitLoadError(5, it) }
        .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())
}

