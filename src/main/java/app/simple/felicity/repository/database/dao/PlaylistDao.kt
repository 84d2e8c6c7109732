package app.simple.felicity.repository.database.dao

import app.simple.felicity.repository.models.Audio
import app.simple.felicity.repository.models.Playlist
import app.simple.felicity.repository.models.PlaylistSongCrossRef
import app.simple.felicity.repository.models.PlaylistWithSongs
import kotlinx.coroutines.flow.Flow

/**
 * Playlists and their songs (playlist_song_cross_ref rows keyed by the song's hash).
 */
interface PlaylistDao {
    suspend fun insertPlaylist(playlist: Playlist): Long

    suspend fun updatePlaylist(playlist: Playlist)

    suspend fun deletePlaylist(playlist: Playlist)

    suspend fun touchModified(id: Long, epochMs: Long)

    suspend fun updateSort(playlistId: Long, sortOrder: Int, sortStyle: Int)

    suspend fun addSong(crossRef: PlaylistSongCrossRef)

    suspend fun removeSong(playlistId: Long, audioHash: Long)

    suspend fun isSongInPlaylist(playlistId: Long, audioHash: Long): Boolean

    /** The highest position in the playlist, -1 when it is empty. */
    suspend fun getMaxPosition(playlistId: Long): Int

    suspend fun getSongCount(playlistId: Long): Int

    suspend fun getSongsInPlaylist(playlistId: Long): List<Audio>

    suspend fun clearPlaylist(playlistId: Long)

    suspend fun getPlaylistById(id: Long): Playlist?

    /** Pinned playlists first, then by name. */
    fun getAllPlaylists(): Flow<List<Playlist>>

    fun getPlaylistsWithSongs(): Flow<List<PlaylistWithSongs>>
}
