/*
 * Builds five song sections, each from a library or statistics flow passed through the same
 * section helper. That helper caps, dispatches, catches and shares each one eagerly.
 * playAudioFiltered hands a section's list to MediaPlaybackManager, starting at the tapped song.
 */
package app.simple.felicity.viewmodels.panels

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope

import app.simple.felicity.engine.managers.MediaPlaybackManager
import app.simple.felicity.repository.models.Audio
import app.simple.felicity.repository.repositories.AudioRepository
import app.simple.felicity.repository.repositories.SongStatRepository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

/**
 * The song sections of the ArtFlow home: favourites, recently played, most played, recently added
 * and a random recommendation.
 */
class HomeViewModel(
        application: Application,
        private val audioRepository: AudioRepository,
        private val songStatRepository: SongStatRepository
) : AndroidViewModel(application) {

    /**
     * The helper caps a stream at 20 songs and moves the upstream work to the Default dispatcher.
     * It routes errors to emitLoadError with the given code and shares the stream eagerly from an
     * empty list.
     */
    @Suppress("UNCHECKED_CAST")
    private fun Flow<List<Audio>>.section(code: Int): StateFlow<List<Audio>> {
        // For recommended, the 12 already taken stay under this cap of 20, so the cap changes
        // nothing there.
        return map { it.take(DashboardViewModel.SECTION_COUNT) }
            .flowOn(Dispatchers.Default)
            .catch { (this as FlowCollector<Any?>).emitLoadError(code, it) }
            .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())
    }

    /**
     * Favourites keep library order and are not sorted.
     */
    val favorites = audioRepository.allAudio.map { songs -> songs.filter { it.isFavorite } }.section(13)

    val mostPlayed = songStatRepository.getMostPlayed().map { list -> list.map { it.audio } }.section(14)

    val recentlyAdded = audioRepository.allAudio.map { RecentlyAddedViewModel.newest(it, DashboardViewModel.SECTION_COUNT) }.section(15)

    val recentlyPlayed = songStatRepository.getRecentlyPlayed().map { list -> list.map { it.audio } }.section(16)

    /**
     * The songs are shuffled only when a new song list arrives, since there is no refresh trigger
     * here. This section uses error code 13, the same code as favorites.
     */
    val recommended = audioRepository.allAudio.map { songs ->
        songs.filterNot { it.isAlwaysSkip }.shuffled().take(DashboardViewModel.RECOMMENDED_COUNT)
    }.section(13)

    /**
     * Plays [list] starting at [song] (or at its start when [song] is not in it).
     */
    fun playAudioFiltered(song: Audio, list: List<Audio>) {
        // indexOf gives -1 for a song missing from the list, and coerceAtLeast turns that into 0,
        // the first song. An empty list is still passed on with index 0.
        MediaPlaybackManager.setSongs(list, list.indexOf(song).coerceAtLeast(0), autoPlay = true, userInitiated = true)
    }
}
