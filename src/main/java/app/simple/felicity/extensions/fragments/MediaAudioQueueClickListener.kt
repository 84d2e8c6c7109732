/*
 * Turns a queue-related menu entry into a click listener for one Audio. Depending on the Type, it
 * toggles the song in SelectionManager, appends it to the playback queue or places it right after
 * the current song. Each branch runs the callback after its action. Unlike the context-menu play
 * next, placement here never changes the current position or opens the player, so playback stays
 * on the current song.
 */
package app.simple.felicity.extensions.fragments

import android.view.View
import app.simple.felicity.engine.managers.MediaPlaybackManager
import app.simple.felicity.repository.managers.SelectionManager
import app.simple.felicity.repository.models.Audio
import kotlinx.coroutines.launch

class MediaAudioQueueClickListener(private val audio: Audio, private val function: () -> Unit, private val type: Type) : View.OnClickListener {

    enum class Type {
        ToggleSelection, AddToQueue, PlayNext
    }

    override fun onClick(view: View) {
        when (type) {
            Type.ToggleSelection -> {
                // Selection is toggled, so a second tap undoes the first.
                SelectionManager.toggle(audio)
                function.invoke()
            }

            Type.AddToQueue -> {
                MediaPlaybackManager.addToQueue(audio)
                function.invoke()
            }

            Type.PlayNext -> {
                // Moves the song right after the current one if queued, otherwise inserts it there
                val songs = MediaPlaybackManager.songs.toMutableList()
                if (songs.isNotEmpty()) {
                    // Same rule as the context menu: one past the current song, capped at the list
                    // size so it can append.
                    val insertPosition = (MediaPlaybackManager.currentSongPosition + 1).coerceAtMost(songs.size)
                    val existingPosition = songs.indexOfFirst { it.id == audio.id }
                    if (existingPosition != -1) {
                        // A song already right after the current one is left where it is.
                        if (existingPosition != MediaPlaybackManager.currentSongPosition + 1) {
                            // The target is one lower when the song comes from before the insert
                            // point, because its removal shifts the current song down; the cap
                            // keeps it a valid index.
                            val targetPosition = (if (existingPosition < insertPosition) insertPosition - 1 else insertPosition)
                                .coerceAtMost((songs.size - 1).coerceAtLeast(0))
                            MediaPlaybackManager.moveQueueItemSilently(existingPosition, targetPosition)
                        }
                    } else {
                        songs.add(insertPosition, audio)
                        // The current position is not touched; inserting after it leaves the
                        // current song's index unchanged.
                        MediaPlaybackManager.songs = songs
                        MediaPlaybackManager.pendingSeekPositions.add(insertPosition)
                        MediaPlaybackManager.scope.launch {
                            MediaPlaybackManager.addMediaItem(insertPosition, audio)
                        }
                        MediaPlaybackManager.scope.launch {
                            MediaPlaybackManager.saveQueue()
                        }
                    }
                } else {
                    // An empty queue becomes a one-song list starting at 0.
                    MediaPlaybackManager.setSongs(mutableListOf(audio), 0)
                }
                function.invoke()
            }
        }
    }
}
