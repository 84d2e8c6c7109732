/*
 * Reads and writes playback settings: repeat mode and shuffle. Every getter and setter here uses
 * the throwing accessor, so SharedPreferences.init must run first.
 */
package app.simple.felicity.preferences

import android.content.SharedPreferences as AndroidPreferences

/** General (behaviour) preferences. */
object Preferences {

    const val REPEAT_MODE = "repeat_mode"
    const val SHUFFLE = "shuffle"
    const val NO_RESHUFFLE = "no_reshuffle"
    const val WAVEFORM_FULL_MODE = "waveform_full_mode"

    @JvmStatic
    fun getSharedPreferences(): AndroidPreferences = SharedPreferences.getSharedPreferences()

    /**
     * Defaults to 0 when no repeat mode was ever saved.
     */
    fun getRepeatMode(): Int = getSharedPreferences().getInt(REPEAT_MODE, 0)

    fun setRepeatMode(mode: Int) {
        getSharedPreferences().edit().putInt(REPEAT_MODE, mode).apply()
    }

    fun isShuffleOn(): Boolean = getSharedPreferences().getBoolean(SHUFFLE, false)

    fun setShuffle(value: Boolean) {
        getSharedPreferences().edit().putBoolean(SHUFFLE, value).apply()
    }
}
