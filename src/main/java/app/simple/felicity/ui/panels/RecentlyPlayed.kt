/*
 * Shows the recently played songs in a list or grid whose span count comes from a layout mode
 * stored separately for each orientation. The song list comes from a view model owned by the
 * activity. The first emission builds the adapter, and later emissions update it in place. The
 * header is inflated together with the main binding and hosted inside the app header, so the
 * shuffle button exists only after onCreateView. Changes to the two layout preference keys re-read
 * the mode and resize the grid live.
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
import app.simple.felicity.databinding.FragmentRecentlyPlayedBinding
import app.simple.felicity.databinding.HeaderRecentlyPlayedBinding
import app.simple.felicity.decorations.highlight.HighlightTextView
import app.simple.felicity.decorations.views.AppHeader
import app.simple.felicity.dialogs.app.GenericListStyleDialog
import app.simple.felicity.preferences.SharedPreferences.getSharedPreferences
import app.simple.felicity.utils.isLandscape
import app.simple.felicity.viewmodels.panels.RecentlyPlayedViewModel

class RecentlyPlayed : Hilt_RecentlyPlayed() {

    private lateinit var binding: FragmentRecentlyPlayedBinding
    private lateinit var headerBinding: HeaderRecentlyPlayedBinding
    /**
     * Because the owner is the activity, the view model and its song list outlive this fragment's
     * view and are shared with any other fragment that asks the activity for the same class.
     */
    private val recentlyPlayedViewModel by viewModels<RecentlyPlayedViewModel>(ownerProducer = {
        requireActivity()
    })
    /**
     * A null value means no adapter is bound to the current RecyclerView, and the collector below
     * checks this.
     */
    private var adapterSongs: AdapterSongs? = null

    override val shuffleButton: HighlightTextView
        get() = headerBinding.shuffle

    /**
     * Shuffles whatever the flow holds at the moment of the click, taking the audio of each entry.
     */
    override fun onShuffleClicked() = shuffleMediaItems(recentlyPlayedViewModel.songs.value.map { it.audio })

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): View? {
        binding = FragmentRecentlyPlayedBinding.inflate(inflater, container, false)
        // Inflated without attaching, because onViewCreated hands its root to the app header.
        headerBinding = HeaderRecentlyPlayedBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // Clearing this makes the next collection after view recreation build a new adapter for
        // the new RecyclerView instead of updating the old one.
        adapterSongs = null
        super.onDestroyView()
    }

    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
        super.onSharedPreferenceChanged(sharedPreferences, key)
        // The mode is read for the current orientation, so changing the landscape key while in
        // portrait reapplies the portrait mode unchanged.
        if (key == "recently_played_grid_size_portrait1" || key == "recently_played_grid_size_landscape1") {
            val mode = getLayoutMode()
            adapterSongs?.layoutMode = mode
            applyGridSizeUpdate(binding.recyclerView, mode.spanCount)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.recyclerView.requireAttachedMiniPlayer()
        binding.recyclerView.attachSlideFastScroller()

        binding.appHeader.setContentView(headerBinding.root)
        binding.appHeader.attachTo(binding.recyclerView, AppHeader.ScrollMode.HIDE_ON_SCROLL)

        binding.recyclerView.setupGridLayoutManager(
                getLayoutMode().spanCount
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
                    putString("panel", "RECENTLY_PLAYED")
                }
            }.show(childFragmentManager, "GenericListStyleDialog")
        }

        collectListWhenStarted(recentlyPlayedViewModel.songs, { adapterSongs != null }) { list ->
            if (adapterSongs == null) {
                adapterSongs = AdapterSongs(VIEW_RECENTLY_PLAYED, list).also {
                    it.layoutMode = getLayoutMode()
                    binding.recyclerView.adapter = it
                    // A tap plays the list from that song, a long press opens the song menu.
                    it.generalAdapterCallbacks = playAndMenuCallbacks()
                }
            } else {
                // The adapter's data is updated before the diff is submitted, and item 0 is
                // refreshed once the submission is done.
                adapterSongs?.updateDataSet(list)
                binding.recyclerView.submitWithScrollPreservation(list) {
                    adapterSongs?.notifyItemChanged(0)
                }
            }
        }
    }

    // Reads the stored layout mode for the current orientation, falling back to a single-column list
    // when the stored value is not a known mode.
    private fun getLayoutMode(): LayoutMode {
        return try {
            if (isLandscape) {
                LayoutMode.valueOf(getSharedPreferences().getString("recently_played_grid_size_landscape1", "GRID_TWO")!!)
            } else {
                LayoutMode.valueOf(getSharedPreferences().getString("recently_played_grid_size_portrait1", "LIST_ONE")!!)
            }
        } catch (e: IllegalArgumentException) {
            LayoutMode.LIST_ONE
        }
    }
}
