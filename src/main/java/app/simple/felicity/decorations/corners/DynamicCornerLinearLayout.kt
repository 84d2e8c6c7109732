package app.simple.felicity.decorations.corners

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/** A [LinearLayout] on a rounded background in the theme's colour (dialog and menu roots). */
open class DynamicCornerLinearLayout @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    init {
        applyCornerBackground()
    }
}
