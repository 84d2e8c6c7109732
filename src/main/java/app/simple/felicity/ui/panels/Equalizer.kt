/*
 * Builds the audio-effects screen in code and ties each control to a preference key. onCreateView
 * assembles a vertical layout of header, tab buttons, caption and a two-page flipper, then packs
 * these parts into a FragmentArtflowBinding whose slots the getters read back. onViewCreated loads
 * each stored value into its control and writes user changes back. It also saves presets to the
 * equalizer database on the IO dispatcher. Band gains also go through EqualizerManager, which
 * receives the full gain array on each user change.
 */
package app.simple.felicity.ui.panels

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.edit
import app.simple.felicity.R
import app.simple.felicity.databinding.FragmentArtflowBinding
import app.simple.felicity.databinding.HeaderHomeBinding
import app.simple.felicity.databinding.ScreenEqualizerBinding
import app.simple.felicity.databinding.ScreenSpeakersBinding
import app.simple.felicity.decorations.knobs.FelicityKnobListener
import app.simple.felicity.decorations.knobs.FelicityKnobView
import app.simple.felicity.decorations.padding.PaddingAwareLinearLayout
import app.simple.felicity.decorations.seekbars.FelicityEqualizerSliders
import app.simple.felicity.decorations.toggles.FelicityButtonGroup
import app.simple.felicity.decorations.typeface.TypeFaceTextView
import app.simple.felicity.decorations.views.FelicityViewFlipper
import app.simple.felicity.dialogs.player.SaveEqualizerPreset
import app.simple.felicity.engine.managers.EqualizerManager
import app.simple.felicity.extensions.fragments.MediaFragment
import app.simple.felicity.preferences.SharedPreferences.getSharedPreferences
import app.simple.felicity.repository.database.instances.EqualizerDatabase
import app.simple.felicity.repository.models.EqualizerPreset
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import androidx.lifecycle.lifecycleScope
import kotlin.math.ln


/**
 * Audio effects (player → equalizer): a tab with the ten band sliders, bass and treble, and a tab
 * of speaker knobs (balance, stereo width, ReplayGain pre-amp, tape saturation, pitch and speed with
 * their lock).
 * Every change goes to the preferences, which the player service applies. The preset name opens
 * [app.simple.felicity.ui.subpanels.EqualizerPresets]; the equalizer menu saves the bands as a
 * preset. Its layout is built here from screen_equalizer, screen_speakers and header_home.
 */
class Equalizer : MediaFragment() {

    lateinit var binding: FragmentArtflowBinding

    /**
     * These getters work only after onCreateView has set binding, and only with the part placed in
     * that slot there.
     */
    private val equalizer get() = binding.arrowRight as ScreenEqualizerBinding
    private val speakers get() = binding.coverflow as ScreenSpeakersBinding
    private val header get() = binding.menu as HeaderHomeBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): View {
        val context = inflater.context
        val root = PaddingAwareLinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        val header = HeaderHomeBinding.inflate(inflater, root, false)
        val tabs = FelicityButtonGroup(context)
        val caption = TypeFaceTextView(context)
        val flipper = FelicityViewFlipper(context)
        val equalizer = ScreenEqualizerBinding.inflate(inflater, flipper, false)
        val speakers = ScreenSpeakersBinding.inflate(inflater, flipper, false)
        flipper.addView(equalizer.rootView)
        flipper.addView(speakers.rootView)
        root.addView(header.root)
        root.addView(tabs)
        root.addView(caption)
        // Zero height with weight 1 makes the flipper fill the height left under the header, tabs
        // and caption.
        root.addView(flipper, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        // The slots hold these parts: arrowRight the equalizer screen, coverflow the speakers,
        // menu the header, arrowLeft the caption, filter the tabs and topMenuContainer the
        // flipper. The getters and casts rely on this placement.
        binding = FragmentArtflowBinding(root, caption, equalizer, tabs, header, speakers, flipper)
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireHiddenMiniPlayer()
        // A clickable root takes the touches itself, so they do not fall through to the views
        // beneath it.
        view.isClickable = true
        val preferences = getSharedPreferences()
        val caption = binding.arrowLeft as TypeFaceTextView

        (header.label as android.widget.TextView).setText(R.string.player_equalizer)
        header.search.visibility = View.GONE
        header.serverToggle.visibility = View.GONE
        header.menu.setOnClickListener { openPresets() }

        val flipper = binding.topMenuContainer as FelicityViewFlipper
        (binding.filter as FelicityButtonGroup).apply {
            setButtons(listOf(FelicityButtonGroup.Companion.Button(R.drawable.ic_equalizer_16dp),
                              FelicityButtonGroup.Companion.Button(R.drawable.ic_volume_down)))
            // The button index equals the flipper child index, in the order the pages were added:
            // 0 is the equalizer, 1 the speakers.
            setOnButtonSelectedListener { index, _ ->
                flipper.showChild(index)
                caption.setText(if (index == 0) R.string.player_equalizer else R.string.player_speakers)
            }
            setSelectedIndex(0)
        }
        // Sets the first caption directly as well, so it matches tab 0 even if the listener does
        // not run for the initial selection.
        caption.setText(R.string.player_equalizer)

        // Bands
        val sliders = equalizer.equalizerSliders as FelicityEqualizerSliders
        // One gain per band, read from keys "eq_band_0" upward with 0 dB when missing. The gains
        // are pushed to the manager's flow before the sliders, so the flow holds the stored gains
        // from the start.
        val gains = FloatArray(EqualizerManager.BAND_COUNT) { preferences.getFloat("eq_band_$it", 0f) }
        EqualizerManager._bandGainsFlow.value = gains
        sliders.setGains(gains)
        sliders.setPreamp(preferences.getFloat("eq_preamp_db", 0f), false)
        sliders.setOnBandChangedListener(object : FelicityEqualizerSliders.OnBandChangedListener {
            override fun onBandChanged(band: Int, gain: Float, fromUser: Boolean) {
                // Only user moves are saved, and each one sends all band gains, not just the moved
                // band.
                if (fromUser) EqualizerManager.setGains(preferences, sliders.getGains())
            }

            override fun onPreampChanged(gain: Float, fromUser: Boolean) {
                // The preamp skips the manager and is stored directly.
                if (fromUser) preferences.edit { putFloat("eq_preamp_db", gain) }
            }
        })
        equalizer.presetName.setOnClickListener { openPresets() }
        equalizer.eqMenu.setOnClickListener {
            val dialog = SaveEqualizerPreset()
            // Gains are saved as one comma-joined string, such as 3.0,0.0,-2.5 and so on for each
            // band. The preamp is read from the preferences at save time.
            dialog.onSave = { name: Any? ->
                val preset = EqualizerPreset(name = name.toString(), bandGainsRaw = sliders.getGains().joinToString(","),
                                             preampDb = preferences.getFloat("eq_preamp_db", 0f))
                val database = EqualizerDatabase.getInstance(requireContext().applicationContext)
                viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
                    // If getInstance gives null, nothing is inserted.
                    database?.equalizerPresetDao()?.insert(preset)
                }
                Unit
            }
            dialog.show(childFragmentManager, "SaveEqualizerPreset")
        }

        linearKnob(equalizer.bassKnob, "eq_bass_db", -12f, 12f, 0f, " dB")
        linearKnob(equalizer.trebleKnob, "eq_treble_db", -12f, 12f, 0f, " dB")

        // Speakers
        linearKnob(speakers.balanceKnob, "player_balance", -1f, 1f, 0f, "")
        // Stereo width defaults to 1, the knob's middle: (1 - 0) / (2 - 0) * 100 = 50.
        linearKnob(speakers.stereoWideningKnob, "player_stereo_width", 0f, 2f, 1f, "x")
        linearKnob(speakers.replayGainKnob, "player_replay_gain_preamp", -12f, 12f, 0f, " dB")
        linearKnob(speakers.tapeSaturationKnob, "player_tape_saturation_drive", 0f, 4f, 0f, "")

        val pitchKnob = speakers.pitchKnob as FelicityKnobView
        val speedKnob = speakers.speedKnob as FelicityKnobView
        pitchKnob.setListener(SpeakerKnobListener(this, 0))
        speedKnob.setListener(SpeakerKnobListener(this, 1))
        // Inverse of SpeakerKnobListener's mappings: ±12 semitones and 0.5x..2x around 50.
        pitchKnob.setKnobPosition(preferences.getFloat("eq_pitch", 0f) / 12f * 50f + 50f, false)
        // Speed sits on a log scale: 2x gives log2(2) * 50 + 50 = 100, 1x gives 50 and 0.5x gives
        // 0. The pitch line above is linear, so +6 semitones gives 6 / 12 * 50 + 50 = 75.
        speedKnob.setKnobPosition((ln(preferences.getFloat("eq_playback_speed", 1f).toDouble()) / ln(2.0) * 50.0 + 50.0).toFloat(), false)

        val lock = speakers.lockPitchSpeedButton
        // Full opacity marks the lock as on, and 0.4 marks it as off.
        lock.alpha = if (preferences.getBoolean("eq_pitch_speed_locked", false)) 1f else 0.4f
        lock.setOnClickListener {
            val locked = !preferences.getBoolean("eq_pitch_speed_locked", false)
            preferences.edit { putBoolean("eq_pitch_speed_locked", locked) }
            lock.alpha = if (locked) 1f else 0.4f
        }
    }

    /** A knob over 0..100 that stores [min]..[max] under [key] when let go. */
    private fun linearKnob(view: View, key: String, min: Float, max: Float, default: Float, unit: String) {
        val knob = view as FelicityKnobView
        val preferences = getSharedPreferences()
        // Maps the rotation linearly after clamping to 0..100; for -12..12, rotation 25 gives -12
        // + 24 * 0.25 = -6.
        fun valueAt(rotation: Float) = min + (max - min) * (rotation.coerceIn(0f, 100f) / 100f)
        knob.setListener(object : FelicityKnobListener {
            // Nothing is stored while turning; only the release in onUserInteractionEnd writes the
            // value.
            override fun onRotate(rotation: Float) {}

            override fun onUserInteractionEnd(rotation: Float) {
                preferences.edit { putFloat(key, valueAt(rotation)) }
            }

            // The label shows one decimal plus the unit, so rotation 25 on the bass knob reads
            // -6.0 dB.
            override fun onLabel(rotation: Float): String = String.format("%.1f", valueAt(rotation)) + unit
        })
        // Inverse of valueAt: a stored -6 on -12..12 places the knob at 25.
        knob.setKnobPosition((preferences.getFloat(key, default) - min) / (max - min) * 100f, false)
    }

    private fun openPresets() {
        openFragment("app.simple.felicity.ui.subpanels.EqualizerPresets", "EqualizerPresets")
    }

}
