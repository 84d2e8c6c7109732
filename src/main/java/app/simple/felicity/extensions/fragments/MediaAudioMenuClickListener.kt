/*
 * Turns one entry of a song's context menu into a click listener. On each tap, the chosen Type
 * decides whether to show a dialog, open a page, change the playback queue, update favourites or
 * start a share chooser for the one Audio. The dialogs and the metadata editor receive the song
 * under the "song" bundle key. Every branch calls the callback passed in, after its action in all
 * branches except Bookmark, where it runs first. Play next edits MediaPlaybackManager's song list,
 * position and pending seeks, and launches the media-item insert and queue save on that manager's
 * scope.
 */
package app.simple.felicity.extensions.fragments

import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.core.app.ShareCompat
import androidx.lifecycle.lifecycleScope
import app.simple.felicity.dialogs.app.AudioInformation
import app.simple.felicity.dialogs.app.PlaybackInfo
import app.simple.felicity.dialogs.lyrics.Lyrics
import app.simple.felicity.dialogs.playlists.AddToPlaylistDialog
import app.simple.felicity.engine.managers.MediaPlaybackManager
import app.simple.felicity.repository.models.Audio
import app.simple.felicity.ui.subpanels.MetadataEditor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MediaAudioMenuClickListener(
        private val function: () -> Unit,
        private val fragment: MediaFragment,
        private val audio: Audio,
        private val type: Type) : View.OnClickListener {

    /**
     * Without a Type, the listener defaults to Bookmark.
     */
    constructor(function: () -> Unit, fragment: MediaFragment, audio: Audio) : this(function, fragment, audio, Type.Bookmark)

    enum class Type {
        Lyrics, AudioInfo, PlaybackInfo, Metadata, Bookmark, PlayNext, AddToPlaylist, GoToArtist, GoToAlbum, Favourite, RemoveFromFavourite, EntryShare
    }

    override fun onClick(view: View) {
        when (type) {
            Type.Lyrics -> {
                // Lyrics, AudioInformation and PlaybackInfo are shown on the fragment's child
                // fragment manager, so they are tied to this fragment rather than its parent.
                val bundle = Bundle()
                bundle.putParcelable("song", audio)
                val lyrics = Lyrics()
                lyrics.arguments = bundle
                lyrics.show(fragment.childFragmentManager, "Lyrics")
                function()
            }

            Type.AudioInfo -> {
                val bundle = Bundle()
                bundle.putParcelable("song", audio)
                val information = AudioInformation()
                information.arguments = bundle
                information.show(fragment.childFragmentManager, "AudioInformation")
                function()
            }

            Type.PlaybackInfo -> {
                val bundle = Bundle()
                bundle.putParcelable("song", audio)
                val info = PlaybackInfo()
                info.arguments = bundle
                info.show(fragment.childFragmentManager, "PlaybackInfo")
                function()
            }

            Type.Metadata -> {
                val editor = MetadataEditor()
                val bundle = Bundle()
                bundle.putParcelable("song", audio)
                editor.arguments = bundle
                // The editor is opened as a fragment through openFragment, not as a dialog, but
                // gets its song the same way.
                fragment.openFragment(editor, "MetadataEditor")
                function()
            }

            Type.Bookmark -> {
                function()
                fragment.onSongMenuBookmarksClicked(audio)
            }

            Type.PlayNext -> {
                // Puts the song right after the current one and jumps to it
                val songs = MediaPlaybackManager.songs.toMutableList()
                if (songs.isNotEmpty()) {
                    // One past the current song, capped at the list size so an insert after the
                    // last song appends; with 3 songs and the current at index 2, this gives 3.
                    val insertPosition = (MediaPlaybackManager.currentSongPosition + 1).coerceAtMost(songs.size)
                    val existingPosition = songs.indexOfFirst { it.id == audio.id }
                    if (existingPosition != -1) {
                        // If the song is already queued right after the current one, nothing is
                        // moved and only the position is updated to it.
                        if (existingPosition == MediaPlaybackManager.currentSongPosition + 1) {
                            MediaPlaybackManager.updatePosition(existingPosition, true)
                        } else {
                            // The move takes the song out before reinserting it, so a song taken
                            // from before the current one shifts the current song down by one.
                            // With five songs and the current at 1, insertPosition is 2. A song at
                            // 4 goes to 2, and a song at 0 goes to 1, which is right after the
                            // current song once it has shifted to 0. The cap keeps the target a
                            // valid index.
                            val targetPosition = (if (existingPosition < insertPosition) insertPosition - 1 else insertPosition)
                                .coerceAtMost((songs.size - 1).coerceAtLeast(0))
                            MediaPlaybackManager.moveQueueItemSilently(existingPosition, targetPosition)
                            MediaPlaybackManager.updatePosition(targetPosition, true)
                        }
                    } else {
                        // If the song is not queued yet, the local copy gets it and replaces the
                        // manager's list, and the current position is set straight to the new
                        // index so playback moves onto it.
                        songs.add(insertPosition, audio)
                        MediaPlaybackManager.songs = songs
                        MediaPlaybackManager.lastNavigationDirection = true
                        MediaPlaybackManager.currentSongPosition = insertPosition
                        // The new index is recorded in pendingSeekPositions before the media item
                        // is added in the launched coroutine.
                        MediaPlaybackManager.pendingSeekPositions.add(insertPosition)
                        // The media-item insert and the queue save run as two separate launches on
                        // the manager's scope, and this method does not wait for either.
                        MediaPlaybackManager.scope.launch {
                            MediaPlaybackManager.addMediaItem(insertPosition, audio)
                        }
                        MediaPlaybackManager.scope.launch {
                            MediaPlaybackManager.saveQueue()
                        }
                    }
                } else {
                    // An empty queue is replaced by a one-song list starting at index 0.
                    MediaPlaybackManager.setSongs(mutableListOf(audio), 0)
                }
                // The player is opened in every case, including when the song was only moved.
                fragment.openDefaultPlayer()
                function()
            }

            Type.AddToPlaylist -> {
                val dialog = AddToPlaylistDialog()
                val bundle = Bundle()
                bundle.putParcelable("song", audio)
                dialog.arguments = bundle
                // Unlike the other dialogs, this one goes on the parent fragment manager.
                dialog.show(fragment.parentFragmentManager, "AddToPlaylistDialog")
                function()
            }

            Type.GoToArtist -> {
                fragment.openArtistPage(audio)
                function()
            }

            Type.GoToAlbum -> {
                fragment.openAlbumPage(audio)
                function()
            }

            Type.Favourite -> {
                // The insert runs on the IO dispatcher within the view's lifecycle scope, so the
                // callback below runs without waiting for it, and the work is cancelled if the
                // view is destroyed first.
                fragment.viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
                    FavouritesRepository.insert(audio.id)
                }

                function()
            }

            Type.RemoveFromFavourite -> {
                fragment.viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
                    FavouritesRepository.delete(audio.id)
                }

                function()
            }

            Type.EntryShare -> {
                val uri = Uri.parse(audio.uri)
                val context = fragment.requireContext()
                val shareIntentBuilder = ShareCompat.IntentBuilder(context)
                    .setType(audio.mimeType ?: "audio/*")
                    .setStream(uri)
                // A chooser is started from the fragment's context, so the user picks the target
                // app each time.
                context.startActivity(shareIntentBuilder.createChooserIntent())
                function()
            }
        }
    }
}
