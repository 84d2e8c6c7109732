/*
 * Keeps a play/pause morph fraction for a host view and paints the icon through
 * PlayButton.drawIcon with one reused Path and Paint. setPlaying sets the target, 1 for playing
 * and 0 for paused, either at once or over a 250 ms animation that invalidates the host each
 * frame, and the host's drawing then calls draw.
 */
package app.simple.felicity.decorations.miniplayer

import android.animation.ValueAnimator
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.view.View
import app.simple.felicity.decorations.views.PlayButton

/**
 * Draws the mini player's play / pause icon, morphing between the two shapes.
 */
class PlayPauseDrawer(private val host: View) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val path = Path()
    private var fraction = 0f
    private var animator: ValueAnimator? = null

    var color: Int = 0xFF222222.toInt()
    var alpha: Int = 255

    var isPlaying = false
        private set

    /** Applies [color] and [alpha] to the paint used for the icon. */
    fun retintDrawables() {
        paint.color = color
        paint.alpha = alpha
    }

    fun setPlaying(playing: Boolean, animate: Boolean) {
        isPlaying = playing
        animator?.cancel()
        val target = if (playing) 1f else 0f
        if (!animate) {
            fraction = target
            host.invalidate()
            return
        }
        // Starting at the current fraction, not at the far end, lets a toggle during an animation
        // reverse from wherever the icon is.
        animator = ValueAnimator.ofFloat(fraction, target).apply {
            duration = 250L
            addUpdateListener {
                fraction = it.animatedValue as Float
                host.invalidate()
            }
            start()
        }
    }

    fun draw(canvas: Canvas, cx: Float, cy: Float, size: Float) {
        // Retinting here means a new color or alpha shows on the next draw.
        retintDrawables()
        PlayButton.drawIcon(canvas, cx, cy, size, fraction, path, paint)
    }

    fun cancel() {
        animator?.cancel()
    }
}
