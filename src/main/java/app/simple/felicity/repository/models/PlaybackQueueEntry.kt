package app.simple.felicity.repository.models

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One position of the play queue and the song (by [Audio.hash]) at it.
 */
@Entity(tableName = "playback_queue")
data class PlaybackQueueEntry(
        @PrimaryKey val queuePos: Int,
        val audioHash: Long
)
