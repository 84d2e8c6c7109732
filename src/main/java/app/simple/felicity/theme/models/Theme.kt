/*
 * Builds two fixed palettes, LIGHT and DARK, as immutable colour groups for text, containers and
 * icons; each hex string is parsed once, when the companion object first loads.
 */
package app.simple.felicity.theme.models

import android.graphics.Color

/**
 * Five text shades from most to least prominent: in LIGHT each step is lighter, in DARK each is
 * darker.
 */
class TextViewTheme(
        val headingTextColor: Int,
        val primaryTextColor: Int,
        val secondaryTextColor: Int,
        val tertiaryTextColor: Int,
        val quaternaryTextColor: Int)

/**
 * Only spotColor carries an alpha byte (#AARRGGBB), so it stays translucent over what lies
 * beneath.
 */
class ViewGroupTheme(
        val backgroundColor: Int,
        val highlightColor: Int,
        val selectedBackgroundColor: Int,
        val dividerColor: Int,
        val spotColor: Int)

/**
 * In both palettes the disabled colour lies closest to the background.
 */
class IconTheme(
        val regularIconColor: Int,
        val secondaryIconColor: Int,
        val disabledIconColor: Int)

/**
 * The colours of one app theme, grouped by the kind of view that uses them.
 */
class Theme(
        val name: String,
        val isDark: Boolean,
        val textViewTheme: TextViewTheme,
        val viewGroupTheme: ViewGroupTheme,
        val iconTheme: IconTheme) {

    companion object {
        @JvmField
        val LIGHT = Theme(
                "light", false,
                TextViewTheme(Color.parseColor("#121212"), Color.parseColor("#212121"),
                              Color.parseColor("#5A5A5A"), Color.parseColor("#7A7A7A"),
                              Color.parseColor("#A0A0A0")),
                ViewGroupTheme(Color.parseColor("#FFFFFF"), Color.parseColor("#F1F1F1"),
                               Color.parseColor("#E8E8E8"), Color.parseColor("#DDDDDD"),
                               Color.parseColor("#40000000")),
                IconTheme(Color.parseColor("#404040"), Color.parseColor("#808080"),
                          Color.parseColor("#C0C0C0")))

        /**
         * Mirrors LIGHT with isDark true; its spot colour is more opaque (alpha 0x80 versus 0x40).
         */
        @JvmField
        val DARK = Theme(
                "dark", true,
                TextViewTheme(Color.parseColor("#FFFFFF"), Color.parseColor("#EEEEEE"),
                              Color.parseColor("#BDBDBD"), Color.parseColor("#9E9E9E"),
                              Color.parseColor("#6E6E6E")),
                ViewGroupTheme(Color.parseColor("#121212"), Color.parseColor("#1E1E1E"),
                               Color.parseColor("#2A2A2A"), Color.parseColor("#333333"),
                               Color.parseColor("#80000000")),
                IconTheme(Color.parseColor("#E0E0E0"), Color.parseColor("#9E9E9E"),
                          Color.parseColor("#555555")))
    }
}
