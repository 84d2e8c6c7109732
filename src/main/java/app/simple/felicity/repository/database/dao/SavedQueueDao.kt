package app.simple.felicity.repository.database.dao

import app.simple.felicity.repository.models.Audio
import app.simple.felicity.repository.models.SavedQueueEntry

/**
 * The saved play queues (queue ids 0-9).
 */
interface SavedQueueDao {
    suspend fun insertEntries(entries: List<SavedQueueEntry>)

    suspend fun deleteQueue(queueId: Int)

    suspend fun getQueueEntries(queueId: Int): List<SavedQueueEntry>

    /** The queue's songs in queue order; entries whose song is gone are left out. */
    suspend fun getQueueAudios(queueId: Int): List<Audio>
}
