/*
 * Answers media session requests from controllers. It grants two custom commands, toggles the
 * repeat mode or the current song's favourite flag on request, resolves controller-sent items by
 * their id and rebuilds the saved queue for playback resumption. Blocking work goes through the
 * private future helper, which runs on the IO dispatcher in service.serviceScope and completes a
 * Guava future with either the result or the exception. Resumption reads saved state from
 * AudioDatabase, passes it to loadBookmarks on the main thread and returns the queue as media
 * items.
 */
package app.simple.felicity.engine.services

import android.net.Uri
import android.os.Bundle
import android.util.Log

import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.session.MediaLibraryService
import androidx.media3.session.MediaSession
import androidx.media3.session.SessionCommand
import androidx.media3.session.SessionResult

import app.simple.felicity.engine.managers.MediaPlaybackManager
import app.simple.felicity.engine.managers.PlaybackStateManager
import app.simple.felicity.engine.managers.toMediaItem
import app.simple.felicity.repository.database.instances.AudioDatabase
import app.simple.felicity.repository.utils.AudioUtils

import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture
import com.google.common.util.concurrent.SettableFuture
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LibraryCallback(private val service: FelicityPlayerService) : MediaLibraryService.MediaLibrarySession.Callback {

    /**
     * onCustomCommand matches on customAction alone, so any command with this action string is
     * handled as this command, whatever its extras.
     */
    private val toggleRepeatCommand = SessionCommand(
            "app.simple.felicity.TOGGLE_REPEAT",
            Bundle.EMPTY
    )

    private val toggleFavoriteCommand = SessionCommand(
            "app.simple.felicity.TOGGLE_FAVORITE",
            Bundle.EMPTY
    )

    /**
     * The Media3 override below calls this through future, so it runs on the IO dispatcher except
     * for the main-thread loadBookmarks step.
     */
    suspend fun onPlaybackResumption(
            controller: MediaSession.ControllerInfo
    ): MediaSession.MediaItemsWithStartPosition {
        Log.d("FelicityPlayerService", "onPlaybackResumption requested by: ${controller.packageName}")

        val db = AudioDatabase.getInstance(service.applicationContext)
        // The saved state may be null; the index and position then default to 0.
        val saved = db.playbackStateDao().getPlaybackStateSync()
        val audios = PlaybackStateManager.getAudiosFromQueueIDs(db)

        if (audios.isNullOrEmpty()) {
            Log.w("FelicityPlayerService", "onPlaybackResumption: no saved queue found; nothing to resume.")
            // An empty list with an unset index and time reports that there is nothing to resume.
            return MediaSession.MediaItemsWithStartPosition(emptyList(), C.INDEX_UNSET, C.TIME_UNSET)
        }

        // Clamped to the restored queue, so a saved index of 12 against 10 songs starts at 9; a
        // negative saved position becomes 0.
        val index = (saved?.index ?: 0).coerceIn(0, audios.lastIndex)
        val positionMs = (saved?.position ?: 0L).coerceAtLeast(0L)

        // Hand the restored queue and start point over on the main thread before
        // the media items are built.
        withContext(Dispatchers.Main) {
            loadBookmarks(audios, index, positionMs, saved)
        }

        val mediaItems = audios.map { audio ->
            MediaItem.Builder().apply {
                setMediaId(audio.id.toString())
                // An audio without a uri gets a null uri instead of being skipped.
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

    /** Lets controllers send the repeat and favourite commands of the custom layout. */
    override fun onConnect(session: MediaSession, controller: MediaSession.ControllerInfo): MediaSession.ConnectionResult {
        val commands = MediaSession.ConnectionResult.DEFAULT_SESSION_AND_LIBRARY_COMMANDS.buildUpon()
            .add(toggleRepeatCommand)
            .add(toggleFavoriteCommand)
            .build()
        return MediaSession.ConnectionResult.AcceptedResultBuilder(session)
            .setAvailableSessionCommands(commands)
            .build()
    }

    override fun onCustomCommand(
            session: MediaSession,
            controller: MediaSession.ControllerInfo,
            customCommand: SessionCommand,
            args: Bundle
    ): ListenableFuture<SessionResult> {
        when (customCommand.customAction) {
            toggleRepeatCommand.customAction -> {
                // The service applies the new mode when the preference changes.
                val mode = (service.sharedPreferences.getInt("repeat_mode", 0) + 1) % 3
                // The stored mode cycles 0, 1, 2 and back to 0, so a stored 2 becomes 0; apply
                // writes asynchronously.
                service.sharedPreferences.edit().putInt("repeat_mode", mode).apply()
            }
            toggleFavoriteCommand.customAction -> {
                // Without a current song, the command fails with a bad-value result.
                val audio = MediaPlaybackManager.currentSong
                    ?: return Futures.immediateFuture(SessionResult(SessionResult.RESULT_ERROR_BAD_VALUE))
                val favorite = !audio.isFavorite
                // Success is reported at once. The database write, the in-memory flag, the layout
                // refresh and the change notice follow in that order. If setFavorite throws, the
                // later steps do not run.
                service.serviceScope.launch {
                    withContext(Dispatchers.IO) { service.audioRepository.setFavorite(audio.id, favorite) }
                    audio.isFavorite = favorite
                    service.handleRepeatMode(service.sharedPreferences.getInt("repeat_mode", 0), favorite)
                    MediaPlaybackManager.notifyFavoritesChanged()
                }
            }
            else -> return Futures.immediateFuture(SessionResult(SessionResult.RESULT_ERROR_NOT_SUPPORTED))
        }
        return Futures.immediateFuture(SessionResult(SessionResult.RESULT_SUCCESS))
    }

    /**
     * Items from a controller arrive without their uri; each is resolved from its media id (the
     * audio id). Items that cannot be resolved are dropped.
     */
    override fun onAddMediaItems(
            mediaSession: MediaSession,
            controller: MediaSession.ControllerInfo,
            mediaItems: MutableList<MediaItem>
    ): ListenableFuture<MutableList<MediaItem>> = future {
        // An item that already carries a local configuration passes through unchanged. Any other
        // item is kept only if its id parses as a Long and the repository returns a match.
        mediaItems.mapNotNull { item ->
            if (item.localConfiguration != null) {
                item
            } else {
                item.mediaId.toLongOrNull()?.let { service.audioRepository.getAudioById(it) }?.toMediaItem()
            }
        }.toMutableList()
    }

    override fun onPlaybackResumption(
            mediaSession: MediaSession,
            controller: MediaSession.ControllerInfo
    ): ListenableFuture<MediaSession.MediaItemsWithStartPosition> = future {
        // Delegates to the suspend overload, so the database and repository work runs on the IO
        // dispatcher.
        onPlaybackResumption(controller)
    }

    /** Runs [block] on the IO dispatcher in the service's scope and hands its result over. */
    private fun <T> future(block: suspend () -> T): ListenableFuture<T> {
        // The future is returned before block finishes; the caller sees the value or the exception
        // when the coroutine completes.
        val result = SettableFuture.create<T>()
        service.serviceScope.launch(Dispatchers.IO) {
            try {
                result.set(block())
            } catch (e: Exception) {
                result.setException(e)
            }
        }
        return result
    }
}
