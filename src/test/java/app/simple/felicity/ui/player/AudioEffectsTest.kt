/*
 * Two tests of the equalizer and effects. The first scans one song, plays it, opens the default
 * player and then the Equalizer, drags the knobs and a band slider with synthetic touches, and
 * checks the preferences they write, the gain the native DSP applies, the playback speed and the
 * saving, applying and deleting of a preset. The second builds an AudioProcessorManager directly
 * on its own preferences file and runs a stereo 1 kHz tone through the processor to measure the
 * band boost and the balance. The @After method releases the player and clears the library so that
 * later tests start empty.
 */
package app.simple.felicity.ui.player

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.media3.common.C
import androidx.media3.common.audio.AudioProcessor
import app.simple.felicity.Library
import app.simple.felicity.PlayerHost
import app.simple.felicity.R
import app.simple.felicity.engine.managers.MediaPlaybackManager
import app.simple.felicity.engine.processors.AudioProcessorManager
import app.simple.felicity.extensions.fragments.MediaFragment
import app.simple.felicity.preferences.SharedPreferences.getSharedPreferences
import app.simple.felicity.repository.database.instances.AudioDatabase
import app.simple.felicity.repository.database.instances.EqualizerDatabase
import app.simple.felicity.ui.panels.Equalizer
import app.simple.felicity.ui.subpanels.EqualizerPresets
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.nio.ByteBuffer
import java.nio.ByteOrder
import kotlin.math.PI
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

/** J19: the equalizer screen's bands, knobs (ReplayGain among them) and presets, and the effects stage that applies them to the samples. */
@RunWith(RobolectricTestRunner::class)
class AudioEffectsTest {

    @After
    fun release() {
        PlayerHost.release()
        Library.fresh()
    }

    /** A finger put down at ([x0], [y0]) on [view] (laid out at [w]x[h]), moved to ([x1], [y1]) and lifted. */
    private fun drag(view: View, w: Int, h: Int, x0: Float, y0: Float, x1: Float, y1: Float) {
        // The view is laid out first so that the touch coordinates fall inside it; down, move and
        // up are sent 20 ms apart, then idle with a true condition runs the pending work once.
        view.layout(0, 0, w, h)
        val t = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y0, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, x1, y1, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, x1, y1, 0))
        Library.idle { true }
    }

    private fun tap(root: View, text: String) {
        fun find(view: View): View? = if (view is TextView && view.text == text) view
        else (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { find(group.getChildAt(it)) } }
        find(root)!!.performClick()
        Library.idle { true }
    }

    @Test
    fun equalizerScreenSetsBandsKnobsAndPresets() {
        Library.fresh()
        Library.song("fx/one.wav")
        Library.scan()
        // The song's row keeps a ReplayGain track gain of -6 dB.
        val audioDao = AudioDatabase.getInstance(RuntimeEnvironment.getApplication()).audioDao()
        // The track gain is stored as text in the song's database row before the player starts, so
        // the player reads it when this song plays.
        runBlocking { audioDao.update(listOf(audioDao.getAllAudioSync().single().apply { replayGainTrackGain = "-6.00 dB" })) }
        val activity = Library.start()
        val songs = Library.openPanel(activity, R.string.songs)
        Library.list(songs).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        Library.idle { MediaPlaybackManager.currentSong != null }
        (songs as MediaFragment).openDefaultPlayer()
        Library.idle { Library.top(activity) is DefaultPlayer }
        Library.top(activity)!!.requireView().findViewById<View>(R.id.equalizer).performClick()
        Library.idle { Library.top(activity) is Equalizer }
        val screen = Library.top(activity) as Equalizer
        val view = screen.requireView()
        val preferences = getSharedPreferences()

        // ReplayGain: the playing song 6 dB quieter at pre-amp 0, and the pre-amp knob's amount added.
        val dsp = PlayerHost.service!!.get().audioProcessorManager.nativeDspProcessor.dspProcessor!!
        // Runs two samples of 0.5 through the DSP and divides the first output by 0.5, giving the
        // linear gain in effect.
        val gain = { floatArrayOf(0.5f, 0.5f).also { dsp.process(it, 2, 2) }[0] / 0.5f }
        // 10^(-6/20) ≈ 0.501, the linear factor for -6 dB.
        assertEquals(10f.pow(-6f / 20f), gain(), 0.001f)
        // On a 200×200 knob, the drag goes from the middle of the right edge (200, 100) to the
        // middle of the bottom (100, 200), a quarter turn clockwise.
        drag(view.findViewById(R.id.replay_gain_knob), 200, 200, 200f, 100f, 100f, 200f)
        val preamp = preferences.getFloat("player_replay_gain_preamp", 0f)
        assertTrue(preamp > 5f)
        // The pre-amp is added to the -6 dB track gain; a pre-amp of 6 would give 0 dB and a gain
        // of 1.
        assertEquals(10f.pow((preamp - 6f) / 20f), gain(), 0.001f)

        // The first band's slider pushed to the top and the bottom: +15 dB and -15 dB.
        val sliders = view.findViewById<View>(R.id.equalizer_sliders)
        // On sliders laid out 1100 wide, x = 150 falls in the first band, and dragging from the
        // middle (y = 500) to the top edge sets its maximum, +15 dB.
        drag(sliders, 1100, 1000, 150f, 500f, 150f, 0f)
        assertEquals(15f, preferences.getFloat("eq_band_0", 0f))

        // Balance turned a quarter right; with the lock on, pitch takes the speed along, which the player gets.
        drag(view.findViewById(R.id.balance_knob), 200, 200, 200f, 100f, 100f, 200f)
        assertTrue(preferences.getFloat("player_balance", 0f) > 0.5f)
        view.findViewById<View>(R.id.lock_pitch_speed_button).performClick()
        drag(view.findViewById(R.id.pitch_knob), 200, 200, 200f, 100f, 100f, 200f)
        // Pitch in semitones becomes a speed ratio of 2^(semitones/12); for example 4 semitones
        // give about 1.26, so a speed above 1.2 shows the knob moved at least about 3.2 semitones.
        val speed = 2f.pow(preferences.getFloat("eq_pitch", 0f) / 12f)
        assertTrue(speed > 1.2f)
        // Speed reaches the controller asynchronously, so the wait holds until it equals the value
        // worked out from the saved pitch.
        Library.idle { MediaPlaybackManager.mediaController?.playbackParameters?.speed == speed }
        assertEquals(speed, MediaPlaybackManager.mediaController!!.playbackParameters.speed, 0.001f)

        view.findViewById<View>(R.id.eq_menu).performClick()
        Library.idle { screen.childFragmentManager.findFragmentByTag("SaveEqualizerPreset") != null }
        val save = (screen.childFragmentManager.findFragmentByTag("SaveEqualizerPreset") as DialogFragment).requireView()
        // The name is typed with spaces around it, and the later assertion expects the saved
        // preset to be named "Loud" without them.
        save.findViewById<EditText>(R.id.preset_name_input).setText(" Loud ")
        save.findViewById<View>(R.id.save).performClick()
        val names = { runBlocking { EqualizerDatabase.getInstance(activity).equalizerPresetDao().getPresetsFlow().first() }.map { it.name } }
        Library.idle { names() == listOf("Loud") }
        assertEquals(listOf("Loud"), names())

        // The band is dragged to the bottom (-15 dB) so that applying the preset afterwards shows
        // it restores the saved +15 dB.
        drag(sliders, 1100, 1000, 150f, 500f, 150f, 1000f)
        assertEquals(-15f, preferences.getFloat("eq_band_0", 0f))
        view.findViewById<View>(R.id.preset_name).performClick()
        Library.idle { (Library.top(activity) as? EqualizerPresets)?.let { Library.list(it).adapter?.itemCount == 1 } == true }
        val presets = Library.top(activity) as EqualizerPresets
        // Taps the row's second child, which opens the preset's options menu; it is called once
        // before Apply and once before Delete.
        val options = { (Library.list(presets).findViewHolderForAdapterPosition(0)!!.itemView as ViewGroup).getChildAt(1).performClick() }
        options()
        tap(activity.findViewById(R.id.app_container), activity.getString(R.string.apply_preset))
        assertEquals(15f, preferences.getFloat("eq_band_0", 0f))
        options()
        tap(activity.findViewById(R.id.app_container), activity.getString(R.string.delete))
        Library.idle { names().isEmpty() }
        assertEquals(emptyList<String>(), names())
    }

    /** The effects stage takes the saved bands from the preferences: +12 dB at 1 kHz makes a 1 kHz tone about 4x louder; full right balance silences the left. */
    @Test
    fun effectsStageChangesTheSamples() {
        val preferences = RuntimeEnvironment.getApplication().getSharedPreferences("effects", 0)
        // Band index 5 gets +12 dB; the test comment above names it the 1 kHz band.
        preferences.edit().putFloat("eq_band_5", 12f).commit()
        val dsp = AudioProcessorManager(preferences).apply { applyEqualizerState() }.nativeDspProcessor
        dsp.dspProcessor!!.setBalance(1f)
        dsp.configure(AudioProcessor.AudioFormat(44100, 2, C.ENCODING_PCM_16BIT))
        // In the media3 AudioProcessor contract a new configuration takes effect only after flush,
        // so flush follows configure before any input.
        dsp.flush()

        // 8820 frames take 0.2 s at 44.1 kHz; each frame holds two 16-bit samples, hence 4 bytes
        // per frame.
        val frames = 8820
        val input = ByteBuffer.allocateDirect(frames * 4).order(ByteOrder.nativeOrder())
        repeat(frames) {
            // The tone has an amplitude of 0.1 of full scale and is the same on both channels.
            val s = (0.1 * 32767 * sin(2 * PI * 1000 * it / 44100)).toInt().toShort()
            input.putShort(s).putShort(s)
        }
        input.flip()
        dsp.queueInput(input)
        val out = dsp.output.asShortBuffer()
        // RMS over the second half of the frames only, normalised to full scale, so the first 4410
        // frames are left out of the measurement.
        fun rms(channel: Int) = sqrt((frames / 2 until frames).sumOf { out.get(it * 2 + channel).toDouble().pow(2) } / (frames / 2)) / 32767
        assertEquals(0.0, rms(0), 0.0)
        // A sine of amplitude 0.1 has an RMS of 0.1/√2 ≈ 0.0707; +12 dB multiplies it by about
        // 3.98 to ≈ 0.281, checked within 0.03, while full right balance leaves the left RMS at
        // exactly 0.
        assertEquals(0.1 / sqrt(2.0) * 3.98, rms(1), 0.03)
    }
}
