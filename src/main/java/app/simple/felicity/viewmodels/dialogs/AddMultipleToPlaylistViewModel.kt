/*
 * Adds every song in audios to each playlist whose id is passed to addToPlaylists, then signals
 * saveComplete. A pair is skipped when the playlist already holds that song's hash. playlists
 * mirrors the repository's playlist flow so the dialog can list its choices. The checks and
 * inserts run one after another on the IO dispatcher. The completion signal is emitted only after
 * all of them have returned.
 */
package app.simple.felicity.viewmodels.dialogs

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import app.simple.felicity.repository.models.Audio
import app.simple.felicity.repository.models.Playlist
import app.simple.felicity.repository.repositories.PlaylistRepository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Adds a set of songs (a selection) to the chosen playlists; songs already in a playlist are left
 * as they are.
 */
class AddMultipleToPlaylistViewModel(val audios: List<Audio>, val playlistRepository: PlaylistRepository) : ViewModel() {

    interface Factory {
        fun create(audios: List<Audio>): AddMultipleToPlaylistViewModel
    }

    val playlists: StateFlow<List<Playlist>> = playlistRepository.getAllPlaylistsFlow()
        .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    /**
     * The one extra buffer slot lets emit return without waiting for a slow collector. With no
     * collector at all, the Unit is dropped, since this flow has no replay.
     */
    private val _saveComplete = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    val saveComplete: SharedFlow<Unit> = _saveComplete.asSharedFlow()

    fun addToPlaylists(playlistIds: Set<Long>) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                for (playlistId in playlistIds) {
                    for (audio in audios) {
                        // Membership is checked by song hash, so picking a song a playlist already
                        // has adds no duplicate. An empty playlistIds or audios simply leads
                        // straight to the completion signal.
                        if (!playlistRepository.playlistContainsSong(playlistId, audio.hash)) {
                            playlistRepository.addSong(playlistId, audio.hash)
                        }
                    }
                }
            }
            _saveComplete.emit(Unit)
        }
    }
}
