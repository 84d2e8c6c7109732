/*
 * Fills the header of artist, album and playlist menu sheets, handles fast-scroller jumps, and
 * wires the album and artist menu buttons to their click handlers. MediaFragmentMenuBinder is a
 * function object that carries three untyped values and a classId. Each invocation casts those
 * values and its argument to the types that classId expects. The two extension functions attach
 * one MediaFragmentAlbumMenuClick or MediaFragmentArtistMenuClick per button, built with differing
 * argument orders and integers.
 */
package app.simple.felicity.extensions.fragments

import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.simple.felicity.R
import app.simple.felicity.databinding.DialogAlbumMenuBinding
import app.simple.felicity.databinding.DialogArtistMenuBinding
import app.simple.felicity.databinding.DialogPlaylistMenuBinding
import app.simple.felicity.decorations.fastscroll.SectionedFastScroller
import app.simple.felicity.decorations.views.AppHeader
import app.simple.felicity.glide.util.AudioCoverUtils
import app.simple.felicity.repository.models.Album
import app.simple.felicity.repository.models.Artist
import app.simple.felicity.repository.models.PlaylistWithSongs

/**
 * classId 0 expects a fragment, an Artist and an optional ImageView; 1 the same with an Album; and
 * 2 the same with a PlaylistWithSongs. Any other value expects a RecyclerView, an AppHeader and a
 * list, with a SectionedFastScroller.Position as the argument. Casts that do not match throw
 * ClassCastException.
 */
class MediaFragmentMenuBinder(
        private val first: Any?,
        private val second: Any?,
        private val third: Any?,
        private val classId: Int) : (Any) -> Unit {
    override fun invoke(it: Any) {
        when (classId) {
            0 -> {
                val fragment = first as MediaFragment
                val artist = second as Artist
                val view = third as ImageView?
                it as DialogArtistMenuBinding
                // Each menu hides the mini player before filling in its header.
                fragment.miniPlayerCallbacks?.onHideMiniPlayer()
                it.title.text = artist.name
                it.secondaryDetail.text = fragment.getString(R.string.x_albums, artist.albumCount)
                it.tertiaryDetail.text = fragment.getString(R.string.x_songs, artist.trackCount)
                // The cover is only loaded here when no shared view already shows it
                if (view == null) {
                    AudioCoverUtils.loadArtCoverWithPayload(it.cover, artist)
                }
            }
            1 -> {
                val fragment = first as MediaFragment
                val album = second as Album
                val view = third as ImageView?
                it as DialogAlbumMenuBinding
                fragment.miniPlayerCallbacks?.onHideMiniPlayer()
                it.title.text = album.name
                it.secondaryDetail.text = album.artist
                it.tertiaryDetail.text = fragment.getString(R.string.x_songs, album.songCount)
                // Same rule as the artist menu: with no shared view, the cover is loaded into the
                // sheet.
                if (view == null) {
                    AudioCoverUtils.loadArtCoverWithPayload(it.cover, album)
                }
            }
            2 -> {
                val fragment = first as MediaFragment
                val songs = second as PlaylistWithSongs
                val view = third as ImageView?
                it as DialogPlaylistMenuBinding
                fragment.miniPlayerCallbacks?.onHideMiniPlayer()
                it.title.text = songs.playlist.name
                it.secondaryDetail.text = fragment.getString(R.string.x_songs, songs.songs.size)
                // A playlist without a description shows an empty line instead of null.
                it.tertiaryDetail.text = songs.playlist.description ?: ""
                if (view == null) {
                    // The first song's art stands for the playlist, and an empty playlist returns
                    // here with the cover left as it is.
                    AudioCoverUtils.loadArtCoverWithPayload(
                            it.cover, songs.songs.firstOrNull() ?: return)
                }
            }
            else -> {
                val view = first as RecyclerView
                val header = second as AppHeader
                val list = third as List<*>
                it as SectionedFastScroller.Position
                val position: Int = it.index
                // Jumps are ignored unless the list uses a GridLayoutManager.
                val layoutManager = view.layoutManager as? GridLayoutManager ?: return
                val headerPadding = view.resources.getDimensionPixelSize(R.dimen.padding_8)
                // The target row is placed below the header, its padding and the list's top
                // padding. For example, a 100 px header, 16 px padding and 24 px top padding put
                // the row 140 px down.
                val headerHeight = header.height + headerPadding
                layoutManager.scrollToPositionWithOffset(position, headerHeight + view.paddingTop)
                // Jumps past index 10 hide the header, while jumps near the top slide it back into
                // view. manualOverride is set while that 180 ms slide runs and is cleared in its
                // end action.
                if (position > 10) {
                    header.manualOverride = false
                    header.hideHeader()
                } else {
                    header.animate()
                        .translationY(0f)
                        .setDuration(180L)
                        .withEndAction {
                            header.translationY = 0f
                            header.manualOverride = false
                        }
                        .start()
                    header.manualOverride = true
                }
                // Focus is deferred to the view's message queue so the scroll has a chance to lay
                // out the target row. The index is checked against the list first, and
                // findViewByPosition yields null for rows not laid out.
                view.post {
                    if (it.index in list.indices) {
                        layoutManager.findViewByPosition(it.index)?.requestFocus()
                    }
                }
            }
        }
    }
}

/**
 * The three playback buttons share one constructor with the selector 0, 1 or 2 and the album
 * sheet's close callback. Go-to-artist passes closeDialog instead, and share uses a different
 * argument order.
 */
fun MediaFragment.albumsMenuBinder(album: Album, binding: DialogAlbumMenuBinding, closeAlbumSheet: () -> Unit, closeDialog: () -> Unit) {
    binding.play.setOnClickListener(MediaFragmentAlbumMenuClick(this, closeAlbumSheet, album, 0))
    binding.shuffle.setOnClickListener(MediaFragmentAlbumMenuClick(this, closeAlbumSheet, album, 1))
    binding.addAllToQueue.setOnClickListener(MediaFragmentAlbumMenuClick(this, closeAlbumSheet, album, 2))
    binding.goToArtist.setOnClickListener(MediaFragmentAlbumMenuClick(album, this, closeDialog))
    binding.share.setOnClickListener(MediaFragmentAlbumMenuClick(closeAlbumSheet, this, album))
}

/**
 * Mirrors albumsMenuBinder for artists, with the image picker in place of go-to-artist; every
 * button here gets the artist sheet's close callback.
 */
fun MediaFragment.artistsMenuBinder(artist: Artist, binding: DialogArtistMenuBinding, closeArtistSheet: () -> Unit, closeDialog: () -> Unit) {
    binding.play.setOnClickListener(MediaFragmentArtistMenuClick(this, closeArtistSheet, artist, 0))
    binding.shuffle.setOnClickListener(MediaFragmentArtistMenuClick(this, closeArtistSheet, artist, 1))
    binding.addAllToQueue.setOnClickListener(MediaFragmentArtistMenuClick(this, closeArtistSheet, artist, 2))
    binding.share.setOnClickListener(MediaFragmentArtistMenuClick(closeArtistSheet, this, artist))
    binding.pickArtistImage.setOnClickListener(MediaFragmentArtistMenuClick(this, artist, closeArtistSheet))
}
