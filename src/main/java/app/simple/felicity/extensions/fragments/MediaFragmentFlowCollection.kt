/*
 * Runs one long-lived collection for a MediaFragment, chosen by caller. Codes 0, 1, 3 and 4 follow
 * the seek, track, queue and playback-state flows, each through a collector with its own code. Any
 * other code saves playback state once.
 */
package app.simple.felicity.extensions.fragments

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

import app.simple.felicity.engine.managers.MediaPlaybackManager
import app.simple.felicity.engine.managers.PlaybackStateManager

class MediaFragmentFlowCollection(
        private val caller: Int,
        private val fragment: MediaFragment
) {
    suspend fun run() {
        when (caller) {
            0 -> MediaPlaybackManager.songSeekPositionFlow.collect(MediaFragmentOnViewCreatedCollector(0, fragment)) // SEEK
            1 -> MediaPlaybackManager.songPositionFlow.collect(MediaFragmentOnViewCreatedCollector(1, fragment)) // TRACK
            // Code 2 stops the track collection below STARTED and restarts it through code 1 each
            // time the view returns to STARTED.
            2 -> fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                MediaFragmentFlowCollection(1, fragment).run()
            }
            // The flow code 3 maps to collector code 2, and flow code 4 maps to collector code 3.
            3 -> MediaPlaybackManager.songListFlow.collect(MediaFragmentOnViewCreatedCollector(2, fragment)) // QUEUE
            4 -> MediaPlaybackManager.playbackStateFlow.collect(MediaFragmentOnViewCreatedCollector(3, fragment)) // STATE
            else -> fragment.requireContext().run { PlaybackStateManager.saveCurrentPlaybackState(this, "MediaFragment") }
        }
    }
}
