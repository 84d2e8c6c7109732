/*
 * Hosts MilkdropGLRenderer in a GLSurfaceView that draws continuously on an OpenGL ES 3 context.
 * While attached to a window, the renderer receives PCM windows from VisualizerManager's
 * processor. On detach, the view unhooks the renderer, then blocks until the renderer is released
 * on the GL thread.
 */
package app.simple.felicity.milkdrop.views

import android.content.Context
import android.opengl.GLSurfaceView
import android.util.AttributeSet
import java.util.concurrent.CountDownLatch

import app.simple.felicity.engine.managers.VisualizerManager
import app.simple.felicity.milkdrop.renderer.MilkdropGLRenderer

class MilkdropSurfaceView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null
) : GLSurfaceView(context, attrs) {

    val renderer = MilkdropGLRenderer()

    init {
        setEGLContextClientVersion(3)
        // Red, green, blue and alpha get 8 bits each, depth gets 16 bits, and there is no stencil
        // buffer.
        setEGLConfigChooser(8, 8, 8, 8, 16, 0)
        setRenderer(renderer)
        renderMode = RENDERMODE_CONTINUOUSLY
        preserveEGLContextOnPause = true
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        VisualizerManager.processor?.pcmWindowCallback = renderer
    }


    override fun onDetachedFromWindow() {
        // Unhooked before release so no PCM window reaches a renderer that is being torn down.
        VisualizerManager.processor?.pcmWindowCallback = null
        // Runs on the GL thread, and is waited for so it completes before the GL thread exits
        val released = CountDownLatch(1)
        queueEvent {
            try {
                renderer.release()
            } finally {
                released.countDown()
            }
        }
        released.await()
        super.onDetachedFromWindow()
    }
}
