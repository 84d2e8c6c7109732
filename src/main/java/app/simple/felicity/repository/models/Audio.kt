package app.simple.felicity.repository.models

import android.os.Parcel
import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * One song of the library, a row of the audio table. The properties follow the table's column
 * order, which every statement and row reader of the DAOs relies on. id is the row key; hash
 * identifies the file and is what bookmarks, playlists, queues and stats store.
 */
@Entity(tableName = "audio", indices = [Index(value = ["hash"])])
data class Audio(
        var name: String? = null,
        @PrimaryKey(autoGenerate = true) var id: Long = 0,
        var hash: Long = 0,
        var title: String? = null,
        var artist: String? = null,
        var uri: String? = null,
        var track: Int = 0,
        var album: String? = null,
        var size: Long = 0,
        var author: String? = null,
        @ColumnInfo(name = "album_artist") var albumArtist: String? = null,
        var year: String? = null,
        var bitrate: Long = 0,
        var duration: Long = 0,
        var composer: String? = null,
        var date: String? = null,
        @ColumnInfo(name = "disc_number") var discNumber: String? = null,
        var genre: String? = null,
        @ColumnInfo(name = "date_added") var dateAdded: Long = 0,
        @ColumnInfo(name = "date_modified") var dateModified: Long = 0,
        @ColumnInfo(name = "date_taken") var dateTaken: Long = 0,
        @ColumnInfo(name = "album_id") var albumId: Long = 0,
        @ColumnInfo(name = "track_number") var trackNumber: String? = null,
        var compilation: String? = null,
        var mimeType: String? = null,
        @ColumnInfo(name = "num_tracks") var numTracks: String? = null,
        @ColumnInfo(name = "sampling_rate") var sampleRate: Long = 0,
        @ColumnInfo(name = "bit_per_sample") var bitPerSample: Long = 0,
        var writer: String? = null,
        @ColumnInfo(name = "is_available") var isAvailable: Boolean = true,
        @ColumnInfo(name = "is_favorite") var isFavorite: Boolean = false,
        @ColumnInfo(name = "always_skip") var isAlwaysSkip: Boolean = false,
        var path: String? = null,
        @ColumnInfo(name = "replay_gain_track_gain") var replayGainTrackGain: String? = null,
        @ColumnInfo(name = "replay_gain_track_peak") var replayGainTrackPeak: String? = null,
        @ColumnInfo(name = "replay_gain_album_gain") var replayGainAlbumGain: String? = null,
        @ColumnInfo(name = "replay_gain_album_peak") var replayGainAlbumPeak: String? = null
) : Parcelable {

    /**
     * The file's location as the older screens read it: the path, else the uri, else "".
     */
    val data: String
        get() = path ?: uri ?: ""

    /**
     * The older name of [isFavorite].
     */
    var isFavoriteFlag: Boolean
        get() = isFavorite
        set(value) {
            isFavorite = value
        }

    /**
     * The container or codec name taken from the mime type, e.g. "FLAC" for "audio/flac".
     */
    val format: String?
        get() = mimeType?.substringAfterLast('/')?.removePrefix("x-")?.uppercase()

    /**
     * 4 = hi-res (lossless above 16 bit or 48 kHz), 3 = lossless, 2 = high-quality lossy
     * (320 kbps and up), 1 = any other known format, 0 = unknown.
     */
    fun getAudioQuality(): Int {
        val type = (mimeType ?: path?.substringAfterLast('.', "") ?: "").lowercase()
        return when {
            LOSSLESS.any { type.contains(it) } ->
                if (bitPerSample > 16 || sampleRate > 48000) 4 else 3
            bitrate >= 320 -> 2
            type.isNotEmpty() -> 1
            else -> 0
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeLong(id)
        parcel.writeLong(hash)
        parcel.writeString(title)
        parcel.writeString(artist)
        parcel.writeString(uri)
        parcel.writeInt(track)
        parcel.writeString(album)
        parcel.writeLong(size)
        parcel.writeString(author)
        parcel.writeString(albumArtist)
        parcel.writeString(year)
        parcel.writeLong(bitrate)
        parcel.writeLong(duration)
        parcel.writeString(composer)
        parcel.writeString(date)
        parcel.writeString(discNumber)
        parcel.writeString(genre)
        parcel.writeLong(dateAdded)
        parcel.writeLong(dateModified)
        parcel.writeLong(dateTaken)
        parcel.writeLong(albumId)
        parcel.writeString(trackNumber)
        parcel.writeString(compilation)
        parcel.writeString(mimeType)
        parcel.writeString(numTracks)
        parcel.writeLong(sampleRate)
        parcel.writeLong(bitPerSample)
        parcel.writeString(writer)
        parcel.writeInt(if (isAvailable) 1 else 0)
        parcel.writeInt(if (isFavorite) 1 else 0)
        parcel.writeInt(if (isAlwaysSkip) 1 else 0)
        parcel.writeString(path)
        parcel.writeString(replayGainTrackGain)
        parcel.writeString(replayGainTrackPeak)
        parcel.writeString(replayGainAlbumGain)
        parcel.writeString(replayGainAlbumPeak)
    }

    override fun describeContents(): Int = 0

    companion object {
        /** The column that rows of other tables point at (bookmarks, playlists, stats). */
        const val ID = "hash"

        private val LOSSLESS = listOf("flac", "alac", "wav", "aif", "ape", "wavpack", "wv", "dsd", "dsf", "pcm")

        @JvmStatic
        fun isSafUri(value: String): Boolean = value.startsWith("content://")

        @JvmField
        val CREATOR: Parcelable.Creator<Audio> = Creator()
    }

    class Creator : Parcelable.Creator<Audio> {
        /** Reads back in the order writeToParcel wrote. */
        override fun createFromParcel(parcel: Parcel): Audio = Audio(
                parcel.readString(), parcel.readLong(), parcel.readLong(), parcel.readString(),
                parcel.readString(), parcel.readString(), parcel.readInt(), parcel.readString(),
                parcel.readLong(), parcel.readString(), parcel.readString(), parcel.readString(),
                parcel.readLong(), parcel.readLong(), parcel.readString(), parcel.readString(),
                parcel.readString(), parcel.readString(), parcel.readLong(), parcel.readLong(),
                parcel.readLong(), parcel.readLong(), parcel.readString(), parcel.readString(),
                parcel.readString(), parcel.readString(), parcel.readLong(), parcel.readLong(),
                parcel.readString(), parcel.readInt() != 0, parcel.readInt() != 0,
                parcel.readInt() != 0, parcel.readString(), parcel.readString(),
                parcel.readString(), parcel.readString(), parcel.readString())

        override fun newArray(size: Int): Array<Audio?> = arrayOfNulls(size)
    }
}
