package app.simple.felicity.decorations.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import app.simple.felicity.theme.interfaces.ThemeChangedListener
import app.simple.felicity.theme.managers.ThemeManager
import app.simple.felicity.theme.models.Accent
import app.simple.felicity.theme.models.Theme

/**
 * The player's transport row: previous, play/pause and next.
 */
class FelicityMediaControls @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), ThemeChangedListener {

    interface MediaControlsListener {
        fun onPreviousClicked()
        fun onPlayPauseClicked()
        fun onNextClicked()
    }

    private val density = resources.displayMetrics.density
    private var listener: MediaControlsListener? = null

    private val previous = SkipButton(context, false)
    val playButton = PlayButton(context)
    private val next = SkipButton(context, true)

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
        val small = (48 * density).toInt()
        val big = (64 * density).toInt()
        val margin = (16 * density).toInt()
        addView(previous, LayoutParams(small, small).apply { marginEnd = margin })
        addView(playButton, LayoutParams(big, big))
        addView(next, LayoutParams(small, small).apply { marginStart = margin })
        previous.setOnClickListener { listener?.onPreviousClicked() }
        playButton.setOnClickListener { listener?.onPlayPauseClicked() }
        next.setOnClickListener { listener?.onNextClicked() }
    }

    fun setMediaControlsListener(listener: MediaControlsListener?) {
        this.listener = listener
    }

    fun setPlaying(playing: Boolean, animate: Boolean) {
        playButton.setPlaying(playing, animate)
    }

    fun setColors(accent: Int, icon: Int) {
        playButton.setColors(accent, 0xFFFFFFFF.toInt())
        previous.color = icon
        next.color = icon
    }

    private class SkipButton(context: Context, private val forward: Boolean) : View(context) {
        private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = 0xFF888888.toInt() }
        private val path = Path()

        var color: Int
            get() = paint.color
            set(value) {
                paint.color = value
                invalidate()
            }

        init {
            isClickable = true
            isFocusable = true
            val outValue = android.util.TypedValue()
            if (context.theme.resolveAttribute(android.R.attr.selectableItemBackgroundBorderless, outValue, true)) {
                setBackgroundResource(outValue.resourceId)
            }
        }

        override fun onDraw(canvas: Canvas) {
            val s = minOf(width, height) * 0.2f
            val cx = width / 2f
            val cy = height / 2f
            canvas.save()
            if (!forward) canvas.scale(-1f, 1f, cx, cy)
            path.reset()
            path.moveTo(cx - s, cy - s)
            path.lineTo(cx + s * 0.6f, cy)
            path.lineTo(cx - s, cy + s)
            path.close()
            canvas.drawPath(path, paint)
            canvas.drawRect(cx + s * 0.6f, cy - s, cx + s, cy + s, paint)
            canvas.restore()
        }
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
        setColors(accent.primaryAccentColor, theme.iconTheme.regularIconColor)
    }
}
