/*
 * Holds one artist's id, name, album and track counts and an optional list of song paths, and lets
 * Android pass it between components through a Parcel. writeToParcel and Creator.createFromParcel
 * must handle the fields in the same order: long, string, int, int, string list.
 */
package app.simple.felicity.repository.models

import android.os.Parcel
import android.os.Parcelable

data class Artist(
        val id: Long,
        val name: String?,
        val albumCount: Int,
        val trackCount: Int,
        val songPaths: List<String> = emptyList()
) : Parcelable {

    override fun writeToParcel(parcel: android.os.Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(name)
        parcel.writeInt(albumCount)
        parcel.writeInt(trackCount)
        // The list is never null, so it is always written, even when empty. On read,
        // createStringArrayList then gets a list back, which the !! in createFromParcel relies on.
        parcel.writeStringList(songPaths)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        // The song-path suffix is added only for a non-empty list. For example, two paths end the
        // text with " with 2 song paths".
        return "Artist(id=$id, artistName='$name', albumCount=$albumCount, trackCount=$trackCount)${if (songPaths.isNotEmpty()) " with ${songPaths.size} song paths" else ""}"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Artist) return false

        if (id != other.id) return false
        if (name != other.name) return false
        if (albumCount != other.albumCount) return false
        if (trackCount != other.trackCount) return false
        if (songPaths != other.songPaths) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        // A null name adds 0 here, while equals treats two null names as equal, so equal artists
        // keep equal hashes.
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + albumCount
        result = 31 * result + trackCount
        result = 31 * result + songPaths.hashCode()
        return result
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Artist> = Creator()
    }

    class Creator : android.os.Parcelable.Creator<Artist> {

        override fun createFromParcel(parcel: android.os.Parcel): Artist {
            // Reads follow the write order exactly. Swapping the two readInt calls would silently
            // exchange album and track counts.
            return Artist(
                    parcel.readLong(),
                    parcel.readString(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.createStringArrayList()!!)
        }

        override fun newArray(size: Int): Array<Artist?> {
            return arrayOfNulls(size)
        }
    }
}
