package app.simple.felicity.dialogs.player

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.simple.felicity.milkdrop.views.MilkdropSurfaceView

/**
 * Shows the Milkdrop visualizer full screen, fed by the playing song's PCM windows.
 */
class MilkdropVisualizerActivity : AppCompatActivity() {

    private lateinit var surface: MilkdropSurfaceView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        surface = MilkdropSurfaceView(this)
        setContentView(surface)
    }

    override fun onResume() {
        super.onResume()
        surface.onResume()
    }

    override fun onPause() {
        surface.onPause()
        super.onPause()
    }
}
