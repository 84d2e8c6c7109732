package app.simple.felicity.models

import android.view.View
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import java.util.function.Supplier

/**
 * One row of a preferences list. [summary] is a string resource id or a String; [icon] is -1
 * for none; [valueProvider] gives the row's current value (Boolean for a switch, String for a
 * popup, [SeekbarState] for a slider, Int for a button group).
 */
data class Preference(
        @StringRes val title: Int,
        val summary: Any? = null,
        @DrawableRes val icon: Int = -1,
        val type: Type = Type.NORMAL,
        val key: String? = null,
        val valueProvider: Supplier<Any?>? = null,
        val onPreferenceAction: ((View, Any?) -> Unit)? = null
) {
    enum class Type {
        HEADER,
        SUB_HEADER,
        NORMAL,
        SWITCH,
        SLIDER,
        POPUP,
        DIALOG,
        BUTTON_GROUP,
        LINK,
        INFO,
        WARNING,
        PANEL
    }
}
