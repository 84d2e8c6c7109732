/*
 * Shows a bottom sheet for choosing how search results are sorted: one chip group picks the sort
 * field and another picks normal or reversed order. onCreateView inflates the layout, finds every
 * chip and both groups, and builds a DialogSortPageBinding from them. onViewCreated checks the
 * chips that match the integers stored under search_sort_ and search_sorting_style_. It then
 * registers group listeners that store the integer for whichever chip becomes checked. The binding
 * set in onCreateView is the only link between the two methods.
 */
package app.simple.felicity.dialogs.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.viewbinding.ViewBindings
import app.simple.felicity.R
import app.simple.felicity.databinding.DialogSortPageBinding
import app.simple.felicity.decorations.views.Chip
import app.simple.felicity.extensions.dialogs.ScopedBottomSheetFragment
import com.google.android.material.chip.ChipGroup

class SearchSort : ScopedBottomSheetFragment() {

    lateinit var binding: DialogSortPageBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): View {
        val view = inflater.inflate(R.layout.dialog_sort_search, container, false)

        // Throws with the resource name of any absent view, so every field passed to the binding
        // below is non-null.
        fun missing(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val album = ViewBindings.findChildViewById<Chip>(view, R.id.album) ?: missing(R.id.album)
        val artist = ViewBindings.findChildViewById<Chip>(view, R.id.artist) ?: missing(R.id.artist)
        val composer = ViewBindings.findChildViewById<Chip>(view, R.id.composer) ?: missing(R.id.composer)
        val dateAdded = ViewBindings.findChildViewById<Chip>(view, R.id.date_added) ?: missing(R.id.date_added)
        val dateModified = ViewBindings.findChildViewById<Chip>(view, R.id.date_modified) ?: missing(R.id.date_modified)
        val duration = ViewBindings.findChildViewById<Chip>(view, R.id.duration) ?: missing(R.id.duration)
        val normal = ViewBindings.findChildViewById<Chip>(view, R.id.normal) ?: missing(R.id.normal)
        val path = ViewBindings.findChildViewById<Chip>(view, R.id.path) ?: missing(R.id.path)
        val reversed = ViewBindings.findChildViewById<Chip>(view, R.id.reversed) ?: missing(R.id.reversed)
        val sortByChipGroup = ViewBindings.findChildViewById<ChipGroup>(view, R.id.sort_by_chip_group)
            ?: missing(R.id.sort_by_chip_group)
        val sortingStyleChipGroup = ViewBindings.findChildViewById<ChipGroup>(view, R.id.sorting_style_chip_group)
            ?: missing(R.id.sorting_style_chip_group)
        val title = ViewBindings.findChildViewById<Chip>(view, R.id.title) ?: missing(R.id.title)
        val trackNumber = ViewBindings.findChildViewById<Chip>(view, R.id.track_number) ?: missing(R.id.track_number)
        val year = ViewBindings.findChildViewById<Chip>(view, R.id.year) ?: missing(R.id.year)

        // The root must be a FrameLayout; any other root type makes this cast throw
        // ClassCastException.
        val layout = view as FrameLayout
        binding = DialogSortPageBinding(layout, album, artist, composer, dateAdded, dateModified, duration, normal,
                                        path, reversed, sortByChipGroup, sortingStyleChipGroup, title, trackNumber,
                                        year, 1)
        return layout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Maps the stored code to one chip and defaults to 7 (title) when nothing is stored. For
        // example, a stored 9 checks dateAdded, and a code not listed here leaves every sort chip
        // unchecked.
        when (sharedPreferences.getInt("search_sort_", 7)) {
            7 -> binding.title.isChecked = true
            2 -> binding.artist.isChecked = true
            8 -> binding.album.isChecked = true
            11 -> binding.duration.isChecked = true
            9 -> binding.dateAdded.isChecked = true
            10 -> binding.dateModified.isChecked = true
            14 -> binding.path.isChecked = true
            4 -> binding.year.isChecked = true
            12 -> binding.trackNumber.isChecked = true
            13 -> binding.composer.isChecked = true
        }

        // Reads the same key twice. With the default 0, normal is checked and reversed is not; a
        // stored value other than 0 or 1 leaves both unchecked.
        binding.normal.isChecked = sharedPreferences.getInt("search_sorting_style_", 0) == 0
        binding.reversed.isChecked = sharedPreferences.getInt("search_sorting_style_", 0) == 1

        // Registered after the initial checks above, so restoring state does not trigger a write.
        // The codes written here are the same ones read in the when above, so each chip
        // round-trips. If no chip is checked, firstOrNull gives null, nothing matches and the
        // stored value is kept.
        binding.sortByChipGroup.setOnCheckedStateChangeListener { _, checkedIds ->
            when (checkedIds.firstOrNull()) {
                binding.title.id -> sharedPreferences.edit().putInt("search_sort_", 7).apply()
                binding.artist.id -> sharedPreferences.edit().putInt("search_sort_", 2).apply()
                binding.album.id -> sharedPreferences.edit().putInt("search_sort_", 8).apply()
                binding.path.id -> sharedPreferences.edit().putInt("search_sort_", 14).apply()
                binding.dateAdded.id -> sharedPreferences.edit().putInt("search_sort_", 9).apply()
                binding.dateModified.id -> sharedPreferences.edit().putInt("search_sort_", 10).apply()
                binding.duration.id -> sharedPreferences.edit().putInt("search_sort_", 11).apply()
                binding.year.id -> sharedPreferences.edit().putInt("search_sort_", 4).apply()
                binding.trackNumber.id -> sharedPreferences.edit().putInt("search_sort_", 12).apply()
                binding.composer.id -> sharedPreferences.edit().putInt("search_sort_", 13).apply()
            }
        }

        // Stores 0 for normal and 1 for reversed; an empty selection writes nothing. apply() saves
        // in the background, so the dialog does not wait on disk.
        binding.sortingStyleChipGroup.setOnCheckedStateChangeListener { _, checkedIds ->
            when (checkedIds.firstOrNull()) {
                binding.normal.id -> sharedPreferences.edit().putInt("search_sorting_style_", 0).apply()
                binding.reversed.id -> sharedPreferences.edit().putInt("search_sorting_style_", 1).apply()
            }
        }
    }
}
