package app.simple.felicity.repository.models

import android.os.Parcel
import android.os.Parcelable

/**
 * An album as the library groups songs by their album tag. tracks holds the songs' paths or uris
 * (null entries are kept as given); songPaths is the same list without nulls.
 */
data class Album(
        val id: Long,
        val name: String?,
        val artist: String?,
        val artistId: Long,
        val songCount: Int,
        val firstYear: Int = 0,
        val lastYear: Int = 0,
        val tracks: List<String?> = emptyList()
) : Parcelable {

    val songPaths: List<String>
        get() = tracks.filterNotNull()

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(name)
        parcel.writeString(artist)
        parcel.writeLong(artistId)
        parcel.writeInt(songCount)
        parcel.writeInt(firstYear)
        parcel.writeInt(lastYear)
        parcel.writeStringList(tracks)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Album> = object : Parcelable.Creator<Album> {
            override fun createFromParcel(parcel: Parcel): Album = Album(
                    parcel.readLong(), parcel.readString(), parcel.readString(), parcel.readLong(),
                    parcel.readInt(), parcel.readInt(), parcel.readInt(),
                    parcel.createStringArrayList() ?: emptyList())

            override fun newArray(size: Int): Array<Album?> = arrayOfNulls(size)
        }
    }
}
