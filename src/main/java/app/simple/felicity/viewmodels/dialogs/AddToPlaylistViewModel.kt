/*
 * Backs a dialog for adding one song to playlists. On creation it reads the playlists once, marks
 * those already holding the song, counts each playlist's songs and publishes all three together in
 * state, which stays null until then. saveMembership later compares the checked ids against the
 * database and signals saveComplete when done.
 */
package app.simple.felicity.viewmodels.dialogs

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import app.simple.felicity.repository.models.Audio
import app.simple.felicity.repository.models.Playlist
import app.simple.felicity.repository.repositories.PlaylistRepository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AddToPlaylistViewModel(val audio: Audio, val playlistRepository: PlaylistRepository) : ViewModel() {

    interface Factory {
        fun create(audio: Audio): AddToPlaylistViewModel
    }

    /**
     * songCounts is keyed by playlist id and keeps the order the playlists were read in.
     */
    data class PlaylistDialogState(
            val playlists: List<Playlist>,
            val preCheckedIds: Set<Long>,
            val songCounts: LinkedHashMap<Long, Int>
    )

    private val _state = MutableStateFlow<PlaylistDialogState?>(null)
    val state: StateFlow<PlaylistDialogState?> = _state.asStateFlow()

    // Emitted after all DB writes from saveMembership have completed.
    private val _saveComplete = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    val saveComplete: SharedFlow<Unit> = _saveComplete.asSharedFlow()

    init {
        viewModelScope.launch {
            // first() takes one snapshot, so playlists created or deleted later do not change
            // state.
            val playlists = playlistRepository.getAllPlaylistsFlow().first()
            val preCheckedIds = playlists
                .filter { playlist ->
                    playlistRepository.playlistContainsSong(playlist.id, audio.hash)
                }
                .map { it.id }
                .toSet()
            val songCounts = LinkedHashMap<Long, Int>()
            for (playlist in playlists) {
                songCounts[playlist.id] = playlistRepository.getPlaylistSongsCount(playlist.id)
            }
            // State is set once, after every count is read, so the dialog never sees a partial
            // snapshot.
            _state.value = PlaylistDialogState(playlists, preCheckedIds, songCounts)
        }
    }

    /**
     * Applies diff-add/remove for every known playlist, then emits [saveComplete].
     *
     * All writes are awaited before [saveComplete] is signalled.
     */
    fun saveMembership(audioHash: Long, checkedIds: Set<Long>) {
        viewModelScope.launch {
            // The list is read again here rather than taken from state, and ids in checkedIds that
            // match no playlist are ignored.
            val playlists = playlistRepository.getAllPlaylistsFlow().first()
            for (playlist in playlists) {
                val playlistId = playlist.id
                // Membership is read from the database at save time, not from preCheckedIds.
                // Example: stored {1,2} and checked {2,3} removes the song from 1, adds it to 3
                // and leaves 2 alone.
                val wasPreChecked = withContext(Dispatchers.IO) {
                    playlistRepository.playlistContainsSong(playlistId, audioHash)
                }
                val nowChecked = playlistId in checkedIds
                if (!wasPreChecked && nowChecked) {
                    withContext(Dispatchers.IO) { playlistRepository.addSong(playlistId, audioHash) }
                } else if (wasPreChecked && !nowChecked) {
                    withContext(Dispatchers.IO) { playlistRepository.removeSong(playlistId, audioHash) }
                }
            }
            _saveComplete.emit(Unit)
        }
    }
}
