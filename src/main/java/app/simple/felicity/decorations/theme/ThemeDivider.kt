/*
 * Paints a View's background in the theme's divider colour, read from ThemeManager.theme at
 * construction and applied again through onThemeChanged. It joins ThemeManager.listeners on attach
 * and leaves them on detach, so it follows theme changes only while attached. In the layout editor
 * it neither colours itself nor registers.
 */
package app.simple.felicity.decorations.theme

import android.content.Context
import android.util.AttributeSet
import android.view.View
import app.simple.felicity.theme.interfaces.ThemeChangedListener
import app.simple.felicity.theme.managers.ThemeManager
import app.simple.felicity.theme.models.Theme

/** A thin line in the theme's divider colour. */
open class ThemeDivider @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null
) : View(context, attrs), ThemeChangedListener {

    init {
        if (!isInEditMode) setBackgroundColor(ThemeManager.theme.viewGroupTheme.dividerColor)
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
        setBackgroundColor(theme.viewGroupTheme.dividerColor)
    }
}
