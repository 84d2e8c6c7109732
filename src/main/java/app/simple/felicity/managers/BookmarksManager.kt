package app.simple.felicity.managers

import app.simple.felicity.engine.managers.MediaPlaybackManager
import app.simple.felicity.repository.models.AudioBookmark
import app.simple.felicity.repository.repositories.BookmarkRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * Bookmarks (positions) of the playing song, kept as a flow for the player; follows song changes.
 */
class BookmarksManager(@JvmField val bookmarkRepository: BookmarkRepository) {

    val _bookmarks = MutableStateFlow<List<AudioBookmark>>(emptyList())

    /** The current song's bookmarks, earliest first. */
    val bookmarks: StateFlow<List<AudioBookmark>> = _bookmarks.asStateFlow()

    /** Hash of the song the bookmarks belong to; null when none is set. */
    @Volatile
    var currentHash: Long? = null
        private set

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private var loadJob: Job? = null

    init {
        scope.launch {
            MediaPlaybackManager.songPositionFlow.collect {
                setCurrentHash(MediaPlaybackManager.getCurrentSong()?.hash)
            }
        }
    }

    /** Switches to the song with [hash] (null clears) and loads its bookmarks. */
    fun setCurrentHash(hash: Long?) {
        if (hash == currentHash) return
        currentHash = hash
        refresh()
    }

    fun refresh() {
        val hash = currentHash
        loadJob?.cancel()
        if (hash == null) {
            _bookmarks.value = emptyList()
            return
        }
        loadJob = scope.launch {
            _bookmarks.value = bookmarkRepository.getDao().getBookmarksForAudio(hash).sortedBy { it.timestampMs }
        }
    }

    /** Adds a bookmark at [positionMs] to the current song; false when one is within a second. */
    suspend fun addBookmark(positionMs: Long): Boolean {
        val hash = currentHash ?: return false
        val added = bookmarkRepository.addBookmark(hash, positionMs)
        if (added) reload(hash)
        return added
    }

    /** Removes the current song's bookmark nearest to [positionMs] (within a second). */
    suspend fun removeBookmarkNear(positionMs: Long) {
        val hash = currentHash ?: return
        bookmarkRepository.removeBookmarkNear(hash, positionMs)
        reload(hash)
    }

    suspend fun removeBookmark(bookmark: AudioBookmark) {
        bookmarkRepository.getDao().deleteBookmark(bookmark)
        currentHash?.let { reload(it) }
    }

    private suspend fun reload(hash: Long) {
        if (hash == currentHash) {
            _bookmarks.value = bookmarkRepository.getDao().getBookmarksForAudio(hash).sortedBy { it.timestampMs }
        }
    }
}
