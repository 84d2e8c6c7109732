/*
 * Adds one item decoration that puts spacing pixels above each item except the first. spacing
 * starts at 4 dp, which is 12 px at density 3.
 */
package app.simple.felicity.decorations.views

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.simple.felicity.decorations.overscroll.CustomVerticalRecyclerView

/**
 * Vertical list that leaves a small gap between rows.
 */
open class SpacingRecyclerView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : CustomVerticalRecyclerView(context, attrs, defStyleAttr) {

    var spacing: Int = (4 * resources.displayMetrics.density).toInt()
        set(value) {
            field = value
            // Makes the list recompute the offsets, so a new value shows without resetting the
            // adapter.
            invalidateItemDecorations()
        }

    init {
        addItemDecoration(object : ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: State) {
                // Position 0 and NO_POSITION (-1) get no gap.
                if (parent.getChildAdapterPosition(view) > 0) outRect.top = spacing
            }
        })
    }
}
