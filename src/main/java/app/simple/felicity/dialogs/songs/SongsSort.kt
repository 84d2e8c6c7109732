/*
 * Shows a bottom sheet where the user picks which field songs are sorted by and whether the order
 * is normal or reversed, storing both choices as integer codes in the shared preferences inherited
 * from the scoped bottom sheet base. onViewCreated first reads the stored codes to pre-check the
 * matching chips, then attaches listeners that write a new code whenever a chip is selected. Each
 * integer code appears on both the read side and the write side, so a code changed in one place
 * must be changed in the other.
 */
package app.simple.felicity.dialogs.songs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.simple.felicity.databinding.DialogSortPageBinding
import app.simple.felicity.extensions.dialogs.ScopedBottomSheetFragment

class SongsSort : ScopedBottomSheetFragment() {

    private lateinit var binding: DialogSortPageBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = DialogSortPageBinding.inflate(inflater, container)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no stored value the default 7 checks the title chip, and a stored code outside the
        // listed ones leaves every sort chip unchecked.
        when (sharedPreferences.getInt("song_sort_", 7)) {
            7 -> binding.title.isChecked = true
            2 -> binding.artist.isChecked = true
            8 -> binding.album.isChecked = true
            14 -> binding.path.isChecked = true
            9 -> binding.dateAdded.isChecked = true
            10 -> binding.dateModified.isChecked = true
            11 -> binding.duration.isChecked = true
            4 -> binding.year.isChecked = true
            12 -> binding.trackNumber.isChecked = true
            13 -> binding.composer.isChecked = true
        }

        // A stored style other than 0 or 1 leaves both style chips unchecked.
        binding.normal.isChecked = sharedPreferences.getInt("song_sorting_style_", 0) == 0
        binding.reversed.isChecked = sharedPreferences.getInt("song_sorting_style_", 0) == 1

        // The listeners are attached only after the saved state is shown, so checking chips above
        // does not write back to preferences, and an empty selection returns without changing the
        // stored code.
        binding.sortByChipGroup.setOnCheckedStateChangeListener { _, checkedIds ->
            when (checkedIds.firstOrNull()) {
                binding.title.id -> sharedPreferences.edit().putInt("song_sort_", 7).apply()
                binding.artist.id -> sharedPreferences.edit().putInt("song_sort_", 2).apply()
                binding.album.id -> sharedPreferences.edit().putInt("song_sort_", 8).apply()
                binding.path.id -> sharedPreferences.edit().putInt("song_sort_", 14).apply()
                binding.dateAdded.id -> sharedPreferences.edit().putInt("song_sort_", 9).apply()
                binding.dateModified.id -> sharedPreferences.edit().putInt("song_sort_", 10).apply()
                binding.duration.id -> sharedPreferences.edit().putInt("song_sort_", 11).apply()
                binding.year.id -> sharedPreferences.edit().putInt("song_sort_", 4).apply()
                binding.trackNumber.id -> sharedPreferences.edit().putInt("song_sort_", 12).apply()
                binding.composer.id -> sharedPreferences.edit().putInt("song_sort_", 13).apply()
                else -> return@setOnCheckedStateChangeListener
            }
        }

        binding.sortingStyleChipGroup.setOnCheckedStateChangeListener { _, checkedIds ->
            when (checkedIds.firstOrNull()) {
                binding.normal.id -> sharedPreferences.edit().putInt("song_sorting_style_", 0).apply()
                binding.reversed.id -> sharedPreferences.edit().putInt("song_sorting_style_", 1).apply()
                else -> return@setOnCheckedStateChangeListener
            }
        }
    }
}
