/*
 * Shows a bottom sheet list of Milkdrop presets and marks the one last stored in preferences.
 * Preset lists come from a fragment-scoped view model and flow into the adapter. Each tap hands
 * the chosen preset to an activity-scoped view model, so the load reaches anything else in the
 * activity that shares that instance. The stored path is read once when the view is created and is
 * reused for highlighting and scrolling on every list emission.
 */
package app.simple.felicity.dialogs.player

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.simple.felicity.adapters.ui.lists.AdapterLrcEditor
import app.simple.felicity.databinding.DialogMilkdropPresetsBinding
import app.simple.felicity.extensions.dialogs.ScopedBottomSheetFragment
import app.simple.felicity.milkdrop.models.MilkdropPreset
import app.simple.felicity.viewmodels.dialogs.MilkdropPresetsViewModel
import app.simple.felicity.viewmodels.panels.MilkdropViewModel
import kotlinx.coroutines.launch

class MilkdropPresets : ScopedBottomSheetFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = DialogMilkdropPresetsBinding.inflate(inflater, container, false)
        return binding.root
    }

    private lateinit var binding: DialogMilkdropPresetsBinding
    private val viewModel: MilkdropPresetsViewModel by viewModels()
    /**
     * Scoped to the activity, so this dialog and other screens in the same activity get the same
     * instance.
     */
    private val milkdropViewModel: MilkdropViewModel by viewModels({ requireActivity() })
    private var adapter: AdapterLrcEditor<MilkdropPreset>? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Read once per view creation; the Elvis fallback keeps the value a non-null String even
        // if getString returns null.
        val currentPreset = sharedPreferences.getString("milkdrop_last_preset", "") ?: ""

        val adapter = AdapterLrcEditor { preset ->
            milkdropViewModel.loadPreset(preset)
        }
        // No data set has been given yet at this point, so both lookups can return -1, and then
        // nothing is notified.
        adapter.also {
            // Refresh both the previously highlighted row and the new one
            val oldPos = it.entries.indexOfFirst { entry -> entry.path == it.currentPath }
            it.currentPath = currentPreset
            val newPos = it.entries.indexOfFirst { entry -> entry.path == currentPreset }
            if (oldPos >= 0) it.notifyItemRangeChanged(oldPos, 1, null)
            if (newPos >= 0) it.notifyItemRangeChanged(newPos, 1, null)
        }
        binding.presetsRecyclerView.layoutManager = androidx.recyclerview.widget.LinearLayoutManager(requireContext())
        binding.presetsRecyclerView.adapter = adapter
        this.adapter = adapter

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Collection stops when the view drops below STARTED and restarts when it returns.
                // Each new list replaces the rows, reapplies the highlight path and scrolls the
                // matching row to the top edge. A negative position means no row matches, and the
                // scroll is left alone.
                viewModel.presets.collect { entries ->
                    (binding.presetsRecyclerView.adapter as AdapterLrcEditor<MilkdropPreset>).let { adp ->
                        adp.setDataSet(entries)
                        currentPreset.let { path ->
                            adp.setPath(path)
                            adp.getPosition(path).let { pos ->
                                if (pos >= 0) {
                                    (binding.presetsRecyclerView.layoutManager as androidx.recyclerview.widget.LinearLayoutManager)
                                        .scrollToPositionWithOffset(pos, 0)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the field's reference so the adapter isn't kept past the view it was attached to.
        adapter = null
    }
}
