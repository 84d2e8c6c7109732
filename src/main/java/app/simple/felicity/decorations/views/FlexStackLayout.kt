package app.simple.felicity.decorations.views

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/**
 * Holds the seekbar and the media controls: side by side normally, one above the other when
 * stacked (the "stack media controls" setting).
 */
class FlexStackLayout @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    var isStacked: Boolean = orientation == VERTICAL
        set(value) {
            field = value
            orientation = if (value) VERTICAL else HORIZONTAL
            for (i in 0 until childCount) {
                val child = getChildAt(i)
                val params = child.layoutParams as LayoutParams
                if (value) {
                    params.width = LayoutParams.MATCH_PARENT
                    params.height = LayoutParams.WRAP_CONTENT
                    params.weight = 0f
                } else {
                    params.width = if (i == 0) 0 else LayoutParams.WRAP_CONTENT
                    params.height = LayoutParams.WRAP_CONTENT
                    params.weight = if (i == 0) 1f else 0f
                }
                child.layoutParams = params
            }
            requestLayout()
        }

    init {
        gravity = android.view.Gravity.CENTER
    }
}
