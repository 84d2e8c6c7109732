package app.simple.felicity.decorations.padding

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import app.simple.felicity.theme.managers.ThemeManager

/** A screen-root [LinearLayout] in the theme's background, padded clear of the system bars. */
open class PaddingAwareLinearLayout @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    init {
        if (!isInEditMode) {
            if (background == null) setBackgroundColor(ThemeManager.theme.viewGroupTheme.backgroundColor)
            applyPaddingAware(this, context, attrs)
        }
    }
}
