/*
 * Shows a bottom sheet of four chips that switch songs, albums, artists and genres on or off, and
 * keeps each choice as a boolean in sharedPreferences. onCreateView inflates the layout, finds
 * each chip and wraps them in a HeaderHomeBinding. onViewCreated then loads the stored flags into
 * the chips and attaches listeners that write every later toggle back. onCreateView must run
 * first, because onViewCreated reads the lateinit binding that it sets.
 */
package app.simple.felicity.dialogs.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.viewbinding.ViewBindings
import app.simple.felicity.R
import app.simple.felicity.databinding.HeaderHomeBinding
import app.simple.felicity.decorations.views.Chip
import app.simple.felicity.extensions.dialogs.ScopedBottomSheetFragment
import com.google.android.material.chip.ChipGroup

class SearchFilter : ScopedBottomSheetFragment() {

    /**
     * Set only in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: HeaderHomeBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): View {
        val view = inflater.inflate(R.layout.dialog_search_filter, container, false)

        // Fails fast with the resource name of the absent view, so a layout that lacks any of the
        // chips below stops inflation instead of leaving a null in the binding.
        fun missing(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val albums = ViewBindings.findChildViewById<Chip>(view, R.id.albums) ?: missing(R.id.albums)
        val artists = ViewBindings.findChildViewById<Chip>(view, R.id.artists) ?: missing(R.id.artists)
        // The chip group is not kept; this lookup only makes its absence throw.
        ViewBindings.findChildViewById<ChipGroup>(view, R.id.categories_chip_group) ?: missing(R.id.categories_chip_group)
        val genres = ViewBindings.findChildViewById<Chip>(view, R.id.genres) ?: missing(R.id.genres)
        val songs = ViewBindings.findChildViewById<Chip>(view, R.id.songs) ?: missing(R.id.songs)

        val layout = view as FrameLayout
        // Passed as plain Views so the all-View constructor is picked: label = albums, menu =
        // artists, search = genres, serverToggle = songs, as read below.
        binding = HeaderHomeBinding(layout, albums as View, artists as View, genres as View, songs as View, 16)
        return layout
    }

    /**
     * Each flag defaults to true, so on first open all four chips are checked. The listeners are
     * attached only after these reads, so setting isChecked here writes nothing back.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (binding.serverToggle as Chip).isChecked = sharedPreferences.getBoolean("search_filter_songs", true)
        (binding.label as Chip).isChecked = sharedPreferences.getBoolean("search_filter_albums", true)
        (binding.menu as Chip).isChecked = sharedPreferences.getBoolean("search_filter_artists", true)
        (binding.search as Chip).isChecked = sharedPreferences.getBoolean("search_filter_genres", true)

        (binding.serverToggle as Chip).setOnCheckedChangeListener { _, isChecked ->
            sharedPreferences.edit().putBoolean("search_filter_songs", isChecked).apply()
        }

        (binding.label as Chip).setOnCheckedChangeListener { _, isChecked ->
            sharedPreferences.edit().putBoolean("search_filter_albums", isChecked).apply()
        }

        (binding.menu as Chip).setOnCheckedChangeListener { _, isChecked ->
            sharedPreferences.edit().putBoolean("search_filter_artists", isChecked).apply()
        }

        (binding.search as Chip).setOnCheckedChangeListener { _, isChecked ->
            sharedPreferences.edit().putBoolean("search_filter_genres", isChecked).apply()
        }
    }
}
