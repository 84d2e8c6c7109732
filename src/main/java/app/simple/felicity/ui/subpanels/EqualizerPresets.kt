/*
 * Lists the saved equalizer presets and lets each row's options apply or delete one. The list is
 * collected from the view model only while the view is started. Each emission builds a new adapter
 * whose options callback opens a two-item popup, and EqualizerPresetOptionClick routes the picked
 * item to applyPreset or deletePreset. Applying writes the gains through EqualizerManager and the
 * preamp into shared preferences, and deleting removes the preset from the database off the main
 * thread.
 */
package app.simple.felicity.ui.subpanels

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.edit
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.simple.felicity.R
import app.simple.felicity.adapters.ui.lists.AdapterEqualizerPresets
import app.simple.felicity.databinding.FragmentMostPlayedBinding
import app.simple.felicity.databinding.HeaderEqualizerPresetsBinding
import app.simple.felicity.decorations.views.AppHeader.ScrollMode
import app.simple.felicity.decorations.views.PopupMenuItem
import app.simple.felicity.decorations.views.SharedScrollViewPopup
import app.simple.felicity.engine.managers.EqualizerManager
import app.simple.felicity.extensions.fragments.MediaFragment
import app.simple.felicity.preferences.SharedPreferences.getSharedPreferences
import app.simple.felicity.repository.database.instances.EqualizerDatabase
import app.simple.felicity.repository.models.EqualizerPreset
import app.simple.felicity.viewmodels.dialogs.EqualizerPresetsViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Saved equalizer presets (equalizer → preset name). A row's options open a popup to apply the
 * preset (its band gains and preamp become the current ones) or to delete it.
 */
class EqualizerPresets : MediaFragment() {

    private lateinit var binding: FragmentMostPlayedBinding
    private lateinit var headerBinding: HeaderEqualizerPresetsBinding

    private val viewModel: EqualizerPresetsViewModel by viewModels()

    override val wantsMiniPlayerVisible: Boolean
        get() = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = FragmentMostPlayedBinding.inflate(inflater, container, false)
        // The header is inflated on its own and placed into binding.header in onViewCreated, so
        // both bindings must be set before that runs.
        headerBinding = HeaderEqualizerPresetsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireHiddenMiniPlayer()
        binding.header.setContentView(headerBinding.root)
        binding.header.attachTo(binding.recyclerView, ScrollMode.HIDE_ON_SCROLL)

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Every emission replaces the whole adapter rather than updating the current one.
                // A null preset from the options callback is ignored.
                viewModel.presets.collect { presets ->
                    binding.recyclerView.adapter = AdapterEqualizerPresets(presets).apply {
                        onPresetOptions = { preset, anchor -> preset?.let { showPresetOptions(it, anchor) } }
                    }
                }
            }
        }
    }

    private fun showPresetOptions(preset: EqualizerPreset, anchor: View) {
        // The click handler applies the preset on apply_preset and deletes it on any other title,
        // so a third item added here needs a change there too.
        SharedScrollViewPopup(requireContainerView(), anchor,
                              listOf(PopupMenuItem(R.string.apply_preset), PopupMenuItem(R.string.delete)),
                              EqualizerPresetOptionClick(this, preset, 0)).show()
    }

    /** Makes [preset]'s gains and preamp the current ones; the player service applies them. */
    fun applyPreset(preset: EqualizerPreset) {
        val preferences = getSharedPreferences()
        // Gains are parsed from a comma-separated string, and entries that are not numbers are
        // dropped. For example, "1.5, -2,x,0" gives [1.5, -2.0, 0.0], so the array can be shorter
        // than the string's entry count.
        val gains = preset.bandGainsRaw.split(",").mapNotNull { it.trim().toFloatOrNull() }.toFloatArray()
        EqualizerManager.setGains(preferences, gains)
        preferences.edit { putFloat("eq_preamp_db", preset.preampDb) }
        Toast.makeText(requireContext(), preset.name, Toast.LENGTH_SHORT).show()
    }

    fun deletePreset(preset: EqualizerPreset) {
        // Without a database instance nothing is deleted and nothing is reported. The delete runs
        // on the IO dispatcher in the view's scope, so it is cancelled if the view is destroyed
        // first.
        val database = EqualizerDatabase.getInstance(requireContext().applicationContext) ?: return
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            database.equalizerPresetDao().delete(preset)
        }
    }
}
