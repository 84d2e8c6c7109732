package app.simple.felicity.extensions.fragments

import app.simple.felicity.engine.managers.MediaPlaybackManager
import app.simple.felicity.repository.database.instances.AudioDatabase
import app.simple.felicity.repository.models.Audio

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Flips [Audio.isFavorite] for [audio] in the database and in memory. */
suspend fun MediaFragment.toggleFavorite(audio: Audio) {
    // The new value comes from the in-memory flag, so a stale audio object writes the opposite of
    // what is stored.
    val new = !audio.isFavorite
    // With a null DAO the database write is skipped, yet the in-memory flag still flips.
    AudioDatabase.getInstance(requireContext()).audioDao()?.setFavorite(audio.id, new)
    audio.isFavorite = new
    // Listeners are notified on the main thread whatever dispatcher the caller uses.
    withContext(Dispatchers.Main) {
        MediaPlaybackManager.notifyFavoritesChanged()
    }
}

/** Same as [toggleFavorite] but also updates [MediaPlaybackManager.currentSong] when it's [audio]. */
suspend fun MediaFragment.toggleFavoriteCurrentSong(audio: Audio) {
    val new = !audio.isFavorite
    AudioDatabase.getInstance(requireContext()).audioDao()?.setFavorite(audio.id, new)
    audio.isFavorite = new
    val currentSong = MediaPlaybackManager.currentSong
    // Compared by id, since the playing song may be a separate object for the same track.
    if (currentSong != null && currentSong.id == audio.id) {
        currentSong.isFavorite = new
        withContext(Dispatchers.Main) {
            MediaPlaybackManager.notifyCurrentSongChanged()
        }
    }
}

/**
 * Flips [Audio.isAlwaysSkip] for [audio] and updates [MediaPlaybackManager.currentSong] when it's [audio].
 */
suspend fun MediaFragment.toggleAlwaysSkip(audio: Audio) {
    val new = !audio.isAlwaysSkip
    AudioDatabase.getInstance(requireContext()).audioDao()?.setAlwaysSkip(audio.id, new)
    audio.isAlwaysSkip = new
    val currentSong = MediaPlaybackManager.currentSong
    if (currentSong != null && currentSong.id == audio.id) {
        currentSong.isAlwaysSkip = new
        // Only reacts when skipping was just turned on for the playing song
        if (new) {
            withContext(Dispatchers.Main) {
                // Moves playback off the track that has just been marked to skip.
                MediaPlaybackManager.next()
            }
        }
    }
}
