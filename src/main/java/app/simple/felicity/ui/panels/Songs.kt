/*
 * Shows the song library as a scrolling list or grid under a header of actions that hides as the
 * list scrolls. onCreateView inflates the list layout and the header separately, and onViewCreated
 * joins them, sets up scrolling and the grid, wires the header buttons, and collects the view
 * model's song list to build the adapter. The layout mode is read again from preferences for the
 * current orientation each time it is needed. A change to either orientation's key pushes the mode
 * and span count to the adapter and the list.
 */
package app.simple.felicity.ui.panels

import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.simple.felicity.R
import app.simple.felicity.adapters.ui.lists.AdapterSongs
import app.simple.felicity.constants.CommonPreferencesConstants
import app.simple.felicity.databinding.FragmentYearBinding
import app.simple.felicity.databinding.HeaderSongsBinding
import app.simple.felicity.decorations.highlight.HighlightTextView
import app.simple.felicity.decorations.views.AppHeader
import app.simple.felicity.dialogs.app.GenericListStyleDialog
import app.simple.felicity.dialogs.songs.SongsSort
import app.simple.felicity.extensions.fragments.BasePanelFragment
import app.simple.felicity.preferences.SharedPreferences.getSharedPreferences
import app.simple.felicity.preferences.SharedPreferences.isLandscape
import app.simple.felicity.viewmodels.panels.SongsViewModel

class Songs : BasePanelFragment() {

    /**
     * Nullable so it can be released in onDestroyView. Its non-null state is also the check handed
     * to the list collector.
     */
    private var adapterSongs: AdapterSongs? = null

    private lateinit var binding: FragmentYearBinding
    private lateinit var headerBinding: HeaderSongsBinding
    /**
     * Scoped to the hosting activity, so the song list outlives this fragment's view and is the
     * same instance other fragments of that activity get.
     */
    private val songsViewModel: SongsViewModel by viewModels({ requireActivity() })

    /**
     * The cast assumes the header's shuffle view is a HighlightTextView. Any other view type
     * throws ClassCastException on access.
     */
    override val shuffleButton: HighlightTextView
        get() = headerBinding.shuffle as HighlightTextView

    /**
     * Layout mode stored for the current orientation, falling back to a
     * single-column list when the stored value is not a known mode.
     */
    private val currentLayoutMode: CommonPreferencesConstants.LayoutMode
        get() {
            // The defaults differ by orientation when nothing is stored: a two-column grid name in
            // landscape and a single list name in portrait.
            val mode = if (isLandscape) {
                getSharedPreferences().getString(GRID_SIZE_LANDSCAPE, "GRID_TWO")
            } else {
                getSharedPreferences().getString(GRID_SIZE_PORTRAIT, "LIST_ONE")
            }
            // valueOf throws IllegalArgumentException for a stored name that matches no
            // LayoutMode. That case falls back to LIST_ONE instead of crashing.
            return try {
                CommonPreferencesConstants.LayoutMode.valueOf(mode!!)
            } catch (e: IllegalArgumentException) {
                CommonPreferencesConstants.LayoutMode.LIST_ONE
            }
        }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): View {
        // The fragment_songs layout is bound through FragmentYearBinding, so that layout must
        // contain the views this binding expects.
        binding = FragmentYearBinding.bind(inflater.inflate(R.layout.fragment_songs, container, false))
        // Not attached to the container here; the root is handed to the header view in
        // onViewCreated.
        headerBinding = HeaderSongsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireAttachedMiniPlayer(binding.recyclerView)

        binding.header.setContentView(headerBinding.root)
        binding.header.attachTo(binding.recyclerView, AppHeader.ScrollMode.HIDE_ON_SCROLL)

        attachSlideFastScroller(binding.recyclerView)

        // The span count comes from the stored mode, so the grid matches whatever the adapter is
        // later built with.
        setupGridLayoutManager(binding.recyclerView, currentLayoutMode.spanCount)

        headerBinding.menu.setOnClickListener {
            openPreferencesPanel()
        }

        headerBinding.sortStyle.setOnClickListener {
            SongsSort().apply {
                arguments = Bundle()
            }.show(childFragmentManager, "SongsSort")
        }

        headerBinding.search.setOnClickListener {
            openSearch()
        }

        headerBinding.artflow.setOnClickListener {
            openFragment(ArtFlow().apply {
                arguments = Bundle()
            }, "ArtFlow")
        }

        headerBinding.listStyle.setOnClickListener {
            GenericListStyleDialog().apply {
                arguments = Bundle().apply {
                    putString("panel", "SONGS")
                }
            }.show(childFragmentManager, "GenericListStyleDialog")
        }

        // Each list this delivers builds a new adapter with the layout mode current at that
        // moment, then replaces the list's adapter and refreshes the header totals.
        collectListWhenStarted(songsViewModel.songs, { adapterSongs != null }, { songs, _ ->
            adapterSongs = AdapterSongs(
                    songs,
                    currentLayoutMode
            ).apply {
                // Stable ids let the list keep item identity across data changes; the adapter must
                // return a unique id per song.
                setHasStableIds(true)
                generalAdapterCallbacks = playAndMenuCallbacks()
            }

            binding.recyclerView.adapter = adapterSongs
            songs.updateDurationAndCount(headerBinding.hours, headerBinding.count)

            // The listener holds this exact list, so the dialog totals match what is displayed. It
            // is replaced with each new list.
            headerBinding.hours.setOnClickListener(TotalTimeClickListener(this, songs, TotalTimeClickListener.SONGS))
        })
    }

    override fun onShuffleClicked() {
        // Shuffles whatever list the view model holds at click time, not the list the adapter was
        // built from.
        shuffleMediaItems(songsViewModel.songs.value)
    }

    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
        super.onSharedPreferenceChanged(sharedPreferences, key)
        when (key) {
            // Either key triggers an update, but currentLayoutMode reads only the current
            // orientation's key. Changing the other orientation's key reapplies the unchanged
            // mode.
            GRID_SIZE_PORTRAIT, GRID_SIZE_LANDSCAPE -> {
                adapterSongs?.layoutMode = currentLayoutMode
                applyGridSizeUpdate(binding.recyclerView, currentLayoutMode.spanCount)
            }
        }
    }

    override fun onDestroyView() {
        // Cleared so a recreated view builds a fresh adapter instead of keeping one tied to the
        // old RecyclerView.
        adapterSongs = null
        super.onDestroyView()
    }

    companion object {
        private const val GRID_SIZE_PORTRAIT = "songs_grid_size_portrait1"
        private const val GRID_SIZE_LANDSCAPE = "songs_grid_size_landscape1"
    }
}
