package app.simple.felicity.engine.processors

import androidx.media3.common.MediaItem
import androidx.media3.common.util.UnstableApi
import app.simple.felicity.engine.managers.VisualizerManager
import app.simple.felicity.engine.services.MediaExtras
import app.simple.felicity.engine.services.extras
import kotlin.math.abs
import kotlin.math.max

/**
 * First stage of the chain: leaves the audio untouched and takes the peak of each of [BARS]
 * equal parts of the song whose samples pass, for the player's waveform seek bar. A song played
 * from its start to its end hands its peaks, with its hash, to [VisualizerManager.waveformFlow].
 */
@UnstableApi
class WaveformProcessor : PcmFloatProcessor() {

    /** The queue item whose samples follow the next flush; the renderer sets it at each new stream. */
    @Volatile
    var nextItem: MediaItem? = null

    private var hash = 0L
    private var durationMs = 0L
    private var frames = 0L
    /** The rate of the song being measured; a configure for the next song may change [currentSampleRate] first. */
    private var sampleRate = 0
    private var bars = FloatArray(BARS)

    override fun clearState() {
        hash = nextItem?.extras?.getLong(MediaExtras.EXTRA_HASH) ?: 0L
        durationMs = nextItem?.mediaMetadata?.durationMs ?: 0L
        frames = 0L
        sampleRate = inputFormat.sampleRate
        bars = FloatArray(BARS)
    }

    override fun process(samples: FloatArray, count: Int, channels: Int) {
        val total = durationMs * sampleRate / 1000L
        if (total <= 0L) return
        for (i in 0 until count) {
            val bar = ((frames + i / channels) * BARS / total).toInt().coerceAtMost(BARS - 1)
            bars[bar] = max(bars[bar], abs(samples[i]))
        }
        frames += count / channels
    }

    override fun onQueueEndOfStream() {
        // Only a song that played from its start has as many frames as its length.
        if (durationMs > 0L && sampleRate > 0 && abs(frames * 1000L / sampleRate - durationMs) < 1000L) {
            VisualizerManager.waveformFlow.tryEmit(hash to bars)
        }
    }

    companion object {
        const val BARS = 200
    }
}
