package app.simple.felicity.repository.models

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The single saved playback state (row id 1) used to resume after a restart.
 */
@Entity(tableName = "playback_state")
data class PlaybackState(
        @PrimaryKey val id: Long = 1,
        @ColumnInfo(name = "current_index") val index: Int = 0,
        @ColumnInfo(name = "position_ms") val position: Long = 0,
        val shuffle: Boolean = false,
        val repeatMode: Int = 0,
        val updatedAt: Long = System.currentTimeMillis(),
        @ColumnInfo(name = "current_hash") val currentHash: Long = 0,
        @ColumnInfo(name = "active_queue_id") val activeQueueId: Int = 0
)
