package app.simple.felicity.engine.managers

import app.simple.felicity.repository.models.Audio
import app.simple.felicity.repository.repositories.AudioRepository
import app.simple.felicity.viewmodels.player.BookmarksViewModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun setSongsPlayback(prep: PrepResult, startPositionMs: Long) {
    // Position within the active queue, which is 0 when a new queue is shuffled.
    MediaPlaybackManager._songPositionFlow.emit(prep.clampedPosition)
    // Offset in milliseconds inside that song, kept separate from the queue index above.
    MediaPlaybackManager._songSeekPositionFlow.emit(startPositionMs)

    // Finish on the main thread
    withContext(Dispatchers.Main) {
        setSongsPlaybackMain()
    }
}

/**
 * Loads the audio whose hash is [audioHash] from the database, or null
 * when the database has no audio DAO.
 */
suspend fun loadAudioAt(repository: AudioRepository, audioHash: Long): Audio? {
    return repository.getAudioDatabase().audioDao()?.getAudioByHash(audioHash)
}

/**
 * Removes the bookmark near [startPositionMs] for the current song, if there is one.
 */
suspend fun removeNearBookmark(viewModel: BookmarksViewModel, startPositionMs: Long) {
    val bookmarksManager = viewModel.bookmarksManager
    // Does nothing when no song hash is set, so there is no bookmark to remove.
    bookmarksManager.currentHash?.let { hash ->
        bookmarksManager.bookmarkRepository.removeBookmarkNear(hash, startPositionMs)
    }
}
