/*
 * Switches the active queue in three steps. It saves the current position and seek, lets
 * PlaybackStateManager persist the old queue and load the new one on IO, then applies the result
 * on Main through SwitchToQueueApplier. On any exception the active id is set back to
 * previousQueueId. isSwitchingQueue is cleared whatever the outcome.
 */
package app.simple.felicity.engine.managers

import android.content.Context
import android.util.Log

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private const val TAG = "MediaPlaybackManager"

internal class SwitchToQueueTask(
        private val context: Context,
        private val previousQueueId: Int,
        private val queueId: Int
) {
    suspend fun execute() {
        try {
            // These are read before the IO hop, so the saved state matches the moment the switch
            // began.
            val savePosition = MediaPlaybackManager.currentSongPosition
            val saveSeek = MediaPlaybackManager.seekPosition

            val switchResult: PlaybackStateManager.QueueSwitchResult = withContext(Dispatchers.IO) {
                PlaybackStateManager.switchToQueue(
                        context = context,
                        previousQueueId = previousQueueId,
                        newQueueId = queueId,
                        currentPosition = savePosition,
                        currentSeek = saveSeek
                )
            }

            withContext(Dispatchers.Main) {
                SwitchToQueueApplier(switchResult, queueId).applyQueue()
            }
        } catch (e: Exception) {
            Log.e(TAG, "switchToQueue: failed to switch to queue $queueId", e)
            MediaPlaybackManager.activeQueueId = previousQueueId
        } finally {
            MediaPlaybackManager.isSwitchingQueue = false
        }
    }
}
