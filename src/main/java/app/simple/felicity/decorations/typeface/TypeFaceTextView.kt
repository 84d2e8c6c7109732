/*
 * Sets an AppCompatTextView's typeface, text colour and compound-drawable tint from the app's font
 * styles and the current ThemeManager colours. fontStyle, colorMode and drawableTintMode each have
 * a setter that applies the value at once, so init only reads the layout attributes and assigns
 * them. While attached, the view is in ThemeManager.listeners. A theme change applies the text
 * colour and the drawable tint again. An accent change applies only the parts that use the accent:
 * colour mode 5 and tint mode 2.
 */
package app.simple.felicity.decorations.typeface

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.widget.TextViewCompat
import app.simple.felicity.R
import app.simple.felicity.theme.interfaces.ThemeChangedListener
import app.simple.felicity.theme.managers.ThemeManager
import app.simple.felicity.theme.models.Accent
import app.simple.felicity.theme.models.Theme

/**
 * A text view in one of the app's font styles, coloured from the current theme. It follows
 * theme and accent changes while attached.
 */
open class TypeFaceTextView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr), ThemeChangedListener {

    var fontStyle: Int = TypefaceStyle.REGULAR.ordinal
        set(value) {
            field = value
            // Any int is accepted: TypefaceStyle.fromValue turns values outside 0 to 4 into
            // REGULAR, and TypeFace caches one typeface per style.
            typeface = TypeFace.getTypeFaceForStyle(value, context)
        }

    /** 0 heading, 1 primary, 2 secondary, 3 tertiary, 4 quaternary, 5 accent, 6 white, -1 keep. */
    var colorMode: Int = 1
        set(value) {
            field = value
            applyTextColor()
        }

    /** 0 regular, 1 secondary, 2 accent, 3 disabled, 4 none (keep the drawables as they are). */
    var drawableTintMode: Int = 0
        set(value) {
            field = value
            applyDrawableTint()
        }

    /**
     * Read only at the end of init; changing it later neither shows nor hides the drawables.
     */
    var isDrawableHidden: Boolean = false

    init {
        if (attrs != null) {
            val ta = context.obtainStyledAttributes(attrs, R.styleable.TypeFaceTextView, defStyleAttr, 0)
            try {
                // Without a font style, a bold text style from the layout picks the bold weight.
                val plain = if (typeface?.isBold == true) TypefaceStyle.BOLD else TypefaceStyle.REGULAR
                fontStyle = ta.getInt(R.styleable.TypeFaceTextView_appFontStyle, plain.ordinal)
                // A colour given in the layout is kept unless a colour style is asked for too.
                val layoutColor = attrs.getAttributeValue(ANDROID_NS, "textColor") != null
                // -1 matches no case in applyTextColor, which then returns and leaves the layout's
                // textColor; without a layout colour the default is mode 1, primary text.
                colorMode = ta.getInt(R.styleable.TypeFaceTextView_textColorStyle, if (layoutColor) -1 else 1)
                // Assigning it runs applyDrawableTint at once, so with no attribute the drawables
                // get the regular icon colour.
                drawableTintMode = ta.getInt(R.styleable.TypeFaceTextView_drawableTintStyle, 0)
                isDrawableHidden = ta.getBoolean(R.styleable.TypeFaceTextView_isDrawableHidden, false)
            } finally {
                ta.recycle()
            }
        } else {
            // Here colorMode's field already holds 1, so applyTextColor is called directly; the
            // drawableTintMode setter does not run on this path.
            fontStyle = TypefaceStyle.REGULAR.ordinal
            applyTextColor()
        }
        if (isDrawableHidden) {
            // Clears the compound drawables after their tint was set; nothing in this class puts
            // them back.
            setCompoundDrawablesRelative(null, null, null, null)
        }
    }

    /**
     * Open so subclasses can choose colours differently; onThemeChanged and onAccentChanged call
     * whichever override is in place.
     */
    protected open fun applyTextColor() {
        val colors = ThemeManager.theme.textViewTheme
        // The else branch returns before setTextColor, so -1 or any unknown mode leaves the
        // current colour as it is.
        val color = when (colorMode) {
            0 -> colors.headingTextColor
            1 -> colors.primaryTextColor
            2 -> colors.secondaryTextColor
            3 -> colors.tertiaryTextColor
            4 -> colors.quaternaryTextColor
            5 -> ThemeManager.accent.primaryAccentColor
            6 -> Color.WHITE
            else -> return
        }
        setTextColor(color)
    }

    protected open fun applyDrawableTint() {
        val icons = ThemeManager.theme.iconTheme
        val color = when (drawableTintMode) {
            0 -> icons.regularIconColor
            1 -> icons.secondaryIconColor
            2 -> ThemeManager.accent.primaryAccentColor
            3 -> icons.disabledIconColor
            else -> return
        }
        // One colour for every state and for all four drawable positions.
        TextViewCompat.setCompoundDrawableTintList(this, ColorStateList.valueOf(color))
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (!isInEditMode) {
            ThemeManager.listeners.add(this)
        }
    }

    override fun onDetachedFromWindow() {
        ThemeManager.listeners.remove(this)
        super.onDetachedFromWindow()
    }

    override fun onThemeChanged(theme: Theme, animate: Boolean) {
        applyTextColor()
        applyDrawableTint()
    }

    override fun onAccentChanged(accent: Accent) {
        if (colorMode == 5) applyTextColor()
        if (drawableTintMode == 2) applyDrawableTint()
    }

    companion object {
        private const val ANDROID_NS = "http://schemas.android.com/apk/res/android"
    }
}
