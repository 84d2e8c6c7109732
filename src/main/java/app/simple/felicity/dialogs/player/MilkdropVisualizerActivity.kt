/*
 * Hosts the visualizer surface as the whole content and forwards preset content from the view
 * model to its renderer. The activity's onResume and onPause are passed on to the surface, so its
 * rendering follows the activity's visibility.
 */
package app.simple.felicity.dialogs.player

import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.simple.felicity.milkdrop.views.MilkdropSurfaceView
import app.simple.felicity.viewmodels.panels.MilkdropViewModel
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

/**
 * Shows the Milkdrop visualizer full screen, fed by the playing song's PCM windows. A tap lists
 * the bundled presets ([MilkdropPresets]); the one picked reaches the renderer.
 */
class MilkdropVisualizerActivity : AppCompatActivity() {

    private lateinit var surface: MilkdropSurfaceView
    private val milkdropViewModel: MilkdropViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        surface = MilkdropSurfaceView(this)
        setContentView(surface)
        surface.setOnClickListener { MilkdropPresets().show(supportFragmentManager, "MilkdropPresets") }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Null content is skipped. Each new preset is handed to the surface through
                // queueEvent rather than set from the collecting coroutine. Collection stops below
                // STARTED and resumes with the flow's latest value.
                milkdropViewModel.presetContent.filterNotNull().collect { content ->
                    surface.queueEvent {
                        // The content is kept on the renderer as well as loaded into the bridge.
                        surface.renderer.lastPresetContent = content
                        surface.renderer.bridge.loadPresetData(content, true)
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        surface.onResume()
    }

    override fun onPause() {
        // The surface is paused before the activity's own onPause, the reverse of the order used
        // in onResume.
        surface.onPause()
        super.onPause()
    }
}
