package app.simple.felicity.engine.managers

import app.simple.felicity.repository.models.Audio

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Internal suspending implementation of [setSongs].
 *
 * Prepares the queue on [Dispatchers.Default], then applies it
 * to the media controller.
 */
internal suspend fun setSongsInternal(
        startPositionMs: Long,
        autoPlay: Boolean,
        isRestore: Boolean,
        list: List<Audio>,
        position: Int
) {
    // Queue preparation runs off the main thread; manager state changes only after it returns.
    val result = withContext(Dispatchers.Default) {
        buildPrepResult(list, position, isRestore)
    }
    val (activeQueue, newShuffledQueue, clampedPosition, mediaItems) = result
    MediaPlaybackManager.shuffledQueue = newShuffledQueue
    MediaPlaybackManager.songs = activeQueue
    MediaPlaybackManager.setCurrentSongPosition(clampedPosition)

    // Awaited, so these flow emits and the main-thread step finish before the
    // controller update below.
    setSongsPlayback(result, startPositionMs)
    MediaPlaybackManager.pendingSeekPositions.add(clampedPosition)

    // Update the MediaController.
    val controller = MediaPlaybackManager.mediaController
    if (controller != null) {
        val currentCount = controller.mediaItemCount
        if (currentCount > 0) {
            // Replace existing items. A controller already on the target item reports no
            // transition to reopen the gate, so it is reopened here.
            if (controller.currentMediaItemIndex == clampedPosition
                    && controller.currentMediaItem?.mediaId == mediaItems[clampedPosition].mediaId) {
                MediaPlaybackManager.isQueueBeingReplaced = false
            }
            controller.replaceMediaItems(0, currentCount, mediaItems)
            controller.seekTo(clampedPosition, startPositionMs)
        } else {
            // An empty controller gets the start index and offset here and must be prepared before
            // play.
            controller.setMediaItems(mediaItems, clampedPosition, startPositionMs)
            controller.prepare()
        }
        if (autoPlay) {
            controller.play()
        }
    } else {
        // With no controller the flag is reset here so it does not stay set.
        MediaPlaybackManager.isQueueBeingReplaced = false
    }

    MediaPlaybackManager.startSeekPositionUpdates()
    MediaPlaybackManager._songListFlow.emit(MediaPlaybackManager.songs)
    MediaPlaybackManager._activeQueueIdFlow.emit(MediaPlaybackManager.activeQueueId)
}
