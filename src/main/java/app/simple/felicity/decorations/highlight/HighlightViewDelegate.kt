package app.simple.felicity.decorations.highlight

import android.graphics.Color
import android.view.MotionEvent
import android.view.View
import androidx.core.graphics.ColorUtils
import app.simple.felicity.preferences.AppearancePreferences
import app.simple.felicity.theme.managers.ThemeManager

/**
 * The state shared by the highlight views: the mode (0 filled pill, 1 stroke only, 2 filled
 * with a stroke), the stroke width and an optional custom colour.
 */
class HighlightViewDelegate(var strokeWidthPx: Float) {

    var highlightMode: Int = 0
    var customColor: Int = Color.TRANSPARENT
    var useCustomColor: Boolean = false
    var useAccentColor: Boolean = false

    /** The user's corner radius; a pill when it is larger than half the height. */
    val cornerRadius: Float
        get() = AppearancePreferences.getCornerRadius()

    /** The pill fill: a faint wash of the custom colour, or of the accent. */
    fun resolveFillColor(): Int {
        val base = if (useCustomColor && !useAccentColor) customColor else ThemeManager.accent.primaryAccentColor
        return ColorUtils.setAlphaComponent(base, FILL_ALPHA)
    }

    companion object {
        private const val FILL_ALPHA = 0x26
    }
}

/** Mirrors a mouse hover as the pressed look, so pointers get the same feedback as touches. */
fun triggerHover(view: View, event: MotionEvent) {
    when (event.actionMasked) {
        MotionEvent.ACTION_HOVER_ENTER -> view.isHovered = true
        MotionEvent.ACTION_HOVER_EXIT -> view.isHovered = false
    }
}
