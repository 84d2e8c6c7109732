package app.simple.felicity.engine.services

import android.content.Context
import android.os.Bundle
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import app.simple.felicity.engine.managers.MediaPlaybackManager
import app.simple.felicity.engine.managers.toMediaItem
import app.simple.felicity.repository.models.Audio

/** Keys of the extras the service stores in each queue item's metadata. */
object MediaExtras {
    const val EXTRA_FILE_PATH = "app.simple.felicity.extra.FILE_PATH"
    const val EXTRA_AUTO_CHAIN = "app.simple.felicity.extra.AUTO_CHAIN"
    const val EXTRA_HASH = "app.simple.felicity.extra.HASH"
    const val EXTRA_REPLAY_GAIN = "app.simple.felicity.extra.REPLAY_GAIN"
}

/** The extras of this item's metadata. */
val MediaItem.extras: Bundle?
    get() = mediaMetadata.extras

/**
 * The queue item for [audio]. With [notify], the manager's copy of the current song is replaced
 * by [audio] when it is that song, so the screens show the new details.
 */
fun buildQueueMediaItem(context: Context, audio: Audio, notify: Boolean = true): MediaItem {
    if (notify && MediaPlaybackManager.getCurrentSongId() == audio.id) {
        MediaPlaybackManager.replaceAndNotifyCurrentAudio(audio)
    }
    return audio.toMediaItem()
}

/**
 * Marks the item as put in by the service (not the user), so that playback may run into it on
 * its own.
 */
fun MediaItem.autoChainable(): MediaItem {
    val extras = Bundle(mediaMetadata.extras ?: Bundle.EMPTY).apply {
        putBoolean(MediaExtras.EXTRA_AUTO_CHAIN, true)
    }
    return buildUpon().setMediaMetadata(mediaMetadata.buildUpon().setExtras(extras).build()).build()
}

/**
 * A copy of the player's queue, in player order, that the caller may edit. Setting an item
 * that keeps the media id of the player's item at that index (a metadata update of a song that
 * is not playing) also updates the player; every other edit stays in the copy.
 */
fun Player.getUnlockedQueue(): MutableList<MediaItem> {
    val player = this
    val items = MutableList(mediaItemCount) { getMediaItemAt(it) }
    return object : AbstractMutableList<MediaItem>() {
        override val size: Int get() = items.size
        override fun get(index: Int): MediaItem = items[index]
        override fun add(index: Int, element: MediaItem) = items.add(index, element)
        override fun removeAt(index: Int): MediaItem = items.removeAt(index)
        override fun set(index: Int, element: MediaItem): MediaItem {
            if (index < player.mediaItemCount && index != player.currentMediaItemIndex
                    && player.getMediaItemAt(index).mediaId == element.mediaId) {
                player.replaceMediaItem(index, element)
            }
            return items.set(index, element)
        }
    }
}

/**
 * Remembers the media ids that come next in the queue, so work for an upcoming transition is
 * done once; dropped whenever the queue changes.
 */
class WavePrefetcher {
    private var upcoming: List<String>? = null

    fun invalidateUpcoming() {
        upcoming = null
    }

    fun upcoming(player: Player): List<String> {
        return upcoming ?: (1..UPCOMING_COUNT).mapNotNull { step ->
            val index = player.currentMediaItemIndex + step
            if (index in 0 until player.mediaItemCount) player.getMediaItemAt(index).mediaId else null
        }.also { upcoming = it }
    }

    private companion object {
        const val UPCOMING_COUNT = 2
    }
}
