package app.simple.felicity.decorations.pager

import android.content.Context
import android.util.AttributeSet

/**
 * A [FelicityPager] that moves on to the next page by itself every [interval] ms once
 * [start]ed, looping back to the first page after the last.
 */
class FelicitySlider @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : FelicityPager(context, attrs, defStyleAttr) {

    var interval = 4000L
    private var running = false

    private val advance = object : Runnable {
        override fun run() {
            if (!running) return
            val count = adapter?.getCount() ?: 0
            if (count > 1) setCurrentItem((currentItem + 1) % count, true)
            postDelayed(this, interval)
        }
    }

    fun start() {
        if (running) return
        running = true
        postDelayed(advance, interval)
    }

    fun stop() {
        running = false
        removeCallbacks(advance)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (running) {
            removeCallbacks(advance)
            postDelayed(advance, interval)
        }
    }

    override fun onDetachedFromWindow() {
        removeCallbacks(advance)
        super.onDetachedFromWindow()
    }
}
