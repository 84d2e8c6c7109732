/*
 * Applies a loaded queue to the shared playback state and the media controller, then publishes the
 * result. When songs are present, it stores them as the unshuffled queue and sets the position
 * without emitting it. It then builds media items off the main thread, hands them to the
 * controller, and emits the list and position. When the queue is empty, it clears the lists, stops
 * the controller and emits an empty list with position 0. Both paths end by recording queueId as
 * active and emitting it.
 */
package app.simple.felicity.engine.managers

import android.util.Log

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private const val TAG = "MediaPlaybackManager"

internal class SwitchToQueueApplier(
        private val switchResult: PlaybackStateManager.QueueSwitchResult,
        private val queueId: Int
) {
    suspend fun applyQueue() {
        if (switchResult.songs.isNotEmpty()) {
            val songs = switchResult.songs
            val lastPosition = switchResult.lastPosition
            val lastSeek = switchResult.lastSeek

            MediaPlaybackManager.originalQueue = songs
            // Shuffle state is dropped, so the switched-to queue always starts in its stored
            // order.
            MediaPlaybackManager.shuffledQueue = emptyList()
            MediaPlaybackManager.songs = songs

            // The position is emitted below, after the queue has been loaded
            MediaPlaybackManager.suppressPositionEmit = true
            MediaPlaybackManager.setCurrentSongPosition(lastPosition)
            MediaPlaybackManager.suppressPositionEmit = false

            // Building items for a long queue runs on Default, and applyQueue resumes on the
            // caller's dispatcher before it touches the controller.
            val mediaItems = withContext(Dispatchers.Default) {
                MediaItemFactory.buildMediaItems(songs)
            }

            val controller = MediaPlaybackManager.mediaController
            if (controller != null) {
                MediaPlaybackManager.isQueueBeingReplaced = true

                // Entries left from earlier switches are dropped, which leaves lastPosition as the
                // only pending entry.
                MediaPlaybackManager.pendingSeekPositions.clear()
                MediaPlaybackManager.pendingSeekPositions.add(lastPosition)

                val itemCount = controller.mediaItemCount
                // A player that already holds items has them swapped in place and then seeked. An
                // empty player needs setMediaItems with the start index and seek, plus prepare,
                // before it can play.
                if (itemCount > 0) {
                    controller.replaceMediaItems(0, itemCount, mediaItems)
                    controller.seekTo(lastPosition, lastSeek)
                } else {
                    controller.setMediaItems(mediaItems, lastPosition, lastSeek)
                    controller.prepare()
                }
            }

            MediaPlaybackManager._songListFlow.emit(MediaPlaybackManager.songs)
            MediaPlaybackManager._songPositionFlow.emit(lastPosition)

            Log.d(TAG,
                "switchToQueue: queue $queueId loaded with ${songs.size} songs, " +
                        "position=$lastPosition, seek=$lastSeek")
        } else {
            MediaPlaybackManager.songs = emptyList()
            MediaPlaybackManager.originalQueue = emptyList()
            MediaPlaybackManager.shuffledQueue = emptyList()
            MediaPlaybackManager.setCurrentSongPosition(0)

            MediaPlaybackManager.mediaController?.clearMediaItems()
            MediaPlaybackManager.mediaController?.stop()
            MediaPlaybackManager.stopSeekPositionUpdates()

            MediaPlaybackManager._songListFlow.emit(MediaPlaybackManager.songs)
            MediaPlaybackManager._songPositionFlow.emit(0)

            Log.d(TAG, "switchToQueue: queue $queueId is empty, cleared playback")
        }

        MediaPlaybackManager.activeQueueId = queueId
        MediaPlaybackManager._activeQueueIdFlow.emit(queueId)
    }
}
