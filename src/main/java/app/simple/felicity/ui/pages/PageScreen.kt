package app.simple.felicity.ui.pages

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.simple.felicity.adapters.ui.page.PageAdapter
import app.simple.felicity.databinding.FragmentPageYearBinding
import app.simple.felicity.dialogs.pages.PageSortDialog
import app.simple.felicity.dialogs.playlists.PlaylistSongsSort
import app.simple.felicity.extensions.fragments.BasePageFragment
import app.simple.felicity.models.PageItem
import app.simple.felicity.repository.models.Album
import app.simple.felicity.repository.models.Artist
import app.simple.felicity.repository.models.Audio
import app.simple.felicity.repository.models.Genre
import app.simple.felicity.repository.models.PageData
import app.simple.felicity.viewmodels.panels.LibraryGroups
import app.simple.felicity.viewmodels.viewer.PageViewerViewModel
import app.simple.felicity.viewmodels.viewer.PlaylistViewerViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.onStart

/**
 * The rows of a page in a [PageAdapter]: the header (name, counts, play, shuffle, sort, menu), the songs
 * (a tap plays the page from that song, a long press opens the song menu), then the strips of
 * the songs' albums, artists and genres, which open their pages, and the MusicBrainz info.
 */
class PageScreen(private val fragment: BasePageFragment) {

    lateinit var binding: FragmentPageYearBinding

    /** The songs shown, in their order. */
    var songs: List<Audio> = emptyList()
        private set

    fun createView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = FragmentPageYearBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Shows [viewModel]'s page data under a header for [header] (the album itself on an album page, a
     * stand-in album named after the page otherwise); [showAlbums] and [showArtists] add those
     * strips, [info] the info section at the end once it arrives; [menu] opens the menu of the page's
     * item from the header (none where the item has no menu).
     */
    fun show(header: (PageData) -> Album, viewModel: PageViewerViewModel, showAlbums: Boolean = true,
             showArtists: Boolean = true, info: Flow<PageItem?> = flowOf(null), menu: (() -> Unit)? = null) = with(fragment) {
        requireAttachedMiniPlayer(binding.recyclerView)
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        val adapter = PageAdapter(emptyList())
        adapter.menu = menu
        adapter.listener = object : PageAdapter.Listener {
            override fun onSongClicked(index: Int, view: View, songs: List<Audio>) = setMediaItems(index, songs)
            override fun onSongLongClicked(songs: List<Audio>, position: Int, view: View) = openSongsMenu(songs, position, view)
            override fun onPlayClicked(songs: List<Audio>) = setMediaItems(0, songs)
            override fun onShuffleClicked(songs: List<Audio>) = shuffleMediaItems(songs)
            override fun onAlbumClicked(index: Int, view: View, albums: List<Album>) = open(AlbumPage(), "album", albums[index])
            override fun onAlbumLongClicked(albums: List<Album>, index: Int, view: ImageView?) = openAlbumMenu(albums[index], view)
            override fun onArtistClicked(index: Int, view: View, artists: List<Artist>) = open(ArtistPage(), "artist", artists[index])
            override fun onArtistLongClicked(artists: List<Artist>, index: Int, view: ImageView?) = openArtistMenu(artists[index], view)
            override fun onGenreClicked(genre: Genre, view: View) = open(GenrePage(), "genre", genre)
            override fun onSortClicked() = when (viewModel) {
                is PlaylistViewerViewModel -> PlaylistSongsSort().apply { arguments = Bundle().apply { putParcelable("playlist", viewModel.playlist) } }
                else -> PageSortDialog.newInstance(viewModel.kind, viewModel.defaultSort)
            }.show(childFragmentManager, "PageSort")
        }
        binding.recyclerView.adapter = adapter
        collectWhenStarted(combine(viewModel.data, info.onStart { emit(null) }, ::Pair)) { (data, infoRow) ->
            if (data == null) return@collectWhenStarted
            songs = data.audio
            adapter.sortMode = viewModel.sort
            val rows = ArrayList<PageItem>()
            rows.add(PageItem.Header(header(data), songs.size, songs.sumOf { it.duration }, emptyList(), songs))
            songs.forEachIndexed { i, audio -> rows.add(PageItem.SongItem(audio, i, songs)) }
            if (showAlbums && data.albums.isNotEmpty()) rows.add(PageItem.AlbumsSection(null, data.albums))
            val artists = if (showArtists) LibraryGroups.artists(songs) else emptyList()
            if (artists.isNotEmpty()) rows.add(PageItem.ArtistsSection(artists))
            if (data.genres.isNotEmpty()) rows.add(PageItem.GenresSection(data.genres))
            infoRow?.let(rows::add)
            adapter.items = rows
        }
    }

    private fun open(page: Fragment, key: String, item: Parcelable) {
        page.arguments = Bundle().apply { putParcelable(key, item) }
        fragment.openFragment(page, page.javaClass.simpleName)
    }

    companion object {
        /** A stand-in album that names a non-album page in the page header. */
        fun named(name: String?, data: PageData) = Album(0, name, null, 0, data.audio.size, tracks = data.audio.map { it.path })
    }
}
