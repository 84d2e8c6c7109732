package app.simple.felicity.decorations.ripple

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/** A [LinearLayout] with an accent ripple, for clickable rows. */
open class DynamicRippleLinearLayout @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    init {
        RippleHost(this)
    }
}
