package app.simple.felicity.repository.models

import android.os.Parcel
import android.os.Parcelable

/**
 * The songs sharing one year tag; year is null for songs without one. songCount survives a copy
 * without the songs.
 */
data class YearGroup(
        val year: String?,
        val songs: List<Audio> = emptyList(),
        val songCount: Int = songs.size
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(year)
        parcel.writeTypedList(songs)
        parcel.writeInt(songCount)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<YearGroup> = object : Parcelable.Creator<YearGroup> {
            override fun createFromParcel(parcel: Parcel): YearGroup = YearGroup(
                    parcel.readString(), parcel.createTypedArrayList(Audio.CREATOR) ?: emptyList(),
                    parcel.readInt())

            override fun newArray(size: Int): Array<YearGroup?> = arrayOfNulls(size)
        }
    }
}
