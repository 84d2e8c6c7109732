package app.simple.felicity.repository.database.dao

import app.simple.felicity.repository.models.AudioBookmark
import app.simple.felicity.repository.models.AudioWithBookmarks
import kotlinx.coroutines.flow.Flow

/**
 * Bookmarks (saved positions) of songs, keyed by the song's hash.
 */
interface BookmarkDao {
    suspend fun getBookmarksForAudio(audioHash: Long): List<AudioBookmark>

    fun getBookmarksForAudioFlow(audioHash: Long): Flow<List<AudioBookmark>>

    suspend fun insertBookmark(bookmark: AudioBookmark)

    suspend fun deleteBookmark(bookmark: AudioBookmark)

    /** Every song that has bookmarks, by title, with its bookmarks in time order. */
    fun getAudioWithBookmarks(): Flow<List<AudioWithBookmarks>>
}
