package app.simple.felicity.engine.managers

import android.content.SharedPreferences
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * The equalizer's band gains as the screens see them. Writing goes to the preferences, which the
 * player service watches and applies to the audio chain.
 */
object EqualizerManager {

    const val BAND_COUNT = 10

    /** Gains in dB (-15..15), one per band (31 Hz to 16 kHz, an octave apart). */
    @JvmField
    val _bandGainsFlow = MutableStateFlow(FloatArray(BAND_COUNT))
    val bandGainsFlow: StateFlow<FloatArray> = _bandGainsFlow.asStateFlow()

    /** Applies a whole set of gains, e.g. from a preset or a moved band slider. */
    fun setGains(preferences: SharedPreferences, gains: FloatArray) {
        val clamped = FloatArray(BAND_COUNT) { gains.getOrElse(it) { 0f }.coerceIn(-15f, 15f) }
        _bandGainsFlow.value = clamped
        preferences.edit().apply {
            clamped.forEachIndexed { i, g -> putFloat("eq_band_$i", g) }
        }.apply()
    }
}
