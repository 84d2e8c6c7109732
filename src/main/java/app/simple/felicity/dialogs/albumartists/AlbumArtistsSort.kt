/*
 * Shows a bottom sheet for choosing how album artists are sorted and whether the order is
 * reversed, and saves each choice as an int in the inherited sharedPreferences. onCreateView
 * inflates the layout and builds the binding from its chips and chip groups. onViewCreated then
 * restores the saved choices into the chips, and only after that attaches listeners that write new
 * choices back. The sort field uses the codes 0, 3 and 15 under "album_artist_sort", and the
 * direction uses 0 or 1 under "album_artist_sorting_style".
 */
package app.simple.felicity.dialogs.albumartists

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.viewbinding.ViewBindings

import app.simple.felicity.R
import app.simple.felicity.databinding.DialogSortArtistsBinding
import app.simple.felicity.decorations.views.Chip
import app.simple.felicity.extensions.dialogs.ScopedBottomSheetFragment

import com.google.android.material.chip.ChipGroup


class AlbumArtistsSort : ScopedBottomSheetFragment() {

    /**
     * Assigned in onCreateView, so reading it any earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: DialogSortArtistsBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): View {
        val view = inflater.inflate(R.layout.dialog_sort_album_artists, container, false)

        // Every child view is required; fail with the name of the first one that is missing
        fun missingView(id: Int) = NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))

        val name = ViewBindings.findChildViewById<Chip>(view, R.id.name) ?: throw missingView(R.id.name)
        val normal = ViewBindings.findChildViewById<Chip>(view, R.id.normal) ?: throw missingView(R.id.normal)
        val numberOfAlbums = ViewBindings.findChildViewById<Chip>(view, R.id.number_of_albums) ?: throw missingView(R.id.number_of_albums)
        val numberOfSongs = ViewBindings.findChildViewById<Chip>(view, R.id.number_of_songs) ?: throw missingView(R.id.number_of_songs)
        val reversed = ViewBindings.findChildViewById<Chip>(view, R.id.reversed) ?: throw missingView(R.id.reversed)
        val sortByChipGroup = ViewBindings.findChildViewById<ChipGroup>(view, R.id.sort_by_chip_group) ?: throw missingView(R.id.sort_by_chip_group)
        val sortingStyleChipGroup = ViewBindings.findChildViewById<ChipGroup>(view, R.id.sorting_style_chip_group) ?: throw missingView(R.id.sorting_style_chip_group)

        // The cast needs the layout's root to be a FrameLayout; any other root type throws
        // ClassCastException here.
        val layout = view as FrameLayout
        binding = DialogSortArtistsBinding(layout, name, normal, numberOfAlbums, numberOfSongs, reversed, sortByChipGroup, sortingStyleChipGroup, 1)
        return layout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Maps the saved code to its chip: 0 checks name, 3 checks numberOfSongs and 15 checks
        // numberOfAlbums; any other saved value leaves every sort chip unchecked.
        when (sharedPreferences.getInt("album_artist_sort", 0)) {
            0 -> {
                binding.name.isChecked = true
            }

            3 -> {
                binding.numberOfSongs.isChecked = true
            }

            15 -> {
                binding.numberOfAlbums.isChecked = true
            }
        }

        // Both chips read the same key, so a saved 0 checks normal, a saved 1 checks reversed, and
        // any other value checks neither.
        binding.normal.isChecked = sharedPreferences.getInt("album_artist_sorting_style", 0) == 0
        binding.reversed.isChecked = sharedPreferences.getInt("album_artist_sorting_style", 0) == 1

        // Attached after the chips are restored, so restoring the saved state does not write the
        // same values back; when no chip is checked, firstOrNull gives null, no branch matches and
        // the saved code stays unchanged.
        binding.sortByChipGroup.setOnCheckedStateChangeListener { _, checkedIds ->
            when (checkedIds.firstOrNull()) {
                binding.name.id -> {
                    // apply() updates the in-memory preferences at once and writes them to disk in
                    // the background.
                    sharedPreferences.edit().putInt("album_artist_sort", 0).apply()
                }

                binding.numberOfAlbums.id -> {
                    sharedPreferences.edit().putInt("album_artist_sort", 15).apply()
                }

                binding.numberOfSongs.id -> {
                    sharedPreferences.edit().putInt("album_artist_sort", 3).apply()
                }
            }
        }

        binding.sortingStyleChipGroup.setOnCheckedStateChangeListener { _, checkedIds ->
            when (checkedIds.firstOrNull()) {
                binding.normal.id -> {
                    sharedPreferences.edit().putInt("album_artist_sorting_style", 0).apply()
                }

                binding.reversed.id -> {
                    sharedPreferences.edit().putInt("album_artist_sorting_style", 1).apply()
                }
            }
        }
    }
}
