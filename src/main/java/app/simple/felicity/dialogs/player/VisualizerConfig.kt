/*
 * Bottom sheet that reads the stored visualizer settings into its controls and writes every change
 * straight back to SharedPreferences with apply(), which commits in the background. Apart from the
 * binding it keeps no state of its own: preferences are the one source both for showing values and
 * for saving them. Each control is filled before its listener is attached, so setting the initial
 * value does not go through that listener.
 */
package app.simple.felicity.dialogs.player

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.simple.felicity.R
import app.simple.felicity.databinding.DialogVisualizerTuningBinding
import app.simple.felicity.extensions.dialogs.MediaBottomDialogFragment

class VisualizerConfig : MediaBottomDialogFragment() {

    private lateinit var binding: DialogVisualizerTuningBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = DialogVisualizerTuningBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.styleToggle.setIconSize(14F)
        // Button order fixes the stored value: the first button stands for type 0 and the second
        // for type 1.
        binding.styleToggle.setButtons(
                listOf(
                        app.simple.felicity.decorations.toggles.FelicityButtonGroup.Companion.Button(R.drawable.ic_equalizer_16dp),
                        app.simple.felicity.decorations.toggles.FelicityButtonGroup.Companion.Button(R.drawable.ic_waves)))

        // A missing key reads as 0. Any stored value other than 0 or 1 matches no branch and
        // leaves the selection untouched.
        when (sharedPreferences.getInt("visualizer_type", 0)) {
            0 -> binding.styleToggle.setSelectedIndex(0, immediate = true, refreshViewPager = true)
            1 -> binding.styleToggle.setSelectedIndex(1, immediate = true, refreshViewPager = true)
        }

        // Stores the tapped button's index unchanged, so it keeps the order given to setButtons.
        binding.styleToggle.setOnButtonSelectedListener { index, _ ->
            sharedPreferences.edit().putInt("visualizer_type", index).apply()
        }

        binding.openMilkdropVisualizer.setOnClickListener {
            val intent = Intent(requireContext(), MilkdropVisualizerActivity::class.java)
            startActivity(intent)
        }

        // A missing key reads as true, so the visualizer, particles and caps all count as enabled
        // until the user changes them.
        binding.visualizerToggle.setChecked(sharedPreferences.getBoolean("visualizer_enabled", true))
        // Both branches store the new checked state, so the stored flag always mirrors the switch.
        binding.visualizerToggle.setOnCheckedChangeListener { isChecked ->
            if (isChecked) {
                sharedPreferences.edit().putBoolean("visualizer_enabled", true).apply()
            } else {
                sharedPreferences.edit().putBoolean("visualizer_enabled", false).apply()
            }
        }

        binding.particlesToggle.setChecked(sharedPreferences.getBoolean("visualizer_particles_enabled", true))
        binding.particlesToggle.setOnCheckedChangeListener { isChecked ->
            if (isChecked) {
                sharedPreferences.edit().putBoolean("visualizer_particles_enabled", true).apply()
            } else {
                sharedPreferences.edit().putBoolean("visualizer_particles_enabled", false).apply()
            }
        }

        binding.capsToggle.setChecked(sharedPreferences.getBoolean("visualizer_caps_enabled", true))
        binding.capsToggle.setOnCheckedChangeListener { isChecked ->
            if (isChecked) {
                sharedPreferences.edit().putBoolean("visualizer_caps_enabled", true).apply()
            } else {
                sharedPreferences.edit().putBoolean("visualizer_caps_enabled", false).apply()
            }
        }
    }
}
