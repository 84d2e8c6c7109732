package app.simple.felicity.decorations.views

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * One row of a popup menu: its title, an optional icon (0 for none) and an optional tag for the
 * caller.
 */
data class PopupMenuItem(
        @StringRes val title: Int,
        @DrawableRes val icon: Int = 0,
        val tag: Any? = null
)
