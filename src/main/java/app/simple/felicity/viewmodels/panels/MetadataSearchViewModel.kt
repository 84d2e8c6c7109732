/*
 * Runs MusicBrainz recording searches for one song, starting at construction from its stored title
 * and artist, and publishes the matches and a loading flag as state flows. Each new search cancels
 * the one before, so only the newest search can write results.
 */
package app.simple.felicity.viewmodels.panels

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope

import app.simple.felicity.repository.models.Audio
import app.simple.felicity.repository.models.MusicBrainzRecordingResult
import app.simple.felicity.repository.repositories.MusicBrainzRepository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * Looks up recordings matching a song on MusicBrainz, starting with its title and artist.
 */
class MetadataSearchViewModel(
        application: Application,
        private val musicBrainzRepository: MusicBrainzRepository,
        val audio: Audio
) : AndroidViewModel(application) {

    interface Factory {
        fun create(audio: Audio): MetadataSearchViewModel
    }

    private val _results = MutableStateFlow<List<MusicBrainzRecordingResult>>(emptyList())
    val results: StateFlow<List<MusicBrainzRecordingResult>> = _results.asStateFlow()

    private val _isLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = _isLoading.asStateFlow()

    private var job: Job? = null

    /**
     * The init block stays below the fields so that they exist before the first search touches job
     * and the flows.
     */
    init {
        search(audio.title.orEmpty(), audio.artist.orEmpty())
    }

    fun search(title: String, artist: String) {
        // A blank title returns before anything is cancelled, so the earlier search and its
        // results stay. A null title from init arrives here as an empty string.
        if (title.isBlank()) return
        job?.cancel()
        job = viewModelScope.launch(Dispatchers.IO) {
            _isLoading.value = true
            val found = runCatching { musicBrainzRepository.searchRecordings(title.trim(), artist.trim()) }.getOrDefault(emptyList())
            // runCatching also swallows a cancellation raised inside the lookup, so this check
            // rethrows it and stops a replaced search from overwriting newer results.
            ensureActive()
            _results.value = found
            _isLoading.value = false
        }
    }
}
