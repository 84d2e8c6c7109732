/*
 * Theme and accent change callbacks; empty defaults let implementers override only one.
 */
package app.simple.felicity.theme.interfaces

import app.simple.felicity.theme.models.Accent
import app.simple.felicity.theme.models.Theme

interface ThemeChangedListener {
    fun onThemeChanged(theme: Theme, animate: Boolean) {}
    fun onAccentChanged(accent: Accent) {}
}
