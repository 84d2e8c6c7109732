/*
 * Turns knob rotations on the speaker screen into pitch (classId 0) or playback speed (any other
 * classId), stored in shared preferences. A rotation of 0 to 100 maps to -12 to +12 semitones for
 * pitch, or exponentially to 0.5x to 2x speed, with 50 as neutral. Values are written only when
 * the user's interaction ends. When the pitch-speed lock preference is on, the other knob is moved
 * to match, using the relation speed = 2^(semitones/12).
 */
package app.simple.felicity.ui.panels

import androidx.core.content.edit
import app.simple.felicity.R
import app.simple.felicity.databinding.ScreenSpeakersBinding
import app.simple.felicity.decorations.knobs.FelicityKnobListener
import app.simple.felicity.decorations.knobs.FelicityKnobView
import app.simple.felicity.preferences.SharedPreferences.sharedPreferences
import kotlin.math.ln
import kotlin.math.pow

class SpeakerKnobListener(private val equalizer: Equalizer, private val classId: Int) : FelicityKnobListener {

    override fun onRotate(rotation: Float) {
        // Only classId 0 routes to a handler during rotation; nothing is stored until the user
        // releases the knob.
        when (classId) {
            0 -> onRotateSetupSpeakerKnobs1(rotation)
        }
    }

    override fun onUserInteractionEnd(rotation: Float) {
        when (classId) {
            0 -> onRotateSetupSpeakerKnobs4(rotation)    // Pitch
            else -> onRotateSetupSpeakerKnobs5(rotation) // Speed
        }
    }

    override fun onLabel(rotation: Float): String {
        return when (classId) {
            0 -> { // Pitch: position 50 = 0 semitones
                // Rotation 75 gives (25/50)*12 = +6.0 st, and 25 gives -6.0 st. Values within
                // ±0.05 show the "normal" string.
                val semitones = ((rotation - 50f) / 50f * 12f).coerceIn(-12f, 12f)
                when {
                    semitones > 0.05f  -> "+" + String.format("%.1f", semitones) + " st"
                    semitones < -0.05f -> String.format("%.1f", semitones) + " st"
                    else               -> equalizer.getString(R.string.normal)
                }
            }
            else -> { // Speed: position 50 = 1.0x
                // Rotation 100 gives 2^1 = 2.00x, 0 gives 0.50x, and 75 gives 2^0.5 ≈ 1.41x;
                // formatting uses the default locale.
                val speed = 2.0.pow(((rotation - 50f) / 50f).toDouble()).toFloat().coerceIn(0.5f, 2f)
                when {
                    speed in 0.99f..1.01f -> equalizer.getString(R.string.normal)
                    else                  -> String.format("%.2f", speed) + "x"
                }
            }
        }
    }

    private fun onRotateSetupSpeakerKnobs1(rotation: Float) {
    }

    private fun onRotateSetupSpeakerKnobs4(rotation: Float) {
        // Position 50 = 0 semitones, 100 = +12 st, 0 = -12 st
        val semitones = ((rotation - 50f) / 50f * 12f).coerceIn(-12f, 12f)
        sharedPreferences.edit { putFloat("eq_pitch", semitones.coerceIn(-12f, 12f)) }
        android.util.Log.d("Equalizer", "Pitch updated: $semitones st → ×${
            2.0.pow((semitones / 12f).toDouble()).toFloat().coerceIn(0.5f, 2f)
                .let { String.format("%.3f", it) }}")

        // With the lock on, +12 st gives speed 2.0, and log2(2.0)*50+50 = 100 moves the speed knob
        // to its end; +6 st gives about 1.414x and position 75.
        if (sharedPreferences.getBoolean("eq_pitch_speed_locked", false)) {
            val newSpeed = 2.0.pow((semitones / 12f).toDouble()).toFloat().coerceIn(0.5f, 2f)
            sharedPreferences.edit { putFloat("eq_playback_speed", newSpeed.coerceIn(0.5f, 2f)) }
            val speedVal = (ln(newSpeed.toDouble()) / ln(2.0) * 50.0 + 50.0).toFloat().coerceIn(0f, 100f)
            // Expects the equalizer's coverflow binding to be a ScreenSpeakersBinding; any other
            // binding throws a ClassCastException.
            with((equalizer.binding.coverflow as ScreenSpeakersBinding).speedKnob as FelicityKnobView) {
                setKnobPosition(speedVal, true)
            }
            android.util.Log.d("Equalizer", "Pitch lock → speed synced to ${newSpeed}x")
        }
    }

    private fun onRotateSetupSpeakerKnobs5(rotation: Float) {
        // Position 50 = 1.0x, 100 = 2.0x, 0 = 0.5x
        val speed = 2.0.pow(((rotation - 50f) / 50f).toDouble()).toFloat().coerceIn(0.5f, 2f)
        sharedPreferences.edit { putFloat("eq_playback_speed", speed.coerceIn(0.5f, 2f)) }
        android.util.Log.d("Equalizer", "Playback speed updated: ${speed}x")

        if (sharedPreferences.getBoolean("eq_pitch_speed_locked", false)) {
            // This is the inverse of the pitch path: speed 1.414x gives log2 ≈ 0.5, so 6 st, and
            // the pitch knob moves to 6/12*50+50 = 75.
            val newPitch = (ln(speed.toDouble()) / ln(2.0)).toFloat() * 12f
            sharedPreferences.edit { putFloat("eq_pitch", newPitch.coerceIn(-12f, 12f)) }
            val pitchVal = (newPitch / 12f * 50f + 50f).coerceIn(0f, 100f)
            with((equalizer.binding.coverflow as ScreenSpeakersBinding).pitchKnob as FelicityKnobView) {
                setKnobPosition(pitchVal, true)
            }
            android.util.Log.d("Equalizer", "Speed lock → pitch synced to ${newPitch} st")
        }
    }
}
