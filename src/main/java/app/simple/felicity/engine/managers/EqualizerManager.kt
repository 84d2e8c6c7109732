package app.simple.felicity.engine.managers

import android.content.SharedPreferences
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * The equalizer's settings as the screens see them. Writing goes to the preferences, which the
 * player service watches and applies to the audio chain.
 */
object EqualizerManager {

    const val BAND_COUNT = 10

    /** Band centre frequencies in Hz. */
    @JvmField
    val frequencies = intArrayOf(31, 62, 125, 250, 500, 1000, 2000, 4000, 8000, 16000)

    /** Gains in dB (-15..15), one per band. */
    @JvmField
    val _bandGainsFlow = MutableStateFlow(FloatArray(BAND_COUNT))
    val bandGainsFlow: StateFlow<FloatArray> = _bandGainsFlow.asStateFlow()

    fun load(preferences: SharedPreferences) {
        _bandGainsFlow.value = FloatArray(BAND_COUNT) { preferences.getFloat("eq_band_$it", 0f) }
    }

    fun setBandGain(preferences: SharedPreferences, band: Int, gainDb: Float) {
        if (band !in 0 until BAND_COUNT) return
        val gains = _bandGainsFlow.value.copyOf()
        gains[band] = gainDb.coerceIn(-15f, 15f)
        setGains(preferences, gains)
    }

    /** Applies a whole set of gains, e.g. from a preset. */
    fun setGains(preferences: SharedPreferences, gains: FloatArray) {
        val clamped = FloatArray(BAND_COUNT) { gains.getOrElse(it) { 0f }.coerceIn(-15f, 15f) }
        _bandGainsFlow.value = clamped
        preferences.edit().apply {
            clamped.forEachIndexed { i, g -> putFloat("eq_band_$i", g) }
        }.apply()
    }
}
