/*
 * Picks the lyric line for a playback time and cross-fades from the old line to the new one.
 * setLrcData resets the shown lines. updateTime finds the last entry whose time has been reached;
 * only when that index changes does it move the current text to previousText and run a 300 ms
 * animator that drives fade from 0 to 1. onDraw slides the old line up while fading it out and
 * raises the new line into the centre while fading it in. The text colour follows ThemeManager
 * while the view is attached.
 */
package app.simple.felicity.decorations.lrc.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.text.TextPaint
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import app.simple.felicity.decorations.lrc.model.LrcData
import app.simple.felicity.theme.interfaces.ThemeChangedListener
import app.simple.felicity.theme.managers.ThemeManager
import app.simple.felicity.theme.models.Accent
import app.simple.felicity.theme.models.Theme

/**
 * One line of synced lyrics for the player screen: the line at the playback time, cross-faded
 * when it changes. Plain (unsynced) lyrics and empty data show nothing.
 */
class LrcLineView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr), ThemeChangedListener {

    private val paint = TextPaint(TextPaint.ANTI_ALIAS_FLAG).apply {
        textAlign = android.graphics.Paint.Align.CENTER
        // Scaled density makes the text follow the user's font size setting.
        textSize = 16f * resources.displayMetrics.scaledDensity
        color = 0xFF888888.toInt()
    }
    private var data: LrcData? = null
    /**
     * -1 means no line has been reached yet or new data was just set; no text is shown for it.
     */
    private var currentIndex = -1
    private var currentText = ""
    private var previousText = ""
    /**
     * Cross-fade progress: 0 when a line changes and 1 once settled.
     */
    private var fade = 1f
    private var animator: ValueAnimator? = null

    var textColor: Int
        get() = paint.color
        set(value) {
            paint.color = value
            invalidate()
        }

    /**
     * Checks only the first entry; a negative time there marks plain lyrics, and then no line is
     * shown.
     */
    val hasLyrics: Boolean
        get() = data?.entries?.let { it.isNotEmpty() && it[0].timeInMillis >= 0 } == true

    fun setLrcData(data: LrcData?) {
        this.data = data
        // Resetting the index makes the next updateTime treat its line as new and fade it in.
        currentIndex = -1
        previousText = ""
        currentText = ""
        invalidate()
    }

    /** Shows the line at [timeMs] (the player's position). */
    fun updateTime(timeMs: Long) {
        val lrc = data ?: return
        if (!hasLyrics) return
        // With an offset of 500, a player time of 9500 already shows a line stamped 10000.
        val time = timeMs + lrc.offset
        var index = -1
        for (i in lrc.entries.indices) {
            // Linear scan that stops at the first entry still ahead, relying on time order. Before
            // the first entry the index stays -1 and the text clears.
            if (time >= lrc.entries[i].timeInMillis) index = i else break
        }
        // This runs on every position update; returning early keeps an unchanged line from
        // restarting its fade.
        if (index == currentIndex) return
        currentIndex = index
        previousText = currentText
        currentText = if (index >= 0) lrc.entries[index].text else ""
        animator?.cancel()
        animator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 300L
            addUpdateListener {
                fade = it.animatedValue as Float
                invalidate()
            }
            start()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // One and a half line heights plus padding, which leaves room for the lines to slide.
        val wanted = (paint.fontSpacing * 1.5f).toInt() + paddingTop + paddingBottom
        setMeasuredDimension(getDefaultSize(suggestedMinimumWidth, widthMeasureSpec), resolveSize(wanted, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        val available = (width - paddingLeft - paddingRight).toFloat()
        if (available <= 0f) return
        val cx = paddingLeft + available / 2f
        // Baseline that centres the text vertically in the view.
        val cy = height / 2f - (paint.descent() + paint.ascent()) / 2f
        // Both alphas are scaled from the paint's own alpha, which is restored afterwards so the
        // theme colour's alpha is kept.
        val alpha = paint.alpha
        if (fade < 1f && previousText.isNotEmpty()) {
            paint.alpha = (alpha * (1f - fade)).toInt()
            // The old line rises by up to half the height as fade goes to 1.
            canvas.drawText(TextUtils.ellipsize(previousText, paint, available, TextUtils.TruncateAt.END).toString(), cx, cy - height * fade / 2f, paint)
        }
        if (currentText.isNotEmpty()) {
            paint.alpha = (alpha * fade).toInt()
            // The new line starts half a height below centre and rises to it; ellipsize cuts both
            // lines to the width.
            canvas.drawText(TextUtils.ellipsize(currentText, paint, available, TextUtils.TruncateAt.END).toString(), cx, cy + height * (1f - fade) / 2f, paint)
        }
        paint.alpha = alpha
    }

    override fun onDetachedFromWindow() {
        ThemeManager.listeners.remove(this)
        animator?.cancel()
        super.onDetachedFromWindow()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        ThemeManager.listeners.add(this)
        applyTheme(ThemeManager.theme, ThemeManager.accent, false)
    }

    override fun onThemeChanged(theme: Theme, animate: Boolean) {
        applyTheme(theme, ThemeManager.accent, animate)
    }

    override fun onAccentChanged(accent: Accent) {
        applyTheme(ThemeManager.theme, accent, true)
    }

    private fun applyTheme(theme: Theme, accent: Accent, animate: Boolean) {
        textColor = theme.textViewTheme.secondaryTextColor
    }
}
