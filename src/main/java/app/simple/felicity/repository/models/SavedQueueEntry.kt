package app.simple.felicity.repository.models

import androidx.room.ColumnInfo
import androidx.room.Entity

/**
 * One song of a saved queue (queueId 0-9): its place, its hash and where it was left.
 */
@Entity(tableName = "saved_queue", primaryKeys = ["queue_id", "queue_pos"])
data class SavedQueueEntry(
        @ColumnInfo(name = "queue_id") val queueId: Int,
        @ColumnInfo(name = "queue_pos") val queuePos: Int,
        @ColumnInfo(name = "audio_hash") val audioHash: Long,
        @ColumnInfo(name = "last_position") val lastPosition: Int = 0,
        @ColumnInfo(name = "last_seek") val lastSeek: Long = 0
)
