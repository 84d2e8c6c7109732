package app.simple.felicity.extensions.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.TypedValue
import android.view.View
import androidx.core.graphics.ColorUtils
import app.simple.felicity.engine.managers.MediaPlaybackManager
import app.simple.felicity.preferences.AppearancePreferences
import app.simple.felicity.repository.listeners.MediaStateListener
import app.simple.felicity.repository.managers.SelectionManager
import app.simple.felicity.repository.models.Audio
import app.simple.felicity.theme.managers.ThemeManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * The shared logic of the media-aware rows: a row bound to an audio id ([setAudioID]) is washed
 * in the accent while that audio plays and outlined while it is in the selection. A drag handle
 * (three short lines at the right edge) can be shown; the row's right padding makes room for it.
 */
class MediaAwareDelegate(val view: View, context: Context) : MediaStateListener {

    var audioID: Long = -1L
        private set

    var isPlaying: Boolean = false
        private set

    var isInSelection: Boolean = false
        private set

    var enableDragHandle: Boolean = false
    var enableGridMode: Boolean = false

    /** Width the drag-handle strip was last laid out for; -1 forces a new layout. */
    var cachedShaderW: Float = -1F

    /** Number of icons the right padding was last made for; -1 forces an update. */
    var appliedIconCount: Int = -1

    var selectionScope: CoroutineScope? = null

    private val density = context.resources.displayMetrics.density
    private val iconSpacePx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 32F, context.resources.displayMetrics).toInt()
    private val basePaddingRight = view.paddingRight

    private val playingRect = RectF()
    private val selectionRect = RectF()
    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 1.5F * density
    }
    private val handlePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        strokeWidth = 2F * density
        strokeCap = Paint.Cap.ROUND
    }

    fun setAudioID(audioID: Long) {
        this.audioID = audioID
        isPlaying = MediaPlaybackManager.getCurrentSongId() == audioID
        isInSelection = SelectionManager.selectedAudios.value.any { it.id == audioID }
        rebuildSelectionGeometry(view.width, view.height, isPlaying, isInSelection)
        view.invalidate()
    }

    fun onAttachedToWindow() {
        MediaPlaybackManager.listeners.add(this)
        isPlaying = audioID != -1L && MediaPlaybackManager.getCurrentSongId() == audioID
        selectionScope?.let { return }
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
        selectionScope = scope
        scope.launch {
            SelectionManager.selectedAudios.collect { selected ->
                val inSelection = audioID != -1L && selected.any { it.id == audioID }
                if (inSelection != isInSelection) {
                    isInSelection = inSelection
                    view.invalidate()
                }
            }
        }
    }

    override fun onAudioChange(audio: Audio) {
        val playing = audio.id == audioID
        if (playing != isPlaying) {
            isPlaying = playing
            view.invalidate()
        }
    }

    fun rebuildSelectionGeometry(w: Int, h: Int, isPlaying: Boolean, isInSelection: Boolean) {
        val inset = strokePaint.strokeWidth / 2F
        playingRect.set(0F, 0F, w.toFloat(), h.toFloat())
        selectionRect.set(inset, inset, w - inset, h - inset)
        this.isPlaying = isPlaying
        this.isInSelection = isInSelection
    }

    /** Draws the playing wash and the selection outline under the children. */
    fun onDraw(canvas: Canvas) {
        if (playingRect.isEmpty) rebuildSelectionGeometry(view.width, view.height, isPlaying, isInSelection)
        val radius = AppearancePreferences.getCornerRadius()
        val accent = ThemeManager.accent.primaryAccentColor
        if (isPlaying) {
            fillPaint.color = ColorUtils.setAlphaComponent(accent, 0x26)
            canvas.drawRoundRect(playingRect, radius, radius, fillPaint)
        }
        if (isInSelection) {
            strokePaint.color = accent
            canvas.drawRoundRect(selectionRect, radius, radius, strokePaint)
        }
    }

    /** Draws the children, then the drag handle over them. */
    fun dispatchDraw(canvas: Canvas, drawChildren: () -> Unit) {
        drawChildren()
        if (enableDragHandle && !enableGridMode) {
            val w = view.width.toFloat()
            if (cachedShaderW != w) cachedShaderW = w
            handlePaint.color = ThemeManager.theme.iconTheme.secondaryIconColor
            val cx = w - basePaddingRight - iconSpacePx / 2F
            val cy = view.height / 2F
            val half = 7F * density
            for (i in -1..1) {
                val y = cy + i * 5F * density
                canvas.drawLine(cx - half, y, cx + half, y, handlePaint)
            }
        }
    }

    /** Keeps room at the right for the drag handle; grid tiles have none. */
    fun updateRightPadding() {
        val icons = if (enableDragHandle && !enableGridMode) 1 else 0
        if (icons == appliedIconCount) return
        appliedIconCount = icons
        view.setPadding(view.paddingLeft, view.paddingTop, basePaddingRight + icons * iconSpacePx, view.paddingBottom)
    }

}
