package app.simple.felicity.engine.managers

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private class NotifyRepeatModeAction(private val repeatMode: Int) {
    suspend fun emitRepeatMode() {
        MediaPlaybackManager._repeatModeFlow.emit(repeatMode)
    }

    suspend fun emitSongPositionThenRun() {
        MediaPlaybackManager._songPositionFlow.emit(repeatMode)

        // The position is emitted first, then the main-thread step of a queue load runs; the
        // caller resumes only after it returns.
        withContext(Dispatchers.Main) {
            setSongsPlaybackMain()
        }
    }

    suspend fun emitSongPosition() {
        MediaPlaybackManager._songPositionFlow.emit(repeatMode)
    }

    suspend fun emitPlaybackState() {
        MediaPlaybackManager._playbackStateFlow.emit(repeatMode)
    }

    suspend fun emitActiveQueueId() {
        MediaPlaybackManager._activeQueueIdFlow.emit(repeatMode)
    }
}
