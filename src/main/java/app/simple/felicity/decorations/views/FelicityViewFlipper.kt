package app.simple.felicity.decorations.views

import android.content.Context
import android.util.AttributeSet
import android.view.animation.AlphaAnimation
import android.widget.ViewFlipper

/**
 * ViewFlipper that cross-fades between its children.
 */
class FelicityViewFlipper @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null
) : ViewFlipper(context, attrs) {

    init {
        inAnimation = AlphaAnimation(0f, 1f).apply { duration = 250L }
        outAnimation = AlphaAnimation(1f, 0f).apply { duration = 250L }
    }

    /** Shows the child at [index]; does nothing when it is already shown. */
    fun showChild(index: Int) {
        if (index in 0 until childCount && displayedChild != index) displayedChild = index
    }
}
