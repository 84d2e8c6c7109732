package app.simple.felicity.viewmodels.panels

import android.app.Application

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope

import app.simple.felicity.R
import app.simple.felicity.engine.managers.MediaPlaybackManager
import app.simple.felicity.extensions.viewmodels.WrappedViewModel
import app.simple.felicity.managers.LyricsManager
import app.simple.felicity.repository.repositories.LrcRepository
import app.simple.felicity.repository.utils.AudioUtils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

/**
 * ViewModel for the lyrics search panel. Owns the search state and result list
 * so that they survive configuration changes. The search keyword and whether
 * the user modified it are persisted in SavedStateHandle.
 */
class LyricsSearchViewModel(
        application: Application,
        private val savedStateHandle: SavedStateHandle,
        private val lrcRepository: LrcRepository,
        val lyricsManager: LyricsManager
) : WrappedViewModel(application) {

    private val _searchResults = MutableLiveData<List<Any>>(emptyList())
    private val _lrcSaved = MutableLiveData<Any?>()
    private val _isLoading = MutableLiveData(false)
    private var searchJob: Job? = null

    val searchResults: LiveData<List<Any>> get() = _searchResults
    val lrcSaved: LiveData<Any?> get() = _lrcSaved
    val isLoading: LiveData<Boolean> get() = _isLoading

    /**
     * Keyword typed by the user; once set it is kept over the playing song's title.
     */
    var keyword: String
        get() = savedStateHandle.get<String>(KEY_KEYWORD).orEmpty()
        set(value) {
            savedStateHandle[KEY_KEYWORD] = value
            savedStateHandle[KEY_USER_MODIFIED] = true
        }

    init {
        // The current title overwrites the stored keyword only until the user edits it, so a typed
        // keyword survives recreation.
        if (!(savedStateHandle.get<Boolean>(KEY_USER_MODIFIED) ?: false)) {
            savedStateHandle[KEY_KEYWORD] = MediaPlaybackManager.getCurrentSong()?.let { AudioUtils.getProperTitle(it) }.orEmpty()
        }

        // Search for the currently playing song, otherwise for the persisted keyword.
        MediaPlaybackManager.getCurrentSong()?.let { song ->
            performSearch(AudioUtils.getProperTitle(song), song.artist.orEmpty())
        } ?: run {
            // This branch runs only when no song is playing, so the stored keyword is the real
            // source here.
            val seed = savedStateHandle.get<String>(KEY_KEYWORD)
                    ?: MediaPlaybackManager.getCurrentSong()?.let { AudioUtils.getProperTitle(it) }.orEmpty()
            if (seed.isNotBlank()) performSearch(seed, "")
        }
    }

    fun performSearch(keyword: String, artist: String) {
        if (keyword.isBlank()) return

        // Work runs off the main thread, so LiveData is updated with postValue rather than
        // setValue.
        searchJob?.cancel()
        searchJob = viewModelScope.launch(Dispatchers.IO) {
            _isLoading.postValue(true)
            lrcRepository.getAllSearchResult(keyword, artist)
                .flowOn(Dispatchers.Default)
                .collect { results ->
                    _searchResults.postValue(results)
                    // Loading is cleared on each emission, so the first result set ends it.
                    _isLoading.postValue(false)
                }
        }
    }

    /**
     * Search using the user-typed keyword from the text field. Falls back to the
     * current song when no keyword is stored.
     */
    fun searchWithCurrentKeyword() {
        val keyword = (savedStateHandle.get<String>(KEY_KEYWORD)
                ?: MediaPlaybackManager.getCurrentSong()?.let { AudioUtils.getProperTitle(it) }.orEmpty()).trim()
        // Trimming first means a whitespace-only keyword warns instead of searching.
        if (keyword.isBlank()) {
            warning.postValue(getString(R.string.search))
            return
        }
        // The artist is left empty so typed text is matched alone.
        performSearch(keyword, "")
    }

    companion object {
        /**
         * Changing these keys drops keywords restored from saved state.
         */
        private const val KEY_KEYWORD = "lyrics_search_keyword"
        private const val KEY_USER_MODIFIED = "lyrics_search_user_modified"
    }
}
