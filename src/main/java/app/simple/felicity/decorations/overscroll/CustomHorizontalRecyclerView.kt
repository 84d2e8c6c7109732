/*
 * Sets a RecyclerView up as a horizontal carousel: a horizontal LinearLayoutManager unless one
 * already exists, edges that bounce through BounceEdgeEffectFactory, and no scrollbar.
 */
package app.simple.felicity.decorations.overscroll

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Horizontal list (carousel) with a springy overscroll.
 */
open class CustomHorizontalRecyclerView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    init {
        if (layoutManager == null) {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        }
        // With overscroll off, RecyclerView would not use the edge effects that produce the
        // bounce.
        overScrollMode = OVER_SCROLL_ALWAYS
        edgeEffectFactory = BounceEdgeEffectFactory(false)
        isHorizontalScrollBarEnabled = false
    }
}
