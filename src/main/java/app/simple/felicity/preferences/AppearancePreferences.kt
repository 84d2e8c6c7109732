/*
 * Keeps appearance settings (accent, theme, corner radius, highlight mode) in the file held by
 * SharedPreferences. Getters read through the nullable accessor and return defaults before init;
 * setters use the throwing accessor, so writes before init fail.
 */
package app.simple.felicity.preferences

import android.content.SharedPreferences as AndroidPreferences

/** Look of the app: accent, theme, corner radius, highlight mode. */
object AppearancePreferences {

    const val ACCENT_COLOR = "app_accent_color"
    const val THEME = "app_theme"
    const val CORNER_RADIUS = "view_corner_radius"
    const val HIGHLIGHT_MODE = "is_highlight_mode"

    /**
     * Used both as the stored-key default and as the fallback before init, so either case yields
     * 20.
     */
    const val DEFAULT_CORNER_RADIUS = 20F

    /** For Java callers that expect a singleton accessor. */
    @JvmStatic
    fun getInstance(): AppearancePreferences = this

    fun getSharedPreferences(): AndroidPreferences = SharedPreferences.getSharedPreferences()

    /**
     * Returns 0 both when the key is missing and before init.
     */
    fun getAccentColor(): Int = SharedPreferences.getSharedPreferencesOrNull()?.getInt(ACCENT_COLOR, 0) ?: 0

    fun setAccentColor(value: Int) {
        // apply saves asynchronously, so the value can be read at once but may not be on disk yet.
        getSharedPreferences().edit().putInt(ACCENT_COLOR, value).apply()
    }

    /** 0 follows the system, 1 light, 2 dark. */
    fun getTheme(): Int = SharedPreferences.getSharedPreferencesOrNull()?.getInt(THEME, 0) ?: 0

    fun setTheme(value: Int) {
        getSharedPreferences().edit().putInt(THEME, value).apply()
    }

    fun getCornerRadius(): Float =
        SharedPreferences.getSharedPreferencesOrNull()?.getFloat(CORNER_RADIUS, DEFAULT_CORNER_RADIUS) ?: DEFAULT_CORNER_RADIUS

    fun setCornerRadius(value: Float) {
        getSharedPreferences().edit().putFloat(CORNER_RADIUS, value).apply()
    }

    fun isHighlightMode(): Boolean =
        SharedPreferences.getSharedPreferencesOrNull()?.getBoolean(HIGHLIGHT_MODE, false) ?: false
}
