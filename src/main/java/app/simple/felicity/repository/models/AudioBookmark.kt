package app.simple.felicity.repository.models

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * A saved position inside a song. audioHash is the song's [Audio.hash].
 */
@Entity(tableName = "audio_bookmarks", indices = [Index(value = [AudioBookmark.AUDIO_ID])])
data class AudioBookmark(
        @PrimaryKey(autoGenerate = true) val id: Long = 0,
        val audioHash: Long,
        val timestampMs: Long,
        val createdAt: Long = System.currentTimeMillis()
) {
    /** A new bookmark for the song whose hash is audioId, created now. */
    constructor(audioId: Long, timestampMs: Long) : this(0, audioId, timestampMs)

    companion object {
        const val AUDIO_ID = "audioHash"
    }
}
