/*
 * Routes taps and long presses from song adapters to the panel that owns them, choosing the panel
 * by classId and casting owner to it, so a classId that does not match the owner's real type fails
 * with ClassCastException. Most panels play the list from the tapped index or open their song
 * menu. The selection list, the skipped list and the playing queue follow their own rules. Folder
 * taps ignore classId and always treat owner as a FoldersHierarchy.
 */
package app.simple.felicity.ui.panels

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import app.simple.felicity.callbacks.GeneralAdapterCallbacks
import app.simple.felicity.engine.managers.MediaPlaybackManager
import app.simple.felicity.extensions.fragments.BasePanelFragment
import app.simple.felicity.repository.managers.SelectionManager
import app.simple.felicity.repository.models.Audio
import app.simple.felicity.repository.models.Folder

class UpdateListCallbacks(private val owner: BasePanelFragment, private val classId: Int) :
        GeneralAdapterCallbacks {
    override fun onFolderClicked(folder: Folder, view: View) {
        val folderPath = folder.path
        (owner as FoldersHierarchy).openFragment(FoldersHierarchy().apply {
                arguments = Bundle().apply {
                    putString("folder_path", folderPath)
                }
            }, "FoldersHierarchy")
    }

    override fun onSongClicked(index: Int, view: View, songs: List<Audio>) {
        // classId values 0 to 8 map to the panel cast in each branch; any other value, such as 9
        // or -1, falls through to Songs.
        when (this.classId) {
            0 -> {
                (owner as Selections).setMediaItems(index, songs)
            }
            // Plays only the tapped song as a one-item queue, so index 2 in a list of five queues
            // songs[2] alone at position 0; an index outside the list returns without playing.
            1 -> {
                (owner as AlwaysSkipped).setMediaItems(0, songs.getOrNull(index)?.let { listOf(it) } ?: return)
            }
            2 -> {
                (owner as Favorites).setMediaItems(index, songs)
            }
            3 -> {
                (owner as FoldersHierarchy).setMediaItems(index, songs)
            }
            4 -> {
                (owner as MostPlayed).setMediaItems(index, songs)
            }
            5 -> {
                (owner as MostSkipped).setMediaItems(index, songs)
            }
            // While any song is selected, a tap toggles that song in the selection instead of
            // playing it. Otherwise, tapping the song that is already playing returns to the
            // player when the from_player argument is true, or opens the default player when it is
            // not; tapping any other song moves playback to that index.
            6 -> {
                val queue = owner as PlayingQueue
                // Indexed directly, so index must lie inside songs or this throws.
                val selectedSong = songs[index]

                if (SelectionManager._selectedAudios.value.isNotEmpty()) {
                    SelectionManager.toggle(selectedSong)
                } else {
                    val currentSong = MediaPlaybackManager.getCurrentSong()
                    // Songs are matched by id, not by object identity.
                    if (currentSong?.id == selectedSong.id) {
                        if (queue.requireArguments().getBoolean("from_player", false)) {
                            queue.goBack()
                        } else {
                            queue.openDefaultPlayer()
                        }
                    } else {
                        MediaPlaybackManager.updatePosition(index, true)
                    }
                }
            }
            7 -> {
                (owner as RecentlyAdded).setMediaItems(index, songs)
            }
            8 -> {
                (owner as RecentlyPlayed).setMediaItems(index, songs)
            }
            else -> {
                (owner as Songs).setMediaItems(index, songs)
            }
        }
    }

    override fun onSongLongClicked(songs: List<Audio>, index: Int, view: ImageView) {
        when (this.classId) {
            0 -> {
                // An out-of-range index does nothing; the filter drops every entry with the same
                // id, so duplicates are removed together.
                songs.getOrNull(index)?.let { audio ->
                    // Drop the long-clicked song from the current selection
                    SelectionManager._selectedAudios.value =
                        SelectionManager._selectedAudios.value.filter { it.id != audio.id }
                }
            }
            1 -> {
                (owner as AlwaysSkipped).openSongsMenu(songs, index, view)
            }
            2 -> {
                (owner as Favorites).openSongsMenu(songs, index, view)
            }
            3 -> {
                (owner as FoldersHierarchy).openSongsMenu(songs, index, view)
            }
            4 -> {
                (owner as MostPlayed).openSongsMenu(songs, index, view)
            }
            5 -> {
                (owner as MostSkipped).openSongsMenu(songs, index, view)
            }
            6 -> {
                (owner as PlayingQueue).openSongsMenu(songs, index, view)
            }
            7 -> {
                (owner as RecentlyAdded).openSongsMenu(songs, index, view)
            }
            8 -> {
                (owner as RecentlyPlayed).openSongsMenu(songs, index, view)
            }
            else -> {
                (owner as Songs).openSongsMenu(songs, index, view)
            }
        }
    }
}
