package app.simple.felicity.shared.utils

import android.view.View

object ViewUtils {

    private const val DURATION = 250L

    /** Hides the view, fading it out first when [animate] is set. */
    @JvmStatic
    fun View.gone(animate: Boolean = true) {
        if (!animate) {
            visibility = View.GONE
            return
        }
        animate().cancel()
        animate().alpha(0F).setDuration(DURATION).setListener(FadeVisibilityListener(this, 0)).start()
    }

    /** Shows the view, fading it in when [animate] is set. */
    @JvmStatic
    fun View.visible(animate: Boolean = true) {
        if (!animate) {
            alpha = 1F
            visibility = View.VISIBLE
            return
        }
        animate().cancel()
        if (visibility != View.VISIBLE) alpha = 0F
        animate().alpha(1F).setDuration(DURATION).setListener(FadeVisibilityListener(this, 1)).start()
    }
}
