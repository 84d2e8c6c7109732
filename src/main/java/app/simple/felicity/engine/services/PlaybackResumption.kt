package app.simple.felicity.engine.services

import app.simple.felicity.engine.managers.MediaPlaybackManager
import app.simple.felicity.repository.models.Audio
import app.simple.felicity.repository.models.PlaybackState

/**
 * Hands a queue that the player is about to resume to the playback manager, so the screens show
 * it without loading it again.
 */
internal fun loadBookmarks(audios: List<Audio>, index: Int, positionMs: Long, saved: PlaybackState?) {
    MediaPlaybackManager.restoreQueue(audios, index, positionMs, saved?.activeQueueId?.toInt() ?: 0)
}
