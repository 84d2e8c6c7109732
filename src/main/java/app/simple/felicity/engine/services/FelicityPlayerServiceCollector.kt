/*
 * Routes values from several flows into the service, with one collector instance per flow and the
 * branch fixed at construction. The cast in each branch holds the type that flow must emit. A
 * value of another type throws ClassCastException inside emit, which ends that collection.
 */
package app.simple.felicity.engine.services

import app.simple.felicity.engine.managers.MediaPlaybackManager
import app.simple.felicity.repository.models.Audio

import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow collector used by the service; [classId] selects which flow it handles:
 *   0 = refreshes the custom layout (repeat and favorite buttons)
 *   1 = pushes a new snapshot
 *   else = caches the song list
 */
internal class FelicityPlayerServiceCollector(
        private val service: FelicityPlayerService,
        private val classId: Int
) : FlowCollector<Any?> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        when (classId) {
            0 -> {
                // The Int value itself is never used. Any emission rebuilds both buttons from the
                // current song and the stored repeat mode.
                @Suppress("UNUSED_VARIABLE") val trigger = value as Int

                val currentSong = MediaPlaybackManager.getCurrentSong()
                val isCurrentFavorite = currentSong?.isFavorite ?: false
                // Falls back to mode 0 when the preference has never been written.
                val repeatMode = service.sharedPreferences.getInt("repeat_mode", 0)
                // Nothing happens while the service has no media session.
                service.mediaSession?.setCustomLayout(
                        listOf(
                                FelicityPlayerService.buildRepeatCommandButton(repeatMode),
                                FelicityPlayerService.buildFavoriteCommandButton(isCurrentFavorite)
                        )
                )
            }

            1 -> {
                @Suppress("UNUSED_VARIABLE") val unit = value as Unit
                service.buildAndPushSnapshot()
            }

            else -> {
                service.cachedSongList = value as List<Audio>
            }
        }
    }
}
