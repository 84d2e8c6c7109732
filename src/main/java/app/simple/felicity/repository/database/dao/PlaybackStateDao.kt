package app.simple.felicity.repository.database.dao

import app.simple.felicity.repository.models.PlaybackState

/**
 * The saved playback state (one row) for resuming playback.
 */
interface PlaybackStateDao {
    suspend fun save(state: PlaybackState)

    suspend fun getPlaybackStateSync(): PlaybackState?
}
