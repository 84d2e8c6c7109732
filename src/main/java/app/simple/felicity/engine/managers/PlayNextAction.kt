/*
 * Builds a MediaItem from an Audio and inserts it into the MediaPlaybackManager controller queue
 * at a fixed index, optionally jumping to it and playing. In insertAndPlay the insert must come
 * before the seek, so that index insertAt already holds the new item. Each controller call is a
 * safe call, so with no controller nothing is inserted or played.
 */
package app.simple.felicity.engine.managers

import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import app.simple.felicity.repository.models.Audio
import app.simple.felicity.repository.utils.AudioUtils

/**
 * Insert [audio] into the player queue at [insertAt] (an absolute queue index).
 */
private class PlayNextAction(private val audio: Audio, private val insertAt: Int) {

    /**
     * Insert only — no playback start.
     */
    fun insertAtPosition() {
        MediaPlaybackManager.mediaController?.addMediaItem(insertAt, buildMediaItem())
    }

    /**
     * Insert at [insertAt], then start playback from it immediately.
     */
    fun insertAndPlay() {
        MediaPlaybackManager.mediaController?.addMediaItem(insertAt, buildMediaItem())
        // Because the item was just added at insertAt, seeking to that index selects it; 0L starts
        // it from the beginning.
        MediaPlaybackManager.mediaController?.seekTo(insertAt, 0L)
        MediaPlaybackManager.mediaController?.play()
        // This call runs even when mediaController is null and no item was added.
        MediaPlaybackManager.startSeekPositionUpdates()
    }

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
