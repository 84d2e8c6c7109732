package app.simple.felicity.decorations.padding

import android.content.Context
import android.util.AttributeSet
import androidx.core.widget.NestedScrollView

/** A scroll view whose content scrolls under the system bars but ends clear of them. */
open class PaddingAwareNestedScrollView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null
) : NestedScrollView(context, attrs) {

    init {
        clipToPadding = false
        if (!isInEditMode) applyPaddingAware(this, context, attrs)
    }
}
