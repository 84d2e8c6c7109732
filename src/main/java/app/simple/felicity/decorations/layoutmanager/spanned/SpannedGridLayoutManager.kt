/*
 * Places items on a grid of square cells, then shows them as one tall strip shifted by a scroll
 * offset. onLayoutChildren builds a fresh RectsHelper from the current width, feeds it each
 * position's span size in order, clamps the scroll and calls fill. fill binds, measures and lays
 * out every placed item. scrollVerticallyBy only changes the scroll value and shifts the attached
 * children, so nothing is recycled while scrolling.
 */
package app.simple.felicity.decorations.layoutmanager.spanned

import android.graphics.Rect
import androidx.recyclerview.widget.RecyclerView

/**
 * A vertical grid whose items may span several columns and rows ([SpanSize], in cells). Cells
 * are square, [RectsHelper.itemSize] pixels wide; each item goes to the first free place,
 * scanning rows from the top. Meant for short grids: every item is laid out at once.
 */
class SpannedGridLayoutManager(
        val orientation: Orientation = Orientation.VERTICAL,
        val spans: Int
) : RecyclerView.LayoutManager() {

    enum class Orientation { VERTICAL }

    data class SpanSize(val width: Int, val height: Int)

    fun interface SpanSizeLookup {
        fun getSpanSize(position: Int): SpanSize
    }

    /**
     * Where every item goes: [rects] by position (in cells) and [body], the occupied cells of
     * each row (row index → the item rects reaching into it).
     */
    class RectsHelper(val spans: Int, val itemSize: Int) {
        /**
         * Index i holds the cell rect of adapter position i, because place is called once per
         * position, in order.
         */
        val rects = ArrayList<Rect>()
        /**
         * Maps a row index to the rects covering that row, so fits checks only the rows a
         * candidate spans.
         */
        val body = HashMap<Int, MutableSet<Rect>>()

        fun place(size: SpanSize) {
            // Width is clamped to 1..spans so an over-wide item still fits in a row; height is
            // only kept at 1 or more.
            val w = size.width.coerceIn(1, spans)
            val h = size.height.coerceAtLeast(1)
            var row = 0
            while (true) {
                // First-fit scan, left to right within a row, then the next row down. With 3 spans
                // and a 1×1 item at column 0, a 2×1 item lands on columns 1 and 2 of row 0, and a
                // second 2×1 item goes to row 1.
                for (col in 0..spans - w) {
                    val candidate = Rect(col, row, col + w, row + h)
                    if (fits(candidate)) {
                        rects.add(candidate)
                        // Registers the rect under every row it covers, so later items in those
                        // rows see it.
                        for (r in row until row + h) body.getOrPut(r) { HashSet() }.add(candidate)
                        return
                    }
                }
                row++
            }
        }

        private fun fits(candidate: Rect): Boolean {
            for (r in candidate.top until candidate.bottom) {
                val used = body[r] ?: continue
                if (used.any { Rect.intersects(it, candidate) }) return false
            }
            return true
        }

        /**
         * Highest occupied row plus one, or 0 when nothing is placed.
         */
        val rowCount: Int
            get() = (body.keys.maxOrNull() ?: -1) + 1
    }

    /**
     * Every placement depends on the lookup, so changing it lays the grid out again. With no
     * lookup, every item is 1×1.
     */
    var spanSizeLookup: SpanSizeLookup? = null
        set(value) {
            field = value
            requestLayout()
        }

    /**
     * Rebuilt in each onLayoutChildren; until the first layout its cell size is 0.
     */
    var rectsHelper = RectsHelper(spans, 0)
        private set

    /**
     * Pixels scrolled from the top, kept within 0..(content height minus visible height).
     */
    private var scroll = 0

    override fun generateDefaultLayoutParams() = RecyclerView.LayoutParams(
            RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT)

    override fun canScrollVertically() = true

    /** Lays the items out again (after their sizes or the grid width changed). */
    fun relayoutChildren() {
        requestLayout()
    }

    private fun contentHeight() = rectsHelper.rowCount * rectsHelper.itemSize

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        detachAndScrapAttachedViews(recycler)
        val available = width - paddingLeft - paddingRight
        // Cell size is the available width divided by spans, rounded down. For example, 1000 px
        // over 3 spans gives 333 px cells and leaves 1 px unused at the right.
        rectsHelper = RectsHelper(spans, if (spans > 0) available / spans else 0)
        // With no items or no width, every view is recycled and nothing is placed, so rowCount is
        // 0.
        if (state.itemCount == 0 || available <= 0) {
            removeAndRecycleAllViews(recycler)
            return
        }
        for (position in 0 until state.itemCount) {
            rectsHelper.place(spanSizeLookup?.getSpanSize(position) ?: SpanSize(1, 1))
        }
        // The old scroll is clamped again because the content may now be shorter, for example
        // after items were removed.
        scroll = scroll.coerceIn(0, maxOf(0, contentHeight() - (height - paddingTop - paddingBottom)))
        fill(recycler, state)
    }

    private fun fill(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        val size = rectsHelper.itemSize
        // Every placed item is bound and attached, including items that are off screen.
        for (position in 0 until minOf(state.itemCount, rectsHelper.rects.size)) {
            val cell = rectsHelper.rects[position]
            val view = recycler.getViewForPosition(position)
            addView(view)
            val w = cell.width() * size
            val h = cell.height() * size
            val lp = view.layoutParams as RecyclerView.LayoutParams
            // Each child is measured exactly to its cells minus its margins, so it fills its span.
            view.measure(
                    android.view.View.MeasureSpec.makeMeasureSpec(w - lp.leftMargin - lp.rightMargin, android.view.View.MeasureSpec.EXACTLY),
                    android.view.View.MeasureSpec.makeMeasureSpec(h - lp.topMargin - lp.bottomMargin, android.view.View.MeasureSpec.EXACTLY))
            val left = paddingLeft + cell.left * size + lp.leftMargin
            // Subtracting scroll puts the child where the current scroll position shows it.
            val top = paddingTop + cell.top * size + lp.topMargin - scroll
            layoutDecorated(view, left, top, left + view.measuredWidth, top + view.measuredHeight)
        }
    }

    override fun scrollVerticallyBy(dy: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State): Int {
        val maxScroll = maxOf(0, contentHeight() - (height - paddingTop - paddingBottom))
        // Clamps the new offset and returns only the part used, so a return smaller than dy tells
        // RecyclerView it reached an edge.
        val consumed = (scroll + dy).coerceIn(0, maxScroll) - scroll
        if (consumed != 0) {
            scroll += consumed
            // Children move against the scroll: scrolling down by 20 moves them up by 20 px.
            offsetChildrenVertical(-consumed)
        }
        return consumed
    }

    override fun computeVerticalScrollOffset(state: RecyclerView.State) = scroll
    override fun computeVerticalScrollRange(state: RecyclerView.State) = contentHeight()
    override fun computeVerticalScrollExtent(state: RecyclerView.State) = height - paddingTop - paddingBottom
}
