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
 * A copy of the player's queue, in player order, that the caller may edit freely.
 */
fun Player.getUnlockedQueue(): MutableList<MediaItem> = MutableList(mediaItemCount) { getMediaItemAt(it) }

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
