package app.simple.felicity.viewmodels.panels

import androidx.lifecycle.ViewModel

import app.simple.felicity.repository.models.Audio
import app.simple.felicity.repository.models.PlaylistWithSongs
import app.simple.felicity.repository.sort.PageSort

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * The songs of one playlist in a chosen order, for sorting a playlist; starts in playlist order.
 */
class PlaylistSongsViewModel(val playlist: PlaylistWithSongs) : ViewModel() {

    interface Factory {
        fun create(playlist: PlaylistWithSongs): PlaylistSongsViewModel
    }

    private val _songs = MutableStateFlow(playlist.songs)
    val songs: StateFlow<List<Audio>> = _songs.asStateFlow()

    /**
     * Re-orders by a page sort mode (2 artist, 4 year, 7 title, 8 album, 9 date added,
     * 10 date modified, 11 duration, 12 track number, 13 composer, 14 path); order 0 is ascending.
     */
    fun sort(mode: Int, order: Int) {
        _songs.value = PageSort.applySort(mode, order, playlist.songs)
    }
}
