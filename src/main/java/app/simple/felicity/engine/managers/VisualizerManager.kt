package app.simple.felicity.engine.managers

import app.simple.felicity.engine.processors.VisualizerProcessor

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow

object VisualizerManager {

    @Volatile
    var processor: VisualizerProcessor? = null
    /**
     * With SupervisorJob, one failing child does not cancel the others.
     */
    val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    /**
     * With replay = 1, a new collector gets the latest frame at once.
     */
    val fftFlow = MutableSharedFlow<FloatArray>(
            replay = 1
    )
    /**
     * The seek-bar peaks of the last songs that played through, with their hashes; the player
     * caches them when it shows the song.
     */
    val waveformFlow = MutableSharedFlow<Pair<Long, FloatArray>>(
            replay = 8, onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
}
