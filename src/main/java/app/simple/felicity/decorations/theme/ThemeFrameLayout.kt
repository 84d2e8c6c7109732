/*
 * Fills a FrameLayout's background with the theme's view-group background colour, read from
 * ThemeManager.theme at construction and applied again by onThemeChanged. It is registered in
 * ThemeManager.listeners only between attach and detach, so it follows theme changes only while
 * attached. In the layout editor it is left uncoloured and unregistered.
 */
package app.simple.felicity.decorations.theme

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import app.simple.felicity.theme.interfaces.ThemeChangedListener
import app.simple.felicity.theme.managers.ThemeManager
import app.simple.felicity.theme.models.Theme

/** A [FrameLayout] in the theme's background colour, following theme changes. */
open class ThemeFrameLayout @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null
) : FrameLayout(context, attrs), ThemeChangedListener {

    init {
        if (!isInEditMode) setBackgroundColor(ThemeManager.theme.viewGroupTheme.backgroundColor)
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
        setBackgroundColor(theme.viewGroupTheme.backgroundColor)
    }
}
