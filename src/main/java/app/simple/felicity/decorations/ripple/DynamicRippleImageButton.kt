/*
 * RippleHost sets the accent ripple background and keeps it in step with the accent; the icon tint
 * comes from the theme at creation and is reapplied on each theme change while the button is
 * attached.
 */
package app.simple.felicity.decorations.ripple

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageButton
import app.simple.felicity.theme.interfaces.ThemeChangedListener
import app.simple.felicity.theme.managers.ThemeManager
import app.simple.felicity.theme.models.Theme

/** An image button with an accent ripple and an icon tinted from the theme. */
open class DynamicRippleImageButton @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : AppCompatImageButton(context, attrs, defStyleAttr), ThemeChangedListener {

    init {
        RippleHost(this)
        // A tint given in XML is kept at creation, but onThemeChanged replaces it.
        if (!isInEditMode && imageTintList == null) {
            imageTintList = ColorStateList.valueOf(ThemeManager.theme.iconTheme.regularIconColor)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Registered only while attached, so a detached button receives no theme changes.
        if (!isInEditMode) ThemeManager.listeners.add(this)
    }

    override fun onDetachedFromWindow() {
        ThemeManager.listeners.remove(this)
        super.onDetachedFromWindow()
    }

    override fun onThemeChanged(theme: Theme, animate: Boolean) {
        imageTintList = ColorStateList.valueOf(theme.iconTheme.regularIconColor)
    }
}
