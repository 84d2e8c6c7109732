/*
 * Runs effects in place on interleaved float samples. ReplayGain, preamp, equalizer filters and
 * saturation apply to every channel; stereo width, a mono-fed reverb and balance apply to the
 * first two channels of each frame. Setters only store volatile values and raise a dirty flag. On
 * the audio thread, process rebuilds the filters or the reverb when a flag is set, then reads each
 * setting once per buffer. configure must run for each new format, and reset clears filter and
 * delay memory but keeps the settings.
 */
package app.simple.felicity.engine.processors

import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt
import kotlin.math.tanh

/**
 * The effect engine behind [NativeDspProcessor]: ReplayGain, equalizer (10 bands plus bass and
 * treble shelves and preamp), balance, stereo width, tape saturation and reverb, on interleaved
 * float samples. Setters may be called from any thread; the audio thread picks the new values up
 * at the next buffer.
 */
class FelicityDsp {

    @Volatile private var replayGain = 1f
    @Volatile private var balance = 0f
    @Volatile private var width = 1f
    @Volatile private var drive = 0f
    @Volatile private var outputLatencyMs = 0

    @Volatile private var eqEnabled = false
    /**
     * Always BAND_COUNT long: setEqualizer copies with copyOf, which pads a short array with zeros
     * and cuts a long one.
     */
    @Volatile private var bandGains = FloatArray(BAND_COUNT)
    @Volatile private var bassDb = 0f
    @Volatile private var trebleDb = 0f
    @Volatile private var preampDb = 0f
    /**
     * Both flags start true so the first buffer builds the filters and reverb. configure raises
     * them again because coefficients and delay lengths depend on the rate.
     */
    @Volatile private var eqDirty = true

    @Volatile private var reverbMix = 0f
    @Volatile private var reverbDecay = 0.5f
    @Volatile private var reverbDamp = 0.3f
    @Volatile private var reverbSize = 0.5f
    @Volatile private var reverbDirty = true

    private var sampleRate = 44100
    private var channels = 2
    private var filters = emptyArray<Biquad>()
    private var preampGain = 1f
    private var reverb: Reverb? = null

    /** The song's ReplayGain (track gain plus pre-amp) in dB; 0 leaves the samples as they are. */
    fun setReplayGain(db: Float) {
        // Converts dB to a linear factor: -6 dB gives about 0.50, and 0 dB gives exactly 1.
        replayGain = 10f.pow(db / 20f)
    }

    fun setBalance(value: Float) {
        balance = value.coerceIn(-1f, 1f)
    }

    fun setStereoWidth(value: Float) {
        width = value.coerceIn(0f, 2f)
    }

    fun setSaturation(value: Float) {
        drive = value.coerceIn(0f, 4f)
    }

    fun setOutputLatency(ms: Int) {
        outputLatencyMs = ms
    }

    fun setEqualizer(enabled: Boolean, gains: FloatArray, bass: Float, treble: Float, preamp: Float) {
        eqEnabled = enabled
        bandGains = gains.copyOf(BAND_COUNT)
        bassDb = bass
        trebleDb = treble
        preampDb = preamp
        eqDirty = true
    }

    fun setReverb(mix: Float, decay: Float, damp: Float, size: Float) {
        reverbMix = mix.coerceIn(0f, 1f)
        reverbDecay = decay.coerceIn(0f, 1f)
        reverbDamp = damp.coerceIn(0f, 1f)
        reverbSize = size.coerceIn(0f, 1f)
        reverbDirty = true
    }

    fun configure(sampleRate: Int, channels: Int) {
        // Floors of 8000 Hz and one channel keep the filter math and the per-channel state arrays
        // valid for zero or bad formats.
        this.sampleRate = sampleRate.coerceAtLeast(8000)
        this.channels = channels.coerceAtLeast(1)
        eqDirty = true
        reverbDirty = true
    }

    fun reset() {
        filters.forEach { it.clear() }
        reverb?.clear()
    }

    fun process(samples: FloatArray, count: Int, channels: Int) {
        if (eqDirty) rebuildEqualizer()
        if (reverbDirty) rebuildReverb()
        val eqOn = eqEnabled
        val rg = replayGain
        val bal = balance
        val w = width
        val d = drive
        val rv = reverb
        val mix = reverbMix
        // Balance only lowers the opposite side: 0.5 gives left 0.5 and right 1, and -0.5 gives
        // left 1 and right 0.5.
        val leftGain = if (bal > 0f) 1f - bal else 1f
        val rightGain = if (bal < 0f) 1f + bal else 1f
        var i = 0
        while (i < count) {
            for (c in 0 until channels) {
                val idx = i + c
                // Guards the last frame when count is not a multiple of channels.
                if (idx >= count) break
                var s = samples[idx] * rg
                if (eqOn) {
                    s *= preampGain
                    for (f in filters) s = f.process(s, c)
                }
                // Dividing by tanh(1 + d) keeps full scale at full scale: with d = 1, an input of
                // 1 stays 1 and 0.5 becomes tanh(1)/tanh(2), about 0.79.
                if (d > 0f) s = (tanh((1f + d) * s) / tanh(1f + d))
                samples[idx] = s
            }
            if (channels >= 2 && i + 1 < count) {
                var l = samples[i]
                var r = samples[i + 1]
                // Mid/side width: w = 0 leaves only the mid, so the output is mono, and w = 2
                // doubles the side; w = 1 is skipped because it changes nothing.
                if (w != 1f) {
                    val mid = (l + r) * 0.5f
                    val side = (l - r) * 0.5f * w
                    l = mid + side
                    r = mid - side
                }
                if (rv != null && mix > 0f) {
                    // The reverb takes the mono mid, and its single output is mixed equally into
                    // both channels.
                    val wet = rv.process((l + r) * 0.5f)
                    l = l * (1f - mix) + wet * mix
                    r = r * (1f - mix) + wet * mix
                }
                samples[i] = l * leftGain
                samples[i + 1] = r * rightGain
            } else if (rv != null && mix > 0f) {
                samples[i] = samples[i] * (1f - mix) + rv.process(samples[i]) * mix
            }
            i += channels
        }
    }

    private fun rebuildEqualizer() {
        // Cleared first, so a setEqualizer that lands during the rebuild raises the flag again and
        // is applied at the next buffer.
        eqDirty = false
        val gains = bandGains
        val nyquist = sampleRate / 2f
        val list = ArrayList<Biquad>()
        for (b in 0 until BAND_COUNT) {
            // Bands at 0 dB are skipped, as are bands at or above 90% of Nyquist. At 44100 Hz that
            // limit is 19845 Hz, so 16 kHz stays; at 32000 Hz it is 14400 Hz, so 16 kHz is
            // dropped.
            if (gains[b] != 0f && FREQUENCIES[b] < nyquist * 0.9f) {
                list.add(Biquad.peaking(sampleRate, FREQUENCIES[b], gains[b], 1.41f, channels))
            }
        }
        if (bassDb != 0f) list.add(Biquad.shelf(sampleRate, 100f, bassDb, low = true, channels))
        // For 8 kHz to sit below 90% of Nyquist, the rate must be above about 17778 Hz.
        if (trebleDb != 0f && 8000f < nyquist * 0.9f) list.add(Biquad.shelf(sampleRate, 8000f, trebleDb, low = false, channels))
        filters = list.toTypedArray()
        preampGain = 10f.pow(preampDb / 20f)
    }

    private fun rebuildReverb() {
        reverbDirty = false
        // With mix at 0 no reverb is allocated and process skips it; a new Reverb starts with
        // empty delay lines.
        reverb = if (reverbMix > 0f) Reverb(sampleRate, reverbSize, reverbDecay, reverbDamp) else null
    }

    private class Biquad(
            private val b0: Float, private val b1: Float, private val b2: Float,
            private val a1: Float, private val a2: Float, channels: Int
    ) {
        private val z1 = FloatArray(channels)
        private val z2 = FloatArray(channels)

        /**
         * Transposed direct form II: z1 and z2 hold the pending partial sums for channel c. A
         * channel index past the state arrays passes through unchanged.
         */
        fun process(x: Float, c: Int): Float {
            if (c >= z1.size) return x
            val y = b0 * x + z1[c]
            z1[c] = b1 * x - a1 * y + z2[c]
            z2[c] = b2 * x - a2 * y
            return y
        }

        fun clear() {
            z1.fill(0f)
            z2.fill(0f)
        }

        companion object {
            /** RBJ audio-EQ-cookbook peaking filter. */
            fun peaking(rate: Int, freq: Float, gainDb: Float, q: Float, channels: Int): Biquad {
                // A is the square root of the linear gain, hence gainDb/40; +6 dB gives A of about
                // 1.41.
                val a = 10.0.pow(gainDb / 40.0)
                val w0 = 2 * PI * freq / rate
                val alpha = sin(w0) / (2 * q)
                val a0 = 1 + alpha / a
                return Biquad(
                        ((1 + alpha * a) / a0).toFloat(), (-2 * cos(w0) / a0).toFloat(), ((1 - alpha * a) / a0).toFloat(),
                        (-2 * cos(w0) / a0).toFloat(), ((1 - alpha / a) / a0).toFloat(), channels)
            }

            /** RBJ shelving filter with slope 1. */
            fun shelf(rate: Int, freq: Float, gainDb: Float, low: Boolean, channels: Int): Biquad {
                val a = 10.0.pow(gainDb / 40.0)
                val w0 = 2 * PI * freq / rate
                val cw = cos(w0)
                val alpha = sin(w0) / 2 * sqrt(2.0)
                val sa = 2 * sqrt(a) * alpha
                // sign switches the same formulas between the low shelf (+1) and the high shelf
                // (-1).
                val sign = if (low) 1 else -1
                val b0 = a * ((a + 1) - sign * (a - 1) * cw + sa)
                val b1 = sign * 2 * a * ((a - 1) - sign * (a + 1) * cw)
                val b2 = a * ((a + 1) - sign * (a - 1) * cw - sa)
                val a0 = (a + 1) + sign * (a - 1) * cw + sa
                val a1 = -sign * 2 * ((a - 1) + sign * (a + 1) * cw)
                val a2 = (a + 1) + sign * (a - 1) * cw - sa
                return Biquad((b0 / a0).toFloat(), (b1 / a0).toFloat(), (b2 / a0).toFloat(),
                        (a1 / a0).toFloat(), (a2 / a0).toFloat(), channels)
            }
        }
    }

    /** A small Schroeder reverb: four damped combs in parallel, then two all-passes. */
    private class Reverb(rate: Int, size: Float, decay: Float, damp: Float) {
        /**
         * Delay lengths scale with rate and size. At 48000 Hz and size 0.5 the factor is about
         * 1.088, so the 1116-sample comb becomes 1214 samples.
         */
        private val scale = rate / 44100f * (0.5f + size)
        private val combs = intArrayOf(1116, 1188, 1277, 1356).map { FloatArray((it * scale).toInt().coerceAtLeast(1)) }
        private val combPos = IntArray(4)
        private val combStore = FloatArray(4)
        private val allPasses = intArrayOf(556, 441).map { FloatArray((it * scale).toInt().coerceAtLeast(1)) }
        private val allPassPos = IntArray(2)
        /**
         * decay maps feedback onto 0.7 to 0.98, always below 1 so each comb dies away; decay 0.5
         * gives 0.84.
         */
        private val feedback = 0.7f + 0.28f * decay
        /**
         * damp becomes a one-pole low-pass of up to 0.4 on what each comb feeds back.
         */
        private val damping = damp * 0.4f

        fun process(input: Float): Float {
            var out = 0f
            for (k in combs.indices) {
                val buf = combs[k]
                val y = buf[combPos[k]]
                combStore[k] = y * (1 - damping) + combStore[k] * damping
                buf[combPos[k]] = input * 0.015f + combStore[k] * feedback
                combPos[k] = (combPos[k] + 1) % buf.size
                out += y
            }
            for (k in allPasses.indices) {
                val buf = allPasses[k]
                val b = buf[allPassPos[k]]
                buf[allPassPos[k]] = out + b * 0.5f
                out = b - out
                allPassPos[k] = (allPassPos[k] + 1) % buf.size
            }
            return out
        }

        fun clear() {
            combs.forEach { it.fill(0f) }
            allPasses.forEach { it.fill(0f) }
            combStore.fill(0f)
        }
    }

    companion object {
        const val BAND_COUNT = 10
        val FREQUENCIES = floatArrayOf(31f, 62f, 125f, 250f, 500f, 1000f, 2000f, 4000f, 8000f, 16000f)
    }
}
