/*
 * Publishes the most skipped songs as a state flow fed from the song-stat repository as soon as
 * the view model exists, starting from an empty list.
 */
package app.simple.felicity.viewmodels.panels

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope

import app.simple.felicity.repository.models.AudioWithStat
import app.simple.felicity.repository.repositories.SongStatRepository

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.stateIn

/**
 * The songs skipped most, most skipped first.
 */
class MostSkippedViewModel(application: Application, private val songStatRepository: SongStatRepository) : AndroidViewModel(application) {

    /**
     * Errors from the repository flow are handed to emitLoadError. After that the upstream is
     * complete, and songs keeps what it last held.
     */
    @Suppress("UNCHECKED_CAST")
    val songs: StateFlow<List<AudioWithStat>> = songStatRepository.getMostSkipped()
        .catch { (this as FlowCollector<Any?>).emitLoadError(18, it) }
        .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())
}
