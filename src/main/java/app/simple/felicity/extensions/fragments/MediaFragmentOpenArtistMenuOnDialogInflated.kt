/*
 * Suspends while loading the audios behind an artist's song paths, then performs a single action
 * selected by an integer code, so run must be called from a coroutine.
 */
package app.simple.felicity.extensions.fragments

import app.simple.felicity.engine.managers.MediaPlaybackManager
import app.simple.felicity.repository.models.Artist

class MediaFragmentOpenArtistMenuOnDialogInflated(
        private val fragment: MediaFragment,
        private val artist: Artist,
        private val kind: Int) {

    suspend fun run() {
        val audioList = fragment.fetchAudiosByPaths(artist.songPaths)

        when (kind) {
            // Passes 0 and an ArrayList copy of the fetched list to setMediaItems; only a nonempty
            // list reaches this call.
            0 -> if (audioList.isNotEmpty()) fragment.setMediaItems(0, ArrayList(audioList))
            1 -> if (audioList.isNotEmpty()) fragment.shuffleMediaItems(audioList)
            // Enqueues one audio at a time in list order; an empty list adds nothing.
            2 -> {
                for (audio in audioList) {
                    MediaPlaybackManager.addToQueue(audio)
                }
            }
            else -> if (audioList.isNotEmpty()) fragment.shareAudioList(audioList)
        }
    }
}
