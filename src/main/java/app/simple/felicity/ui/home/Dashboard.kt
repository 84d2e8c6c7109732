/*
 * Builds the home screen: it inflates the binding, wires the header buttons, and gives the panels
 * grid and the five horizontal strips their layout managers. Only after that does it launch the
 * coroutines that fill the views. setupHeaderCollector and setSection in DashboardSections write
 * into the views through the public binding, dashboardViewModel and panelsGridCallbacks. The
 * panels grid and every strip built by setSection share one callbacks object.
 */
package app.simple.felicity.ui.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.simple.felicity.R
import app.simple.felicity.adapters.ui.lists.AdapterBookmarks
import app.simple.felicity.callbacks.GeneralAdapterCallbacks
import app.simple.felicity.databinding.FragmentHomeDashboardBinding
import app.simple.felicity.dialogs.app.AppLabel
import app.simple.felicity.extensions.fragments.MediaFragmentAttachedMiniPlayerObserver
import app.simple.felicity.repository.models.Album
import app.simple.felicity.repository.models.Artist
import app.simple.felicity.repository.models.Audio
import app.simple.felicity.server.ServerModeService
import app.simple.felicity.viewmodels.panels.DashboardViewModel
import app.simple.felicity.viewmodels.panels.SimpleHomeViewModel
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

/**
 * The home screen: a header (app label, settings, search, server toggle, active queue, library
 * totals), the panels grid, the recommended grid and the strips of recently played, recently
 * added and favourite songs and of the top artists and albums.
 */
@AndroidEntryPoint
class Dashboard : Hilt_Dashboard() {

    /**
     * Set in onCreateView. It is public because the section collectors write into its views, and
     * reading it before onCreateView throws UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentHomeDashboardBinding

    /**
     * Public so that showRecommendedGrid can compare and store recommendedHeight, which lives as
     * long as the view model does.
     */
    val dashboardViewModel: DashboardViewModel by viewModels()
    private val simpleHomeViewModel: SimpleHomeViewModel by viewModels()

    /**
     * Album and artist handlers use getOrNull, so an index outside the list does nothing. Song
     * taps pass the index on unchecked.
     */
    private val callbacks = object : DashboardCallbacks {
        override fun onSongClicked(index: Int, view: View, songs: List<Audio>) {
            setMediaItems(index, songs)
        }

        override fun onSongLongClicked(songs: List<Audio>, index: Int, view: ImageView?) {
            openSongsMenu(songs, index, view)
        }

        override fun onAlbumClicked(index: Int, view: View, albums: List<Album>) {
            val album = albums.getOrNull(index) ?: return
            // Opens AlbumPage by class name, with the album stored under "album", the key that
            // AlbumPage reads.
            openFragment("app.simple.felicity.ui.pages.AlbumPage", "AlbumPage", Bundle().apply { putParcelable("album", album) })
        }

        override fun onAlbumLongClicked(albums: List<Album>, index: Int, view: ImageView?) {
            albums.getOrNull(index)?.let { openAlbumMenu(it, view) }
        }

        override fun onArtistClicked(index: Int, view: View, artists: List<Artist>) {
            val artist = artists.getOrNull(index) ?: return
            openFragment("app.simple.felicity.ui.pages.ArtistPage", "ArtistPage", Bundle().apply { putParcelable("artist", artist) })
        }

        override fun onArtistLongClicked(artists: List<Artist>, index: Int, view: ImageView?) {
            artists.getOrNull(index)?.let { openArtistMenu(it, view) }
        }

        override fun onPanelClicked(panel: SimpleHomeViewModel.Companion.Panel) {
            // A title id with no entry in PANELS is ignored. Otherwise the mapped name is both the
            // class name in ui.panels and the fragment tag; for example, R.string.most_played
            // opens ui.panels.MostPlayed, tagged "MostPlayed".
            val name = PANELS[panel.titleResId] ?: return
            openFragment("app.simple.felicity.ui.panels.$name", name)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = FragmentHomeDashboardBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tied to the view's lifecycle, not the fragment's, so each recreated view gets its own
        // observer over its own scroll view.
        viewLifecycleOwner.lifecycle.addObserver(MediaFragmentAttachedMiniPlayerObserver(this, binding.scrollView, 1))

        binding.label.setOnClickListener(DashboardClickListener(this, 0))
        showLabel()
        // showLabel runs once for the stored value, then again whenever a child posts a result
        // under AppLabel.KEY. The listener is cleared along with the view lifecycle.
        childFragmentManager.setFragmentResultListener(AppLabel.KEY, viewLifecycleOwner) { _, _ -> showLabel() }
        binding.settings.setOnClickListener(DashboardClickListener(this, 1))
        binding.refreshRecommended.setOnClickListener(DashboardClickListener(this, 2))
        binding.search.setOnClickListener(DashboardClickListener(this, 3))
        binding.activeQueue.setOnClickListener(DashboardClickListener(this, 4))
        // Only starts or stops the service. The chip and the button's selected state are set by
        // the index 0 branch of setupHeaderCollector, not here.
        binding.serverToggle.setOnClickListener {
            if (ServerModeService.isRunning.value) {
                ServerModeService.stop(requireContext())
            } else {
                ServerModeService.start(requireContext())
            }
        }

        binding.panelsRecyclerView.layoutManager = GridLayoutManager(requireContext(), if (isLandscape) 4 else 2)
        // The adapter gets a copy of the panel list, so later changes to the view model's list
        // don't reach it.
        binding.panelsRecyclerView.adapter = AdapterBookmarks(3, ArrayList(simpleHomeViewModel.panels)).also {
            it.callbacks = panelsGridCallbacks()
        }

        // Only the layout managers are set here. setSection later sets a new adapter on a strip
        // each time it runs.
        for (list in listOf(binding.recentlyPlayedList, binding.recentlyAddedList, binding.favoritesList,
                            binding.topArtistsList, binding.topAlbumsList)) {
            list.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        }

        // The recommended grid fades in once its first tiles are laid out.
        binding.recommendedGrid.alpha = 0f
        // Started last, so the first values find the layout managers, listeners and zero alpha
        // already in place.
        observeData()
    }

    /** The label set in AppLabel, or the app's name. */
    private fun showLabel() {
        binding.label.text = sharedPreferences.getString(AppLabel.KEY, null).orEmpty().ifEmpty { getString(R.string.app_name) }
    }

    /** Sections (while started), the server state and the active queue feed the views. */
    private fun observeData() {
        // Each variant collects in its own coroutine, so one long collection doesn't hold back the
        // others. All three are cancelled when the view is destroyed.
        for (variant in intArrayOf(0, 9, 11)) {
            viewLifecycleOwner.lifecycleScope.launch {
                DashboardObserveData(this@Dashboard, variant).run()
            }
        }
    }

    /** What the dashboard's lists do on a tap or a long tap. */
    fun panelsGridCallbacks(): DashboardCallbacks = callbacks

    /** The dashboard lists' callbacks: those of any list, plus a panel tile's tap. */
    interface DashboardCallbacks : GeneralAdapterCallbacks, AdapterBookmarks.PanelCallbacks

    /**
     * PANELS is keyed by the tiles' title string ids. A new panel tile needs an entry whose value
     * matches a class name in ui.panels, or tapping it does nothing.
     */
    companion object {
        /** Panel tiles by title, to the panels' class names in ui.panels. */
        private val PANELS = mapOf(
                R.string.songs to "Songs",
                R.string.albums to "Albums",
                R.string.artists to "Artists",
                R.string.album_artists to "AlbumArtists",
                R.string.genres to "Genres",
                R.string.year to "Year",
                R.string.folders to "Folders",
                R.string.folders_hierarchy to "FoldersHierarchy",
                R.string.composers to "Composers",
                R.string.favorites to "Favorites",
                R.string.playlists to "Playlists",
                R.string.recently_played to "RecentlyPlayed",
                R.string.most_played to "MostPlayed",
                R.string.most_skipped to "MostSkipped",
                R.string.recently_added to "RecentlyAdded",
                R.string.always_skipped to "AlwaysSkipped",
                R.string.bookmarks to "Bookmarks")
    }
}
