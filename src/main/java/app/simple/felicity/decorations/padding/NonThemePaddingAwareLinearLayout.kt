package app.simple.felicity.decorations.padding

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/** Like [PaddingAwareLinearLayout] but keeps its own (or no) background. */
open class NonThemePaddingAwareLinearLayout @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    init {
        if (!isInEditMode) applyPaddingAware(this, context, attrs)
    }
}
