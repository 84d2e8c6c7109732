/*
 * Mirrors the playback manager's queue and current position as two state flows that live as long
 * as this view model's scope.
 */
package app.simple.felicity.viewmodels.panels

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope

import app.simple.felicity.engine.managers.MediaPlaybackManager
import app.simple.felicity.repository.models.Audio

import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn

/**
 * The player's current queue and the position playing in it.
 */
class PlayingQueueViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * The flow is seeded with the manager's current list, so the screen has the queue at once
     * rather than an empty list before the first emission.
     */
    val songs: StateFlow<List<Audio>> = MediaPlaybackManager.songListFlow
        .stateIn(viewModelScope, SharingStarted.Eagerly, MediaPlaybackManager.songs)

    val position: StateFlow<Int> = MediaPlaybackManager.songPositionFlow
        .stateIn(viewModelScope, SharingStarted.Eagerly, MediaPlaybackManager.currentSongPosition)
}
