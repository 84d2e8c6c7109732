package app.simple.felicity.decorations.views

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import app.simple.felicity.theme.interfaces.ThemeChangedListener
import app.simple.felicity.theme.managers.ThemeManager
import app.simple.felicity.theme.models.Accent
import app.simple.felicity.theme.models.Theme

/**
 * Round play / pause button; the icon morphs between the two shapes.
 */
class PlayButton @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr), ThemeChangedListener {

    private val backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = 0xFF2980B9.toInt() }
    private val iconPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = 0xFFFFFFFF.toInt() }
    private val path = Path()
    private var fraction = 0f // 0 play, 1 pause
    private var animator: ValueAnimator? = null

    var isPlaying = false
        private set

    init {
        isClickable = true
        isFocusable = true
    }

    fun setColors(background: Int, icon: Int) {
        backgroundPaint.color = background
        iconPaint.color = icon
        invalidate()
    }

    fun setPlaying(playing: Boolean, animate: Boolean) {
        if (playing == isPlaying && animator?.isRunning != true) {
            fraction = if (playing) 1f else 0f
            invalidate()
            return
        }
        isPlaying = playing
        animator?.cancel()
        val target = if (playing) 1f else 0f
        if (!animate || !isAttachedToWindow) {
            fraction = target
            invalidate()
            return
        }
        animator = ValueAnimator.ofFloat(fraction, target).apply {
            duration = 250L
            addUpdateListener {
                fraction = it.animatedValue as Float
                invalidate()
            }
            start()
        }
    }

    override fun onDraw(canvas: Canvas) {
        val cx = width / 2f
        val cy = height / 2f
        val radius = minOf(width, height) / 2f
        canvas.drawCircle(cx, cy, radius, backgroundPaint)
        drawIcon(canvas, cx, cy, radius * 0.4f, fraction, path, iconPaint)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        ThemeManager.listeners.add(this)
        applyTheme(ThemeManager.theme, ThemeManager.accent, false)
    }

    override fun onDetachedFromWindow() {
        ThemeManager.listeners.remove(this)
        super.onDetachedFromWindow()
    }

    override fun onThemeChanged(theme: Theme, animate: Boolean) {
        applyTheme(theme, ThemeManager.accent, animate)
    }

    override fun onAccentChanged(accent: Accent) {
        applyTheme(ThemeManager.theme, accent, true)
    }

    private fun applyTheme(theme: Theme, accent: Accent, animate: Boolean) {
        setColors(accent.primaryAccentColor, 0xFFFFFFFF.toInt())
    }

    companion object {
        /**
         * Draws the play triangle (fraction 0) morphing into two pause bars (fraction 1).
         */
        fun drawIcon(canvas: Canvas, cx: Float, cy: Float, size: Float, fraction: Float, path: Path, paint: Paint) {
            val barWidth = size * 0.6f
            val gap = size * 0.4f * fraction
            // Left half: a trapezoid that is the left half of the triangle at 0 and a bar at 1.
            val left = cx - size * (0.8f - 0.1f * fraction)
            val mid = left + (size * 0.8f) * (1f - fraction) + barWidth * fraction
            val midHalfHeight = size * 0.5f * (1f - fraction) + size * fraction
            path.reset()
            path.moveTo(left, cy - size)
            path.lineTo(mid, cy - midHalfHeight)
            path.lineTo(mid, cy + midHalfHeight)
            path.lineTo(left, cy + size)
            path.close()
            // Right half: the tip of the triangle at 0, the second bar at 1.
            val rightStart = mid + gap
            val right = rightStart + (size * 0.8f) * (1f - fraction) + barWidth * fraction
            path.moveTo(rightStart, cy - midHalfHeight)
            path.lineTo(right, cy - size * fraction)
            path.lineTo(right, cy + size * fraction)
            path.lineTo(rightStart, cy + midHalfHeight)
            path.close()
            canvas.drawPath(path, paint)
        }
    }
}
