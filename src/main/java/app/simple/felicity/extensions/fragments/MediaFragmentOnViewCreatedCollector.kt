/*
 * Turns playback flow values into MediaFragment callbacks, with the caller code fixing the cast: 0
 * treats the value as a Long seek position, 1 as an Int track position, 2 as a list of Audio, and
 * any other code as an Int play state. Seek, track and queue updates also save playback state, and
 * seek updates save only past a threshold.
 */
package app.simple.felicity.extensions.fragments

import android.util.Log

import app.simple.felicity.engine.managers.MediaPlaybackManager
import app.simple.felicity.repository.models.Audio

import kotlin.math.abs
import kotlin.math.max

import kotlinx.coroutines.flow.FlowCollector

class MediaFragmentOnViewCreatedCollector(private val caller: Int,
                                          private val fragment: MediaFragment
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (caller) {
            0 -> {
                val position = value as Long
                fragment.onSeekChanged(position)
                
                // Save seek position periodically
                val currentSong = MediaPlaybackManager.getCurrentSong()
                if (currentSong != null) {
                    // The save threshold is max(5000, duration / 20). For example, a duration of
                    // 200000 gives 10000, while 60000 falls back to the 5000 floor. Because abs is
                    // used, a jump backward counts too.
                    val saveInterval = max(5000L, currentSong.duration / 20)
                    if (abs(position - fragment.lastSavedSeekPosition) > saveInterval) {
                        fragment.lastSavedSeekPosition = position
                        fragment.saveCurrentPlaybackState()
                    }
                }
            }
            1 -> {
                val position = value as Int
                Log.d("MediaFragment", "Song position: $position")
                // onAudio runs before onPositionChanged and is skipped when there is no current
                // song.
                MediaPlaybackManager.getCurrentSong()?.let {
                    fragment.onAudio(it)
                }
                fragment.onPositionChanged(position)
                
                // Save playback state on position change
                fragment.saveCurrentPlaybackState()
            }
            2 -> {
                // The fragment receives a fresh mutable copy, so its edits don't touch the emitted
                // list.
                val songs = (value as List<Audio>).toMutableList()
                Log.d("MediaFragment", "Song list updated: ${songs.size} songs")
                fragment.onSongListChanged(songs)
                
                // Save updated playback state
                fragment.saveCurrentPlaybackState()
            }
            else -> {
                // Play state updates only notify the fragment and never save playback state.
                val playState = value as Int
                fragment.onPlaybackStateChanged(playState)
            }
        }
    }
}
