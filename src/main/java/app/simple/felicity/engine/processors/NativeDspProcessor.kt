package app.simple.felicity.engine.processors

import androidx.media3.common.util.UnstableApi

/**
 * The effects stage of the chain (equalizer, balance, stereo width, saturation, reverb). The
 * fields keep the last values so they survive a rebuild of the sink; [dspProcessor] does the
 * work.
 */
@UnstableApi
class NativeDspProcessor : PcmFloatProcessor() {

    @Volatile var pan: Float = 0f
    @Volatile var stereoWidth: Float = 1f
    @Volatile var saturationDrive: Float = 0f
    @Volatile var outputLatencyMs: Int = 0

    var dspProcessor: FelicityDsp? = FelicityDsp()

    override fun onFormatChanged(sampleRate: Int, channels: Int) {
        dspProcessor?.configure(sampleRate, channels)
    }

    override fun clearState() {
        dspProcessor?.reset()
    }

    override fun process(samples: FloatArray, count: Int, channels: Int) {
        dspProcessor?.process(samples, count, channels)
    }
}
