package app.simple.felicity.decorations.artflow

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF
import kotlin.math.abs
import kotlin.math.roundToInt
import kotlin.math.sign

/**
 * Draws the covers of an [ArtFlow] as a cover flow: the centred cover faces the viewer and the
 * others turn away to the sides. This is a plain canvas stand-in for the GL renderer; [glView] is
 * the view it draws into, which runs queued tasks on the UI thread.
 *
 * [scrollOffset] is in covers: 3.5 puts the gap between covers 3 and 4 in the middle.
 */
class ArtFlowRenderer(val glView: ArtFlow) {

    var dataProvider: ArtFlowDataProvider? = null

    var scrollOffset = 0f
        private set

    private val src = FloatArray(8)
    private val dst = FloatArray(8)
    private val matrix = Matrix()
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
    private val placeholder = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = 0xFF333333.toInt() }
    private val rect = RectF()
    private var lastCentered = -1

    private val adapter: ArtFlowAdapter?
        get() = dataProvider as? ArtFlowAdapter

    val count: Int
        get() = adapter?.getCount() ?: 0

    fun centeredIndex(): Int = scrollOffset.roundToInt().coerceIn(0, maxOf(0, count - 1))

    fun setScrollOffset(offset: Float) {
        scrollOffset = offset.coerceIn(0f, maxOf(0f, (count - 1).toFloat()))
        notifyScrollChanged(false)
    }

    /** Redraws, and tells the view's listener when the centred cover changed (or always if [force]). */
    fun notifyScrollChanged(force: Boolean) {
        val centered = centeredIndex()
        if (force || centered != lastCentered) {
            lastCentered = centered
            if (count > 0) glView.dispatchCenteredIndexChanged(centered)
        }
        glView.requestRender()
    }

    /** Asks the provider's host to load the covers around [offset] (through the view's listener). */
    fun schedulePrefetch(offset: Float) {
        if (count > 0) glView.dispatchPrefetch(offset.roundToInt().coerceIn(0, count - 1))
    }

    fun clearCovers() {
        glView.requestRender()
    }

    fun draw(canvas: Canvas, width: Int, height: Int) {
        val adapter = adapter ?: return
        val count = adapter.getCount()
        if (count == 0 || width == 0 || height == 0) return
        val size = minOf(width * 0.5f, height * 0.8f)
        val spacing = size * 0.45f
        val cx = width / 2f
        val cy = height / 2f
        val first = (scrollOffset - VISIBLE_SIDE).toInt().coerceAtLeast(0)
        val last = (scrollOffset + VISIBLE_SIDE).toInt().coerceAtMost(count - 1)
        // Far covers first, so the centred one is drawn on top.
        val order = (first..last).sortedByDescending { abs(it - scrollOffset) }
        for (i in order) {
            val d = i - scrollOffset
            val turn = d.coerceIn(-1f, 1f)
            val x = cx + d * spacing + sign(d) * size * 0.3f * abs(turn)
            // The cover is mapped onto a trapezoid: turned covers get narrower and their far edge
            // shorter, which reads as a turn away from the viewer.
            val t = abs(turn)
            val w = size * (1f - 0.55f * t)
            val near = size * (1f - 0.15f * t)
            val far = near * (1f - 0.3f * t)
            val left = x - w / 2f
            val right = x + w / 2f
            val leftHeight = if (d > 0) near else if (d < 0) far else size
            val rightHeight = if (d > 0) far else if (d < 0) near else size
            dst[0] = left; dst[1] = cy - leftHeight / 2f
            dst[2] = right; dst[3] = cy - rightHeight / 2f
            dst[4] = right; dst[5] = cy + rightHeight / 2f
            dst[6] = left; dst[7] = cy + leftHeight / 2f
            src[0] = 0f; src[1] = 0f; src[2] = size; src[3] = 0f
            src[4] = size; src[5] = size; src[6] = 0f; src[7] = size
            matrix.setPolyToPoly(src, 0, dst, 0, 4)
            canvas.save()
            canvas.concat(matrix)
            rect.set(0f, 0f, size, size)
            val alpha = (255 * (1f - abs(d) / (VISIBLE_SIDE + 1))).toInt().coerceIn(0, 255)
            val bitmap: Bitmap? = adapter.getCover(i)
            if (bitmap != null && !bitmap.isRecycled) {
                paint.alpha = alpha
                canvas.drawBitmap(bitmap, null, rect, paint)
            } else {
                placeholder.alpha = alpha
                canvas.drawRect(rect, placeholder)
            }
            canvas.restore()
        }
    }

    private companion object {
        const val VISIBLE_SIDE = 4
    }
}
