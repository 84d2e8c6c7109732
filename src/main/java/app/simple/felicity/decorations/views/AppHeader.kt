package app.simple.felicity.decorations.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView

/**
 * Header bar that sits over the top of a list. [attachTo] pads the list so its first row starts
 * below the header and, in [ScrollMode.HIDE_ON_SCROLL], slides the header away while the list
 * scrolls down and brings it back when it scrolls up.
 */
class AppHeader @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    enum class ScrollMode {
        HIDE_ON_SCROLL,
        PINNED
    }

    /** While true, list scrolling leaves the header where it is. */
    var manualOverride = false

    private var recyclerView: RecyclerView? = null
    private var scrollMode = ScrollMode.HIDE_ON_SCROLL
    private var basePaddingTop = 0
    private var collapsed = false

    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            if (manualOverride || collapsed || scrollMode != ScrollMode.HIDE_ON_SCROLL) return
            animate().cancel()
            translationY = (translationY - dy).coerceIn(-height.toFloat(), 0f)
        }

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            if (manualOverride || collapsed || newState != RecyclerView.SCROLL_STATE_IDLE) return
            if (scrollMode != ScrollMode.HIDE_ON_SCROLL) return
            // Settles fully shown or fully hidden; at the top of the list it is always shown.
            if (!recyclerView.canScrollVertically(-1) || translationY > -height / 2f) {
                slideTo(0f)
            } else {
                hideHeader()
            }
        }
    }

    private val layoutListener = OnLayoutChangeListener { _, _, top, _, bottom, _, oldTop, _, oldBottom ->
        if (bottom - top != oldBottom - oldTop) applyListPadding()
    }

    fun setContentView(view: View) {
        removeAllViews()
        (view.parent as? ViewGroup)?.removeView(view)
        addView(view, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    fun attachTo(recyclerView: RecyclerView, scrollMode: ScrollMode) {
        this.recyclerView?.removeOnScrollListener(scrollListener)
        if (this.recyclerView !== recyclerView) basePaddingTop = recyclerView.paddingTop
        this.recyclerView = recyclerView
        this.scrollMode = scrollMode
        recyclerView.clipToPadding = false
        recyclerView.addOnScrollListener(scrollListener)
        removeOnLayoutChangeListener(layoutListener)
        addOnLayoutChangeListener(layoutListener)
        if (height > 0) applyListPadding() else post { applyListPadding() }
    }

    private fun applyListPadding() {
        val list = recyclerView ?: return
        list.setPadding(list.paddingLeft, basePaddingTop + height, list.paddingRight, list.paddingBottom)
    }

    /** Slides the header out of sight. */
    fun hideHeader() {
        slideTo(-height.toFloat())
    }

    /** Hides the header and keeps it hidden until [expand]. */
    fun collapse() {
        collapsed = true
        hideHeader()
    }

    /** Shows the header again and lets scrolling move it. */
    fun expand() {
        collapsed = false
        slideTo(0f)
    }

    private fun slideTo(y: Float) {
        animate().cancel()
        animate().translationY(y).setDuration(DURATION).setInterpolator(DecelerateInterpolator()).start()
    }

    override fun onDetachedFromWindow() {
        recyclerView?.removeOnScrollListener(scrollListener)
        recyclerView = null
        super.onDetachedFromWindow()
    }

    private companion object {
        const val DURATION = 200L
    }
}
