package app.simple.felicity.decorations.ripple

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RippleDrawable
import androidx.core.graphics.ColorUtils
import app.simple.felicity.preferences.AppearancePreferences
import app.simple.felicity.theme.managers.ThemeManager

/**
 * A rounded ripple in a colour of the app (the accent by default). [startColor] fills the shape
 * at rest; it is transparent unless set.
 */
class FelicityRippleDrawable(color: Int) : RippleDrawable(
        ColorStateList.valueOf(rippleAlpha(color)),
        GradientDrawable().apply { setColor(Color.TRANSPARENT) },
        GradientDrawable().apply { setColor(Color.WHITE) }) {

    private val content: GradientDrawable
        get() = getDrawable(0) as GradientDrawable

    private val mask: GradientDrawable
        get() = getDrawable(1) as GradientDrawable

    var cornerRadius: Float = AppearancePreferences.getCornerRadius()
        set(value) {
            field = value
            content.cornerRadius = value
            mask.cornerRadius = value
            invalidateSelf()
        }

    var startColor: Int = Color.TRANSPARENT
        set(value) {
            field = value
            content.setColor(value)
            invalidateSelf()
        }

    init {
        content.cornerRadius = cornerRadius
        mask.cornerRadius = cornerRadius
    }

    fun setRippleColor(color: Int) {
        setColor(ColorStateList.valueOf(rippleAlpha(color)))
    }

    companion object {
        /** Ripples are drawn at a quarter of the colour's alpha, so the content stays readable. */
        private fun rippleAlpha(color: Int): Int {
            return ColorUtils.setAlphaComponent(color, (Color.alpha(color) * 0.25F).toInt())
        }

        /** A ripple in the current accent with the user's corner radius. */
        @JvmStatic
        fun accent(): FelicityRippleDrawable = FelicityRippleDrawable(ThemeManager.accent.primaryAccentColor)
    }
}
