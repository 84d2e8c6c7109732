package app.simple.felicity.engine.managers

import androidx.media3.common.MediaItem
import app.simple.felicity.repository.models.Audio

/**
 * Builds the [ArrayList] of [MediaItem]s for [targetSongs] in queue order.
 */
internal suspend fun switchToQueueMediaItems(targetSongs: List<Audio>): ArrayList<MediaItem> =
    targetSongs.map { it.toMediaItem() }
            .let { ArrayList(it) }
