/*
 * Suspending calls that store, read back and clear the list of playback queue entries.
 */
package app.simple.felicity.repository.database.dao

import app.simple.felicity.repository.models.PlaybackQueueEntry

interface PlaybackQueueDao {
    suspend fun insertAll(entries: List<PlaybackQueueEntry>)

    suspend fun getAll(): List<PlaybackQueueEntry>

    suspend fun clear()
}
