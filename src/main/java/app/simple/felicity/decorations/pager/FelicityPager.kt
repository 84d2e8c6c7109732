/*
 * Implements a horizontal pager that places a handful of page views by translationX instead of
 * scrolling. A float scrollPosition drives everything: drags, settle animations and setCurrentItem
 * change it, then ensurePages creates or destroys views around it through the PageAdapter,
 * applyTranslations places each one, and listeners hear of the scroll offset, the selected page
 * and the scroll state. Releasing a drag, or a smooth setCurrentItem to a nearby page, calls
 * settleTo, which commits currentItem and returns to idle once its animation ends uncancelled.
 * setAdapter posts its first page setup so it runs after the view has a width.
 */
package app.simple.felicity.decorations.pager

import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.util.AttributeSet
import android.util.SparseArray
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import kotlin.math.abs
import kotlin.math.roundToInt

/**
 * A horizontal pager for full-width pages (the player's covers). Only the current page and its
 * neighbours exist as views; they are slid by translation while dragged and snap to a page when
 * released.
 */
open class FelicityPager @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : ViewGroup(context, attrs, defStyleAttr) {

    /** Gives the pager its pages. */
    abstract class PageAdapter {
        abstract fun getCount(): Int
        /**
         * The pager adds the returned view as its own child, so it must not have a parent yet.
         */
        abstract fun createView(parent: ViewGroup, position: Int): View

        /** Called for a page view when it is removed; release images here. */
        open fun destroyView(view: View, position: Int) {}
    }

    interface OnPageChangeListener {
        /**
         * offset is the fraction past position; at the left overscroll limit, scrollPosition −0.25
         * truncates to position 0 with offset −0.25.
         */
        fun onPageScrolled(position: Int, offset: Float) {}
        fun onPageSelected(position: Int, fromUser: Boolean) {}
        fun onPageScrollStateChanged(state: Int) {}
    }

    var adapter: PageAdapter? = null
        private set

    var currentItem = 0
        private set

    /** The scroll position in pages: 2.5 is half way from page 2 to page 3. */
    private var scrollPosition = 0f
    private val pages = SparseArray<View>()
    private val listeners = ArrayList<OnPageChangeListener>()
    private var state = SCROLL_STATE_IDLE

    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    /**
     * Four times the platform's minimum, so only a brisk flick picks the page by direction rather
     * than by nearness.
     */
    private val minFlingVelocity = ViewConfiguration.get(context).scaledMinimumFlingVelocity * 4
    private var velocityTracker: VelocityTracker? = null
    private var downX = 0f
    private var lastX = 0f
    private var dragging = false
    private var settleAnimator: ValueAnimator? = null

    /** Spring-like settle duration in ms. */
    var settleDuration = 300L

    fun setAdapter(adapter: PageAdapter?) {
        // Pages are cleared before the field is replaced, so destroyView reaches the adapter that
        // created them.
        clearPages()
        this.adapter = adapter
        currentItem = 0
        scrollPosition = 0f
        if (adapter != null) {
            // The posted task acts only if this adapter is still the one set, so a quick second
            // setAdapter leaves the earlier task idle.
            val token = adapter
            post {
                // The first layout must be done before pages get their widths.
                if (this.adapter === token && width > 0 && isAttachedToWindow && isActivityAlive()) {
                    ensurePages()
                    applyTranslations()
                    dispatchScrolled()
                    dispatchPageSelected(0, false)
                    dispatchStateChanged(SCROLL_STATE_IDLE)
                }
            }
        }
        // onLayout also builds and places pages, so they can appear before the posted task runs.
        requestLayout()
    }

    /** Tells the pager that the adapter's pages changed. */
    fun notifyDataSetChanged() {
        clearPages()
        val count = adapter?.getCount() ?: 0
        // Example: currentItem 7 with 5 pages becomes 4; with no pages it becomes 0.
        currentItem = currentItem.coerceIn(0, maxOf(0, count - 1))
        scrollPosition = currentItem.toFloat()
        ensurePages()
        applyTranslations()
    }

    fun addOnPageChangeListener(listener: OnPageChangeListener) {
        listeners.add(listener)
    }

    fun removeOnPageChangeListener(listener: OnPageChangeListener) {
        listeners.remove(listener)
    }

    fun setCurrentItem(position: Int, smooth: Boolean) {
        val count = adapter?.getCount() ?: return
        if (count == 0) return
        val target = position.coerceIn(0, count - 1)
        settleAnimator?.cancel()
        // Jumps without animation when asked, before the first layout, or when the target is more
        // than three pages away, e.g. from page 1 to page 6.
        if (!smooth || width == 0 || abs(target - scrollPosition) > 3f) {
            scrollPosition = target.toFloat()
            ensurePages()
            applyTranslations()
            dispatchScrolled()
            if (target != currentItem) {
                currentItem = target
                dispatchPageSelected(target, false)
            }
        } else {
            // currentItem is committed by settleTo when the animation finishes, not here.
            settleTo(target, false)
        }
    }

    /**
     * Walks the ContextWrapper chain to the first Activity; a context with no Activity behind it
     * counts as alive.
     */
    fun isActivityAlive(): Boolean {
        var c: Context? = context
        while (c is ContextWrapper) {
            if (c is Activity) return !c.isFinishing && !c.isDestroyed
            c = c.baseContext
        }
        return true
    }

    private fun clearPages() {
        for (i in 0 until pages.size()) {
            val view = pages.valueAt(i)
            removeView(view)
            adapter?.destroyView(view, pages.keyAt(i))
        }
        pages.clear()
    }

    /** Creates the views of the pages in sight and drops the others. */
    fun ensurePages() {
        val adapter = adapter ?: return
        val count = adapter.getCount()
        // Keeps the page under scrollPosition, one before it and two after: at 2.5 with 10 pages,
        // pages 1 to 4 exist. With no pages, last is −1 and nothing is created.
        val first = (scrollPosition.toInt() - 1).coerceAtLeast(0)
        val last = (scrollPosition.toInt() + 2).coerceAtMost(count - 1)
        // Walks backwards because removeAt shifts the later indexes.
        for (i in pages.size() - 1 downTo 0) {
            val position = pages.keyAt(i)
            if (position < first || position > last) {
                val view = pages.valueAt(i)
                removeView(view)
                pages.removeAt(i)
                adapter.destroyView(view, position)
            }
        }
        for (position in first..last) {
            if (pages.get(position) == null) {
                val view = adapter.createView(this, position)
                pages.put(position, view)
                addView(view)
            }
        }
    }

    /** Puts each page view at its place for the current scroll position. */
    fun applyTranslations() {
        for (i in 0 until pages.size()) {
            // Every child is laid out at the same origin, so translation alone places it: page 3
            // at scrollPosition 2.5 and width 1000 sits at 500 px.
            pages.valueAt(i).translationX = (pages.keyAt(i) - scrollPosition) * width
        }
    }

    fun dispatchScrolled() {
        // toInt truncates, so 2.7 reports position 2 with offset 0.7.
        val position = scrollPosition.toInt()
        for (l in listeners) l.onPageScrolled(position, scrollPosition - position)
    }

    fun dispatchPageSelected(position: Int, fromUser: Boolean) {
        for (l in listeners) l.onPageSelected(position, fromUser)
    }

    fun dispatchStateChanged(newState: Int) {
        state = newState
        for (l in listeners) l.onPageScrollStateChanged(newState)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val w = getDefaultSize(suggestedMinimumWidth, widthMeasureSpec)
        val h = getDefaultSize(suggestedMinimumHeight, heightMeasureSpec)
        setMeasuredDimension(w, h)
        val childW = MeasureSpec.makeMeasureSpec(w - paddingLeft - paddingRight, MeasureSpec.EXACTLY)
        val childH = MeasureSpec.makeMeasureSpec(h - paddingTop - paddingBottom, MeasureSpec.EXACTLY)
        for (i in 0 until childCount) getChildAt(i).measure(childW, childH)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            child.layout(paddingLeft, paddingTop, paddingLeft + child.measuredWidth, paddingTop + child.measuredHeight)
        }
        // Pages are refreshed after layout because their translations depend on the width, which
        // may have changed.
        ensurePages()
        applyTranslations()
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.x
                lastX = ev.x
                // A touch during a settle cancels it and catches the page at once, taking the
                // gesture without waiting for the slop.
                dragging = settleAnimator?.isRunning == true
                settleAnimator?.cancel()
            }
            MotionEvent.ACTION_MOVE -> if (!dragging && abs(ev.x - downX) > touchSlop) {
                dragging = true
                lastX = ev.x
                // Stops an enclosing scrolling parent from taking the gesture back.
                parent?.requestDisallowInterceptTouchEvent(true)
                dispatchStateChanged(SCROLL_STATE_DRAGGING)
            }
        }
        // Returning true routes the rest of the gesture to onTouchEvent.
        return dragging
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Without pages, or before the first layout, the touch is not consumed.
        val count = adapter?.getCount() ?: return false
        if (count == 0 || width == 0) return false
        val tracker = velocityTracker ?: VelocityTracker.obtain().also { velocityTracker = it }
        tracker.addMovement(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                lastX = event.x
                settleAnimator?.cancel()
            }
            MotionEvent.ACTION_MOVE -> {
                if (!dragging && abs(event.x - downX) > touchSlop) {
                    dragging = true
                    parent?.requestDisallowInterceptTouchEvent(true)
                    dispatchStateChanged(SCROLL_STATE_DRAGGING)
                }
                if (dragging) {
                    // Delta is in pages: a finger moving 100 px left on a 1000 px pager adds 0.1.
                    val delta = (lastX - event.x) / width
                    // Allows a quarter page of overscroll at each end: with 5 pages the range is
                    // −0.25 to 4.25.
                    scrollPosition = (scrollPosition + delta).coerceIn(-0.25f, count - 0.75f)
                    ensurePages()
                    applyTranslations()
                    dispatchScrolled()
                }
                lastX = event.x
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // Units of 1000 give pixels per second, matching minFlingVelocity.
                tracker.computeCurrentVelocity(1000)
                val velocity = tracker.xVelocity
                tracker.recycle()
                velocityTracker = null
                if (dragging) {
                    dragging = false
                    // A fast leftward fling goes to the next page, a fast rightward one to the
                    // page at or left of the position, else the nearest: from 2.3 these give 3, 2
                    // and 2.
                    val target = when {
                        velocity < -minFlingVelocity -> scrollPosition.toInt() + 1
                        velocity > minFlingVelocity -> scrollPosition.toInt()
                        else -> scrollPosition.roundToInt()
                    }.coerceIn(0, count - 1)
                    settleTo(target, true)
                } else if (event.actionMasked == MotionEvent.ACTION_UP) {
                    // A touch that never passed the slop counts as a click.
                    performClick()
                }
            }
        }
        return true
    }

    override fun performClick(): Boolean = super.performClick()

    /**
     * Animates scrollPosition to target with deceleration; currentItem changes and idle is
     * reported only when the animation ends without being cancelled.
     */
    private fun settleTo(target: Int, fromUser: Boolean) {
        dispatchStateChanged(SCROLL_STATE_SETTLING)
        settleAnimator = ValueAnimator.ofFloat(scrollPosition, target.toFloat()).apply {
            duration = settleDuration
            interpolator = DecelerateInterpolator()
            addUpdateListener {
                scrollPosition = it.animatedValue as Float
                ensurePages()
                applyTranslations()
                dispatchScrolled()
            }
            addListener(object : android.animation.AnimatorListenerAdapter() {
                // Android calls onAnimationEnd after onAnimationCancel too, so this flag keeps a
                // cancelled settle from committing its page.
                private var cancelled = false
                override fun onAnimationCancel(animation: android.animation.Animator) {
                    cancelled = true
                }

                override fun onAnimationEnd(animation: android.animation.Animator) {
                    if (cancelled) return
                    if (target != currentItem) {
                        currentItem = target
                        dispatchPageSelected(target, fromUser)
                    }
                    dispatchStateChanged(SCROLL_STATE_IDLE)
                }
            })
            start()
        }
    }

    override fun onDetachedFromWindow() {
        // Stops a settle from moving the pages of a detached view; its end handler then does
        // nothing.
        settleAnimator?.cancel()
        super.onDetachedFromWindow()
    }

    companion object {
        const val SCROLL_STATE_IDLE = 0
        const val SCROLL_STATE_DRAGGING = 1
        const val SCROLL_STATE_SETTLING = 2
    }
}
