/*
 * Turns touch gestures into the renderer's scroll offset, measured in covers, and draws through it
 * in onDraw. Drags move the offset directly, while flings, taps on side covers and finger lifts
 * end in a 350 ms snap to a whole cover. The renderer calls back through
 * dispatchCenteredIndexChanged and dispatchPrefetch, which this view forwards to the listener.
 * snapAnimator is the one running snap, and it is cancelled whenever a new touch, snap or jump
 * takes over.
 */
package app.simple.felicity.decorations.artflow

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.animation.DecelerateInterpolator
import kotlin.math.roundToInt

/**
 * Cover flow: a row of covers scrolled sideways by drag or fling, snapping so one cover sits in
 * the middle. A tap on the middle cover reports a click; tapping a side cover brings it to the
 * middle.
 */
class ArtFlow @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * All callbacks have empty defaults, so a listener overrides only the ones it needs.
     */
    interface OnArtFlowListener {
        fun onCenteredIndexChanged(index: Int) {}
        fun onCoverClicked(index: Int) {}
        fun onCoverLongClicked(index: Int) {}

        /** Load the covers around [index]; call [ArtFlow.notifyCoversChanged] as they arrive. */
        fun onPrefetch(index: Int) {}
    }

    val renderer = ArtFlowRenderer(this)
    var listener: OnArtFlowListener? = null
    private var snapAnimator: ValueAnimator? = null

    private val gestures = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        // Touching down stops any snap so the user can grab the row mid-animation. Returning true
        // is required for GestureDetector to deliver the rest of the gesture.
        override fun onDown(e: MotionEvent): Boolean {
            snapAnimator?.cancel()
            return true
        }

        override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
            // Stops an enclosing scrolling parent from taking over the sideways drag.
            parent?.requestDisallowInterceptTouchEvent(true)
            renderer.setScrollOffset(renderer.scrollOffset + distanceX / coverSpacing())
            return true
        }

        override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
            // Velocity in px/s divided by the spacing gives covers per second, and the 0.25 factor
            // projects a quarter second of travel. For example, -4320 px/s with a spacing of 216
            // gives 20 covers/s, so the target is five covers further on.
            val target = (renderer.scrollOffset - velocityX / coverSpacing() * 0.25f).roundToInt()
            snapTo(target)
            return true
        }

        override fun onSingleTapUp(e: MotionEvent): Boolean {
            val centered = renderer.centeredIndex()
            // Rounds the tap's distance from the centre into whole covers. With a spacing of 216,
            // a tap 300 px right of centre gives 1.39, which rounds to 1, so the next cover snaps
            // in.
            val d = ((e.x - width / 2f) / coverSpacing()).roundToInt()
            if (d == 0) listener?.onCoverClicked(centered) else snapTo(centered + d)
            return true
        }

        override fun onLongPress(e: MotionEvent) {
            if (renderer.count > 0) listener?.onCoverLongClicked(renderer.centeredIndex())
        }
    })

    init {
        isClickable = true
        isFocusable = true
    }

    /**
     * Matches the renderer's spacing (0.45 of the cover size). For a 1080×600 view this is
     * min(540, 480) × 0.45 = 216. The floor of 1 avoids dividing by zero before layout.
     */
    private fun coverSpacing(): Float = (minOf(width * 0.5f, height * 0.8f) * 0.45f).coerceAtLeast(1f)

    fun setAdapter(adapter: ArtFlowAdapter?) {
        renderer.dataProvider = adapter
        // Re-clamps the current offset to the new adapter's count.
        renderer.setScrollOffset(renderer.scrollOffset)
        renderer.notifyScrollChanged(true)
        renderer.schedulePrefetch(renderer.scrollOffset)
    }

    /** Redraws after covers arrived or changed. */
    fun notifyCoversChanged() {
        invalidate()
    }

    /** Same as a redraw request of a GL view. */
    fun requestRender() {
        postInvalidateOnAnimation()
    }

    /** Runs [task] on the drawing (UI) thread, as a GL view's queueEvent would on its thread. */
    fun queueEvent(task: Runnable) {
        post(task)
    }

    fun scrollToPosition(index: Int, animate: Boolean) {
        if (animate) snapTo(index) else {
            snapAnimator?.cancel()
            renderer.setScrollOffset(index.toFloat())
            renderer.schedulePrefetch(renderer.scrollOffset)
        }
    }

    internal fun dispatchCenteredIndexChanged(index: Int) {
        listener?.onCenteredIndexChanged(index)
    }

    internal fun dispatchPrefetch(index: Int) {
        listener?.onPrefetch(index)
    }

    private fun snapTo(index: Int) {
        snapAnimator?.cancel()
        // Clamps the target to a real cover; with no covers it snaps to 0.
        val target = index.coerceIn(0, maxOf(0, renderer.count - 1)).toFloat()
        snapAnimator = ValueAnimator.ofFloat(renderer.scrollOffset, target).apply {
            duration = 350L
            interpolator = DecelerateInterpolator()
            addUpdateListener { renderer.setScrollOffset(it.animatedValue as Float) }
            addListener(object : android.animation.AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: android.animation.Animator) {
                    // Android also calls onAnimationEnd after a cancel, so an interrupted snap
                    // still prefetches.
                    renderer.schedulePrefetch(renderer.scrollOffset)
                }
            })
            start()
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val handled = gestures.onTouchEvent(event)
        // Runs after the detector so that a fling's snap is already running and is not replaced. A
        // plain drag that ends without a fling snaps to the nearest cover.
        if (event.actionMasked == MotionEvent.ACTION_UP && snapAnimator?.isRunning != true) {
            snapTo(renderer.scrollOffset.roundToInt())
        }
        return handled || super.onTouchEvent(event)
    }

    override fun onDraw(canvas: Canvas) {
        renderer.draw(canvas, width, height)
    }

    override fun onDetachedFromWindow() {
        snapAnimator?.cancel()
        super.onDetachedFromWindow()
    }
}
