package app.simple.felicity.decorations.circular

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.OvalShape
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageButton
import app.simple.felicity.R
import app.simple.felicity.decorations.ripple.FelicityRippleDrawable
import app.simple.felicity.theme.interfaces.ThemeChangedListener
import app.simple.felicity.theme.managers.ThemeManager
import app.simple.felicity.theme.models.Accent
import app.simple.felicity.theme.models.Theme

/**
 * A round image button. [COLOR_MODE] picks the circle colour (0 accent, 1 the theme's highlight
 * colour) and [TINT_MODE] the icon tint (0 white, 1 regular icon colour, 2 accent).
 */
@Suppress("PropertyName")
open class CircularImageButton @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : AppCompatImageButton(context, attrs, defStyleAttr), ThemeChangedListener {

    @JvmField
    var COLOR_MODE: Byte = 0

    @JvmField
    var TINT_MODE: Int = 0

    var backgroundDrawable: ShapeDrawable = ShapeDrawable(OvalShape())

    var rippleDrawable: Drawable = FelicityRippleDrawable(Color.WHITE).apply { cornerRadius = 1000F }

    init {
        if (attrs != null) {
            val ta = context.obtainStyledAttributes(attrs, R.styleable.CircularImageImageButton)
            try {
                COLOR_MODE = ta.getInt(R.styleable.CircularImageImageButton_buttonColorType, 0).toByte()
                TINT_MODE = ta.getInt(R.styleable.CircularImageImageButton_buttonTintType, 0)
            } finally {
                ta.recycle()
            }
        }
        if (!isInEditMode) {
            background = backgroundDrawable
            foreground = rippleDrawable
            setBackgroundColor()
            setTint(getTintColor(TINT_MODE), false)
        }
    }

    /** Paints the circle in the colour [COLOR_MODE] asks for. */
    fun setBackgroundColor() {
        setCircleColor(if (COLOR_MODE.toInt() == 1) {
            ThemeManager.theme.viewGroupTheme.highlightColor
        } else {
            ThemeManager.accent.primaryAccentColor
        })
    }

    fun setCircleColor(color: Int) {
        backgroundDrawable.paint.color = color
        backgroundDrawable.invalidateSelf()
        invalidate()
    }

    fun getTintColor(mode: Int): Int = when (mode) {
        1 -> ThemeManager.theme.iconTheme.regularIconColor
        2 -> ThemeManager.accent.primaryAccentColor
        else -> Color.WHITE
    }

    @Suppress("UNUSED_PARAMETER")
    fun setTint(color: Int, animate: Boolean) {
        imageTintList = ColorStateList.valueOf(color)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (!isInEditMode) ThemeManager.listeners.add(this)
    }

    override fun onDetachedFromWindow() {
        ThemeManager.listeners.remove(this)
        super.onDetachedFromWindow()
    }

    override fun onThemeChanged(theme: Theme, animate: Boolean) {
        if (COLOR_MODE.toInt() == 1) setBackgroundColor()
        setTint(getTintColor(TINT_MODE), animate)
    }

    override fun onAccentChanged(accent: Accent) {
        if (COLOR_MODE.toInt() != 1) setBackgroundColor()
        if (TINT_MODE == 2) setTint(getTintColor(TINT_MODE), true)
    }
}
