/*
 * Feeds the dashboard from two sources: the full song list and the recent-play statistics. Each
 * source is turned into StateFlows that are shared eagerly in viewModelScope. played is collected
 * once and fans out to recentlyPlayed and to the two top rankings, which combine it with the song
 * list. Most of the work runs on the Default dispatcher. Every section has its own catch, so one
 * failing section leaves the others in place. recommendedHeight and activeQueue are plain state
 * and a pass-through for the screen.
 */
package app.simple.felicity.viewmodels.panels

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope

import app.simple.felicity.engine.managers.MediaPlaybackManager
import app.simple.felicity.repository.models.Album
import app.simple.felicity.repository.models.Artist
import app.simple.felicity.repository.models.Audio
import app.simple.felicity.repository.models.AudioWithStat
import app.simple.felicity.repository.repositories.AudioRepository
import app.simple.felicity.repository.repositories.SongStatRepository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

/**
 * Everything the home dashboard shows: a recommended grid (reshuffled when
 * [_recommendedRefreshTrigger] changes), recently played, recently added, favourites, library totals,
 * top artists and albums by plays, and the active queue number.
 */
class DashboardViewModel(
        application: Application,
        private val audioRepository: AudioRepository,
        private val songStatRepository: SongStatRepository
) : AndroidViewModel(application) {

    /**
     * Counts shown in the dashboard's library line.
     */
    data class LibraryStats(
            val songs: Int,
            val albums: Int,
            val artists: Int,
            val genres: Int,
            val totalDuration: Long
    )

    /**
     * Bumped by the refresh button; each new value draws a new recommended grid.
     */
    val _recommendedRefreshTrigger = MutableStateFlow(0)

    /**
     * Last measured height of the recommended grid, so it is not laid out again at the same size.
     */
    var recommendedHeight = 0

    /**
     * Shared by recentlyPlayed, topArtists and topAlbums, so the repository flow is collected only
     * once. An error turns into an empty list rather than failing those three.
     */
    private val played: StateFlow<List<AudioWithStat>> = songStatRepository.getRecentlyPlayed()
        .catch { emit(emptyList()) }
        .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    /**
     * Each new song list, or each new trigger value, draws again. Always-skipped songs are
     * removed, the rest are shuffled, and 12 are kept, or fewer if the library is smaller. Errors
     * use code 6.
     */
    @Suppress("UNCHECKED_CAST")
    val recommended: StateFlow<List<Audio>> = combine(audioRepository.allAudio, _recommendedRefreshTrigger) { songs, _ ->
        songs.filterNot { it.isAlwaysSkip }.shuffled().take(RECOMMENDED_COUNT)
    }.flowOn(Dispatchers.Default)
        .catch { (this as FlowCollector<Any?>).emitLoadError(6, it) }
        .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    /**
     * Keeps the order that getRecentlyPlayed gives and takes at most the first 20 songs.
     */
    @Suppress("UNCHECKED_CAST")
    val recentlyPlayed: StateFlow<List<Audio>> = played.map { list ->
        list.map { it.audio }.take(SECTION_COUNT)
    }.catch { (this as FlowCollector<Any?>).emitLoadError(8, it) }
        .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    /**
     * At most 20 songs, chosen by RecentlyAddedViewModel.newest. Errors use code 7.
     */
    @Suppress("UNCHECKED_CAST")
    val recentlyAdded: StateFlow<List<Audio>> = audioRepository.allAudio.map { songs ->
        RecentlyAddedViewModel.newest(songs, SECTION_COUNT)
    }.flowOn(Dispatchers.Default)
        .catch { (this as FlowCollector<Any?>).emitLoadError(7, it) }
        .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    /**
     * Takes the first 20 favourites in library order, without sorting. Errors use code 6, the same
     * code as recommended.
     */
    @Suppress("UNCHECKED_CAST")
    val favorites: StateFlow<List<Audio>> = audioRepository.allAudio.map { songs ->
        songs.filter { it.isFavorite }.take(SECTION_COUNT)
    }.flowOn(Dispatchers.Default)
        .catch { (this as FlowCollector<Any?>).emitLoadError(6, it) }
        .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    /**
     * The explicit type arguments make the flow nullable, so catch can emit null and the start
     * value can be null. The counts come from the same LibraryGroups groupings, so blank album,
     * artist or genre tags add nothing. totalDuration is the plain sum of song durations.
     */
    val libraryStats: StateFlow<LibraryStats?> = audioRepository.allAudio.map<List<Audio>, LibraryStats?> { songs ->
        LibraryStats(songs.size,
                     LibraryGroups.albums(songs).size,
                     LibraryGroups.artists(songs).size,
                     LibraryGroups.genres(songs).size,
                     songs.sumOf { it.duration })
    }.flowOn(Dispatchers.Default)
        .catch { emit(null) }
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    /**
     * Artists ranked by the plays of their songs; with nothing played yet, by number of songs.
     */
    val topArtists: StateFlow<List<Artist>> = combine(audioRepository.allAudio, played) { songs, stats ->
        val plays = stats.groupBy { it.audio.artist?.trim()?.lowercase() }.mapValues { e -> e.value.sumOf { it.playCount } }
        // Plays are keyed by the trimmed, lower-cased artist tag of each stat. For example, 3
        // plays under "Abc " and 4 under "abc" give 7 for the artist Abc. Artists with no plays
        // count as 0, and song count, highest first, breaks ties.
        LibraryGroups.artists(songs)
            .sortedWith(compareByDescending<Artist> { plays[it.name?.lowercase()] ?: 0 }.thenByDescending { it.trackCount })
            .take(SECTION_COUNT)
    }.flowOn(Dispatchers.Default)
        .catch { emit(emptyList()) }
        .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    /**
     * Albums ranked like [topArtists].
     */
    val topAlbums: StateFlow<List<Album>> = combine(audioRepository.allAudio, played) { songs, stats ->
        val plays = stats.groupBy { it.audio.album?.trim()?.lowercase() }.mapValues { e -> e.value.sumOf { it.playCount } }
        // Albums are grouped by name alone, so plays for same-named albums by different artists
        // add up to one total. Song count breaks ties.
        LibraryGroups.albums(songs)
            .sortedWith(compareByDescending<Album> { plays[it.name?.lowercase()] ?: 0 }.thenByDescending { it.songCount })
            .take(SECTION_COUNT)
    }.flowOn(Dispatchers.Default)
        .catch { emit(emptyList()) }
        .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    /**
     * Number (0 to 9) of the queue the player is using.
     */
    val activeQueue: Flow<Int> = MediaPlaybackManager.activeQueueIdFlow

    /**
     * Dashboard sections hold 12 recommended songs and at most 20 songs in each other section.
     * HomeViewModel reuses both numbers.
     */
    companion object {
        const val RECOMMENDED_COUNT = 12
        const val SECTION_COUNT = 20
    }
}
