/*
 * Stores a user playlist as a Room row and passes it between Android components as a Parcelable.
 * writeToParcel writes the thirteen fields in constructor order, and CREATOR reads them back by
 * position into the primary constructor, so adding, removing or reordering a field means changing
 * both in step.
 */
package app.simple.felicity.repository.models

import android.os.Parcel
import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A user playlist, a row of the playlists table. Its songs are rows of playlist_song_cross_ref.
 * sortOrder and sortStyle are the sort codes chosen for the playlist's songs.
 */
@Entity(tableName = "playlists")
data class Playlist(
        @PrimaryKey(autoGenerate = true) val id: Long = 0,
        var name: String,
        var description: String? = null,
        @ColumnInfo(name = "date_created") var dateCreated: Long = System.currentTimeMillis(),
        @ColumnInfo(name = "date_modified") var dateModified: Long = dateCreated,
        @ColumnInfo(name = "last_accessed") var lastAccessed: Long = dateCreated,
        @ColumnInfo(name = "artwork_path") var artworkPath: String? = null,
        @ColumnInfo(name = "sort_order") var sortOrder: Int = 0,
        @ColumnInfo(name = "sort_style") var sortStyle: Int = 0,
        @ColumnInfo(name = "is_shuffled") var isShuffled: Boolean = false,
        @ColumnInfo(name = "is_pinned") var isPinned: Boolean = false,
        @ColumnInfo(name = "is_m3u_playlist") var isM3UPlaylist: Boolean = false,
        @ColumnInfo(name = "m3u_file_path") var m3uFilePath: String? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(name)
        parcel.writeString(description)
        // The three timestamps go in created, modified, accessed order, which is the order
        // createFromParcel reads them.
        parcel.writeLong(dateCreated)
        parcel.writeLong(dateModified)
        parcel.writeLong(lastAccessed)
        parcel.writeString(artworkPath)
        parcel.writeInt(sortOrder)
        parcel.writeInt(sortStyle)
        // Each flag is written as an int, 1 for true and 0 for false; createFromParcel turns it
        // back into a boolean with != 0.
        parcel.writeInt(if (isShuffled) 1 else 0)
        parcel.writeInt(if (isPinned) 1 else 0)
        parcel.writeInt(if (isM3UPlaylist) 1 else 0)
        parcel.writeString(m3uFilePath)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Playlist> = object : Parcelable.Creator<Playlist> {
            // A null name read back becomes an empty string, because name is non-null;
            // description, artworkPath and m3uFilePath stay nullable. dateModified and
            // lastAccessed take the values that were written, not the dateCreated defaults.
            override fun createFromParcel(parcel: Parcel): Playlist = Playlist(
                    parcel.readLong(), parcel.readString() ?: "", parcel.readString(),
                    parcel.readLong(), parcel.readLong(), parcel.readLong(), parcel.readString(),
                    parcel.readInt(), parcel.readInt(), parcel.readInt() != 0,
                    parcel.readInt() != 0, parcel.readInt() != 0, parcel.readString())

            override fun newArray(size: Int): Array<Playlist?> = arrayOfNulls(size)
        }
    }
}
