package app.simple.felicity.engine.managers

import android.net.Uri
import android.os.Bundle
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import app.simple.felicity.engine.services.MediaExtras
import app.simple.felicity.repository.models.Audio
import app.simple.felicity.repository.utils.AudioUtils
import java.io.File

/**
 * The uri the player opens for a stored audio uri: a plain path becomes a file uri, anything
 * else (content:// from the storage framework) is parsed as is.
 */
fun String?.toPlaybackUri(): Uri? {
    if (this.isNullOrEmpty()) return null
    return if (startsWith("/")) Uri.fromFile(File(this)) else Uri.parse(this)
}

/**
 * The queue item for this audio: media id is the audio id as text, the uri comes from
 * [toPlaybackUri] and the extras carry the file path, the hash and the ReplayGain track gain.
 */
fun Audio.toMediaItem(): MediaItem {
    val extras = Bundle().apply {
        putString(MediaExtras.EXTRA_FILE_PATH, path)
        putLong(MediaExtras.EXTRA_HASH, hash)
        putString(MediaExtras.EXTRA_REPLAY_GAIN, replayGainTrackGain)
    }
    return MediaItem.Builder()
        .setMediaId(id.toString())
        .setUri((uri ?: path).toPlaybackUri())
        .setMediaMetadata(
                MediaMetadata.Builder()
                    .setTitle(AudioUtils.getProperTitle(this))
                    .setArtist(AudioUtils.getProperArtists(this))
                    .setAlbumTitle(AudioUtils.getProperAlbum(this))
                    .setDurationMs(duration.takeIf { it > 0 })
                    .setIsPlayable(true)
                    .setIsBrowsable(false)
                    .setExtras(extras)
                    .build()
        )
        .build()
}

object MediaItemFactory {
    fun buildMediaItems(audios: List<Audio>): List<MediaItem> = audios.map { it.toMediaItem() }
}

/**
 * Shuffles [list] so that songs with the same key (the artist) are spread apart: each next song
 * comes from the key with most songs left, other than the key just played when possible.
 * [target] comes first.
 */
fun smartShuffle(list: List<Audio>, keySelector: (Audio) -> String?, target: Audio?): List<Audio> {
    val rest = list.toMutableList()
    val result = ArrayList<Audio>(list.size)
    if (target != null && rest.remove(target)) result.add(target)
    val groups = rest.shuffled().groupBy { keySelector(it)?.trim()?.lowercase() ?: "" }
        .mapValues { it.value.toMutableList() }
        .toMutableMap()
    var lastKey = target?.let { keySelector(it)?.trim()?.lowercase() ?: "" }
    while (groups.isNotEmpty()) {
        val candidates = groups.entries.filter { it.key != lastKey }.ifEmpty { groups.entries.toList() }
        val largest = candidates.maxOf { it.value.size }
        val pick = candidates.filter { it.value.size == largest }.random()
        result.add(pick.value.removeAt(0))
        lastKey = pick.key
        if (pick.value.isEmpty()) groups.remove(pick.key)
    }
    return result
}

/**
 * Last step of a queue load, on the main thread: views that follow the current song are told
 * which song it is now.
 */
internal fun setSongsPlaybackMain() {
    MediaPlaybackManager.notifyCurrentSongChanged()
}
