/*
 * Restores the Favourites sort code and order into chips, then saves each change. Restoring runs
 * before the listeners are set, so it does not write the values back.
 */
package app.simple.felicity.dialogs.favorites

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.simple.felicity.databinding.DialogSortPageBinding
import app.simple.felicity.extensions.dialogs.ScopedBottomSheetFragment

/** Sort of the Favourites panel: the Songs sort codes under favorites_sort_ / favorites_sorting_style_. */
class FavoritesSort : ScopedBottomSheetFragment() {

    private lateinit var binding: DialogSortPageBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = DialogSortPageBinding.inflate(inflater, container)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val codes = with(binding) {
            // Sort code stored for each chip. The default is 7, the title chip, when nothing is
            // saved.
            mapOf(title to 7, artist to 2, album to 8, path to 14, dateAdded to 9, dateModified to 10,
                  duration to 11, year to 4, trackNumber to 12, composer to 13)
        }
        val sort = sharedPreferences.getInt(SORT, 7)
        // Every chip is set, so a saved code with no chip leaves none checked.
        codes.forEach { (chip, code) -> chip.isChecked = code == sort }
        val style = sharedPreferences.getInt(ORDER, 0)
        // An order value other than 0 or 1 checks neither chip.
        binding.normal.isChecked = style == 0
        binding.reversed.isChecked = style == 1

        binding.sortByChipGroup.setOnCheckedStateChangeListener { _, ids ->
            val code = codes.entries.firstOrNull { it.key.id == ids.firstOrNull() }?.value ?: return@setOnCheckedStateChangeListener
            sharedPreferences.edit().putInt(SORT, code).apply()
        }
        binding.sortingStyleChipGroup.setOnCheckedStateChangeListener { _, ids ->
            when (ids.firstOrNull()) {
                binding.normal.id -> sharedPreferences.edit().putInt(ORDER, 0).apply()
                binding.reversed.id -> sharedPreferences.edit().putInt(ORDER, 1).apply()
            }
        }
    }

    companion object {
        /**
         * Both keys are used as full keys here, trailing underscore included.
         */
        const val SORT = "favorites_sort_"
        const val ORDER = "favorites_sorting_style_"
    }
}
