/*
 * Pushes a rebuilt list of Audio to the media controller and then settles playback on
 * clampedPosition. Both steps read the shared MediaPlaybackManager state, and updateSeek emits the
 * position whether or not the list is empty.
 */
package app.simple.felicity.engine.managers

import app.simple.felicity.repository.models.Audio
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Tasks encapsulating the two coroutine bodies inside updateQueueSilently:
 * - updateItems(): building and replacing the queue items
 * - updateSeek(): updating seek position and play state
 */
internal class UpdateQueueSilentlyTask(
        private val clampedPosition: Int,
        private val audios: List<Audio>
) {
    suspend fun updateItems() {
        val mediaItems = withContext(Dispatchers.Default) {
            MediaItemFactory.buildMediaItems(audios)
        }
        MediaPlaybackManager.mediaController?.let { controller ->
            val currentMediaCount = controller.mediaItemCount
            // A player that already holds items has them replaced in place. An empty player takes
            // them through setMediaItems with the index and current seek, followed by prepare.
            if (currentMediaCount > 0) {
                controller.replaceMediaItems(0, currentMediaCount, mediaItems)
            } else {
                controller.setMediaItems(mediaItems, clampedPosition, MediaPlaybackManager.seekPosition)
                controller.prepare()
            }
            controller.seekTo(clampedPosition, MediaPlaybackManager.seekPosition)
        }
    }

    suspend fun updateSeek() {
        if (audios.isNotEmpty()) {
            MediaPlaybackManager.mediaController?.apply {
                // Seeking to 0 restarts the chosen song from its beginning before playback
                // resumes.
                seekTo(clampedPosition, 0L)
                play()
            }
        } else {
            MediaPlaybackManager.mediaController?.stop()
            MediaPlaybackManager.stopSeekPositionUpdates()
            MediaPlaybackManager._playbackStateFlow.emit(2)
            MediaPlaybackManager._songSeekPositionFlow.emit(0L)
        }
        MediaPlaybackManager._songPositionFlow.emit(clampedPosition)
    }
}
