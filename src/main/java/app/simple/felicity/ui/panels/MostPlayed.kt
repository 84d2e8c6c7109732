/*
 * Shows the most-played songs as a list or grid whose layout comes from orientation-specific
 * shared preferences. The header is inflated separately and placed into the fragment's header
 * view, which hides it on scroll. The song list arrives from an activity-scoped view model: the
 * first emission builds the adapter and later ones refresh its data. A preference change on either
 * grid key recomputes the layout mode and applies it to both the adapter and the grid span.
 */
package app.simple.felicity.ui.panels

import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.simple.felicity.adapters.ui.lists.AdapterSongs
import app.simple.felicity.constants.CommonPreferencesConstants.LayoutMode
import app.simple.felicity.databinding.FragmentMostPlayedBinding
import app.simple.felicity.databinding.HeaderMostPlayedBinding
import app.simple.felicity.decorations.highlight.HighlightTextView
import app.simple.felicity.decorations.views.AppHeader.ScrollMode
import app.simple.felicity.dialogs.app.GenericListStyleDialog
import app.simple.felicity.viewmodels.panels.MostPlayedViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class MostPlayed : Hilt_MostPlayed() {

    private lateinit var binding: FragmentMostPlayedBinding
    private lateinit var headerBinding: HeaderMostPlayedBinding
    private var adapterSongs: AdapterSongs? = null
    /**
     * Scoped to the activity, so the same view model and its song list outlive this fragment's
     * view being recreated.
     */
    private val mostPlayedViewModel: MostPlayedViewModel by viewModels({ requireActivity() })

    override val shuffleButton: HighlightTextView
        get() = headerBinding.shuffle

    /**
     * Shuffles whatever the view model currently holds, mapped to each entry's audio item.
     */
    override fun onShuffleClicked() = shuffleMediaItems(mostPlayedViewModel.songs.value.map { it.audio })

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): View? {
        binding = FragmentMostPlayedBinding.inflate(inflater, container, false)
        // Inflated without attaching; onViewCreated later hands its root to the header container.
        headerBinding = HeaderMostPlayedBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // Clearing the adapter makes the next song emission after the view is rebuilt create a
        // fresh adapter and attach it to the new RecyclerView.
        adapterSongs = null
        super.onDestroyView()
    }

    override fun onSharedPreferenceChanged(preferences: SharedPreferences?, key: String?) {
        super.onSharedPreferenceChanged(preferences, key)
        // Reacts to the grid keys of both orientations, but reads only the one for the current
        // orientation.
        if (key == "most_played_grid_size_portrait1" || key == "most_played_grid_size_landscape1") {
            // An unknown stored value falls back to LIST_ONE in both orientations
            val layoutMode = if (!isLandscape) {
                // runCatching also covers a null stored string hitting the non-null assertion, and
                // a name that valueOf rejects, e.g. "X" throws IllegalArgumentException and yields
                // LIST_ONE.
                runCatching {
                    LayoutMode.valueOf(
                            sharedPreferences.getString("most_played_grid_size_portrait1",
                                                        LayoutMode.LIST_ONE.name)!!)
                }
                        .getOrDefault(LayoutMode.LIST_ONE)
            } else {
                runCatching {
                    LayoutMode.valueOf(
                            sharedPreferences.getString("most_played_grid_size_landscape1",
                                                        LayoutMode.GRID_TWO.name)!!)
                }
                        .getOrDefault(LayoutMode.LIST_ONE)
            }

            adapterSongs?.layoutMode = layoutMode
            // The adapter's mode decides how items are drawn, while the span count sets the number
            // of columns; both need the same mode to match.
            applyGridSizeUpdate(binding.recyclerView, layoutMode.spanCount)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireAttachedMiniPlayer(binding.recyclerView)
        attachSlideFastScroller(binding.recyclerView)

        binding.header.setContentView(headerBinding.root)
        binding.header.attachTo(binding.recyclerView, ScrollMode.HIDE_ON_SCROLL)

        // Uses the same orientation rule as the preference listener, e.g. a landscape value of
        // "GRID_TWO" gives GRID_TWO's span count.
        binding.recyclerView.setupGridLayoutManager(
                span = if (!isLandscape) {
                    runCatching {
                        LayoutMode.valueOf(
                                sharedPreferences.getString("most_played_grid_size_portrait1",
                                                            LayoutMode.LIST_ONE.name)!!)
                    }
                            .getOrDefault(LayoutMode.LIST_ONE)
                } else {
                    runCatching {
                        LayoutMode.valueOf(
                                sharedPreferences.getString("most_played_grid_size_landscape1",
                                                            LayoutMode.GRID_TWO.name)!!)
                    }
                            .getOrDefault(LayoutMode.LIST_ONE)
                }.spanCount
        )

        headerBinding.search.setOnClickListener {
            openSearch()
        }
        headerBinding.menu.setOnClickListener {
            openPreferencesPanel()
        }

        headerBinding.listStyle.setOnClickListener {
            GenericListStyleDialog().apply {
                arguments = Bundle().apply {
                    // Tells the shared style dialog which panel's preferences to edit.
                    putString("panel", "MOST_PLAYED")
                }
            }.show(childFragmentManager, "GenericListStyleDialog")
        }

        // The first lambda reports whether an adapter already exists.
        mostPlayedViewModel.songs.collectListWhenStarted({ adapterSongs != null }) {
            // The first emission builds the adapter, sets its callbacks and its layout mode, and
            // only then attaches it, so the first layout pass already uses the stored mode.
            if (adapterSongs == null) {
                adapterSongs = AdapterSongs(VIEW_MOST_PLAYED, it)
                adapterSongs?.generalAdapterCallbacks = playAndMenuCallbacks()
                adapterSongs?.layoutMode = if (!isLandscape) {
                    runCatching {
                        LayoutMode.valueOf(sharedPreferences.getString("most_played_grid_size_portrait1", LayoutMode.LIST_ONE.name)!!)
                    }.getOrDefault(LayoutMode.LIST_ONE)
                } else {
                    runCatching {
                        LayoutMode.valueOf(sharedPreferences.getString("most_played_grid_size_landscape1", LayoutMode.GRID_TWO.name)!!)
                    }.getOrDefault(LayoutMode.LIST_ONE)
                }
                binding.recyclerView.adapter = adapterSongs
            } else {
                // Later emissions reuse the existing adapter instead of replacing it.
                adapterSongs?.updateDataSet(it)
            }
        }
    }
}
