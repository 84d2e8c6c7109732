/*
 * Links a playlist to a song by hash; the composite primary key lets each song appear at most once
 * per playlist, and the audio_hash index serves lookups by song.
 */
package app.simple.felicity.repository.models

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index

/**
 * One song in one playlist; position orders the playlist's songs.
 */
@Entity(
        tableName = "playlist_song_cross_ref",
        primaryKeys = ["playlist_id", "audio_hash"],
        indices = [Index(value = ["audio_hash"])]
)
data class PlaylistSongCrossRef(
        @ColumnInfo(name = "playlist_id") val playlistId: Long,
        @ColumnInfo(name = "audio_hash") val audioHash: Long,
        val position: Int = 0
)
