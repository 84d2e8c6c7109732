package app.simple.felicity.engine.processors

import android.content.SharedPreferences
import androidx.media3.common.MediaItem
import androidx.media3.common.audio.ChannelMixingAudioProcessor
import androidx.media3.common.audio.ChannelMixingMatrix
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.audio.SilenceSkippingAudioProcessor
import app.simple.felicity.engine.managers.EqualizerManager
import app.simple.felicity.engine.managers.VisualizerManager

/**
 * Owns the processors of the player's audio chain, so their settings outlive each rebuild of
 * the sink. Settings are read from [preferences].
 */
@UnstableApi
class AudioProcessorManager(private val preferences: SharedPreferences) {

    val waveformProcessor = WaveformProcessor()
    val karaokeProcessor = KaraokeProcessor()
    val nativeDspProcessor = NativeDspProcessor()
    val nightModeProcessor = NightModeProcessor()
    val visualizerProcessor = VisualizerProcessor().also { VisualizerManager.processor = it }
    val silenceTrimmingProcessor = SilenceSkippingAudioProcessor().apply { setEnabled(true) }
    val downmixProcessor = ChannelMixingAudioProcessor().apply {
        // media3 has default down-mix coefficients only for some channel counts.
        for (inputs in 1..8) {
            try {
                putChannelMixingMatrix(ChannelMixingMatrix.createForConstantGain(inputs, 2))
            } catch (e: UnsupportedOperationException) {
                // No default mix for this count: such input leaves the stage unconfigured.
            }
        }
    }

    /** The same stage under the name the pipeline snapshot uses. */
    val nativeDspAudioProcessor: NativeDspProcessor
        get() = nativeDspProcessor

    /** Pushes the saved equalizer (bands, bass, treble, preamp, on/off) to the effects stage. */
    fun applyEqualizerState() {
        val gains = FloatArray(EqualizerManager.BAND_COUNT) { preferences.getFloat("eq_band_$it", 0f) }
        EqualizerManager._bandGainsFlow.value = gains
        nativeDspProcessor.dspProcessor?.setEqualizer(
                preferences.getBoolean("eq_enabled", true),
                gains,
                preferences.getFloat("eq_bass_db", 0f),
                preferences.getFloat("eq_treble_db", 0f),
                preferences.getFloat("eq_preamp_db", 0f)
        )
    }

    /** The renderer's output reached the stream of [item]; the stages take it up at their next flush. */
    fun onStreamChanged(item: MediaItem?) {
        waveformProcessor.nextItem = item
        nativeDspProcessor.nextItem = item
    }

    fun applyReverb(mix: Float, decay: Float, damp: Float, size: Float) {
        nativeDspProcessor.dspProcessor?.setReverb(mix, decay, damp, size)
    }

    fun release() {
        if (VisualizerManager.processor === visualizerProcessor) VisualizerManager.processor = null
    }
}
