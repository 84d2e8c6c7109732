package app.simple.felicity.repository.models

import android.os.Parcel
import android.os.Parcelable

/**
 * A folder holding songs. songCount is kept apart from songs so that a copy passed on without
 * its songs still knows how many it had.
 */
data class Folder(
        val name: String,
        val path: String,
        val songs: List<Audio> = emptyList(),
        val songCount: Int = songs.size
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(path)
        parcel.writeTypedList(songs)
        parcel.writeInt(songCount)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Folder> = object : Parcelable.Creator<Folder> {
            override fun createFromParcel(parcel: Parcel): Folder = Folder(
                    parcel.readString() ?: "", parcel.readString() ?: "",
                    parcel.createTypedArrayList(Audio.CREATOR) ?: emptyList(), parcel.readInt())

            override fun newArray(size: Int): Array<Folder?> = arrayOfNulls(size)
        }
    }
}
