/*
 * Wraps the playlist DAO, running the one-shot calls on Dispatchers.IO and passing the observable
 * queries through as Flows. updatePlaylist, addSong and removeSong also stamp the playlist's
 * modified time, either by copying the row or through touchModified. Song membership is kept as
 * cross-reference rows holding a playlist id, an audio hash and a position.
 */
package app.simple.felicity.repository.repositories

import android.content.Context
import app.simple.felicity.repository.database.instances.AudioDatabase
import app.simple.felicity.repository.models.Audio
import app.simple.felicity.repository.models.Playlist
import app.simple.felicity.repository.models.PlaylistSongCrossRef
import app.simple.felicity.repository.models.PlaylistWithSongs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext

/**
 * User playlists: create, edit, delete, sort, and membership of songs (by audio hash, in order).
 */
class PlaylistRepository(private val context: Context) {

    /**
     * This is a getter, so each access asks AudioDatabase.getInstance for the DAO again.
     */
    private val dao get() = AudioDatabase.getInstance(context).playlistDao()

    /** Pinned playlists first, then by name. */
    fun getAllPlaylistsFlow(): Flow<List<Playlist>> = dao.getAllPlaylists()

    fun getAllPlaylistsWithSongsFlow(): Flow<List<PlaylistWithSongs>> = dao.getPlaylistsWithSongs()

    /** The songs of one playlist in their stored order; empty when the playlist is gone. */
    fun getPlaylistSongsFlow(playlistId: Long): Flow<List<Audio>> =
        getAllPlaylistsWithSongsFlow().map { dao.getSongsInPlaylist(playlistId) }

    suspend fun getPlaylistById(id: Long): Playlist? = withContext(Dispatchers.IO) { dao.getPlaylistById(id) }

    suspend fun getSongsInPlaylist(playlistId: Long): List<Audio> =
        withContext(Dispatchers.IO) { dao.getSongsInPlaylist(playlistId) }

    /** Creates an empty playlist and returns its id. */
    suspend fun createPlaylist(name: String, description: String? = null): Long = withContext(Dispatchers.IO) {
        val now = System.currentTimeMillis()
        // The row is built with id 0, and the id that insertPlaylist returns becomes the result;
        // the same now value fills three of the arguments.
        dao.insertPlaylist(Playlist(0L, name, description, now, now, now, null, 0, 0, false, false, false, null))
    }

    suspend fun insertPlaylist(playlist: Playlist): Long = withContext(Dispatchers.IO) { dao.insertPlaylist(playlist) }

    suspend fun updatePlaylist(playlist: Playlist) = withContext(Dispatchers.IO) {
        // The stored copy always carries a fresh dateModified, whatever the caller set.
        dao.updatePlaylist(playlist.copy(dateModified = System.currentTimeMillis()))
    }

    suspend fun deletePlaylist(playlist: Playlist) = withContext(Dispatchers.IO) {
        // Membership rows are cleared before the playlist row is removed.
        dao.clearPlaylist(playlist.id)
        dao.deletePlaylist(playlist)
    }

    suspend fun updateSort(playlistId: Long, sortOrder: Int, sortStyle: Int) =
        withContext(Dispatchers.IO) { dao.updateSort(playlistId, sortOrder, sortStyle) }

    suspend fun playlistContainsSong(playlistId: Long, audioHash: Long): Boolean =
        withContext(Dispatchers.IO) { dao.isSongInPlaylist(playlistId, audioHash) }

    suspend fun getPlaylistSongsCount(playlistId: Long): Int =
        withContext(Dispatchers.IO) { dao.getSongCount(playlistId) }

    /** Appends the song at the end of the playlist. */
    suspend fun addSong(playlistId: Long, audioHash: Long) = withContext(Dispatchers.IO) {
        // The new position is one past the current maximum, so with positions up to 4 the song
        // goes to 5.
        dao.addSong(PlaylistSongCrossRef(playlistId, audioHash, dao.getMaxPosition(playlistId) + 1))
        dao.touchModified(playlistId, System.currentTimeMillis())
    }

    suspend fun addSongs(playlistId: Long, audioHashes: List<Long>) {
        for (hash in audioHashes) {
            // Each hash is checked against the playlist before it is added, so songs already
            // present, and repeats within the list, are added once; each add is a separate IO
            // step.
            if (!playlistContainsSong(playlistId, hash)) addSong(playlistId, hash)
        }
    }

    suspend fun removeSong(playlistId: Long, audioHash: Long) = withContext(Dispatchers.IO) {
        dao.removeSong(playlistId, audioHash)
        // Removing a song also refreshes the playlist's modified time.
        dao.touchModified(playlistId, System.currentTimeMillis())
    }
}
