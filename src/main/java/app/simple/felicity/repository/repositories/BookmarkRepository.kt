/*
 * Keeps timestamp bookmarks for each song in the bookmark table of the shared AudioDatabase
 * instance, and treats any two bookmarks on the same song less than one second apart as the same
 * spot. Adding returns false when a near-duplicate exists, and removing deletes only the nearest
 * bookmark inside that window.
 */
package app.simple.felicity.repository.repositories

import android.content.Context

import app.simple.felicity.repository.database.dao.BookmarkDao_Impl
import app.simple.felicity.repository.database.instances.AudioDatabase
import app.simple.felicity.repository.models.AudioBookmark
import app.simple.felicity.repository.models.AudioWithBookmarks
import kotlinx.coroutines.flow.Flow

class BookmarkRepository(val context: Context) {

    fun getDao(): BookmarkDao_Impl {
        return AudioDatabase.getInstance(context).bookmarkDao()
    }

    /** Every song with its bookmarks (songs without any included), again on every change. */
    fun getAudiosWithBookmarksFlow(): Flow<List<AudioWithBookmarks>> = getDao().getAudioWithBookmarks()

    suspend fun addBookmark(audioId: Long, timestampMs: Long): Boolean {
        val dao = getDao()

        // Check for duplicates within 1 second
        val existing = dao.getBookmarksForAudio(audioId)
        // The gap must be strictly under 1000 ms, so with a bookmark at 5000, a new one at 5999 is
        // refused and one at 6000 is stored.
        val isDuplicate = existing.any { kotlin.math.abs(it.timestampMs - timestampMs) < 1000 }

        if (isDuplicate) return false

        dao.insertBookmark(
                AudioBookmark(
                        audioId = audioId,
                        timestampMs = timestampMs
                )
        )
        return true
    }

    suspend fun removeBookmarkNear(audioId: Long, timestampMs: Long) {
        val dao = getDao()
        // If the song has no bookmarks, or the nearest one is 1000 ms or more away, nothing is
        // deleted.
        dao.getBookmarksForAudio(audioId)
            .minByOrNull { kotlin.math.abs(it.timestampMs - timestampMs) }
            ?.takeIf { kotlin.math.abs(it.timestampMs - timestampMs) < 1000 }
            ?.let { dao.deleteBookmark(it) }
    }
}
