package app.simple.felicity.activities

import app.simple.felicity.engine.managers.MediaPlaybackManager
import app.simple.felicity.repository.managers.SelectionManager
import app.simple.felicity.repository.models.Audio

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun MainActivity.performBulkDelete(songs: List<Audio>, deleteLyrics: Boolean) {
    // Remove each song from the queue one by one using the silent removal API.
    songs.forEach { song ->
        val queueIndex = MediaPlaybackManager.songs.indexOfFirst { it.id == song.id }
        // The index is looked up again for each song because every removal shifts the positions of
        // later queue items.
        if (queueIndex != -1) {
            MediaPlaybackManager.removeQueueItemSilently(queueIndex)
        } else {
            // If not present in queue, check currently playing and advance if necessary.
            val current = MediaPlaybackManager.currentSong
            // A song can be playing without being in the queue, so skip ahead rather than keep
            // playing a file about to be deleted.
            if (current != null && current.id == song.id) {
                MediaPlaybackManager.next()
            }
        }
    }

    // Delete the songs on the IO dispatcher
    withContext(Dispatchers.IO) {
        audioRepository.deleteSong(songs, deleteLyrics)
    }

    // Cleared only after deletion returns, so a throwing delete leaves the selection intact.
    SelectionManager.clear()
}
