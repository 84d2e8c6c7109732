package app.simple.felicity.viewmodels.panels

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope

import app.simple.felicity.repository.models.PlaylistWithSongs
import app.simple.felicity.repository.repositories.PlaylistRepository

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.stateIn

/**
 * Every playlist with its songs, as the playlist database holds them.
 */
class PlaylistsViewModel(application: Application, private val playlistRepository: PlaylistRepository) : AndroidViewModel(application) {

    @Suppress("UNCHECKED_CAST")
    val playlists: StateFlow<List<PlaylistWithSongs>> = playlistRepository.getAllPlaylistsWithSongsFlow()
        .catch { (this as FlowCollector<Any?>).emitLoadError(19, it) }
        .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())
}
