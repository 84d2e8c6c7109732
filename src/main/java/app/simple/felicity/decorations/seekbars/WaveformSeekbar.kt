/*
 * Amplitudes are normalised to their peak when set and then resampled onto however many bars fit
 * the width, so the data length and the view width are independent. Playback updates arrive
 * through setProgress(), which is ignored while the user drags; a drag moves positionMs locally
 * and reports it to the seek listener only on release. Long presses come from a GestureDetector
 * fed every touch event. Colours come from the theme on attach and on each change while attached.
 */
package app.simple.felicity.decorations.seekbars

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import java.util.Locale
import kotlin.math.roundToInt
import app.simple.felicity.theme.interfaces.ThemeChangedListener
import app.simple.felicity.theme.managers.ThemeManager
import app.simple.felicity.theme.models.Accent
import app.simple.felicity.theme.models.Theme

/**
 * The player's seekbar: the song's waveform as rounded bars, coloured up to the playback
 * position, with the elapsed and total time as labels. Dragging seeks; a long press reports the
 * position under the finger (for bookmarks).
 */
class WaveformSeekbar @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr), ThemeChangedListener {

    fun interface OnSeekListener {
        fun onSeek(positionMs: Long, fromUser: Boolean)
    }

    fun interface OnBarLongTapListener {
        fun onBarLongTap(positionMs: Long)
    }

    private val density = resources.displayMetrics.density

    var playedColor = 0xFF2980B9.toInt()
    var unplayedColor = 0x55888888
    var labelTextColor = 0xFF888888.toInt()
        set(value) {
            field = value
            labelPaint.color = value
            invalidate()
        }

    val labelPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textSize = 12f * density
        color = labelTextColor
    }
    private val barPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val rect = RectF()

    var amplitudes = FloatArray(0)
        private set
    var durationMs = 0L
        private set
    var positionMs = 0L
        private set

    /** How tall the bars may grow, from 0 (flat) to 1 (full height). */
    var optics = 0.5f
        set(value) {
            field = value.coerceIn(0f, 1f)
            invalidate()
        }

    /** Full mode draws bars mirrored around the middle; compact mode draws them from the bottom. */
    var isFullMode = true
        set(value) {
            field = value
            invalidate()
        }

    /** Where the time labels go: 0 above the bars, 1 over their middle, 2 below them. */
    var timerPosition = 2
        set(value) {
            field = value
            invalidate()
        }

    private val barWidth = 3f * density
    private val barGap = 2f * density
    private var dragging = false
    private var seekListener: OnSeekListener? = null
    private var longTapListener: OnBarLongTapListener? = null

    private val gestures = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onLongPress(e: MotionEvent) {
            if (durationMs > 0) longTapListener?.onBarLongTap(positionAt(e.x))
        }
    })

    fun setWaveform(amplitudes: FloatArray) {
        // Dividing by the peak scales values to at most 1, e.g. 2, 4, 1 becomes 0.5, 1, 0.25; an
        // empty array or one with no positive value divides by 1.
        val peak = amplitudes.maxOrNull()?.takeIf { it > 0f } ?: 1f
        this.amplitudes = FloatArray(amplitudes.size) { amplitudes[it] / peak }
        invalidate()
    }

    fun setDuration(durationMs: Long) {
        this.durationMs = durationMs.coerceAtLeast(0L)
        invalidate()
    }

    fun setProgress(positionMs: Long) {
        if (!dragging) {
            // Skipped while dragging so playback updates do not pull the bars away from the
            // finger; the clamp keeps the played part within the duration.
            this.positionMs = positionMs.coerceIn(0L, maxOf(0L, durationMs))
            invalidate()
        }
    }

    fun setOnSeekListener(listener: OnSeekListener?) {
        seekListener = listener
    }

    fun setOnBarLongTapListener(listener: OnBarLongTapListener?) {
        longTapListener = listener
    }

    /**
     * In the middle the labels overlap the bars and take no height.
     */
    private fun labelSpace() = if (timerPosition == 1) 0f else labelPaint.textSize + 4f * density

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // At density 2 with labels above or below: 128 + 32 = 160 px before padding.
        val wanted = (64f * density + labelSpace()).toInt() + paddingTop + paddingBottom
        setMeasuredDimension(getDefaultSize(suggestedMinimumWidth, widthMeasureSpec), resolveSize(wanted, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        val left = paddingLeft.toFloat()
        val right = (width - paddingRight).toFloat()
        var top = paddingTop.toFloat()
        var bottom = (height - paddingBottom).toFloat()
        when (timerPosition) {
            0 -> top += labelSpace()
            2 -> bottom -= labelSpace()
        }
        // The gap is added once because the last bar needs none; 300 px at density 2 fits (300 +
        // 4) / (6 + 4) = 30 bars.
        val count = ((right - left + barGap) / (barWidth + barGap)).toInt().coerceAtLeast(1)
        val playedFraction = if (durationMs > 0) positionMs.toFloat() / durationMs else 0f
        // Optics 0 still allows 30% of the height and 1 allows all of it; 0.5 gives 65%.
        val maxHeight = (bottom - top) * (0.3f + 0.7f * optics)
        val mid = (top + bottom) / 2f
        for (i in 0 until count) {
            // Each bar takes the sample at its share of the array, computed in Long so the product
            // of index and size cannot overflow Int; with no waveform every bar is a flat 0.1.
            val amplitude = if (amplitudes.isEmpty()) 0.1f else amplitudes[(i.toLong() * amplitudes.size / count).toInt()]
            // Bars are never shorter than they are wide, so the shortest one is drawn as a circle.
            val h = (maxHeight * amplitude).coerceAtLeast(barWidth)
            val x = left + i * (barWidth + barGap)
            if (isFullMode) rect.set(x, mid - h / 2f, x + barWidth, mid + h / 2f) else rect.set(x, bottom - h, x + barWidth, bottom)
            // A bar counts as played once its middle is reached: with 30 bars and half the song
            // played, bars 0 to 14 are played.
            barPaint.color = if ((i + 0.5f) / count <= playedFraction) playedColor else unplayedColor
            canvas.drawRoundRect(rect, barWidth / 2f, barWidth / 2f, barPaint)
        }

        val labelY = when (timerPosition) {
            0 -> paddingTop + labelPaint.textSize
            // A third of the text size below the middle roughly centres the digits on the bars.
            1 -> mid + labelPaint.textSize / 3f
            else -> height - paddingBottom - labelPaint.descent()
        }
        labelPaint.textAlign = Paint.Align.LEFT
        canvas.drawText(format(positionMs), left, labelY, labelPaint)
        labelPaint.textAlign = Paint.Align.RIGHT
        canvas.drawText(format(durationMs), right, labelY, labelPaint)
    }

    private fun positionAt(x: Float): Long {
        val left = paddingLeft.toFloat()
        val right = (width - paddingRight).toFloat()
        // x is clamped to the padded width; a touch at its middle on a 200000 ms song gives
        // 100000.
        val fraction = if (right > left) ((x - left) / (right - left)).coerceIn(0f, 1f) else 0f
        return (durationMs * fraction).toLong()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Without a duration the view ignores touches, so neither seeking nor long presses happen.
        if (!isEnabled || durationMs <= 0) return false
        // The detector sees every event, including DOWN, so it can time a long press.
        gestures.onTouchEvent(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                parent?.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_MOVE -> {
                // Dragging starts at the first move, so a tap without movement never seeks.
                dragging = true
                positionMs = positionAt(event.x)
                invalidate()
            }
            MotionEvent.ACTION_UP -> {
                if (dragging) {
                    positionMs = positionAt(event.x)
                    seekListener?.onSeek(positionMs, true)
                }
                dragging = false
                invalidate()
            }
            // A cancelled drag reports nothing; positionMs keeps the dragged value until the next
            // setProgress().
            MotionEvent.ACTION_CANCEL -> dragging = false
        }
        return true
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
        // labelTextColor below goes through its setter, which also updates labelPaint.
        playedColor = accent.primaryAccentColor
        unplayedColor = theme.iconTheme.disabledIconColor
        labelTextColor = theme.textViewTheme.secondaryTextColor
        invalidate()
    }

    companion object {
        /** Mixes [from] into [to] by [fraction] (0 gives from, 1 gives to), channel by channel. */
        @JvmStatic
        fun blendArgb(from: Int, fraction: Float, to: Int): Int {
            val f = fraction.coerceIn(0f, 1f)
            fun mix(shift: Int): Int {
                val a = (from shr shift) and 0xFF
                val b = (to shr shift) and 0xFF
                // Each channel is taken by shift and mask, so the sign of the alpha byte does not
                // leak; halfway from 0xFF000000 to 0xFFFFFFFF gives 127.5, rounded to 0x80, so
                // 0xFF808080.
                return (a + (b - a) * f).roundToInt() and 0xFF
            }
            return (mix(24) shl 24) or (mix(16) shl 16) or (mix(8) shl 8) or mix(0)
        }

        private fun format(ms: Long): String {
            val seconds = ms / 1000L
            // Hours appear only from an hour on: 3725000 ms gives 1:02:05 and 65000 ms gives 1:05;
            // Locale.US keeps the digits ASCII.
            return if (seconds >= 3600) {
                String.format(Locale.US, "%d:%02d:%02d", seconds / 3600, (seconds / 60) % 60, seconds % 60)
            } else {
                String.format(Locale.US, "%d:%02d", seconds / 60, seconds % 60)
            }
        }
    }
}
