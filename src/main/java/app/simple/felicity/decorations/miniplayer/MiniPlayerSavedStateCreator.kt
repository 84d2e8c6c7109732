/*
 * Rebuilds MiniPlayerSavedState from a parcel. The superclass constructor consumes its part first,
 * then the fields are read in the order writeToParcel wrote them, with any nonzero int counting as
 * true.
 */
package app.simple.felicity.decorations.miniplayer

import android.os.Parcel
import android.os.Parcelable

class MiniPlayerSavedStateCreator : Parcelable.Creator<MiniPlayerSavedState?> {
    override fun createFromParcel(`in`: Parcel): MiniPlayerSavedState? {
        val ss: MiniPlayerSavedState = MiniPlayerSavedState(`in`)
        ss.fraction = -1f
        ss.savedTranslationY = `in`.readFloat()
        ss.fraction = `in`.readFloat()
        ss.isTransparent = `in`.readInt() != 0
        ss.isPlaying = `in`.readInt() != 0
        ss.currentPage = `in`.readInt()
        return ss
    }

    override fun newArray(size: Int): Array<MiniPlayerSavedState?>? {
        return arrayOfNulls<MiniPlayerSavedState?>(size)
    }
}
