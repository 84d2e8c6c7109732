package app.simple.felicity.engine.services

import android.net.Uri
import android.os.Bundle
import android.util.Log

import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.session.MediaSession
import androidx.media3.session.SessionCommand

import app.simple.felicity.engine.managers.PlaybackStateManager
import app.simple.felicity.repository.database.instances.AudioDatabase
import app.simple.felicity.repository.utils.AudioUtils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LibraryCallback(private val service: FelicityPlayerService) {

    private val toggleRepeatCommand = SessionCommand(
            "app.simple.felicity.TOGGLE_REPEAT",
            Bundle.EMPTY
    )

    private val toggleFavoriteCommand = SessionCommand(
            "app.simple.felicity.TOGGLE_FAVORITE",
            Bundle.EMPTY
    )

    /**
     * Rebuilds the last saved queue from the database so a controller can resume playback, and
     * hands the same start point to loadBookmarks before returning it.
     */
    suspend fun onPlaybackResumption(
            controller: MediaSession.ControllerInfo
    ): MediaSession.MediaItemsWithStartPosition {
        Log.d("FelicityPlayerService", "onPlaybackResumption requested by: ${controller.remoteUserInfo.packageName}")

        val db = AudioDatabase.getInstance(service.applicationContext)
        val saved = db.playbackStateDao().getPlaybackStateSync()
        val audios = PlaybackStateManager.getAudiosFromQueueIDs(db)

        if (audios.isNullOrEmpty()) {
            Log.w("FelicityPlayerService", "onPlaybackResumption: no saved queue found; nothing to resume.")
            // No saved queue gives an empty list with unset index and time instead of a default
            // item.
            return MediaSession.MediaItemsWithStartPosition(emptyList(), C.INDEX_UNSET, C.TIME_UNSET)
        }

        // A saved index past the end is clamped to the last item, so index 12 with 10 items starts
        // at 9; missing state starts at 0.
        val index = (saved?.index ?: 0).coerceIn(0, audios.lastIndex)
        // Missing or negative positions start from 0 ms.
        val positionMs = (saved?.position ?: 0L).coerceAtLeast(0L)

        // Hand the restored queue and start point over on the main thread before
        // the media items are built.
        withContext(Dispatchers.Main) {
            loadBookmarks(audios, index, positionMs, saved)
        }

        val mediaItems = audios.map { audio ->
            MediaItem.Builder().apply {
                setMediaId(audio.id.toString())
                // Audio without a stored uri gets a null uri here rather than being dropped from
                // the queue.
                setUri(audio.uri?.let { Uri.parse(it) })
                setMediaMetadata(
                        MediaMetadata.Builder().apply {
                            setTitle(AudioUtils.getProperTitle(audio))
                            setArtist(AudioUtils.getProperArtists(audio))
                            setAlbumTitle(AudioUtils.getProperAlbum(audio))
                            setIsPlayable(true)
                        }.build()
                )
            }.build()
        }

        Log.d("FelicityPlayerService", "onPlaybackResumption: restoring ${mediaItems.size} items, startIndex=$index, startPositionMs=$positionMs")
        return MediaSession.MediaItemsWithStartPosition(mediaItems, index, positionMs)
    }
}
