/*
 * Runs one playlist action per click, chosen by classId: 0 plays the songs from the first, 1
 * shuffles them, 2 shares their URIs, 3 opens a rename dialog, and any other value deletes the
 * playlist after confirmation. The function callback runs in every branch, after the playback call
 * for 0 and 1 and before the action for the rest.
 */
package app.simple.felicity.extensions.fragments

import android.content.Intent
import android.net.Uri
import android.view.View

import app.simple.felicity.R
import app.simple.felicity.databinding.DialogEditPlaylistBinding
import app.simple.felicity.decorations.popups.SimpleDialog
import app.simple.felicity.repository.models.PlaylistWithSongs

class MediaFragmentClickListener(private val songs: PlaylistWithSongs, private val fragment: MediaFragment,
                                 private val function: () -> Unit, private val classId: Int) : View.OnClickListener {

    /**
     * Takes the same arguments in a different order and passes them to the primary constructor.
     */
    constructor(function: () -> Unit, fragment: MediaFragment, songs: PlaylistWithSongs, classId: Int) :
            this(songs, fragment, function, classId)

    override fun onClick(v: View) {
        when (classId) {
            0 -> {
                // An empty playlist queues nothing, yet the callback below still runs.
                if (songs.songs.isNotEmpty()) {
                    fragment.setMediaItems(0, songs.songs.toMutableList())
                }
                function.invoke()
            }
            1 -> {
                if (songs.songs.isNotEmpty()) {
                    fragment.shuffleMediaItems(songs.songs)
                }
                function.invoke()
            }
            2 -> {
                function.invoke()
                // Each song's uri string is parsed; with no songs the list is empty and no chooser
                // opens.
                val audioUriList = songs.songs.map { Uri.parse(it.uri) }
                if (audioUriList.isNotEmpty()) {
                    val shareIntent = Intent(Intent.ACTION_SEND_MULTIPLE).apply {
                        type = "audio/*"
                        putParcelableArrayListExtra(Intent.EXTRA_STREAM, ArrayList(audioUriList))
                        // The read grant lets the receiving app open content URIs in the stream
                        // list.
                        addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    }
                    fragment.startActivity(Intent.createChooser(shareIntent, fragment.getString(R.string.send)))
                }
            }
            3 -> {
                function.invoke()
                // The width fraction is clamped, so 1.4 becomes 1 and 0.1 becomes 0.3; the first
                // lambda saves edits, and the last pre-fills the current playlist name.
                SimpleDialog(fragment.requireContainerView(),
                             MediaFragmentEditPlaylistDialog,
                             fragment.dialogWidthRation.coerceIn(0.3f, 1f),
                             { binding -> fragment.savePlaylistEdits(binding, songs) },
                             { },
                             null,
                             { binding -> binding.playlistNameInput.setText(songs.playlist.name) }).show()
            }
            else -> {
                function.invoke()
                // Deletion happens only when the user confirms, and the playlist is passed as a
                // one-element list.
                fragment.withSureDialog { onConfirmed ->
                    if (onConfirmed) {
                        fragment.deletePlaylists(listOf(songs))
                    }
                }
            }
        }
    }
}
