package app.simple.felicity.repository.models

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Artist details fetched from MusicBrainz (and Wikipedia), cached by artistName. tags is
 * comma-separated; fetchedAt is when they were fetched (epoch ms).
 */
@Entity(tableName = "artist_info_cache")
data class MusicBrainzArtistInfo(
        @PrimaryKey @ColumnInfo(name = "artist_name") val artistName: String,
        val mbid: String? = null,
        val disambiguation: String? = null,
        val type: String? = null,
        val country: String? = null,
        @ColumnInfo(name = "begin_year") val beginYear: String? = null,
        @ColumnInfo(name = "end_year") val endYear: String? = null,
        val ended: Boolean = false,
        val tags: String = "",
        val bio: String? = null,
        @ColumnInfo(name = "wikipedia_url") val wikipediaUrl: String? = null,
        @ColumnInfo(name = "fetched_at") val fetchedAt: Long = System.currentTimeMillis()
)
