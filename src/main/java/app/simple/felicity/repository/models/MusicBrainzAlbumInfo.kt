package app.simple.felicity.repository.models

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Album details fetched from MusicBrainz (and Wikipedia), cached by albumKey. tags and labels are
 * comma-separated; fetchedAt is when they were fetched (epoch ms).
 */
@Entity(tableName = "album_info_cache")
data class MusicBrainzAlbumInfo(
        @PrimaryKey @ColumnInfo(name = "album_key") val albumKey: String,
        val mbid: String? = null,
        val disambiguation: String? = null,
        @ColumnInfo(name = "release_date") val releaseDate: String? = null,
        val country: String? = null,
        val status: String? = null,
        val tags: String = "",
        val labels: String = "",
        val bio: String? = null,
        @ColumnInfo(name = "wikipedia_url") val wikipediaUrl: String? = null,
        @ColumnInfo(name = "fetched_at") val fetchedAt: Long = System.currentTimeMillis()
)
