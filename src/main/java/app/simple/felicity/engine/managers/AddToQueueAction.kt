/*
 * Builds a media3 MediaItem from an Audio and either appends it to the MediaPlaybackManager queue
 * or removes it. toggleQueueItem matches songs by id in MediaPlaybackManager.songs: a match is
 * removed by index, otherwise the item is appended through the controller. Controller calls use a
 * safe call, so nothing is appended while mediaController is null.
 */
package app.simple.felicity.engine.managers

import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import app.simple.felicity.repository.models.Audio
import app.simple.felicity.repository.utils.AudioUtils

private class AddToQueueAction(private val audio: Audio) {
    fun appendToQueue() {
        MediaPlaybackManager.mediaController?.addMediaItem(buildMediaItem())
    }

    fun toggleQueueItem() {
        // indexOfFirst gives -1 when no queued song has this id; if the id appears twice, only the
        // first match is removed.
        val queueIndex = MediaPlaybackManager.songs.indexOfFirst { it.id == audio.id }

        if (queueIndex != -1) {
            MediaPlaybackManager.removeQueueItemSilently(queueIndex)
        } else {
            appendToQueue()
            // Not in the queue: if it is the song playing right now, skip past it.
            if (MediaPlaybackManager.currentSong?.id == audio.id) {
                MediaPlaybackManager.next()
            }
        }
    }

    /**
     * The media id is the numeric audio id as text, and the title, artist and album come from the
     * AudioUtils helpers.
     */
    private fun buildMediaItem(): MediaItem = MediaItem.Builder()
        .setMediaId(audio.id.toString())
        .setUri(audio.uri.toPlaybackUri())
        .setMediaMetadata(
                MediaMetadata.Builder()
                    .setTitle(AudioUtils.getProperTitle(audio))
                    .setArtist(AudioUtils.getProperArtists(audio))
                    .setAlbumTitle(AudioUtils.getProperAlbum(audio))
                    .build()
        )
        .build()
}
