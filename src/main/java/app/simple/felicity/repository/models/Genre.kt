/*
 * Carries a genre between Android components as a Parcelable: writeToParcel writes id, name, the
 * path list and the count in that order, and CREATOR reads them back in that same order, so the
 * two must change together.
 */
package app.simple.felicity.repository.models

import android.os.Parcel
import android.os.Parcelable

/**
 * A genre tag with the paths of its songs. numberOfSongs is given by the builder and may differ
 * from tracks.size.
 */
data class Genre(
        val id: Int,
        val name: String?,
        val tracks: List<String> = emptyList(),
        val numberOfSongs: Int = tracks.size
) : Parcelable {

    /**
     * songPaths and songCount are read-only aliases of tracks and numberOfSongs, so a count that
     * differs from tracks.size shows through songCount as well.
     */
    val songPaths: List<String>
        get() = tracks

    val songCount: Int
        get() = numberOfSongs

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
        parcel.writeStringList(tracks)
        parcel.writeInt(numberOfSongs)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Genre> = object : Parcelable.Creator<Genre> {
            override fun createFromParcel(parcel: Parcel): Genre = Genre(
                    parcel.readInt(), parcel.readString(),
                    parcel.createStringArrayList() ?: emptyList(), parcel.readInt())

            override fun newArray(size: Int): Array<Genre?> = arrayOfNulls(size)
        }
    }
}
