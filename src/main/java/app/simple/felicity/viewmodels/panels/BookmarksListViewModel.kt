/*
 * Exposes the DAO's songs-with-bookmarks stream, without songs that have no bookmarks, as an
 * eagerly shared StateFlow. It also removes single bookmarks through the same DAO.
 */
package app.simple.felicity.viewmodels.panels

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope

import app.simple.felicity.repository.models.AudioBookmark
import app.simple.felicity.repository.models.AudioWithBookmarks
import app.simple.felicity.repository.repositories.BookmarkRepository

import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

/**
 * The songs that have bookmarks, each with its bookmarks, for the Bookmarks panel.
 */
class BookmarksListViewModel(application: Application, private val bookmarkRepository: BookmarkRepository) : AndroidViewModel(application) {

    /**
     * On an error, catch emits one empty list, and the upstream ends there, so no later updates
     * arrive.
     */
    val bookmarks: StateFlow<List<AudioWithBookmarks>> = bookmarkRepository.getDao().getAudioWithBookmarks()
        .map { list -> list.filter { it.bookmarks.isNotEmpty() } }
        .catch { emit(emptyList()) }
        .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    /**
     * This function suspends, so the caller must supply the coroutine.
     */
    suspend fun deleteBookmark(bookmark: AudioBookmark) {
        bookmarkRepository.getDao().deleteBookmark(bookmark)
    }
}
