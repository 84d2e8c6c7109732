/*
 * Shows a bottom sheet for sorting years, letting the user choose between two sort fields and a
 * normal or reversed order, both kept as integer codes in the inherited shared preferences. Saved
 * codes are read first to check the matching chips, then listeners store new codes as chips
 * change.
 */
package app.simple.felicity.dialogs.year

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.simple.felicity.databinding.DialogSortYearBinding
import app.simple.felicity.extensions.dialogs.ScopedBottomSheetFragment

class DialogYearSort : ScopedBottomSheetFragment() {

    private lateinit var binding: DialogSortYearBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): View {
        // Passing false keeps the inflated root detached from the container, leaving attachment to
        // the fragment.
        binding = DialogSortYearBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The default 4 checks the year chip, and any stored code other than 4 or 3 leaves both
        // chips unchecked.
        when (sharedPreferences.getInt("year_sort_style", 4)) {
            4 -> binding.year.isChecked = true
            3 -> binding.numberOfSongs.isChecked = true
        }

        binding.normal.isChecked = sharedPreferences.getInt("year_sort_order", 0) == 0
        binding.reversed.isChecked = sharedPreferences.getInt("year_sort_order", 0) == 1

        // An empty checked list, as when the selection is cleared, exits without writing, so the
        // last stored code is kept.
        binding.sortByChipGroup.setOnCheckedStateChangeListener { _, checkedIds ->
            when (checkedIds.firstOrNull()) {
                binding.year.id -> sharedPreferences.edit().putInt("year_sort_style", 4).apply()
                binding.numberOfSongs.id -> sharedPreferences.edit().putInt("year_sort_style", 3).apply()
                else -> return@setOnCheckedStateChangeListener
            }
        }

        binding.sortingStyleChipGroup.setOnCheckedStateChangeListener { _, checkedIds ->
            when (checkedIds.firstOrNull()) {
                binding.normal.id -> sharedPreferences.edit().putInt("year_sort_order", 0).apply()
                binding.reversed.id -> sharedPreferences.edit().putInt("year_sort_order", 1).apply()
                else -> return@setOnCheckedStateChangeListener
            }
        }
    }
}
