package app.simple.felicity.milkdrop.renderer

import android.opengl.GLES20
import android.opengl.GLSurfaceView
import app.simple.felicity.engine.processors.VisualizerProcessor
import javax.microedition.khronos.egl.EGLConfig
import javax.microedition.khronos.opengles.GL10
import kotlin.math.sqrt

/**
 * Stand-in for the MilkDrop renderer: no preset engine runs. Each frame clears the surface to
 * the preset's wave colour, brightened by the loudness of the latest PCM window, so the screen
 * still pulses with the music.
 */
class MilkdropGLRenderer : GLSurfaceView.Renderer, VisualizerProcessor.PcmWindowCallback {

    val bridge = MilkdropBridge()

    /** The last preset text handed to the bridge, kept to reload it after the surface is rebuilt. */
    @Volatile
    var lastPresetContent: String? = null

    @Volatile
    private var level = 0f
    private var shown = 0f

    /** Takes one mono PCM window (called on the audio thread). */
    override fun onPcmWindow(window: FloatArray, sampleRate: Int) {
        if (window.isEmpty()) return
        var sum = 0f
        for (s in window) sum += s * s
        level = sqrt(sum / window.size).coerceIn(0f, 1f)
    }

    override fun onSurfaceCreated(gl: GL10?, config: EGLConfig?) {
        lastPresetContent?.let { if (bridge.presetContent == null) bridge.loadPresetData(it, false) }
    }

    override fun onSurfaceChanged(gl: GL10?, width: Int, height: Int) {
        GLES20.glViewport(0, 0, width, height)
    }

    override fun onDrawFrame(gl: GL10?) {
        shown = shown * 0.85f + level * 0.15f
        val boost = (shown * 3f).coerceIn(0f, 1f)
        val c = bridge.waveColor
        GLES20.glClearColor(c[0] * boost, c[1] * boost, c[2] * boost, 1f)
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT or GLES20.GL_DEPTH_BUFFER_BIT)
    }

    /** Frees the engine; runs on the GL thread. */
    fun release() {
        bridge.release()
    }
}
