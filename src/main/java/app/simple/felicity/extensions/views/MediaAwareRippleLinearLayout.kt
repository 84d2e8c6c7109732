package app.simple.felicity.extensions.views

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import app.simple.felicity.decorations.ripple.DynamicRippleLinearLayout
import app.simple.felicity.engine.managers.MediaPlaybackManager
import app.simple.felicity.repository.listeners.MediaStateListener
import app.simple.felicity.repository.models.Audio
import kotlinx.coroutines.cancel

/**
 * A [DynamicRippleLinearLayout] that decorates itself according to the playback
 * state of a specific audio item.
 *
 * ---
 * ### Delegation Pattern
 * The class delegates to a [MediaAwareDelegate] instance, which holds the shared logic
 * for playback and selection state decoration, drawing and right padding.
 */
class MediaAwareRippleLinearLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null)
    : DynamicRippleLinearLayout(context, attrs), MediaStateListener {

    /** The logic core that handles playback state, selection state and decoration drawing. */
    val delegate = MediaAwareDelegate(this, context)

    /**
     * ViewGroups skip onDraw by default, so without this the delegate's onDraw decorations would
     * never be drawn.
     */
    init {
        // Allow onDraw() to be called
        setWillNotDraw(false)
    }

    /**
     * Lets the delegate wrap the standard child drawing with its decorations.
     */
    override fun dispatchDraw(canvas: Canvas) {
        // The children's drawing is passed as a lambda, so the delegate decides when it runs
        // relative to its own decorations.
        delegate.dispatchDraw(canvas) {
            super.dispatchDraw(canvas)
        }
    }

    /**
     * Toggles the drag handle; when changed, the cached shader width is reset,
     * the right padding is updated and the view is redrawn.
     */
    var enableDragHandle: Boolean
        get() = delegate.enableDragHandle
        set(value) {
            // An unchanged value returns early, so no cache reset, padding pass or redraw happens.
            if (delegate.enableDragHandle == value) return
            delegate.enableDragHandle = value
            delegate.cachedShaderW = -1f
            delegate.updateRightPadding()
            delegate.view.invalidate()
        }

    /**
     * Toggles grid mode; when changed, the applied icon count is reset,
     * the right padding is updated and the view is redrawn.
     */
    var enableGridMode: Boolean
        get() = delegate.enableGridMode
        set(value) {
            if (delegate.enableGridMode == value) return
            delegate.enableGridMode = value
            // Setting -1 makes the applied icon count match no real count.
            delegate.appliedIconCount = -1
            delegate.updateRightPadding()
            delegate.view.invalidate()
        }

    /** Lets the delegate start reacting to playback events. */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        delegate.onAttachedToWindow()
    }

    /**
     * Unregisters from [app.simple.felicity.engine.managers.MediaPlaybackManager] and cancels
     * the selection coroutine scope.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // The delegate, not this view, is the listener object, so it is the one removed here.
        MediaPlaybackManager.listeners.remove(this.delegate)
        // A cancelled scope cannot launch new work, so it is also set to null, leaving nothing
        // cancelled behind for a later attach.
        delegate.selectionScope?.cancel()
        delegate.selectionScope = null
    }

    /** Draws the delegate's decorations after the standard layout drawing. */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        delegate.onDraw(canvas)
    }

    /** The plain layout drawing, without the delegate's decorations. */
    fun superOnDraw(canvas: Canvas) {
        super.onDraw(canvas)
    }

    /** Rebuilds the selection geometry for the new size and updates the right padding. */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The current playing and selection state are passed in, so the rebuilt geometry keeps
        // showing the same state at the new size.
        delegate.rebuildSelectionGeometry(w, h, delegate.isPlaying, delegate.isInSelection)
        delegate.updateRightPadding()
    }

    /**
     * Keeps the right padding up to date after each layout pass.
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        delegate.updateRightPadding()
    }

    /** Passes the bound audio ID to the delegate. */
    fun setAudioID(audioID: Long) {
        delegate.setAudioID(audioID)
    }

    /** Forwarded to [MediaAwareDelegate]. */
    override fun onAudioChange(audio: Audio) {
        delegate.onAudioChange(audio)
    }
}
