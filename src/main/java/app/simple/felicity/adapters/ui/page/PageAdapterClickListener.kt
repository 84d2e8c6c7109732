/*
 * One OnClickListener class serves several different click targets. The integer classId picks a
 * branch in onClick, and that branch casts the untyped arg0, arg1 and arg2 to the types it
 * expects. The caller must pass arguments that match the chosen classId, because every cast is
 * unchecked and throws ClassCastException on a mismatch. Most branches forward the click to a
 * callback held by an adapter, while branch 1 also edits the adapter's list itself.
 */
package app.simple.felicity.adapters.ui.page

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.simple.felicity.adapters.player.AdapterBookmarkTimestamps
import app.simple.felicity.adapters.ui.lists.AdapterEqualizerPresets
import app.simple.felicity.adapters.ui.lists.AdapterSearch
import app.simple.felicity.adapters.ui.lists.`AdapterSearch$AlbumHolder`
import app.simple.felicity.adapters.ui.lists.`AdapterSearch$ArtistHolder`
import app.simple.felicity.adapters.ui.lists.`AdapterSearch$SongGridHolder`
import app.simple.felicity.adapters.ui.lists.`AdapterSearch$SongLabelHolder`
import app.simple.felicity.adapters.ui.lists.`AdapterSearch$SongListHolder`
import app.simple.felicity.databinding.DialogDeleteSongBinding
import app.simple.felicity.models.PageItem.SongItem
import app.simple.felicity.repository.models.Album
import app.simple.felicity.repository.models.Artist
import app.simple.felicity.repository.models.Audio
import app.simple.felicity.repository.models.AudioBookmark
import app.simple.felicity.repository.models.EqualizerPreset

class PageAdapterClickListener(val arg0: Any?, val arg1: Any?, val arg2: Any?, val classId: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        // Any classId outside 0 to 7 falls to the last branch. There arg0 is invoked as a
        // two-Boolean callback with true and the deleteLyricsCheckbox state, and only after that
        // is arg2 run as a no-argument callback.
        when (classId) {
            0 -> {
                // Branch 0 expects a PageAdapter, a SongItem and a Song holder, and passes the
                // item's position, the holder's trebleKnob view and the item's full song list.
                val song = arg1 as SongItem
                (arg0 as PageAdapter).listener?.onSongClicked(song.position, (arg2 as Song).binding.trebleKnob, song.allSongs)
            }

            1 -> {
                val holder = arg0 as AdapterBookmarkTimestamps.BookmarkHolder
                val bookmarks = arg1 as AdapterBookmarkTimestamps
                val list = bookmarks.items
                val bookmark = arg2 as AudioBookmark
                // The live adapter position is read at click time, so rows removed earlier are
                // already accounted for; NO_POSITION means the holder is unbound and the click is
                // ignored.
                val pos = holder.bindingAdapterPosition
                if (pos != RecyclerView.NO_POSITION) {
                    // The row is removed before notifying so the adapter's count already matches.
                    // The callback's second argument is true only if this removal emptied the
                    // list; for example, deleting the only bookmark passes true.
                    list.removeAt(pos)
                    bookmarks.notifyItemRangeRemoved(pos, 1)
                    bookmarks.onDeleteClicked?.invoke(bookmark, list.isEmpty())
                }
            }

            // Branch 2 passes the possibly null preset and the holder's lockPitchSpeedButton view
            // to the adapter's onOptionClicked.
            2 -> {
                (arg0 as AdapterEqualizerPresets).onOptionClicked(arg1 as EqualizerPreset?, (arg2 as AdapterEqualizerPresets.ViewHolder).binding.lockPitchSpeedButton)
            }

            3 -> {
                // Branches 3 to 7 use the holder position only to check that the holder is bound.
                // The index sent to the callback comes from indexOf on the adapter's own list, so
                // it is -1 if the item is absent and the first match if it appears twice.
                if ((arg0 as `AdapterSearch$AlbumHolder`).bindingAdapterPosition != RecyclerView.NO_POSITION) {
                    (arg1 as AdapterSearch).generalAdapterCallbacks?.onAlbumClicked((arg1 as AdapterSearch).albums.indexOf((arg2 as Album)), view, (arg1 as AdapterSearch).albums)
                }
            }

            4 -> {
                if ((arg0 as `AdapterSearch$ArtistHolder`).bindingAdapterPosition != RecyclerView.NO_POSITION) {
                    (arg1 as AdapterSearch).generalAdapterCallbacks?.onArtistClicked((arg1 as AdapterSearch).artists.indexOf((arg2 as Artist)), view, (arg1 as AdapterSearch).artists)
                }
            }

            5 -> {
                // Branches 5, 6 and 7 differ only in the holder type they cast; all three make the
                // same onSongClicked call with the songs list.
                if ((arg0 as `AdapterSearch$SongGridHolder`).bindingAdapterPosition != RecyclerView.NO_POSITION) {
                    (arg1 as AdapterSearch).generalAdapterCallbacks?.onSongClicked((arg1 as AdapterSearch).songs.indexOf((arg2 as Audio)), view, (arg1 as AdapterSearch).songs)
                }
            }

            6 -> {
                if ((arg0 as `AdapterSearch$SongLabelHolder`).bindingAdapterPosition != RecyclerView.NO_POSITION) {
                    (arg1 as AdapterSearch).generalAdapterCallbacks?.onSongClicked((arg1 as AdapterSearch).songs.indexOf((arg2 as Audio)), view, (arg1 as AdapterSearch).songs)
                }
            }

            7 -> {
                if ((arg0 as `AdapterSearch$SongListHolder`).bindingAdapterPosition != RecyclerView.NO_POSITION) {
                    (arg1 as AdapterSearch).generalAdapterCallbacks?.onSongClicked((arg1 as AdapterSearch).songs.indexOf((arg2 as Audio)), view, (arg1 as AdapterSearch).songs)
                }
            }

            else -> {
                (arg0 as (Boolean, Boolean) -> Unit).invoke(true, (arg1 as DialogDeleteSongBinding).deleteLyricsCheckbox.isChecked)
                (arg2 as (() -> Unit)).invoke()
            }
        }
    }
}
