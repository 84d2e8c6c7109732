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
        var lastPlayed: Long = 0,
        var playCount: Int = 0,
        var skipCount: Int = 0,
        var replayCount: Int = 0
)
