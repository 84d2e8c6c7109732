/*
 * Shows a bottom sheet for choosing how albums are sorted and in which direction, and saves the
 * choices as ints in the inherited sharedPreferences. onCreateView inflates the albums sort
 * layout, requires each of its chips and chip groups, and wraps them in a binding. onViewCreated
 * restores the saved values into the chips before attaching listeners that write changes back. The
 * sort choice is saved under "album_sort_" with the codes 1, 2, 3, 5 and 6, and the direction
 * under "_album_sorting_style__" with 0 or 1.
 */
package app.simple.felicity.dialogs.albums

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.viewbinding.ViewBindings

import app.simple.felicity.R
import app.simple.felicity.databinding.HeaderSongsBinding
import app.simple.felicity.decorations.views.Chip
import app.simple.felicity.extensions.dialogs.ScopedBottomSheetFragment

import com.google.android.material.chip.ChipGroup


class AlbumsSort : ScopedBottomSheetFragment() {

    /**
     * Assigned in onCreateView; onViewCreated reads every chip and chip group through it.
     */
    lateinit var binding: HeaderSongsBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): View {
        val view = inflater.inflate(R.layout.dialog_sort_albums, container, false)

        // Every child view is required; fail with the name of the first one that is missing
        fun missingView(id: Int) = NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))

        val artist = ViewBindings.findChildViewById<Chip>(view, R.id.artist) ?: throw missingView(R.id.artist)
        val firstYear = ViewBindings.findChildViewById<Chip>(view, R.id.first_year) ?: throw missingView(R.id.first_year)
        val lastYear = ViewBindings.findChildViewById<Chip>(view, R.id.last_year) ?: throw missingView(R.id.last_year)
        val normal = ViewBindings.findChildViewById<Chip>(view, R.id.normal) ?: throw missingView(R.id.normal)
        val numberOfSongs = ViewBindings.findChildViewById<Chip>(view, R.id.numberOfSongs) ?: throw missingView(R.id.numberOfSongs)
        val reversed = ViewBindings.findChildViewById<Chip>(view, R.id.reversed) ?: throw missingView(R.id.reversed)
        val sortByChipGroup = ViewBindings.findChildViewById<ChipGroup>(view, R.id.sort_by_chip_group) ?: throw missingView(R.id.sort_by_chip_group)
        val sortingStyleChipGroup = ViewBindings.findChildViewById<ChipGroup>(view, R.id.sorting_style_chip_group) ?: throw missingView(R.id.sorting_style_chip_group)
        val title = ViewBindings.findChildViewById<Chip>(view, R.id.title) ?: throw missingView(R.id.title)

        // Needs a FrameLayout root, and the same view is passed to the binding as its root and
        // returned as the fragment's view.
        val layout = view as FrameLayout
        binding = HeaderSongsBinding(layout, artist, firstYear, lastYear, normal, numberOfSongs, reversed, sortByChipGroup, sortingStyleChipGroup, title)
        return layout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The default of 1 means that when nothing is saved, the chip bound as sortStyle is
        // checked. Codes 1, 2, 3, 5 and 6 check sortStyle, artflow, count, menu and scroll in that
        // order, and any other code, 4 included, checks none of them.
        when (sharedPreferences.getInt("album_sort_", 1)) {
            1 -> {
                (binding.sortStyle as Chip).setChecked(true)
            }
            2 -> {
                (binding.artflow as Chip).setChecked(true)
            }
            3 -> {
                (binding.count as Chip).setChecked(true)
            }
            5 -> {
                (binding.menu as Chip).setChecked(true)
            }
            6 -> {
                (binding.scroll as Chip).setChecked(true)
            }
        }

        (binding.search as Chip).setChecked(sharedPreferences.getInt("_album_sorting_style__", 0) == 0)
        (binding.hours as Chip).setChecked(sharedPreferences.getInt("_album_sorting_style__", 0) == 1)

        (binding.listStyle as ChipGroup).setOnCheckedStateChangeListener { _, ints ->
            when (ints.firstOrNull()) {
                (binding.sortStyle as Chip).id -> {
                    // Runs when the first checked id in listStyle is sortStyle's; an empty
                    // selection gives null from firstOrNull, no branch matches and the saved code
                    // stays as it was.
                    sharedPreferences.edit().putInt("album_sort_", 1).apply()
                }
                (binding.artflow as Chip).id -> {
                    sharedPreferences.edit().putInt("album_sort_", 2).apply()
                }
                (binding.count as Chip).id -> {
                    sharedPreferences.edit().putInt("album_sort_", 3).apply()
                }
                (binding.menu as Chip).id -> {
                    sharedPreferences.edit().putInt("album_sort_", 5).apply()
                }
                (binding.scroll as Chip).id -> {
                    // The codes written by this listener are the ones the restore step above maps
                    // back to chips, so a saved choice is checked again the next time the sheet
                    // opens.
                    sharedPreferences.edit().putInt("album_sort_", 6).apply()
                }
            }
        }

        (binding.shuffle as ChipGroup).setOnCheckedStateChangeListener { _, ints ->
            when (ints.firstOrNull()) {
                (binding.search as Chip).id -> {
                    // On shuffle, search writes 0 and hours writes 1, the same values the restore
                    // step reads to check them, so a saved value other than 0 or 1 checks neither
                    // chip.
                    sharedPreferences.edit().putInt("_album_sorting_style__", 0).apply()
                }
                (binding.hours as Chip).id -> {
                    // Saved with apply(), which updates memory at once and writes to disk in the
                    // background.
                    sharedPreferences.edit().putInt("_album_sorting_style__", 1).apply()
                }
            }
        }
    }
}
