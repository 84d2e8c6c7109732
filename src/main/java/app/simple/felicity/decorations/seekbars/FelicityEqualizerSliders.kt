/*
 * A custom View draws and edits equalizer settings in one of two layouts. In graphic mode it shows
 * a preamp slider and then one vertical gain slider per band. In parametric mode each band gets a
 * column with a gain slider plus Q and frequency knobs, and a trailing add column appears while
 * below the band limit. The geometry helpers split the padded width into equal columns and map
 * gain to height; drawing and touch handling share them, so they always agree. A touch down picks
 * a column and target, moves adjust it, and each change goes to the registered listener with
 * fromUser true, while animations write back through FelicityEqualizerSlidersAnimatorListener.
 */
package app.simple.felicity.decorations.seekbars

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import java.util.Locale
import kotlin.math.abs
import kotlin.math.hypot
import kotlin.math.log10
import kotlin.math.pow
import app.simple.felicity.theme.interfaces.ThemeChangedListener
import app.simple.felicity.theme.managers.ThemeManager
import app.simple.felicity.theme.models.Accent
import app.simple.felicity.theme.models.Theme

class FelicityEqualizerSliders @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
) : View(context, attrs), ThemeChangedListener {
    
    enum class Mode { GRAPHIC, PARAMETRIC }
    
    /**
     * A band carries all three PEQ parameters at once.
     */
    data class PeqBand(
            var gain: Float,
            var q: Float,
            var frequencyHz: Float,
    )
    
    interface OnBandChangedListener {
        fun onBandChanged(band: Int, gain: Float, fromUser: Boolean)
        fun onBandTrackingStopped(band: Int) {}
        fun onPreampChanged(gain: Float, fromUser: Boolean) {}
    }
    
    interface OnPeqBandChangedListener {
        fun onPeqBandChanged(index: Int, band: PeqBand, fromUser: Boolean)
        fun onPeqBandAdded(index: Int, band: PeqBand) {}
        fun onPeqBandRemoved(index: Int) {}
    }

    /** Which sub-element of a parametric band is targeted by a touch. */
    enum class PeqTarget { NONE, GAIN_SLIDER, Q_KNOB, FREQ_KNOB, ADD_BUTTON, DELETE_BUTTON }

    /**
     * Centre coordinates of a band's Q knob and frequency knob.
     */
    data class KnobCenters(val qCx: Float, val qCy: Float, val freqCx: Float, val freqCy: Float)

    // Graphic mode: one slider per band plus the preamp slider at the left; parametric mode:
    // one column per band with its gain slider, Q knob and frequency knob, and an add button.

    private val density = resources.displayMetrics.density

    /**
     * Switching mode only redraws, because the column count and slider bounds are recomputed from
     * the current mode on every draw and touch.
     */
    var mode = Mode.GRAPHIC
        set(value) {
            field = value
            invalidate()
        }

    /**
     * Gains span the symmetric range from -maxGain to +maxGain; yToGain and setPreamp clamp to it.
     */
    var maxGain = 15f
    /**
     * Graphic band b is drawn in column b + 1, because column 0 holds the preamp.
     */
    private var gains = FloatArray(10)
    /**
     * Labels are drawn by band index, and a band with no label gets an empty string.
     */
    private var labels: List<String> = listOf("31", "62", "125", "250", "500", "1k", "2k", "4k", "8k", "16k")
    private val peqBands = ArrayList<PeqBand>()
    var maxPeqBands = 10

    /**
     * preampGain is the target value, while preampDisplayGain is what gets drawn and lags behind
     * it during an animation.
     */
    var preampGain = 0f
        private set
    var preampDisplayGain = 0f
    var preampPressScale = 1f
    /**
     * These two values apply only to the band at newBandIndex, and -1 means no band is animating.
     */
    var newBandAnimScale = 1f
    var newBandAnimAlpha = 255
    private var newBandIndex = -1

    private var bandListener: OnBandChangedListener? = null
    private var peqListener: OnPeqBandChangedListener? = null

    var accentColor = 0xFF2980B9.toInt()
    var trackColor = 0x33888888
    private var labelColor = 0xFF888888.toInt()
    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val thumbPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val knobPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 2f * density
    }
    private val labelPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textAlign = Paint.Align.CENTER
        textSize = 10f * density
        color = 0xFF888888.toInt()
    }
    private val rect = RectF()

    private val thumbRadius = 8f * density
    private val labelHeight = 16f * density
    private val knobRadius = 12f * density

    /**
     * In graphic mode column 0 is the preamp; after a gesture ends this is set to -2, which
     * matches no column.
     */
    private var activeColumn = -1 // -1 preamp in graphic mode
    private var activeTarget = PeqTarget.NONE
    /**
     * Knob turns use the vertical distance between successive move events, so this is updated
     * after every move.
     */
    private var lastTouchY = 0f
    /**
     * -1 means no selection; the selected parametric band is the only one that shows and accepts
     * the delete mark.
     */
    private var selectedPeq = -1

    fun setOnBandChangedListener(listener: OnBandChangedListener?) {
        bandListener = listener
    }

    fun setOnPeqBandChangedListener(listener: OnPeqBandChangedListener?) {
        peqListener = listener
    }

    /** Sets the graphic bands' gains (dB); the labels follow the frequencies when given. */
    fun setGains(gains: FloatArray, frequencies: IntArray? = null) {
        // The array is copied, so touch edits never write into the caller's array and later caller
        // edits don't show here.
        this.gains = gains.copyOf()
        // Labels are replaced only when the sizes match; for example, five gains with ten
        // frequencies keep the old labels.
        if (frequencies != null && frequencies.size == gains.size) labels = frequencies.map { formatHz(it.toFloat()) }
        invalidate()
    }

    fun getGains(): FloatArray = gains.copyOf()

    fun setPreamp(gain: Float, animate: Boolean) {
        // With maxGain 15, a request of 20 dB becomes 15.
        val target = gain.coerceIn(-maxGain, maxGain)
        preampGain = target
        if (!animate) {
            preampDisplayGain = target
            invalidate()
            return
        }
        // The animation starts from the value currently drawn, so a call made mid-animation
        // continues smoothly, while preampGain already holds the final target.
        ValueAnimator.ofFloat(preampDisplayGain, target).apply {
            duration = 250L
            addUpdateListener(FelicityEqualizerSlidersAnimatorListener(this@FelicityEqualizerSliders, 1))
            start()
        }
    }

    fun setPeqBands(bands: List<PeqBand>) {
        peqBands.clear()
        // Bands are copied because PeqBand is mutable and touch handling edits these instances in
        // place.
        bands.mapTo(peqBands) { it.copy() }
        // The selection is cleared because the old index may no longer point at the same band, or
        // at any band.
        selectedPeq = -1
        invalidate()
    }

    fun getPeqBands(): List<PeqBand> = peqBands.map { it.copy() }

    // ------------------------------------------------------------------ geometry

    private fun columnCount(): Int = if (mode == Mode.GRAPHIC) gains.size + 1 else peqBands.size + if (peqBands.size < maxPeqBands) 1 else 0
    /**
     * coerceAtLeast(1) avoids dividing by zero when there are no columns at all.
     */
    private fun columnWidth(): Float = (width - paddingLeft - paddingRight).toFloat() / columnCount().coerceAtLeast(1)
    private fun columnCenter(i: Int): Float = paddingLeft + columnWidth() * (i + 0.5f)
    /**
     * Parametric mode reserves a label row at the top for the delete mark.
     */
    private fun sliderTop(): Float = paddingTop + thumbRadius + if (mode == Mode.PARAMETRIC) labelHeight else 0f
    private fun sliderBottom(): Float {
        val bottom = height - paddingBottom - labelHeight - thumbRadius
        // Parametric mode leaves room under the slider for two knobs and their labels: six knob
        // radii plus two label heights.
        return if (mode == Mode.PARAMETRIC) bottom - knobRadius * 6f - labelHeight * 2f else bottom
    }

    private fun gainToY(gain: Float): Float {
        val top = sliderTop()
        val bottom = sliderBottom()
        // The mapping is linear, from -maxGain at the bottom to +maxGain at the top; with top 100,
        // bottom 400 and maxGain 15, a gain of 7.5 gives 400 - 22.5 / 30 × 300 = 175.
        return bottom - (gain + maxGain) / (2 * maxGain) * (bottom - top)
    }

    private fun yToGain(y: Float): Float {
        val top = sliderTop()
        val bottom = sliderBottom()
        // This guards a track with zero or negative height when the view is too small.
        if (bottom <= top) return 0f
        // As the inverse of gainToY, a touch above the track top clamps to +maxGain.
        return ((bottom - y) / (bottom - top) * 2 * maxGain - maxGain).coerceIn(-maxGain, maxGain)
    }

    private fun knobCenters(i: Int): KnobCenters {
        val cx = columnCenter(i)
        // The Q knob sits 1.5 knob radii below the slider's bottom thumb margin, and the frequency
        // knob sits 2.5 radii plus a label row below that.
        val qCy = sliderBottom() + thumbRadius + knobRadius * 1.5f
        return KnobCenters(cx, qCy, cx, qCy + knobRadius * 2.5f + labelHeight)
    }

    // ------------------------------------------------------------------ drawing

    override fun onDraw(canvas: Canvas) {
        if (mode == Mode.GRAPHIC) {
            drawSlider(canvas, 0, preampDisplayGain, preampPressScale, 255)
            canvas.drawText("pre", columnCenter(0), height - paddingBottom - labelPaint.descent(), labelPaint)
            for (b in gains.indices) {
                drawSlider(canvas, b + 1, gains[b], 1f, 255)
                canvas.drawText(labels.getOrElse(b) { "" }, columnCenter(b + 1), height - paddingBottom - labelPaint.descent(), labelPaint)
            }
        } else {
            for (i in peqBands.indices) {
                val band = peqBands[i]
                // Only the band just added uses the animated scale and alpha; every other band is
                // drawn at full size and opacity.
                val scale = if (i == newBandIndex) newBandAnimScale else 1f
                val alpha = if (i == newBandIndex) newBandAnimAlpha else 255
                drawSlider(canvas, i, band.gain, scale, alpha)
                val k = knobCenters(i)
                // Q from 0.1 to 10 maps onto the arc as (q - 0.1) / 9.9, so a Q of 1 fills about 9
                // percent.
                drawKnob(canvas, k.qCx, k.qCy, ((band.q - 0.1f) / 9.9f).coerceIn(0f, 1f), String.format(Locale.US, "Q%.1f", band.q), alpha)
                drawKnob(canvas, k.freqCx, k.freqCy, freqFraction(band.frequencyHz), formatHz(band.frequencyHz), alpha)
                // The delete mark appears only when more than one band exists, matching the hit
                // test in peqTarget and the guard in removePeqBand.
                if (i == selectedPeq && peqBands.size > 1) {
                    // The label colour is swapped to the accent and then restored, because
                    // labelPaint is shared with every other label.
                    labelPaint.color = accentColor
                    canvas.drawText("×", columnCenter(i), paddingTop + labelHeight - labelPaint.descent(), labelPaint)
                    labelPaint.color = labelColor
                }
            }
            // The add button occupies the column right after the last band.
            if (peqBands.size < maxPeqBands) {
                val cx = columnCenter(peqBands.size)
                val cy = (sliderTop() + sliderBottom()) / 2f
                knobPaint.color = accentColor
                canvas.drawCircle(cx, cy, knobRadius, knobPaint)
                canvas.drawLine(cx - knobRadius / 2, cy, cx + knobRadius / 2, cy, knobPaint)
                canvas.drawLine(cx, cy - knobRadius / 2, cx, cy + knobRadius / 2, knobPaint)
            }
        }
    }

    private fun drawSlider(canvas: Canvas, column: Int, gain: Float, scale: Float, alpha: Int) {
        val cx = columnCenter(column)
        val half = 2f * density
        trackPaint.color = trackColor
        // Setting the colour resets alpha to that colour's own alpha, which is then scaled by the
        // band alpha; for example, 0x33 (51) at alpha 128 becomes 25.
        trackPaint.alpha = (trackPaint.alpha * alpha / 255)
        rect.set(cx - half, sliderTop(), cx + half, sliderBottom())
        canvas.drawRoundRect(rect, half, half, trackPaint)
        val zero = gainToY(0f)
        val y = gainToY(gain)
        trackPaint.color = accentColor
        trackPaint.alpha = alpha
        // The fill runs from the zero line to the thumb, so boosts fill upward and cuts fill
        // downward.
        rect.set(cx - half, minOf(zero, y), cx + half, maxOf(zero, y))
        canvas.drawRect(rect, trackPaint)
        thumbPaint.color = accentColor
        thumbPaint.alpha = alpha
        canvas.drawCircle(cx, y, thumbRadius * scale, thumbPaint)
        // The numeric value is drawn only on the slider that is being dragged.
        if (column == activeColumn && activeTarget == PeqTarget.GAIN_SLIDER) {
            canvas.drawText(String.format(Locale.US, "%+.1f", gain), cx, y - thumbRadius * 1.6f, labelPaint)
        }
    }

    private fun drawKnob(canvas: Canvas, cx: Float, cy: Float, fraction: Float, label: String, alpha: Int) {
        knobPaint.color = trackColor
        rect.set(cx - knobRadius, cy - knobRadius, cx + knobRadius, cy + knobRadius)
        // The 270-degree arc starts at 135 degrees (lower left) and sweeps clockwise to the lower
        // right, leaving the bottom open.
        canvas.drawArc(rect, 135f, 270f, false, knobPaint)
        knobPaint.color = accentColor
        knobPaint.alpha = alpha
        canvas.drawArc(rect, 135f, 270f * fraction, false, knobPaint)
        canvas.drawText(label, cx, cy + knobRadius + labelPaint.textSize * 0.9f, labelPaint)
    }

    // ------------------------------------------------------------------ touch

    private fun columnAt(x: Float): Int = ((x - paddingLeft) / columnWidth()).toInt().coerceIn(0, columnCount() - 1)

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isEnabled) return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // This keeps a scrolling parent from taking over the vertical drag.
                parent?.requestDisallowInterceptTouchEvent(true)
                lastTouchY = event.y
                val column = columnAt(event.x)
                if (mode == Mode.GRAPHIC) {
                    activeColumn = column
                    activeTarget = PeqTarget.GAIN_SLIDER
                    if (column == 0) animatePreampPress(1.3f)
                    // The value jumps to the touch point on touch down, before any move event
                    // arrives.
                    moveGraphic(event.y)
                } else {
                    activeColumn = column
                    activeTarget = peqTarget(column, event.x, event.y)
                    when (activeTarget) {
                        PeqTarget.ADD_BUTTON -> addPeqBand()
                        PeqTarget.DELETE_BUTTON -> removePeqBand(column)
                        PeqTarget.GAIN_SLIDER -> {
                            selectedPeq = column
                            movePeqGain(event.y)
                        }
                        PeqTarget.Q_KNOB, PeqTarget.FREQ_KNOB -> selectedPeq = column
                        PeqTarget.NONE -> Unit
                    }
                }
                invalidate()
            }
            MotionEvent.ACTION_MOVE -> {
                when (activeTarget) {
                    PeqTarget.GAIN_SLIDER -> if (mode == Mode.GRAPHIC) moveGraphic(event.y) else movePeqGain(event.y)
                    // The distance is positive when the finger moves up, which raises the knob
                    // value.
                    PeqTarget.Q_KNOB, PeqTarget.FREQ_KNOB -> turnKnob(lastTouchY - event.y)
                    else -> Unit
                }
                lastTouchY = event.y
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // The graphic band index is the column index minus one, so the preamp column (0)
                // reports nothing here.
                if (mode == Mode.GRAPHIC && activeColumn > 0) bandListener?.onBandTrackingStopped(activeColumn - 1)
                if (mode == Mode.GRAPHIC && activeColumn == 0) animatePreampPress(1f)
                // The value -2 matches no column, which hides the value label on the next draw.
                activeColumn = -2
                activeTarget = PeqTarget.NONE
                // A click is performed only on ACTION_UP, not on cancel.
                if (event.actionMasked == MotionEvent.ACTION_UP) performClick()
                invalidate()
            }
        }
        return true
    }

    override fun performClick(): Boolean = super.performClick()

    private fun moveGraphic(y: Float) {
        val gain = yToGain(y)
        if (activeColumn == 0) {
            preampGain = gain
            preampDisplayGain = gain
            bandListener?.onPreampChanged(gain, true)
        } else if (activeColumn - 1 in gains.indices) {
            gains[activeColumn - 1] = gain
            bandListener?.onBandChanged(activeColumn - 1, gain, true)
        }
        invalidate()
    }

    private fun peqTarget(column: Int, x: Float, y: Float): PeqTarget {
        // The column after the last band is the add button, but only while below maxPeqBands.
        if (column == peqBands.size) return if (peqBands.size < maxPeqBands) PeqTarget.ADD_BUTTON else PeqTarget.NONE
        if (column !in peqBands.indices) return PeqTarget.NONE
        // The delete hit zone is the top label row of the selected band, and it applies only while
        // more than one band exists.
        if (column == selectedPeq && peqBands.size > 1 && y < paddingTop + labelHeight) return PeqTarget.DELETE_BUTTON
        val k = knobCenters(column)
        // Knobs are hit-tested with 1.5 times their radius before the slider, so a touch near a
        // knob never moves the gain.
        if (hypot(x - k.qCx, y - k.qCy) <= knobRadius * 1.5f) return PeqTarget.Q_KNOB
        if (hypot(x - k.freqCx, y - k.freqCy) <= knobRadius * 1.5f) return PeqTarget.FREQ_KNOB
        // Anything from the top of the column down to the thumb margin below the track counts as
        // the slider.
        return if (y <= sliderBottom() + thumbRadius) PeqTarget.GAIN_SLIDER else PeqTarget.NONE
    }

    private fun movePeqGain(y: Float) {
        val band = peqBands.getOrNull(activeColumn) ?: return
        band.gain = yToGain(y)
        // A copy is passed so that listeners cannot change the band held here.
        peqListener?.onPeqBandChanged(activeColumn, band.copy(), true)
        invalidate()
    }

    private fun turnKnob(dy: Float) {
        val band = peqBands.getOrNull(activeColumn) ?: return
        // A drag of 120 dp gives a step of 1, which is the full range of either knob. For Q, that
        // is 9.9 of Q. For frequency, it is the whole 20 Hz to 20 kHz log scale, so 40 dp moves
        // one decade.
        val step = dy / (120f * density)
        if (activeTarget == PeqTarget.Q_KNOB) {
            band.q = (band.q + step * 9.9f).coerceIn(0.1f, 10f)
        } else {
            band.frequencyHz = fractionToFreq((freqFraction(band.frequencyHz) + step).coerceIn(0f, 1f))
        }
        peqListener?.onPeqBandChanged(activeColumn, band.copy(), true)
        invalidate()
    }

    private fun addPeqBand() {
        // A new band starts flat, with 0 dB gain, Q 1 and a frequency of 1 kHz.
        val band = PeqBand(0f, 1f, 1000f)
        peqBands.add(band)
        newBandIndex = peqBands.lastIndex
        selectedPeq = newBandIndex
        // This bloom animation uses id 0 and drives newBandAnimScale and newBandAnimAlpha for the
        // new band.
        ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 300L
            addUpdateListener(FelicityEqualizerSlidersAnimatorListener(this@FelicityEqualizerSliders, 0))
            start()
        }
        peqListener?.onPeqBandAdded(newBandIndex, band.copy())
    }

    private fun removePeqBand(index: Int) {
        // At least one band always remains; out-of-range indices are ignored.
        if (index !in peqBands.indices || peqBands.size <= 1) return
        peqBands.removeAt(index)
        selectedPeq = -1
        // The indices after the removed band shift down, so the new-band highlight is dropped.
        newBandIndex = -1
        peqListener?.onPeqBandRemoved(index)
    }

    /**
     * This animation uses id 1, which drives preampPressScale: 1.3 on touch down and back to 1 on
     * release.
     */
    private fun animatePreampPress(target: Float) {
        ValueAnimator.ofFloat(preampPressScale, target).apply {
            duration = 150L
            addUpdateListener(FelicityEqualizerSlidersAnimatorListener(this@FelicityEqualizerSliders, 2))
            start()
        }
    }

    /**
     * The position is logarithmic, so 20 Hz gives 0, 20 kHz gives 1, and 1 kHz gives (3 - 1.301) /
     * 3 ≈ 0.57; values outside the range are clamped first.
     */
    private fun freqFraction(hz: Float): Float = ((log10(hz.coerceIn(MIN_HZ, MAX_HZ)) - log10(MIN_HZ)) / (log10(MAX_HZ) - log10(MIN_HZ)))

    /**
     * As the inverse of freqFraction, a fraction of 0.5 gives about 632 Hz.
     */
    private fun fractionToFreq(fraction: Float): Float = 10f.pow(log10(MIN_HZ) + fraction * (log10(MAX_HZ) - log10(MIN_HZ)))

    private fun formatHz(hz: Float): String = if (hz >= 1000f) {
        val k = hz / 1000f
        // A value within 0.05 k of a whole number drops its decimals: 1000 and 1020 both give
        // "1k", while 2500 gives "2.5k".
        if (abs(k - k.toInt()) < 0.05f) "${k.toInt()}k" else String.format(Locale.US, "%.1fk", k)
    } else {
        // Values below 1 kHz are truncated, so 62.5 gives "62".
        hz.toInt().toString()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The view registers only while attached and is removed again on detach. The current theme
        // is applied right away so the colours are correct before the first draw.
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
        accentColor = accent.primaryAccentColor
        trackColor = theme.viewGroupTheme.dividerColor
        labelColor = theme.textViewTheme.tertiaryTextColor
        labelPaint.color = labelColor
        invalidate()
    }

    private companion object {
        /**
         * These are the bounds of the logarithmic frequency scale used by the frequency knob.
         */
        const val MIN_HZ = 20f
        const val MAX_HZ = 20000f
    }
}
