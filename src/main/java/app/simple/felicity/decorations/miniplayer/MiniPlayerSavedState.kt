/*
 * Holds the MiniPlayer's translation, fraction, transparency, playing flag and current page across
 * state saves. writeToParcel writes them after the superclass state, with booleans as 1 or 0 ints,
 * and MiniPlayerSavedStateCreator must read them back in exactly this order.
 */
package app.simple.felicity.decorations.miniplayer

import android.os.Parcel
import android.os.Parcelable
import android.view.View

/**
 * Saved instance state of [MiniPlayer].
 */
class MiniPlayerSavedState : View.BaseSavedState {
    var savedTranslationY: Float = 0f
    var fraction: Float = 0f
    var isTransparent : Boolean = false
    var isPlaying : Boolean = false
    var currentPage: Int = 0
    constructor(superState: Parcelable?) : super(superState)
    /**
     * Restores only the superclass state; the creator reads the fields afterwards.
     */
    constructor(`parcel`: Parcel?) : super(`parcel`)

    override fun writeToParcel(out: Parcel, flags: Int) {
        super.writeToParcel(out, flags)
        out.writeFloat(this.savedTranslationY)
        out.writeFloat(this.fraction)
        out.writeInt(if (isTransparent) 1 else 0)
        out.writeInt(if (isPlaying) 1 else 0)
        out.writeInt(this.currentPage)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MiniPlayerSavedState?> =
                MiniPlayerSavedStateCreator()
    }
}
