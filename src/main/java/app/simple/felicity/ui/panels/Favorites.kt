/*
 * Shows the user's favorite songs in a RecyclerView whose list or grid layout follows a stored,
 * orientation-specific preference. The view model's favorites flow drives everything: each
 * emission builds a fresh songs adapter, and the header collapses when the list is empty and
 * expands when it is not. The header view is inflated separately and placed inside the AppHeader,
 * which then hides it as the list scrolls. Preference changes to either grid-size key re-read the
 * current orientation's layout mode and push it to both the adapter and the grid.
 */
package app.simple.felicity.ui.panels

import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import app.simple.felicity.adapters.ui.lists.AdapterSongs
import app.simple.felicity.constants.CommonPreferencesConstants.LayoutMode
import app.simple.felicity.databinding.FragmentFavoritesBinding
import app.simple.felicity.databinding.HeaderFavoritesBinding
import app.simple.felicity.decorations.highlight.HighlightTextView
import app.simple.felicity.decorations.views.AppHeader
import app.simple.felicity.dialogs.app.GenericListStyleDialog
import app.simple.felicity.dialogs.favorites.FavoritesSort
import app.simple.felicity.viewmodels.panels.FavoritesViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class Favorites : Hilt_Favorites() {

    /**
     * Its favorites flow is both the source for the list and the list that shuffle plays, so the
     * two always agree.
     */
    private val favoritesViewModel: FavoritesViewModel by viewModels()
    lateinit var binding: FragmentFavoritesBinding
    lateinit var headerBinding: HeaderFavoritesBinding

    var adapterSongs: AdapterSongs? = null

    override val shuffleButton: HighlightTextView get() = headerBinding.shuffle

    /**
     * A null value, before the first emission or after a null one, shuffles an empty list instead
     * of failing.
     */
    override fun onShuffleClicked() = shuffleMediaItems(favoritesViewModel.favorites.value.orEmpty())

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): View? {
        binding = FragmentFavoritesBinding.inflate(inflater, container, false)
        // Not attached to the container here; onViewCreated makes it the AppHeader's content view.
        headerBinding = HeaderFavoritesBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // Clears the adapter before the base teardown so no adapter survives from a destroyed
        // view.
        adapterSongs = null
        super.onDestroyView()
    }

    override fun onSharedPreferenceChanged(preferences: SharedPreferences?, key: String?) {
        super.onSharedPreferenceChanged(preferences, key)
        // Either key triggers a reload, but only the key for the current orientation is read, so a
        // change to the other orientation's key re-applies the same mode.
        when (key) {
            "favorites_grid_size_portrait1",
            "favorites_grid_size_landscape1" -> {
                // Landscape defaults to GRID_TWO and portrait to LIST_ONE; a stored name that is
                // not a LayoutMode constant becomes LIST_ONE in both cases.
                val layoutMode = if (isLandscape) {
                    try {
                        LayoutMode.valueOf(
                            sharedPreferences.getString("favorites_grid_size_landscape1",
                                                        LayoutMode.GRID_TWO.name)!!)
                    } catch (e: IllegalArgumentException) {
                        LayoutMode.LIST_ONE
                    }
                } else {
                    try {
                        LayoutMode.valueOf(
                            sharedPreferences.getString("favorites_grid_size_portrait1",
                                                        LayoutMode.LIST_ONE.name)!!)
                    } catch (e: IllegalArgumentException) {
                        LayoutMode.LIST_ONE
                    }
                }
                // The adapter, if one exists, gets the mode for its item style, and the
                // RecyclerView gets the mode's span count for its grid.
                adapterSongs?.layoutMode = layoutMode
                applyGridSizeUpdate(binding.recyclerView, layoutMode.spanCount)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireAttachedMiniPlayer(binding.recyclerView)
        // The header content must be set before the header is attached to the list, so that the
        // hide-on-scroll behavior has a view to move.
        binding.appHeader.setContentView(headerBinding.root)
        binding.appHeader.attachTo(binding.recyclerView, AppHeader.ScrollMode.HIDE_ON_SCROLL)
        binding.recyclerView.attachSlideFastScroller()

        // Resolves the layout mode the same way getStoredLayoutMode does, but only its span count
        // is used to build the grid.
        setupGridLayoutManager(binding.recyclerView,
                               if (isLandscape) {
                                   try {
                                       LayoutMode.valueOf(
                                           sharedPreferences.getString("favorites_grid_size_landscape1",
                                                                       LayoutMode.GRID_TWO.name)!!)
                                   } catch (e: IllegalArgumentException) {
                                       LayoutMode.LIST_ONE
                                   }
                               } else {
                                   try {
                                       LayoutMode.valueOf(
                                           sharedPreferences.getString("favorites_grid_size_portrait1",
                                                                       LayoutMode.LIST_ONE.name)!!)
                                   } catch (e: IllegalArgumentException) {
                                       LayoutMode.LIST_ONE
                                   }
                               }.spanCount)

        headerBinding.menu.setOnClickListener {
            openPreferencesPanel()
        }

        headerBinding.listStyle.setOnClickListener {
            val genericListStyleDialog = GenericListStyleDialog()
            // The "FAVORITES" argument tells the shared list-style dialog which panel it is
            // configuring.
            genericListStyleDialog.arguments = bundleOf("panel" to "FAVORITES")
            genericListStyleDialog.show(childFragmentManager, "GenericListStyleDialog")
        }

        headerBinding.sortStyle.setOnClickListener {
            val favoritesSort = FavoritesSort()
            favoritesSort.arguments = bundleOf()
            favoritesSort.show(childFragmentManager, "FavoritesSort")
        }

        headerBinding.search.setOnClickListener {
            openSearch()
        }

        // Read before the adapter is replaced; with no adapter yet, the list counts as empty, so
        // the first non-empty load animates.
        collectListWhenStarted(
                favoritesViewModel.favorites,
                onSuccess = { songs ->
                    val wasEmpty = adapterSongs?.getDataSet()?.isEmpty() ?: true
                    songs?.let {
                        // A new adapter is built on every emission rather than updating the old
                        // one. A null emission leaves the current adapter and header unchanged.
                        adapterSongs =
                            setupRecyclerView(binding.recyclerView,
                                              it.toMutableList(),
                                              VIEW_FAVORITES,
                                              getStoredLayoutMode())
                        // Animates only on the change from empty to non-empty, for example a first
                        // load of 3 songs, and not on later updates.
                        if (wasEmpty && it.isNotEmpty()) {
                            binding.recyclerView.scheduleLayoutAnimation()
                        }
                        if (it.isEmpty()) {
                            binding.appHeader.collapse()
                        } else {
                            binding.appHeader.expand()
                        }
                    }
                },
                onFailure = { throwable ->
                    adapterSongs = setupRecyclerView(binding.recyclerView,
                                                     mutableListOf(),
                                                     VIEW_FAVORITES,
                                                     getStoredLayoutMode())
                    binding.appHeader.collapse()
                }
        )
    }

    // Falls back to LIST_ONE when the stored value is not a valid layout mode
    private fun getStoredLayoutMode(): LayoutMode {
        // For example, in landscape with nothing stored the result is GRID_TWO; in portrait with a
        // stored "XYZ" the result is LIST_ONE.
        return if (isLandscape) {
            try {
                LayoutMode.valueOf(
                    sharedPreferences.getString("favorites_grid_size_landscape1",
                                                LayoutMode.GRID_TWO.name)!!)
            } catch (e: IllegalArgumentException) {
                LayoutMode.LIST_ONE
            }
        } else {
            try {
                LayoutMode.valueOf(
                    sharedPreferences.getString("favorites_grid_size_portrait1",
                                                LayoutMode.LIST_ONE.name)!!)
            } catch (e: IllegalArgumentException) {
                LayoutMode.LIST_ONE
            }
        }
    }
}
