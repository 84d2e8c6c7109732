/*
 * Decorates a ripple constraint layout by its audio's playback and selection state, with all state
 * and drawing held in a MediaAwareDelegate. The view's lifecycle callbacks feed that delegate in
 * order. Attaching registers the delegate for playback changes and starts its selection
 * collection, and detaching undoes both. A size change rebuilds the highlight rectangles, and each
 * layout pass re-checks the right padding for the drag handle. onDraw paints the wash and outline
 * under the children, and dispatchDraw paints the handle over them.
 */
package app.simple.felicity.extensions.views

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import app.simple.felicity.decorations.ripple.DynamicRippleConstraintLayout
import app.simple.felicity.engine.managers.MediaPlaybackManager
import app.simple.felicity.repository.listeners.MediaStateListener
import app.simple.felicity.repository.models.Audio
import kotlinx.coroutines.cancel

/**
 * A [DynamicRippleConstraintLayout] that decorates itself by the playback and selection state
 * of its audio, through a [MediaAwareDelegate] (the constraint-layout twin of
 * [MediaAwareRippleLinearLayout]).
 */
class MediaAwareRippleConstraintLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null)
    : DynamicRippleConstraintLayout(context, attrs), MediaStateListener {

    val delegate = MediaAwareDelegate(this, context)

    init {
        // A ViewGroup skips onDraw by default, so without this the playing wash and selection
        // outline would never be drawn.
        setWillNotDraw(false)
    }

    var enableDragHandle: Boolean
        get() = delegate.enableDragHandle
        set(value) {
            if (delegate.enableDragHandle == value) return
            delegate.enableDragHandle = value
            delegate.cachedShaderW = -1f
            delegate.updateRightPadding()
            invalidate()
        }

    var enableGridMode: Boolean
        get() = delegate.enableGridMode
        set(value) {
            if (delegate.enableGridMode == value) return
            delegate.enableGridMode = value
            // Resetting the count makes the next call apply setPadding even when the computed icon
            // count is unchanged.
            delegate.appliedIconCount = -1
            delegate.updateRightPadding()
            invalidate()
        }

    override fun dispatchDraw(canvas: Canvas) {
        // The children are drawn first, so the drag handle lands on top of them.
        delegate.dispatchDraw(canvas) {
            super.dispatchDraw(canvas)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        delegate.onAttachedToWindow()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        MediaPlaybackManager.listeners.remove(delegate)
        // The scope is cancelled and cleared because the delegate's attach starts no new
        // collection while a scope is still set.
        delegate.selectionScope?.cancel()
        delegate.selectionScope = null
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        delegate.onDraw(canvas)
    }

    /** The plain layout drawing, without the delegate's decorations. */
    fun superOnDraw(canvas: Canvas) {
        super.onDraw(canvas)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The flags are passed back unchanged, so only the rectangles follow the new size.
        delegate.rebuildSelectionGeometry(w, h, delegate.isPlaying, delegate.isInSelection)
        delegate.updateRightPadding()
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // This runs on every layout, but the delegate returns early unless the icon count differs
        // from the one it last applied.
        delegate.updateRightPadding()
    }

    fun setAudioID(audioID: Long) {
        delegate.setAudioID(audioID)
    }

    override fun onAudioChange(audio: Audio) {
        delegate.onAudioChange(audio)
    }
}
