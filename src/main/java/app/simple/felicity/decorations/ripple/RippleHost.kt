package app.simple.felicity.decorations.ripple

import android.view.View
import app.simple.felicity.theme.interfaces.ThemeChangedListener
import app.simple.felicity.theme.managers.ThemeManager
import app.simple.felicity.theme.models.Accent

/**
 * Gives [view] an accent ripple background and keeps its colour in step with the accent while
 * the view is attached.
 */
internal class RippleHost(private val view: View) : ThemeChangedListener, View.OnAttachStateChangeListener {

    init {
        if (!view.isInEditMode) {
            view.background = FelicityRippleDrawable.accent()
            view.addOnAttachStateChangeListener(this)
        }
    }

    override fun onAccentChanged(accent: Accent) {
        (view.background as? FelicityRippleDrawable)?.setRippleColor(accent.primaryAccentColor)
    }

    override fun onViewAttachedToWindow(v: View) {
        ThemeManager.listeners.add(this)
    }

    override fun onViewDetachedFromWindow(v: View) {
        ThemeManager.listeners.remove(this)
    }
}
