package app.simple.felicity.engine.processors

import androidx.media3.common.util.UnstableApi
import kotlin.math.abs
import kotlin.math.exp
import kotlin.math.log10
import kotlin.math.pow

/**
 * Night mode: a compressor that lowers loud passages and lifts the rest, so quiet parts stay
 * audible at low volume.
 */
@UnstableApi
class NightModeProcessor : PcmFloatProcessor() {

    @Volatile
    var isEnabled: Boolean = false

    /** Follower of the signal level (linear peak); reset to 0 when night mode is switched on. */
    @Volatile
    var envelope: Float = 0f

    private var attack = 0f
    private var release = 0f

    override fun onFormatChanged(sampleRate: Int, channels: Int) {
        val rate = sampleRate.coerceAtLeast(1).toFloat()
        attack = exp(-1f / (0.005f * rate))
        release = exp(-1f / (0.200f * rate))
    }

    override fun clearState() {
        envelope = 0f
    }

    override fun process(samples: FloatArray, count: Int, channels: Int) {
        if (!isEnabled) return
        var env = envelope
        var i = 0
        while (i < count) {
            var peak = 0f
            for (c in 0 until channels) {
                if (i + c < count) peak = maxOf(peak, abs(samples[i + c]))
            }
            env = if (peak > env) attack * env + (1 - attack) * peak else release * env + (1 - release) * peak
            val levelDb = 20f * log10(env.coerceAtLeast(1e-6f))
            // 4:1 above -24 dBFS, then 9 dB of make-up gain.
            val reductionDb = if (levelDb > THRESHOLD_DB) (levelDb - THRESHOLD_DB) * (1f - 1f / RATIO) else 0f
            val gain = 10f.pow((MAKEUP_DB - reductionDb) / 20f)
            for (c in 0 until channels) {
                if (i + c < count) samples[i + c] = (samples[i + c] * gain).coerceIn(-1f, 1f)
            }
            i += channels
        }
        envelope = env
    }

    private companion object {
        const val THRESHOLD_DB = -24f
        const val RATIO = 4f
        const val MAKEUP_DB = 9f
    }
}
