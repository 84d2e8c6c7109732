/*
 * Taps the audio without changing it. Each frame is averaged to mono into a 1024-sample window.
 * Each time the window fills, a copy goes to the PCM callback and, only while the FFT flow has
 * subscribers, a magnitude spectrum goes to that flow. All work is skipped while neither consumer
 * is present, and a flush restarts the window. The service sets outputLatencyMs, which becomes a
 * sample count when the format is configured.
 */
package app.simple.felicity.engine.processors

import androidx.media3.common.util.UnstableApi
import app.simple.felicity.engine.managers.VisualizerManager
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

/**
 * Last stage before the output: leaves the audio untouched, gathers a mono window of
 * [WINDOW_SIZE] samples and hands it to [pcmWindowCallback] (the MilkDrop renderer) and, as a
 * magnitude spectrum, to [VisualizerManager.fftFlow].
 */
@UnstableApi
class VisualizerProcessor : PcmFloatProcessor() {

    /** Receives each full mono PCM window on the audio thread. */
    fun interface PcmWindowCallback {
        fun onPcmWindow(window: FloatArray, sampleRate: Int)
    }

    @Volatile
    var pcmWindowCallback: PcmWindowCallback? = null

    /** Estimated time from this stage to the speaker; set by the service. */
    @Volatile
    var outputLatencyMs: Int = 0

    @Volatile
    var outputLatencySamples: Int = 0

    private val window = FloatArray(WINDOW_SIZE)
    private var filled = 0

    fun computeDelaySamples(latencyMs: Int, sampleRate: Int): Int {
        // Long arithmetic keeps large latency-times-rate products from overflowing Int. 100 ms at
        // 48000 Hz gives 4800 samples, and a negative latency gives 0.
        return (latencyMs.toLong() * sampleRate / 1000L).toInt().coerceAtLeast(0)
    }

    override fun onFormatChanged(sampleRate: Int, channels: Int) {
        outputLatencySamples = computeDelaySamples(outputLatencyMs, sampleRate)
    }

    override fun clearState() {
        filled = 0
    }

    override fun process(samples: FloatArray, count: Int, channels: Int) {
        val callback = pcmWindowCallback
        val wantsFft = VisualizerManager.fftFlow.subscriptionCount.value > 0
        if (callback == null && !wantsFft) return
        var i = 0
        while (i < count) {
            var sum = 0f
            var n = 0
            for (c in 0 until channels) {
                if (i + c < count) {
                    sum += samples[i + c]
                    n++
                }
            }
            // A trailing partial frame is averaged over only the channels it has.
            window[filled++] = if (n > 0) sum / n else 0f
            if (filled == WINDOW_SIZE) {
                filled = 0
                // The callback gets a copy because the next samples overwrite window.
                callback?.onPcmWindow(window.copyOf(), currentSampleRate)
                if (wantsFft) VisualizerManager.fftFlow.tryEmit(magnitudes(window))
            }
            i += channels
        }
    }

    companion object {
        const val WINDOW_SIZE = 1024

        /** Hann-windowed radix-2 FFT; returns WINDOW_SIZE / 2 magnitudes. */
        fun magnitudes(input: FloatArray): FloatArray {
            val n = input.size
            // Applies the Hann window into a new array, so the caller's input is left unchanged.
            val re = FloatArray(n) { (input[it] * (0.5 - 0.5 * cos(2 * PI * it / (n - 1)))).toFloat() }
            val im = FloatArray(n)
            var j = 0
            // Bit-reversal reordering, which needs n to be a power of two, as 1024 is.
            for (i in 1 until n) {
                var bit = n shr 1
                while (j and bit != 0) {
                    j = j xor bit
                    bit = bit shr 1
                }
                j = j xor bit
                if (i < j) {
                    val t = re[i]; re[i] = re[j]; re[j] = t
                }
            }
            // Butterfly stages of size 2, 4 and so on up to n.
            var len = 2
            while (len <= n) {
                val ang = -2 * PI / len
                for (start in 0 until n step len) {
                    for (k in 0 until len / 2) {
                        val wr = cos(ang * k).toFloat()
                        val wi = sin(ang * k).toFloat()
                        val a = start + k
                        val b = a + len / 2
                        val xr = re[b] * wr - im[b] * wi
                        val xi = re[b] * wi + im[b] * wr
                        re[b] = re[a] - xr; im[b] = im[a] - xi
                        re[a] += xr; im[a] += xi
                    }
                }
                len = len shl 1
            }
            // Keeps only the bins below Nyquist, scaled by n/2; with the Hann window, a unit sine
            // centred on a bin reads about 0.5.
            return FloatArray(n / 2) { sqrt(re[it] * re[it] + im[it] * im[it]) / (n / 2) }
        }
    }
}
