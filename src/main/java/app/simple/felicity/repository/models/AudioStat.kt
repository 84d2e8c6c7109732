package app.simple.felicity.repository.models

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * Play statistics of one song (by [Audio.hash]), a row of song_stats.
 */
@Entity(tableName = "song_stats", indices = [Index(value = ["audioHash"], unique = true)])
data class AudioStat(
        @PrimaryKey(autoGenerate = true) val id: Long = 0,
        val audioHash: Long,
        val lastPlayed: Long = 0,
        val playCount: Int = 0,
        val skipCount: Int = 0,
        val replayCount: Int = 0
)
