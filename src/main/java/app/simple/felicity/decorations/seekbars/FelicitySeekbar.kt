/*
 * Keeps progress within min..max and draws it as a fraction of the track, which is inset from both
 * ends by the thumb radius and the pressed shadow radius. Touches map x back to progress through
 * seekTo(), which calls setProgress() with fromUser true so the listener hears of it; code calls
 * setProgress() with fromUser false to move the thumb silently. Theme and accent colours are
 * applied on attach and on each change while attached, replacing colours set earlier. The shadow
 * paint has to be rebuilt through setupSmudgeAndShadow() whenever its radius or colour changes.
 */
package app.simple.felicity.decorations.seekbars

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import kotlin.math.abs
import app.simple.felicity.theme.interfaces.ThemeChangedListener
import app.simple.felicity.theme.managers.ThemeManager
import app.simple.felicity.theme.models.Accent
import app.simple.felicity.theme.models.Theme

/**
 * A horizontal slider: a rounded track, the filled part up to the progress, a thumb with a soft
 * shadow ("smudge") that swells while pressed, an optional tick at the default value and
 * optional labels under the left and right ends.
 */
open class FelicitySeekbar @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr), ThemeChangedListener {

    fun interface OnSeekChangeListener {
        fun onProgressChanged(seekbar: FelicitySeekbar, progress: Float, fromUser: Boolean)
    }

    fun interface RightLabelProvider {
        fun getLabel(progress: Float, min: Float, max: Float): String
    }

    private val density = resources.displayMetrics.density

    var min = 0f
        private set
    var max = 100f
        set(value) {
            field = value
            // The upper bound is at least min because coerceIn throws when its range is empty;
            // setting max to 5 with min 10 leaves progress at 10.
            progress = progress.coerceIn(min, maxOf(min, value))
            invalidate()
        }
    var progress = 0f
        private set
    /**
     * NaN means there is no default, and then no tick is drawn.
     */
    private var defaultProgress = Float.NaN
    private var defaultIndicatorEnabled = true
    private var leftLabelEnabled = false
    private var rightLabelEnabled = false
    private var rightToLeft = false

    /**
     * Setting a provider turns its label on and null turns it off; the label changes the measured
     * height, hence requestLayout().
     */
    var leftLabelProvider: ((Float) -> String)? = null
        set(value) {
            field = value
            leftLabelEnabled = value != null
            requestLayout()
        }
    var rightLabelProvider: ((Float) -> String)? = null
        set(value) {
            field = value
            rightLabelEnabled = value != null
            requestLayout()
        }
    private var rightLabelInterface: RightLabelProvider? = null

    private var seekListener: OnSeekChangeListener? = null

    var trackColor = 0x33888888
    var progressColor = 0xFF2980B9.toInt()
        set(value) {
            field = value
            setupSmudgeAndShadow()
            invalidate()
        }

    private val trackHeight = 4f * density
    private val thumbRadius = 8f * density
    private val labelGap = 4f * density

    @JvmField
    var currentSmudgeRadius = 4f * density
    private val restSmudgeRadius = 4f * density
    private val pressedSmudgeRadius = 12f * density
    private var smudgeAnimator: ValueAnimator? = null

    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val thumbPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val smudgePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val labelPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textSize = 12f * density
        color = 0xFF888888.toInt()
    }
    private val rect = RectF()
    private var dragging = false

    init {
        // BlurMaskFilter, used for the thumb's shadow, is not drawn by hardware-accelerated
        // canvases, so the view renders in software.
        setLayerType(LAYER_TYPE_SOFTWARE, null)
        isClickable = true
        isFocusable = true
        setupSmudgeAndShadow()
    }

    fun setMin(min: Float) {
        this.min = min
        progress = progress.coerceAtLeast(min)
        invalidate()
    }

    /**
     * The max property's setter already compiles to setMax(float), so this function needs another
     * JVM name to avoid a clash.
     */
    @JvmName("setMaxValue")
    fun setMax(max: Float) {
        this.max = max
    }

    fun setDefaultProgress(value: Float) {
        defaultProgress = value
        invalidate()
    }

    fun setDefaultIndicatorEnabled(enabled: Boolean) {
        defaultIndicatorEnabled = enabled
        invalidate()
    }

    fun setLeftLabelEnabled(enabled: Boolean) {
        leftLabelEnabled = enabled
        requestLayout()
    }

    fun setRightLabelEnabled(enabled: Boolean) {
        rightLabelEnabled = enabled
        requestLayout()
    }

    /**
     * This does not turn the right label on; setRightLabelEnabled(true) or a rightLabelProvider is
     * still needed. When set, it takes precedence over rightLabelProvider.
     */
    fun setRightLabelProvider(provider: RightLabelProvider) {
        rightLabelInterface = provider
        invalidate()
    }

    fun setOnSeekChangeListener(listener: OnSeekChangeListener?) {
        seekListener = listener
    }

    fun setOnSeekChangeListener(listener: (progress: Float, fromUser: Boolean) -> Unit) {
        seekListener = OnSeekChangeListener { _, progress, fromUser -> listener(progress, fromUser) }
    }

    /**
     * Moves the thumb to [progress] (clamped to min..max). The listener hears of it only when
     * [fromUser] is true. With [rightToLeft] the filled part grows from the right end.
     */
    fun setProgress(progress: Float, fromUser: Boolean, rightToLeft: Boolean) {
        this.rightToLeft = rightToLeft
        this.progress = progress.coerceIn(min, maxOf(min, max))
        if (fromUser) seekListener?.onProgressChanged(this, this.progress, true)
        invalidate()
    }

    /** Rebuilds the thumb's shadow from [currentSmudgeRadius] and the progress colour. */
    fun setupSmudgeAndShadow() {
        smudgePaint.color = progressColor
        // Alpha is set after the colour because setting the colour replaces the alpha too.
        smudgePaint.alpha = 90
        smudgePaint.maskFilter = if (currentSmudgeRadius > 0f) BlurMaskFilter(currentSmudgeRadius, BlurMaskFilter.Blur.NORMAL) else null
        thumbPaint.color = progressColor
    }

    private fun animateSmudge(to: Float) {
        // Cancelling the previous animator lets a quick press and release animate from wherever
        // the radius is now.
        smudgeAnimator?.cancel()
        smudgeAnimator = ValueAnimator.ofFloat(currentSmudgeRadius, to).apply {
            duration = 200L
            addUpdateListener {
                currentSmudgeRadius = it.animatedValue as Float
                setupSmudgeAndShadow()
                invalidate()
            }
            start()
        }
    }

    private fun labelHeight() = if (leftLabelEnabled || rightLabelEnabled) labelPaint.textSize + labelGap else 0f

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Height leaves room for the swollen shadow on both sides of the thumb plus the labels; at
        // density 2 that is 48 + 32 + 32 = 112 px with labels and 80 px without, before padding.
        val wanted = (pressedSmudgeRadius * 2 + thumbRadius * 2 + labelHeight()).toInt() + paddingTop + paddingBottom
        setMeasuredDimension(getDefaultSize(suggestedMinimumWidth, widthMeasureSpec), resolveSize(wanted, heightMeasureSpec))
    }

    /**
     * Insetting the track by the thumb and the pressed shadow keeps the thumb and its largest
     * shadow inside the view at both ends.
     */
    private fun trackLeft() = paddingLeft + thumbRadius + pressedSmudgeRadius
    private fun trackRight() = width - paddingRight - thumbRadius - pressedSmudgeRadius
    /**
     * Zero when the range is empty, so nothing divides by zero.
     */
    private fun fraction() = if (max > min) (progress - min) / (max - min) else 0f

    override fun onDraw(canvas: Canvas) {
        val left = trackLeft()
        val right = trackRight()
        // Centre line of the area above the labels.
        val cy = paddingTop + (height - paddingTop - paddingBottom - labelHeight()) / 2f
        val half = trackHeight / 2f

        trackPaint.color = trackColor
        rect.set(left, cy - half, right, cy + half)
        canvas.drawRoundRect(rect, half, half, trackPaint)

        // With left 40, right 440 and progress 25 of 0..100, the thumb sits at 140, or at 340 when
        // filling from the right.
        val thumbX = if (rightToLeft) right - (right - left) * fraction() else left + (right - left) * fraction()
        trackPaint.color = progressColor
        if (rightToLeft) rect.set(thumbX, cy - half, right, cy + half) else rect.set(left, cy - half, thumbX, cy + half)
        canvas.drawRoundRect(rect, half, half, trackPaint)

        if (defaultIndicatorEnabled && !defaultProgress.isNaN() && max > min) {
            val dx = left + (right - left) * ((defaultProgress - min) / (max - min)).coerceIn(0f, 1f)
            trackPaint.color = labelPaint.color
            canvas.drawCircle(dx, cy, half * 1.5f, trackPaint)
        }

        // The shadow is drawn first, 1 dp lower and larger than the thumb, so the thumb covers its
        // top.
        canvas.drawCircle(thumbX, cy + density, thumbRadius + currentSmudgeRadius / 2f, smudgePaint)
        canvas.drawCircle(thumbX, cy, thumbRadius, thumbPaint)

        val labelY = cy + thumbRadius + labelGap + labelPaint.textSize
        if (leftLabelEnabled) {
            // The left label describes progress; the right one, without the interface provider,
            // describes max.
            val text = leftLabelProvider?.invoke(progress) ?: format(progress)
            labelPaint.textAlign = Paint.Align.LEFT
            canvas.drawText(text, left - thumbRadius, labelY, labelPaint)
        }
        if (rightLabelEnabled) {
            val text = rightLabelInterface?.getLabel(progress, min, max)
                    ?: rightLabelProvider?.invoke(max) ?: format(max)
            labelPaint.textAlign = Paint.Align.RIGHT
            canvas.drawText(text, right + thumbRadius, labelY, labelPaint)
        }
    }

    private fun format(value: Float): String {
        // Whole values drop their decimals: 3.001 gives "3", while 2.5 gives "2.50".
        return if (abs(value - value.toInt()) < 0.005f) value.toInt().toString() else String.format("%.2f", value)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isEnabled) return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                dragging = true
                // Keeps a scrolling parent from taking over the drag.
                parent?.requestDisallowInterceptTouchEvent(true)
                animateSmudge(pressedSmudgeRadius)
                seekTo(event.x)
            }
            MotionEvent.ACTION_MOVE -> if (dragging) seekTo(event.x)
            // A cancel still moves progress to the last x but does not count as a click.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (dragging) {
                    seekTo(event.x)
                    dragging = false
                    animateSmudge(restSmudgeRadius)
                    if (event.actionMasked == MotionEvent.ACTION_UP) performClick()
                }
            }
        }
        // Returning true for every event while enabled keeps the MOVE and UP events coming.
        return true
    }

    override fun performClick(): Boolean {
        return super.performClick()
    }

    private fun seekTo(x: Float) {
        val left = trackLeft()
        val right = trackRight()
        // When the view is too narrow for the insets there is no track to map onto.
        if (right <= left) return
        // With left 40 and right 440, x 140 gives fraction 0.25 and progress 25 on 0..100, or 75
        // when filling from the right.
        var fraction = ((x - left) / (right - left)).coerceIn(0f, 1f)
        if (rightToLeft) fraction = 1f - fraction
        setProgress(min + (max - min) * fraction, true, rightToLeft)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        ThemeManager.listeners.add(this)
        // Applying at attach picks up any theme change made while the view was detached.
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
        // Going through the progressColor setter also rebuilds the shadow paint.
        progressColor = accent.primaryAccentColor
        trackColor = theme.viewGroupTheme.dividerColor
        labelPaint.color = theme.textViewTheme.tertiaryTextColor
        invalidate()
    }
}
