package app.simple.felicity.engine.audio

import android.content.Context
import androidx.media3.common.C
import androidx.media3.common.Format
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.audio.AudioSink
import androidx.media3.exoplayer.audio.DefaultAudioSink
import androidx.media3.exoplayer.audio.ForwardingAudioSink
import app.simple.felicity.engine.processors.NativeDspProcessor
import app.simple.felicity.engine.processors.VisualizerProcessor
import app.simple.felicity.preferences.SharedPreferences.sharedPreferences

/**
 * The player's audio sink: the sink from [supplier], routed through an AAudio stream
 * ([AaudioAudioSink]) when the aaudio_enabled setting is on. After each configuration it tells
 * the effects and visualizer stages how much audio the output buffers hold.
 */
@UnstableApi
class FelicityAudioSink(
        supplier: () -> AudioSink,
        context: Context,
        private val nativeDspProcessor: NativeDspProcessor,
        private val visualizerProcessor: VisualizerProcessor
) : ForwardingAudioSink(wrap(supplier(), context)) {

    override fun configure(inputFormat: Format, specifiedBufferSize: Int, outputChannels: IntArray?) {
        super.configure(inputFormat, specifiedBufferSize, outputChannels)
        val bufferUs = audioTrackBufferSizeUs
        if (bufferUs != C.TIME_UNSET && bufferUs > 0) {
            val latencyMs = (bufferUs / 1000L).toInt()
            nativeDspProcessor.outputLatencyMs = latencyMs
            nativeDspProcessor.dspProcessor?.setOutputLatency(latencyMs)
            visualizerProcessor.outputLatencyMs = latencyMs
            visualizerProcessor.outputLatencySamples =
                    visualizerProcessor.computeDelaySamples(latencyMs, inputFormat.sampleRate.coerceAtLeast(0))
        }
    }

    companion object {
        /** True while audio goes out through an AAudio stream. */
        val isAAudioStreamActive: Boolean
            get() = AaudioAudioSink.isStreamActive

        /** The Oboe output needs a native library this build does not have. */
        val isOboeStreamActive: Boolean = false

        private fun wrap(sink: AudioSink, context: Context): AudioSink {
            return if (sink is DefaultAudioSink && sharedPreferences.getBoolean("aaudio_enabled", false)) {
                AaudioAudioSink(sink, context)
            } else {
                sink
            }
        }
    }
}
