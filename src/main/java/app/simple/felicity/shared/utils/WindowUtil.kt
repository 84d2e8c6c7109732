package app.simple.felicity.shared.utils

import android.view.View
import androidx.core.view.ViewCompat

/**
 * Keeps views clear of the system bars by adding the bar insets to their own padding. The
 * padding a view has when these are called is kept as the base, so repeated inset passes do
 * not stack.
 */
object WindowUtil {

    /** Adds the status bar inset on top and/or the navigation bar insets on the other edges. */
    @JvmStatic
    fun applySystemBarPadding(view: View, top: Boolean, navigation: Boolean) {
        ViewCompat.setOnApplyWindowInsetsListener(view, SystemBarPaddingListener(
                top, navigation, view.paddingLeft, view.paddingTop, view.paddingRight, view.paddingBottom))
        ViewCompat.requestApplyInsets(view)
    }

    /** Adds the navigation bar insets only in landscape, where the bar sits beside the content. */
    @JvmStatic
    fun applyLandscapeNavigationPadding(view: View) {
        ViewCompat.setOnApplyWindowInsetsListener(view, LandscapeNavigationPaddingListener(
                view.paddingLeft, view.paddingTop, view.paddingRight, view.paddingBottom))
        ViewCompat.requestApplyInsets(view)
    }
}
