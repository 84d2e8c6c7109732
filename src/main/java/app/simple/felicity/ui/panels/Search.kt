/*
 * Runs a type-as-you-go search over an activity-scoped SearchViewModel. Each edit of the query
 * field is passed to setSearchQuery. Every results value is turned by show() into one flat list of
 * section headers and items, handed to the adapter's differ along with the chip counts and the
 * total-time listener. All clicks go through one callbacks object set on the adapter. List-style
 * changes arrive through onSharedPreferenceChanged and switch the adapter's layout mode.
 */
package app.simple.felicity.ui.panels

import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.viewModels
import app.simple.felicity.adapters.ui.lists.AdapterSearch
import app.simple.felicity.adapters.ui.lists.SearchAdapterItem
import app.simple.felicity.callbacks.GeneralAdapterCallbacks
import app.simple.felicity.databinding.FragmentYearBinding
import app.simple.felicity.databinding.HeaderSearchBinding
import app.simple.felicity.decorations.highlight.HighlightTextView
import app.simple.felicity.decorations.views.AppHeader
import app.simple.felicity.dialogs.app.GenericListStyleDialog
import app.simple.felicity.dialogs.search.SearchFilter
import app.simple.felicity.dialogs.search.SearchSort
import app.simple.felicity.extensions.fragments.BasePanelFragment
import app.simple.felicity.models.SearchResults
import app.simple.felicity.repository.models.Album
import app.simple.felicity.repository.models.Artist
import app.simple.felicity.repository.models.Audio
import app.simple.felicity.repository.models.Genre
import app.simple.felicity.ui.pages.AlbumPage
import app.simple.felicity.ui.pages.ArtistPage
import app.simple.felicity.ui.pages.GenrePage
import app.simple.felicity.viewmodels.panels.SearchViewModel

/**
 * Search of songs, albums, artists and genres as the query is typed, with the filter (which kinds)
 * and sort dialogs. A song plays the found songs from it; an album, artist or genre opens its page.
 */
class Search : BasePanelFragment() {

    private lateinit var binding: FragmentYearBinding
    private lateinit var header: HeaderSearchBinding
    /**
     * Scoped to the activity, so the query and its results outlive this fragment and are still
     * there when the panel is opened again.
     */
    private val searchViewModel: SearchViewModel by viewModels({ requireActivity() })
    /**
     * Created with the fragment rather than the view, so the same adapter is reattached each time
     * the view is made again.
     */
    private val adapter = AdapterSearch()

    override val shuffleButton: HighlightTextView
        get() = header.shuffle

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = FragmentYearBinding.inflate(inflater, container, false)
        header = HeaderSearchBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireAttachedMiniPlayer(binding.recyclerView)
        binding.header.setContentView(header.root)
        binding.header.attachTo(binding.recyclerView, AppHeader.ScrollMode.HIDE_ON_SCROLL)
        setupGridLayoutManager(binding.recyclerView, 1)
        binding.recyclerView.adapter = adapter
        adapter.generalAdapterCallbacks = object : GeneralAdapterCallbacks {
            // A song starts playback of all the found songs from the tapped index.
            override fun onSongClicked(index: Int, view: View, songs: List<Audio>) = setMediaItems(index, songs)

            override fun onSongLongClicked(songs: List<Audio>, index: Int, view: ImageView?) = openSongsMenu(songs, index, view)

            // Albums, artists and genres open their page with the item parceled under "album",
            // "artist" or "genre".
            override fun onAlbumClicked(index: Int, view: View, albums: List<Album>) =
                openPage(AlbumPage(), "album", albums[index])

            override fun onAlbumLongClicked(albums: List<Album>, index: Int, view: ImageView?) = openAlbumMenu(albums[index], view)

            override fun onArtistClicked(index: Int, view: View, artists: List<Artist>) =
                openPage(ArtistPage(), "artist", artists[index])

            override fun onArtistLongClicked(artists: List<Artist>, index: Int, view: ImageView?) = openArtistMenu(artists[index], view)

            override fun onGenreClicked(genre: Genre, view: View) = openPage(GenrePage(), "genre", genre)
        }

        // The saved query is put back before the watcher is added, so restoring it does not send a
        // new query.
        header.editText.setText(searchViewModel.searchQuery.value)
        header.editText.doAfterTextChanged { searchViewModel.setSearchQuery(it?.toString().orEmpty()) }
        // Clearing goes through the watcher above, so the view model's query is cleared as well.
        header.clearButton.setOnClickListener { header.editText.setText("") }
        header.menu.setOnClickListener { openPreferencesPanel() }
        header.scroll.setOnClickListener { binding.recyclerView.scrollToPosition(0) }
        // The sort and filter dialogs get an empty arguments bundle, while the list-style dialog
        // gets "SEARCH" as its panel.
        header.sortStyle.setOnClickListener { SearchSort().apply { arguments = Bundle() }.show(childFragmentManager, "SearchSort") }
        header.filter.setOnClickListener { SearchFilter().apply { arguments = Bundle() }.show(childFragmentManager, "SearchFilter") }
        header.listStyle.setOnClickListener {
            GenericListStyleDialog().apply { arguments = Bundle().apply { putString("panel", "SEARCH") } }
                .show(childFragmentManager, "GenericListStyleDialog")
        }

        // Each results value rebuilds the whole list through show().
        collectWhenStarted(searchViewModel.results) { results -> show(results) }
    }

    private fun show(results: SearchResults) {
        // The typed lists are copied into the adapter as well as being flattened into items below.
        adapter.songs = ArrayList(results.songs)
        adapter.albums = ArrayList(results.albums)
        adapter.artists = ArrayList(results.artists)
        adapter.genres = ArrayList(results.genres)
        val items = ArrayList<SearchAdapterItem>()
        // Adds a title header and the section's items, or nothing for an empty section. For
        // example, 2 songs, no albums, 1 artist and no genres give five items: the Songs header,
        // two songs, the Artists header and one artist.
        fun <T> section(title: String, list: List<T>, item: (T) -> SearchAdapterItem) {
            if (list.isNotEmpty()) {
                items.add(SearchAdapterItem.Header(title))
                list.mapTo(items, item)
            }
        }
        section("Songs", results.songs) { SearchAdapterItem.SongItem(it) }
        section("Albums", results.albums) { SearchAdapterItem.AlbumItem(it) }
        section("Artists", results.artists) { SearchAdapterItem.ArtistItem(it) }
        section("Genres", results.genres) { SearchAdapterItem.GenreItem(it) }
        // The list of mixed item types reaches the differ through an unchecked cast; the differ
        // compares it with the shown list off the main thread and updates only the changed rows.
        @Suppress("UNCHECKED_CAST")
        (adapter.differ as androidx.recyclerview.widget.AsyncListDiffer<Any>).submitList(items as List<Any>)
        header.chipSongs.text = "Songs ${results.songs.size}"
        header.chipAlbums.text = "Albums ${results.albums.size}"
        header.chipArtists.text = "Artists ${results.artists.size}"
        header.chipGenres.text = "Genres ${results.genres.size}"
        // A new listener is set for every result, so it always holds the latest results.
        header.hours.setOnClickListener(TotalTimeClickListener(this, results, TotalTimeClickListener.SEARCH_RESULTS_SONGS))
    }

    /**
     * Tags the transaction with the page's class name, for example "AlbumPage".
     */
    private fun openPage(page: androidx.fragment.app.Fragment, key: String, item: android.os.Parcelable) {
        page.arguments = Bundle().apply { putParcelable(key, item) }
        openFragment(page, page.javaClass.simpleName)
    }

    /**
     * Reads the current results at tap time, so it shuffles whatever songs are found now.
     */
    override fun onShuffleClicked() = shuffleMediaItems(searchViewModel.results.value.songs)

    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
        // Only the SEARCH key for the current orientation matters; a missing or unknown stored
        // name keeps the adapter's present mode.
        if (key == GenericListStyleDialog.gridKey("SEARCH", isLandscape)) {
            adapter.layoutMode = app.simple.felicity.constants.CommonPreferencesConstants.LayoutMode.entries
                .firstOrNull { it.name == sharedPreferences?.getString(key, null) } ?: adapter.layoutMode
            // All rows are rebound so each one takes the new layout mode.
            adapter.notifyDataSetChanged()
        }
    }
}
