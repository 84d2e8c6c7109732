/*
 * Turns drag angles into a 0–100 position and draws that position as an arc, a dot and a label.
 * Every change goes through moveTo, whether it comes from setKnobPosition (at once or animated) or
 * from a drag in onTouchEvent. moveTo stores knobPosition, reports it to the listener's onRotate
 * and redraws, and onDraw then asks the same listener for the centre label. Colours come from
 * ThemeManager: the view registers on attach, and on detach it unregisters and stops any running
 * animation.
 */
package app.simple.felicity.decorations.knobs

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.HapticFeedbackConstants
import android.view.MotionEvent
import android.view.View
import android.view.animation.DecelerateInterpolator
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin
import app.simple.felicity.theme.interfaces.ThemeChangedListener
import app.simple.felicity.theme.managers.ThemeManager
import app.simple.felicity.theme.models.Accent
import app.simple.felicity.theme.models.Theme

/**
 * A rotary knob over a 270° arc. Its position runs from 0 (arc start, lower left) to 100 (arc
 * end, lower right); dragging around the centre turns it. The label in the middle comes from
 * the listener.
 */
class FelicityKnobView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr), ThemeChangedListener {

    /**
     * Scale from dp to pixels; the sizes below are given in dp and multiplied by it.
     */
    private val density = resources.displayMetrics.density
    private val arcPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        strokeWidth = 4f * density
    }
    private val knobPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = 0x1A888888 }
    private val dotPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val labelPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textAlign = Paint.Align.CENTER
        textSize = 12f * density
        color = 0xFF888888.toInt()
    }
    private val arc = RectF()

    /**
     * Colour of the full background arc. Unlike accentColor, its setter does not redraw, so a
     * change shows on the next invalidate; applyTheme makes that call.
     */
    var trackColor = 0x33888888
    var accentColor = 0xFF2980B9.toInt()
        set(value) {
            field = value
            invalidate()
        }

    /**
     * Stays within 0..MAX: setKnobPosition clamps its target, the animator only runs between two
     * in-range values, and the drag path clamps before moveTo.
     */
    var knobPosition = 50f
        private set
    private var listener: FelicityKnobListener? = null
    private var animator: ValueAnimator? = null
    /**
     * Touch angle in degrees (-180..180, from atan2) at the previous event. Drags are measured as
     * changes from it rather than as absolute angles, so touching anywhere on the knob does not
     * make it jump.
     */
    private var lastAngle = 0f
    /**
     * Tens band (position / 10, 0..10) at the last haptic tick; starting at -1 makes the first
     * move tick.
     */
    private var lastStep = -1

    init {
        isClickable = true
        isFocusable = true
    }

    fun setListener(listener: FelicityKnobListener?) {
        this.listener = listener
        invalidate()
    }

    /**
     * Cancels a running animation first, so two animators never write knobPosition at once. When
     * animated, the 300 ms decelerating animation calls moveTo on each frame, so the listener sees
     * every intermediate value.
     */
    fun setKnobPosition(position: Float, animate: Boolean) {
        val target = position.coerceIn(0f, MAX)
        animator?.cancel()
        if (!animate || !isAttachedToWindow) {
            moveTo(target)
            return
        }
        animator = ValueAnimator.ofFloat(knobPosition, target).apply {
            duration = 300L
            interpolator = DecelerateInterpolator()
            addUpdateListener { moveTo(it.animatedValue as Float) }
            start()
        }
    }

    private fun moveTo(position: Float) {
        knobPosition = position
        listener?.onRotate(position)
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Asks for 96 dp each way, then takes the smaller resolved side, so the view is square and
        // the arc is a circle.
        val wanted = (96 * density).toInt()
        val w = resolveSize(wanted, widthMeasureSpec)
        val h = resolveSize(wanted, heightMeasureSpec)
        val size = minOf(w, h)
        setMeasuredDimension(size, size)
    }

    override fun onDraw(canvas: Canvas) {
        // The stroke width is part of the inset so the round-capped stroke stays inside the view;
        // only the larger of left and top padding is read.
        val inset = arcPaint.strokeWidth + maxOf(paddingLeft, paddingTop)
        arc.set(inset, inset, width - inset, height - inset)
        arcPaint.color = trackColor
        canvas.drawArc(arc, START_ANGLE, SWEEP, false, arcPaint)
        arcPaint.color = accentColor
        // Filled part of the arc: at knobPosition 50 it sweeps 135°, from 135° (lower left, since
        // canvas angles grow clockwise) to 270° (straight up).
        canvas.drawArc(arc, START_ANGLE, SWEEP * knobPosition / MAX, false, arcPaint)

        val cx = width / 2f
        val cy = height / 2f
        // The disc sits 8 dp inside the arc, and the dot sits a further 8 dp in from the disc's
        // edge.
        val knobRadius = arc.width() / 2f - 8f * density
        canvas.drawCircle(cx, cy, knobRadius, knobPaint)

        // Same end angle as the accent arc, in radians for cos and sin; at position 0 it is 135°,
        // the lower left.
        val angle = Math.toRadians((START_ANGLE + SWEEP * knobPosition / MAX).toDouble())
        val dotDistance = knobRadius - 8f * density
        dotPaint.color = accentColor
        canvas.drawCircle(cx + (cos(angle) * dotDistance).toFloat(), cy + (sin(angle) * dotDistance).toFloat(), 3f * density, dotPaint)

        val label = listener?.onLabel(knobPosition) ?: knobPosition.toInt().toString()
        // Moves the baseline by half of (ascent + descent) so the text is centred vertically on cy
        // instead of sitting on it.
        canvas.drawText(label, cx, cy - (labelPaint.descent() + labelPaint.ascent()) / 2f, labelPaint)
    }

    private fun touchAngle(event: MotionEvent): Float {
        // atan2 of the offset from the centre gives -180..180 degrees, clockwise from 3 o'clock on
        // screen because y grows downward.
        return Math.toDegrees(atan2((event.y - height / 2f).toDouble(), (event.x - width / 2f).toDouble())).toFloat()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isEnabled) return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                animator?.cancel()
                // Keeps a scrolling parent from taking the gesture when the circular drag moves
                // vertically.
                parent?.requestDisallowInterceptTouchEvent(true)
                lastAngle = touchAngle(event)
            }
            MotionEvent.ACTION_MOVE -> {
                val angle = touchAngle(event)
                var delta = angle - lastAngle
                // Unwraps the jump across ±180°: a move from 170° to -170° gives -340, which
                // becomes +20.
                if (delta > 180f) delta -= 360f
                if (delta < -180f) delta += 360f
                lastAngle = angle
                // The 270° sweep covers 100 units, so a 27° turn moves the knob by 10.
                moveTo((knobPosition + delta / SWEEP * MAX).coerceIn(0f, MAX))
                // Ticks once per change of tens band; for example, going from 19.8 to 20.1 moves
                // step from 1 to 2.
                val step = (knobPosition / 10f).toInt()
                if (step != lastStep) {
                    lastStep = step
                    performHapticFeedback(HapticFeedbackConstants.CLOCK_TICK)
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // Reported on both up and cancel, so the listener always hears the gesture end;
                // only a real up counts as a click.
                listener?.onUserInteractionEnd(knobPosition)
                if (event.actionMasked == MotionEvent.ACTION_UP) performClick()
            }
        }
        return true
    }

    override fun performClick(): Boolean = super.performClick()

    override fun onDetachedFromWindow() {
        // Leaves the shared listener list so theme changes stop reaching a detached view.
        ThemeManager.listeners.remove(this)
        animator?.cancel()
        super.onDetachedFromWindow()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        ThemeManager.listeners.add(this)
        // Applies the current theme at once, without animation, so a view attached after a theme
        // change starts with the right colours.
        applyTheme(ThemeManager.theme, ThemeManager.accent, false)
    }

    override fun onThemeChanged(theme: Theme, animate: Boolean) {
        applyTheme(theme, ThemeManager.accent, animate)
    }

    override fun onAccentChanged(accent: Accent) {
        applyTheme(ThemeManager.theme, accent, true)
    }

    private fun applyTheme(theme: Theme, accent: Accent, animate: Boolean) {
        accentColor = accent.primaryAccentColor
        trackColor = theme.viewGroupTheme.dividerColor
        labelPaint.color = theme.textViewTheme.secondaryTextColor
        invalidate()
    }

    private companion object {
        /**
         * MAX is the top of the position range. START_ANGLE and SWEEP are canvas degrees,
         * clockwise from 3 o'clock.
         */
        const val MAX = 100f
        const val START_ANGLE = 135f
        const val SWEEP = 270f
    }
}
