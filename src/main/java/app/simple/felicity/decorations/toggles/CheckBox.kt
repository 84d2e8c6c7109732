/*
 * Tints an AppCompatCheckBox's button once, at construction, from ThemeManager. It does not listen
 * for later theme or accent changes.
 */
package app.simple.felicity.decorations.toggles

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.core.widget.CompoundButtonCompat
import app.simple.felicity.theme.managers.ThemeManager

/** A check box tinted in the accent colour. */
open class CheckBox @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = androidx.appcompat.R.attr.checkboxStyle
) : AppCompatCheckBox(context, attrs, defStyleAttr) {

    init {
        if (!isInEditMode) {
            // A state list takes the first entry that matches, so the checked set must come before
            // the empty catch-all set: the checked state gets the accent, and every other state
            // gets the secondary icon colour.
            CompoundButtonCompat.setButtonTintList(this, ColorStateList(
                    arrayOf(intArrayOf(android.R.attr.state_checked), intArrayOf()),
                    intArrayOf(ThemeManager.accent.primaryAccentColor, ThemeManager.theme.iconTheme.secondaryIconColor)))
        }
    }
}
