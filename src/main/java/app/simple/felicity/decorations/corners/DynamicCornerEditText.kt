package app.simple.felicity.decorations.corners

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import app.simple.felicity.theme.managers.ThemeManager

/** An edit text on a rounded, highlighted background. */
open class DynamicCornerEditText @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = android.R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr) {

    init {
        applyCornerBackground(ThemeManager.theme.viewGroupTheme.highlightColor)
        if (!isInEditMode) {
            setTextColor(ThemeManager.theme.textViewTheme.primaryTextColor)
            setHintTextColor(ThemeManager.theme.textViewTheme.tertiaryTextColor)
        }
    }
}
