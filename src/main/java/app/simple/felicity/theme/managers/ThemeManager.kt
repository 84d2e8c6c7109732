package app.simple.felicity.theme.managers

import android.content.Context
import android.content.res.Configuration
import app.simple.felicity.preferences.AppearancePreferences
import app.simple.felicity.theme.accents.AlbumArt
import app.simple.felicity.theme.accents.MaterialYou
import app.simple.felicity.theme.accents.Rose
import app.simple.felicity.theme.interfaces.ThemeChangedListener
import app.simple.felicity.theme.models.Accent
import app.simple.felicity.theme.models.Theme
import java.util.concurrent.CopyOnWriteArraySet

/**
 * The current [Theme] and [Accent]. Setting either tells every registered listener.
 */
object ThemeManager {

    /** Views add themselves while attached. A copy-on-write set lets listeners leave while being told. */
    @JvmField
    val listeners: MutableSet<ThemeChangedListener> = CopyOnWriteArraySet()

    @JvmStatic
    var theme: Theme = Theme.LIGHT
        set(value) {
            field = value
            listeners.forEach { it.onThemeChanged(value, true) }
        }

    @JvmStatic
    var accent: Accent = Rose(0)
        set(value) {
            field = value
            listeners.forEach { it.onAccentChanged(value) }
        }

    /** Accent types stored in "app_accent_color"; -1 is the album-art accent. */
    const val ACCENT_ALBUM_ART = -1

    /**
     * Reads the theme and accent from the preferences. It runs before any view exists, so no
     * listener hears of it.
     */
    @JvmStatic
    fun init(context: Context) {
        MaterialYou.init(context)
        theme = themeFor(context, AppearancePreferences.getTheme())
        accent = accentFor(AppearancePreferences.getAccentColor())
    }

    @JvmStatic
    fun accentFor(type: Int): Accent = if (type == ACCENT_ALBUM_ART) AlbumArt(0) else Rose(type)

    /** 1 light, 2 dark, anything else follows the system's night mode. */
    @JvmStatic
    fun themeFor(context: Context, type: Int): Theme = when (type) {
        1 -> Theme.LIGHT
        2 -> Theme.DARK
        else -> {
            val night = context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
            if (night == Configuration.UI_MODE_NIGHT_YES) Theme.DARK else Theme.LIGHT
        }
    }
}
