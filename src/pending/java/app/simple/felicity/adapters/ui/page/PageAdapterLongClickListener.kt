/*
 * Handles long presses for several kinds of views through one class. classId selects a branch, and
 * that branch casts arg0, arg1 and arg2 to the types it expects, so callers must pair the
 * arguments with the matching id or the cast throws. Most branches hand an item list, an index
 * into it and a view from the holder to an adapter callback. Branch 1 also works out the index
 * itself and drives tile animations around a menu.
 */
package app.simple.felicity.adapters.ui.page

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.simple.felicity.adapters.home.main.AdapterSpannedHomeTiles
import app.simple.felicity.adapters.ui.lists.AdapterPlaylists
import app.simple.felicity.adapters.ui.lists.AdapterSearch
import app.simple.felicity.models.PageItem.SongItem
import app.simple.felicity.repository.models.Album
import app.simple.felicity.repository.models.Artist
import app.simple.felicity.repository.models.Audio
import app.simple.felicity.repository.models.PlaylistWithSongs
import app.simple.felicity.ui.home.TiledHome

class PageAdapterLongClickListener(val arg0: Any?, val arg1: Any?, val arg2: Any?, val classId: Int) : View.OnLongClickListener {
    override fun onLongClick(view: View): Boolean {
        when (classId) {
            0 -> {
                val adapter = (arg0 as PageAdapter)
                val song = (arg1 as SongItem)
                val holder = (arg2 as Song)

                // Branch 0 passes the whole song list first, then the item's position and the
                // holder's trebleKnob view.
                adapter.listener?.onSongLongClicked(song.allSongs, song.position, holder.binding.trebleKnob)
            }

            1 -> {
                // Branch 1 does nothing when the tiles adapter has no callbacks object. Otherwise
                // clauseObject and onCancellationConstructor must be non-null, because the
                // force-unwraps throw if they are not.
                val adapter = (arg0 as AdapterSpannedHomeTiles).callbacks
                if (adapter != null) {
                    val songTile = (arg1 as AdapterSpannedHomeTiles.SpannedTile.SongTile)
                    val holder = (arg2 as AdapterSpannedHomeTiles.SongHolder)
                    val callbacks = (adapter.clauseObject!! as TiledHome)
                    val audio = songTile.audio
                    val song = holder.binding.cancel
                    val list = adapter.onCancellationConstructor!!

                    // Only song tiles are kept from the mixed tile list, so the index counts
                    // songs, not tiles. For example, with tiles [other tile, song A, song B], a
                    // long press on B gives index 1.
                    val songTiles = list.filterIsInstance<AdapterSpannedHomeTiles.SpannedTile.SongTile>()
                        .map { it.audio }
                        .toMutableList()

                    // Find the index of the clicked song
                    var currentIndex = -1
                    // Songs are matched by audio id rather than by object identity. If no song
                    // matches, the index falls back to 0 so the menu still opens on the first
                    // song.
                    currentIndex = songTiles.indexOfFirst { it.id == audio.id }
                    if (currentIndex < 0) {
                        currentIndex = 0
                    }

                    // Tiles are animated toward the cancel view before the menu opens. The
                    // trailing lambda given to openSongsMenu animates them back with false
                    // whenever that method invokes it.
                    callbacks.animateTilesTo(true, song)
                    callbacks.openSongsMenu(songTiles, currentIndex, song) {
                        callbacks.animateTilesTo(false, song)
                    }
                }
            }

            // Branches 2 and 3 differ only in holder type and in which knob view is passed:
            // bassKnob for the grid holder and trebleKnob for the list holder.
            2 -> {
                (arg0 as AdapterPlaylists).onPlaylistLongClicked?.invoke(arg1 as PlaylistWithSongs?, (arg2 as AdapterPlaylists.GridHolder).binding.bassKnob)
            }

            3 -> {
                (arg0 as AdapterPlaylists).onPlaylistLongClicked?.invoke(arg1 as PlaylistWithSongs?, (arg2 as AdapterPlaylists.ListHolder).binding.trebleKnob)
            }

            4 -> {
                // The album and artist branches need both a bound holder and a non-null callbacks
                // object. The index comes from indexOf, so it is -1 if the item is not in the
                // adapter's list.
                if ((arg0 as AdapterSearch.AlbumHolder).bindingAdapterPosition != RecyclerView.NO_POSITION && (arg1 as AdapterSearch).generalAdapterCallbacks != null) {
                    (arg1 as AdapterSearch).generalAdapterCallbacks?.onAlbumLongClicked((arg1 as AdapterSearch).albums, (arg1 as AdapterSearch).albums.indexOf((arg2 as Album)), (arg0 as AdapterSearch.AlbumHolder).binding.trebleKnob as ImageView)
                }
            }

            5 -> {
                if ((arg0 as AdapterSearch.ArtistHolder).bindingAdapterPosition != RecyclerView.NO_POSITION && (arg1 as AdapterSearch).generalAdapterCallbacks != null) {
                    (arg1 as AdapterSearch).generalAdapterCallbacks?.onArtistLongClicked((arg1 as AdapterSearch).artists, (arg1 as AdapterSearch).artists.indexOf((arg2 as Artist)), (arg0 as AdapterSearch.ArtistHolder).binding.trebleKnob as ImageView)
                }
            }

            6 -> {
                // The grid and label song branches pass null as the view, while the final branch
                // passes the list holder's trebleKnob.
                if ((arg0 as AdapterSearch.SongGridHolder).bindingAdapterPosition != RecyclerView.NO_POSITION) {
                    (arg1 as AdapterSearch).generalAdapterCallbacks?.onSongLongClicked((arg1 as AdapterSearch).songs, (arg1 as AdapterSearch).songs.indexOf((arg2 as Audio)), null)
                }
            }

            7 -> {
                if ((arg0 as AdapterSearch.SongLabelHolder).bindingAdapterPosition != RecyclerView.NO_POSITION) {
                    (arg1 as AdapterSearch).generalAdapterCallbacks?.onSongLongClicked((arg1 as AdapterSearch).songs, (arg1 as AdapterSearch).songs.indexOf((arg2 as Audio)), null)
                }
            }

            else -> {
                // Every classId other than 0 to 7 lands here and expects a SongListHolder in arg0.
                if ((arg0 as AdapterSearch.SongListHolder).bindingAdapterPosition != RecyclerView.NO_POSITION) {
                    (arg1 as AdapterSearch).generalAdapterCallbacks?.onSongLongClicked((arg1 as AdapterSearch).songs, (arg1 as AdapterSearch).songs.indexOf((arg2 as Audio)), (arg0 as AdapterSearch.SongListHolder).binding.trebleKnob)
                }
            }
        }

        // Returning true marks the long press as consumed whether or not a callback ran, so no
        // ordinary click follows it.
        return true
    }
}
