/*
 * Stores player layout settings: stacked controls, waveform optics and timer position. Each has a
 * method pair, and some also have a Kotlin property form for other callers. Every access goes
 * through prefs(), which throws until SharedPreferences.init has run.
 */
package app.simple.felicity.preferences

import android.content.SharedPreferences as AndroidPreferences

/** Player layout preferences. */
object UserInterfacePreferences {

    const val STACK_MEDIA_CONTROLS = "stack_media_controls"
    const val TIMER_POSITION = "timer_position"
    const val WAVEFORM_OPTICS = "waveform_optics"

    /** Timer positions: 0 top, 1 centre, 2 bottom. */
    const val TIMER_TOP = 0
    const val TIMER_CENTER = 1
    const val TIMER_BOTTOM = 2

    private fun prefs(): AndroidPreferences = SharedPreferences.getSharedPreferences()

    fun isStackMediaControls(): Boolean = prefs().getBoolean(STACK_MEDIA_CONTROLS, false)

    fun setStackMediaControls(value: Boolean) {
        prefs().edit().putBoolean(STACK_MEDIA_CONTROLS, value).apply()
    }

    /** Property form of [isStackMediaControls], for callers that read it as a value. */
    @get:JvmName("stackMediaControls")
    val isStackMediaControls: Boolean
        get() = isStackMediaControls()

    fun getWaveformOptics(): Float = prefs().getFloat(WAVEFORM_OPTICS, 0.5F)

    fun setWaveformOptics(value: Float) {
        // Values outside 0..1 are clamped before saving, e.g. 1.4 is stored as 1.0 and -0.2 as
        // 0.0.
        prefs().edit().putFloat(WAVEFORM_OPTICS, value.coerceIn(0F, 1F)).apply()
    }

    fun getTimerPosition(): Int = prefs().getInt(TIMER_POSITION, TIMER_BOTTOM)

    fun setTimerPosition(value: Int) {
        prefs().edit().putInt(TIMER_POSITION, value).apply()
    }

    /** Property form of [getTimerPosition] / [setTimerPosition]. */
    var timerPosition: Int
        /**
         * JvmName gives the accessors names that cannot clash on the JVM with the explicit
         * getTimerPosition and setTimerPosition methods.
         */
        @JvmName("timerPositionValue") get() = getTimerPosition()
        @JvmName("timerPositionValue") set(value) = setTimerPosition(value)
}
