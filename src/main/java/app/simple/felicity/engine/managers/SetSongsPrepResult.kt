package app.simple.felicity.engine.managers

import androidx.media3.common.MediaItem
import app.simple.felicity.repository.models.Audio

/**
 * Result of the off-main-thread queue preparation in [setSongsInternal].
 *
 * @property activeQueue The queue that actually backs the player (plain or shuffled).
 * @property newShuffledQueue Newly computed shuffled queue (empty if not shuffling).
 * @property clampedPosition Position of the target song within [activeQueue].
 * @property mediaItems [MediaItem]s built in the order of [activeQueue].
 */
data class PrepResult(val activeQueue: List<Audio>, val newShuffledQueue: List<Audio>, val clampedPosition: Int, val mediaItems: ArrayList<MediaItem>)
