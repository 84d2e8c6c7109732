package app.simple.felicity.engine.managers

import app.simple.felicity.engine.services.FelicityPlayerService
import app.simple.felicity.preferences.SharedPreferences.sharedPreferences
import app.simple.felicity.repository.models.Audio

internal suspend fun buildPrepResult(list: List<Audio>, position: Int, isRestore: Boolean): PrepResult {
    val isShuffle = sharedPreferences.getBoolean("shuffle", false)
    // Null when position is out of range; shuffling then goes ahead without a target song.
    val targetSong = list.getOrNull(position)
    // On restore the saved list is used unchanged, so newShuffledQueue stays empty even with
    // shuffle on.
    val newShuffledQueue = if (isShuffle && !isRestore) {
        // Shuffle the queue around the target song
        smartShuffle(list, { it.artist }, targetSong)
    } else {
        emptyList()
    }
    val activeQueue = if (isShuffle && !isRestore) newShuffledQueue else list
    // Outside shuffle, out-of-range positions are clamped, e.g. 7 with 5 songs gives 4. An empty
    // queue gives the range 0..-1, which coerceIn rejects with an exception.
    val clampedPosition = if (isShuffle && !isRestore) 0 else position.coerceIn(0, activeQueue.size - 1)
    // Build the MediaItems off the main thread
    val mediaItems = ArrayList(activeQueue.map { it.toMediaItem() })

    return PrepResult(activeQueue, newShuffledQueue, clampedPosition, mediaItems)
}

/**
 * Notifies that the current song was updated and refreshes the session's
 * custom layout with the repeat and favorite buttons.
 */
internal suspend fun applyRepeatLayout(service: FelicityPlayerService, position: Int, isRestore: Boolean) {
    MediaPlaybackManager.notifyCurrentSongUpdated()
    service.mediaSession?.setCustomLayout(
            listOf(
                    FelicityPlayerService.Companion.buildRepeatCommandButton(sharedPreferences.getInt("repeat_mode", 0)),
                    FelicityPlayerService.Companion.buildFavoriteCommandButton(MediaPlaybackManager.getCurrentSong()?.isFavorite ?: false)
            )
    )
}
