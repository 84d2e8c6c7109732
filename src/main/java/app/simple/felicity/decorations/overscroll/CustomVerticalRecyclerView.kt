package app.simple.felicity.decorations.overscroll

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Vertical list with a springy overscroll. A plain vertical LinearLayoutManager is set unless
 * the layout or the caller gives another one.
 */
open class CustomVerticalRecyclerView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    init {
        if (layoutManager == null) {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        }
        overScrollMode = OVER_SCROLL_ALWAYS
        edgeEffectFactory = BounceEdgeEffectFactory(true)
        isVerticalScrollBarEnabled = false
    }
}
