/*
 * Tints an AppCompatImageView with one colour chosen by tintType from the theme's icon colours,
 * the accent or white. init reads the tint type from the layout's tintType attribute, and setting
 * the property applies the tint at once through applyTint. While attached, the view is in
 * ThemeManager.listeners: any theme change applies the tint again, while an accent change does so
 * only for type 2, the only type that reads the accent.
 */
package app.simple.felicity.decorations.theme

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import app.simple.felicity.R
import app.simple.felicity.theme.interfaces.ThemeChangedListener
import app.simple.felicity.theme.managers.ThemeManager
import app.simple.felicity.theme.models.Accent
import app.simple.felicity.theme.models.Theme

/** An icon tinted from the theme: 0 regular, 1 secondary, 2 accent, 3 disabled, 4 white. */
open class ThemeIcon @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr), ThemeChangedListener {

    var tintType: Int = 0
        set(value) {
            field = value
            applyTint()
        }

    init {
        var type = 0
        var asked = false
        if (attrs != null) {
            val ta = context.obtainStyledAttributes(attrs, R.styleable.ThemeIcon)
            try {
                asked = ta.hasValue(R.styleable.ThemeIcon_tintType)
                type = ta.getInt(R.styleable.ThemeIcon_tintType, 0)
            } finally {
                ta.recycle()
            }
        }
        // A tint given in the layout is kept unless a tint type is asked for.
        if (asked || imageTintList == null) {
            // Going through the setter applies the tint right away; skipping it leaves the
            // layout's imageTintList as it was.
            tintType = type
        }
    }

    private fun applyTint() {
        if (isInEditMode) return
        val icons = ThemeManager.theme.iconTheme
        // Any value outside 1 to 4, such as a negative or unknown layout value, falls to the
        // regular icon colour.
        imageTintList = ColorStateList.valueOf(when (tintType) {
            1 -> icons.secondaryIconColor
            2 -> ThemeManager.accent.primaryAccentColor
            3 -> icons.disabledIconColor
            4 -> Color.WHITE
            else -> icons.regularIconColor
        })
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (!isInEditMode) ThemeManager.listeners.add(this)
    }

    override fun onDetachedFromWindow() {
        ThemeManager.listeners.remove(this)
        super.onDetachedFromWindow()
    }

    override fun onThemeChanged(theme: Theme, animate: Boolean) = applyTint()

    override fun onAccentChanged(accent: Accent) {
        if (tintType == 2) applyTint()
    }
}
