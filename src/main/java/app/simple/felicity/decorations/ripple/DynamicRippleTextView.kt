/*
 * A TypeFaceTextView that RippleHost gives an accent ripple background; it is made clickable and
 * focusable so it takes presses and focus.
 */
package app.simple.felicity.decorations.ripple

import android.content.Context
import android.util.AttributeSet
import app.simple.felicity.decorations.typeface.TypeFaceTextView

/** A clickable [TypeFaceTextView] with an accent ripple. */
open class DynamicRippleTextView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = android.R.attr.textViewStyle
) : TypeFaceTextView(context, attrs, defStyleAttr) {

    init {
        RippleHost(this)
        isClickable = true
        isFocusable = true
    }
}
