package app.simple.felicity.decorations.views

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
 * Draws equalizer band gains (dB) as a smooth curve through the band points, with the area under
 * it filled. Used as a small preview of a preset.
 */
class EqualizerWaveView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr), ThemeChangedListener {

    private var gains = FloatArray(0)
    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 2f * resources.displayMetrics.density
        strokeCap = Paint.Cap.ROUND
        color = 0xFF2980B9.toInt()
    }
    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        color = 0x332980B9
    }
    private val centerPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        strokeWidth = resources.displayMetrics.density
        color = 0x33888888
    }
    private val line = Path()
    private val fill = Path()

    /** The largest gain drawn at the top or bottom edge. */
    var maxGain = 15f

    fun setGains(gains: FloatArray) {
        this.gains = gains
        invalidate()
    }

    fun setColor(color: Int) {
        linePaint.color = color
        fillPaint.color = (color and 0x00FFFFFF) or 0x33000000
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        val left = paddingLeft.toFloat()
        val right = (width - paddingRight).toFloat()
        val top = paddingTop.toFloat()
        val bottom = (height - paddingBottom).toFloat()
        val mid = (top + bottom) / 2f
        canvas.drawLine(left, mid, right, mid, centerPaint)
        if (gains.isEmpty()) return

        val step = if (gains.size > 1) (right - left) / (gains.size - 1) else 0f
        fun x(i: Int) = left + step * i
        fun y(i: Int) = mid - (gains[i] / maxGain).coerceIn(-1f, 1f) * (bottom - top) / 2f

        line.reset()
        line.moveTo(x(0), y(0))
        for (i in 1 until gains.size) {
            val cx = (x(i - 1) + x(i)) / 2f
            line.cubicTo(cx, y(i - 1), cx, y(i), x(i), y(i))
        }
        fill.set(line)
        fill.lineTo(x(gains.size - 1), bottom)
        fill.lineTo(x(0), bottom)
        fill.close()
        canvas.drawPath(fill, fillPaint)
        canvas.drawPath(line, linePaint)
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
        setColor(accent.primaryAccentColor)
    }
}
