package app.simple.felicity.engine.processors

import androidx.media3.common.util.UnstableApi

/**
 * Karaoke mode: removes what is mixed to the centre of a stereo track (usually the voice) by
 * keeping only the difference of the two channels.
 */
@UnstableApi
class KaraokeProcessor : PcmFloatProcessor() {

    @Volatile
    var isEnabled: Boolean = false

    override fun process(samples: FloatArray, count: Int, channels: Int) {
        if (!isEnabled || channels < 2) return
        var i = 0
        while (i + 1 < count) {
            val side = (samples[i] - samples[i + 1]) * 0.5f
            samples[i] = side
            samples[i + 1] = side
            i += channels
        }
    }
}
