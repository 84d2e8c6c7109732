package app.simple.felicity.decorations.padding

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/** A [LinearLayout] padded by the navigation bar only, unless its attributes ask for more. */
open class InsetLinearLayout @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    init {
        if (!isInEditMode) applyPaddingAware(this, context, attrs, defaultTop = false)
    }
}
