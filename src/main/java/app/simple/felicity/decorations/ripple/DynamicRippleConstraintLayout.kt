package app.simple.felicity.decorations.ripple

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout

/** A [ConstraintLayout] with an accent ripple, for clickable rows and tiles. */
open class DynamicRippleConstraintLayout @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    init {
        RippleHost(this)
    }
}
