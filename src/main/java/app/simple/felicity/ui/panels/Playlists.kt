/*
 * Shows the playlists from the view model's flow in a RecyclerView under a header that hides on
 * scroll, and the header's buttons open the preferences panel, a list-style dialog, a sort dialog
 * and a create-playlist dialog. The layout mode is read from shared preferences for the current
 * orientation when the view is created, and read again whenever one of the grid-size keys changes.
 * currentLayoutMode links the two paths, so an adapter built after a preference change still
 * starts with the latest mode. The adapter is built on the first list emission, and later
 * emissions go through its differ.
 */
package app.simple.felicity.ui.panels

import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.simple.felicity.adapters.ui.lists.AdapterPlaylists
import app.simple.felicity.constants.CommonPreferencesConstants.LayoutMode
import app.simple.felicity.databinding.FragmentPlaylistsBinding
import app.simple.felicity.databinding.HeaderPlaylistsBinding
import app.simple.felicity.decorations.views.AppHeader
import app.simple.felicity.dialogs.app.GenericListStyleDialog
import app.simple.felicity.dialogs.playlists.CreatePlaylistDialog
import app.simple.felicity.dialogs.playlists.PlaylistsSort
import app.simple.felicity.ui.pages.PlaylistPage
import app.simple.felicity.viewmodels.panels.PlaylistsViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class Playlists : Hilt_Playlists() {

    private val playlistsViewModel: PlaylistsViewModel by viewModels<PlaylistsViewModel>()
    private lateinit var binding: FragmentPlaylistsBinding
    private lateinit var headerBinding: HeaderPlaylistsBinding
    private var adapterPlaylists: AdapterPlaylists? = null
    /**
     * Holds the last mode resolved from preferences. It is read when the adapter is built, because
     * the adapter can be created after the mode was set.
     */
    private var currentLayoutMode: LayoutMode = LayoutMode.LIST_ONE

    /**
     * Only the two sort keys and the two grid-size keys are handled here, and every other key
     * reaches only the superclass.
     */
    override fun onSharedPreferenceChanged(preferences: SharedPreferences?, key: String?) {
        super.onSharedPreferenceChanged(preferences, key)
        when (key) {
            "playlist_sorting_style",
            "playlist_sort" -> {
                // Either sort key only refreshes the header's sort label. The list itself comes in
                // again through the view model's flow.
                headerBinding.sortStyle.setPlaylistSort()
            }

            "playlist_grid_size_portrait",
            "playlist_grid_size_landscape" -> {
                // Unknown stored values fall back to LIST_ONE in both orientations
                val newLayoutMode = if (isLandscape) {
                    // The key for the current orientation is read whichever key changed. If the
                    // portrait value changes while in landscape, the landscape mode is applied
                    // again and nothing visible changes.
                    sharedPreferences.getString("playlist_grid_size_landscape",
                                                LayoutMode.GRID_TWO.name
                    )!!.let {
                        try {
                            LayoutMode.valueOf(it)
                        } catch (e: IllegalArgumentException) {
                            LayoutMode.LIST_ONE
                        }
                    }
                } else {
                    sharedPreferences.getString("playlist_grid_size_portrait",
                                                LayoutMode.LIST_ONE.name
                    )!!.let {
                        try {
                            LayoutMode.valueOf(it)
                        } catch (e: IllegalArgumentException) {
                            LayoutMode.LIST_ONE
                        }
                    }
                }
                // The adapter is still null until the first list arrives. In that case only the
                // span count changes, and the adapter later starts from the stored mode.
                currentLayoutMode = newLayoutMode
                // The adapter and the span count both take the same resolved mode, so the item
                // layout and the column count stay in step.
                adapterPlaylists?.layoutMode = newLayoutMode
                applyGridSizeUpdate(binding.recyclerView, newLayoutMode.spanCount)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = FragmentPlaylistsBinding.inflate(inflater, container, false)

        headerBinding = HeaderPlaylistsBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireAttachedMiniPlayer(binding.recyclerView)
        binding.header.setContentView(headerBinding.root)
        binding.header.attachTo(binding.recyclerView, AppHeader.ScrollMode.HIDE_ON_SCROLL)

        // The defaults differ by orientation. With nothing stored, landscape resolves to GRID_TWO
        // and portrait to LIST_ONE.
        val gridSize = if (isLandscape) {
            sharedPreferences.getString("playlist_grid_size_landscape",
                                        LayoutMode.GRID_TWO.name)!!.let {
                try {
                    LayoutMode.valueOf(it)
                } catch (e: IllegalArgumentException) {
                    LayoutMode.LIST_ONE
                }
            }
        } else {
            sharedPreferences.getString("playlist_grid_size_portrait",
                                        LayoutMode.LIST_ONE.name)!!.let {
                try {
                    LayoutMode.valueOf(it)
                } catch (e: IllegalArgumentException) {
                    LayoutMode.LIST_ONE
                }
            }
        }

        // Set before any list arrives, so the adapter built on the first emission picks up this
        // mode.
        currentLayoutMode = gridSize
        setupGridLayoutManager(binding.recyclerView, gridSize.spanCount)

        headerBinding.menu.setOnClickListener {
            openPreferencesPanel()
        }

        headerBinding.listStyle.setOnClickListener {
            val dialog = GenericListStyleDialog().apply {
                arguments = Bundle().apply {
                    putString("panel", "PLAYLISTS")
                }
            }
            dialog.show(childFragmentManager, "GenericListStyleDialog")
        }

        headerBinding.sortStyle.setOnClickListener {
            val dialog = PlaylistsSort().apply {
                arguments = Bundle()
            }
            dialog.show(childFragmentManager, "PlaylistsSort")
        }

        headerBinding.newPlaylist.setOnClickListener {
            val dialog = CreatePlaylistDialog().apply {
                arguments = Bundle()
            }
            dialog.show(childFragmentManager, "CreatePlaylistDialog")
        }

        // The second argument only resets the count label to "0". The last lambda builds or
        // updates the adapter and then refreshes the count and the sort label.
        collectListWhenStarted(playlistsViewModel.playlists, {
            headerBinding.count.text = "0"
        }) { playlists ->
            if (adapterPlaylists == null) {
                adapterPlaylists = AdapterPlaylists(playlists).apply {
                    layoutMode = this@Playlists.currentLayoutMode
                    onPlaylistClicked = { playlist ->
                        val page = PlaylistPage().apply {
                            arguments = Bundle().apply {
                                putParcelable("playlist", playlist)
                            }
                        }
                        openFragment(page, "PlaylistPage")
                    }

                    // A long click that reports a null playlist is ignored.
                    onPlaylistLongClicked = { playlist, view -> playlist?.let { openPlaylistMenu(it, view) } }
                }
                binding.recyclerView.adapter = adapterPlaylists
            } else {
                // The differ applies the new list to the existing adapter without rebuilding it.
                adapterPlaylists?.differ?.submitList(playlists)

                // Attaches the kept adapter when the recycler view has none, so the updated list
                // is still shown.
                if (binding.recyclerView.adapter == null) {
                    binding.recyclerView.adapter = adapterPlaylists
                }
            }

            headerBinding.count.text = playlists.size.toString()
            headerBinding.sortStyle.setPlaylistSort()
        }
    }

    override fun onDestroyView() {
        // Dropping the adapter here means that, after the view is recreated, the first emission
        // builds a new adapter for the new binding rather than reusing the old one.
        adapterPlaylists = null
        super.onDestroyView()
    }
}
