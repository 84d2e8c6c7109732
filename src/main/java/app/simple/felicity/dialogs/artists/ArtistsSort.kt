/*
 * Restores the saved artist sort and order into two chip groups, then stores each new pick. The
 * listeners are attached only after the chips are restored, so restoring does not write the
 * preferences back.
 */
package app.simple.felicity.dialogs.artists

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.simple.felicity.databinding.DialogSortArtistsBinding
import app.simple.felicity.extensions.dialogs.ScopedBottomSheetFragment

/**
 * Sort of the artists panel, the artist dialog of DialogSortArtistsBinding (classId 0; album
 * artists use 1): [SORT] 0 name, 3 number of songs, 15 number of albums; [ORDER] 0 normal, 1 reversed.
 */
class ArtistsSort : ScopedBottomSheetFragment() {

    private lateinit var binding: DialogSortArtistsBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = DialogSortArtistsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Maps each code stored under SORT to its chip.
        val chips = mapOf(0 to binding.name, 3 to binding.numberOfSongs, 15 to binding.numberOfAlbums)
        // A stored code that is not in chips checks nothing.
        chips[sharedPreferences.getInt(SORT, 0)]?.isChecked = true
        (if (sharedPreferences.getInt(ORDER, 0) == 1) binding.reversed else binding.normal).isChecked = true
        // Maps the checked chip id back to its code. If nothing matches, the stored sort stays as
        // it was.
        binding.sortByChipGroup.setOnCheckedStateChangeListener { _, ids ->
            chips.entries.firstOrNull { it.value.id == ids.firstOrNull() }?.let { sharedPreferences.edit().putInt(SORT, it.key).apply() }
        }
        // Any state other than reversed, including none checked, is stored as 0.
        binding.sortingStyleChipGroup.setOnCheckedStateChangeListener { _, ids ->
            sharedPreferences.edit().putInt(ORDER, if (ids.firstOrNull() == binding.reversed.id) 1 else 0).apply()
        }
    }

    companion object {
        const val SORT = "artist_sort"
        const val ORDER = "artist_sorting_style"
    }
}
