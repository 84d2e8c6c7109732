package app.simple.felicity.engine.managers

import android.animation.ValueAnimator
import android.content.Context
import android.os.Looper
import android.util.Log
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.session.MediaController
import app.simple.felicity.preferences.SharedPreferences.sharedPreferences
import app.simple.felicity.repository.listeners.MediaStateListener
import app.simple.felicity.repository.models.Audio
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

object MediaPlaybackManager {

    var volumeAnimator: ValueAnimator? = null

    /**
     * Animates the player volume from its current value to [to] over [durationMs] milliseconds
     * using [FastOutSlowInInterpolator] for a natural, non-linear ramp.
     * An in-flight animation is cancelled before the new one starts.
     */
    fun fadeVolume(durationMs: Long, to: Float) {
        volumeAnimator?.cancel()
        // The ramp starts from the controller's volume, or 1f when there is none. Each frame
        // writes to whatever controller is set at that moment.
        volumeAnimator = ValueAnimator.ofFloat(mediaController?.volume ?: 1f, to).apply {
            duration = durationMs
            interpolator = FastOutSlowInInterpolator()
            addUpdateListener { mediaController?.volume = it.animatedValue as Float }
            start()
        }
    }

    /**
     * The app's connection to the player service. The playback state is taken from this
     * controller, so it matches what [isPlaying] reads.
     */
    var mediaController: MediaController? = null
        set(value) {
            field?.removeListener(controllerListener)
            field = value
            value?.addListener(controllerListener)
        }

    private val controllerListener = object : Player.Listener {
        override fun onEvents(player: Player, events: Player.Events) {
            if (events.containsAny(Player.EVENT_IS_PLAYING_CHANGED, Player.EVENT_PLAYBACK_STATE_CHANGED,
                                   Player.EVENT_PLAYER_ERROR)) {
                notifyPlaybackState(when {
                    player.playerError != null -> STATE_ERROR
                    player.isPlaying -> STATE_PLAYING
                    player.playbackState == Player.STATE_IDLE -> STATE_STOPPED
                    player.playbackState == Player.STATE_BUFFERING -> STATE_BUFFERING
                    player.playbackState == Player.STATE_ENDED -> STATE_ENDED
                    else -> STATE_PAUSED
                })
            }
        }
    }
    private var seekJob: Job? = null
    /**
     * SupervisorJob keeps one failed launch from cancelling the others. Main.immediate runs a
     * launch inline when already on the main thread.
     */
    internal val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    var songs: List<Audio> = emptyList()

    /**
     * True while the queue is being switched.
     */
    @Volatile
    var isSwitchingQueue: Boolean = false

    /**
     * The queue in the order it was last passed to [setSongs].
     */
    internal var originalQueue: List<Audio> = emptyList()

    /**
     * The shuffled order of the queue. When the no_reshuffle setting is on and the same
     * queue is set again, [setSongs] seeks to the song's position in this list instead of
     * reloading the queue.
     */
    internal var shuffledQueue: List<Audio> = emptyList()

    /**
     * Set when [setSongs] submits a new queue.
     *
     * While this flag is set, [notifyCurrentPosition] discards callbacks UNLESS the reported
     * position is queued in [pendingSeekPositions], so positions reported from the old queue
     * cannot overwrite [currentSongPosition].
     */
    internal var isQueueBeingReplaced = false

    /**
     * Positions that the player is expected to report after an explicit seek.
     *
     * [addToQueue] registers the appended position and [updatePosition] registers the
     * target position when it seeks. [notifyCurrentPosition] consumes an entry from this
     * set when the callback arrives and skips the always-skip handling for it.
     */
    internal val pendingSeekPositions = mutableSetOf<Int>()

    /**
     * Last playback state passed to [notifyPlaybackState].
     */
    private var lastKnownPlaybackState: Int = 2

    /**
     * Zero-based index of the current song in [songs]. Assigning it sets the index only;
     * [setCurrentSongPosition] also checks the range and emits.
     */
    @set:JvmName("assignCurrentSongPosition")
    var currentSongPosition: Int = 0

    /**
     * Set while [moveQueueItemSilently] updates the position so that
     * [setCurrentSongPosition] doesn't emit it.
     */
    internal var suppressPositionEmit: Boolean = false

    /**
     * ID of the active queue currently loaded in the player (0‒9).
     */
    internal var activeQueueId: Int = 0

    // Listeners for media playback events; each is told the current song when it changes.
    val listeners = mutableSetOf<MediaStateListener>()

    // ─── Reactive state flows ───

    internal val _songListFlow = MutableSharedFlow<List<Audio>>(replay = 1)
    /**
     * replay = 1 gives new collectors the last list at once.
     */
    val songListFlow = _songListFlow.asSharedFlow()

    internal val _songPositionFlow = MutableSharedFlow<Int>(replay = 1)
    val songPositionFlow = _songPositionFlow.asSharedFlow()

    /**
     * A standalone state flow that emits the current seek position in milliseconds.
     * It can be collected in the UI to show playback progress.
     * For exact playback position, use [getSeekPosition].
     *
     * Note: This is not the same as the [currentSongPosition], which is the index of the current song in the queue.
     */
    internal val _songSeekPositionFlow = MutableStateFlow(0L)
    val songSeekPositionFlow = _songSeekPositionFlow.asStateFlow()

    internal val _playbackStateFlow = MutableSharedFlow<Int>(replay = 1)
    val playbackStateFlow = _playbackStateFlow.asSharedFlow()

    /**
     * Emits repeat mode values.
     */
    internal val _repeatModeFlow = MutableSharedFlow<Int>(replay = 1)
    val repeatModeFlow = _repeatModeFlow.asSharedFlow()

    /**
     * Emits the shuffle state.
     */
    private val _shuffleStateFlow = MutableSharedFlow<Boolean>(replay = 1)

    /**
     * Emits whenever the active playback queue changes. UI can collect this to reload
     * any cached queue data.
     */
    internal val _activeQueueIdFlow = MutableSharedFlow<Int>(replay = 1)
    val activeQueueIdFlow = _activeQueueIdFlow.asSharedFlow()

    /**
     * The direction of the last navigation (true = forward/next, false = backward/previous).
     */
    var lastNavigationDirection: Boolean = true

    /**
     * Find the next non-skipped song position after the given one, wrapping around the queue.
     * @param startPosition The position to start searching from (exclusive)
     * @return The next non-skipped position, or null if no non-skipped song found
     */
    private fun findNextNonSkippedPosition(startPosition: Int): Int? {
        if (songs.isEmpty()) return null

        // If every song is always-skip, this returns null without looping. next() and
        // notifyCurrentPosition() rely on null to mean "nothing playable".
        val hasNonSkipped = songs.any { !it.isAlwaysSkip }
        if (!hasNonSkipped) return null

        // The start index is exclusive and the search wraps. With 5 songs and startPosition 4, it
        // checks 0,1,2,3 and then 4, so every index is visited once and the start index comes
        // last.
        var position = (startPosition + 1) % songs.size
        val count = songs.size

        for (i in 0 until count) {
            val nextSong = songs[position]
            if (!nextSong.isAlwaysSkip) {
                return position
            }
            position = (position + 1) % songs.size
        }

        return null
    }

    /**
     * Returns the current song object based on the active song position.
     * If the song position is invalid or the list is empty, returns null.
     * Note: This does not return the currently *playing* song, but the song at [currentSongPosition].
     */
    fun getCurrentSong(): Audio? {
        return songs.getOrNull(currentSongPosition)
    }

    /**
     * Returns the ID of the current song, or null if there is no current song.
     */
    fun getCurrentSongId(): Long? {
        return getCurrentSong()?.id
    }

    /**
     * The song at [currentSongPosition], as a property.
     */
    @get:JvmName("currentSongValue")
    val currentSong: Audio?
        get() = getCurrentSong()

    /**
     * The current seek position; see [getSeekPosition] (main thread only).
     */
    @get:JvmName("seekPositionValue")
    val seekPosition: Long
        get() = getSeekPosition()

    /**
     * Returns the duration of the current song being played. If the player has not yet loaded the
     * track (or there is no controller) the duration is [C.TIME_UNSET]; in that case we fall back
     * to the duration stored in the [Audio] object.
     */
    fun getDuration(): Long {
        val playerDuration = mediaController?.duration ?: C.TIME_UNSET
        // This rejects C.TIME_UNSET and any other negative player duration.
        if (playerDuration != C.TIME_UNSET && playerDuration >= 0) {
            return playerDuration
        }

        // The player hasn't loaded the source yet — use the stored duration.
        val audio = getCurrentSong() ?: return 0
        return audio.duration
    }

    /**
     * Returns the current seek position in milliseconds.
     *
     * IMPORTANT: This function must be called on the main thread.
     *
     * Note: This is the playback position of the current song.
     * The maximum is the duration of the current song, and minimum is 0.
     * But this can be asynchronous to the [songSeekPositionFlow].
     */
    fun getSeekPosition(): Long {
        // check throws IllegalStateException when called off the main thread. previous() and the
        // ticker call this too, so they share the rule; the ticker is satisfied because scope runs
        // on Dispatchers.Main.
        check(Thread.currentThread() == Looper.getMainLooper().thread) {
            "This function should only be called on main thread"
        }

        val controller = mediaController ?: return 0L
        val realPosition = controller.currentPosition
        val duration = getDuration()

        // Example: duration 180000 and a player position of 181200 give 180000.
        return if (duration > 0) {
            realPosition.coerceIn(0, duration)
        } else {
            maxOf(0L, realPosition)
        }
    }

    /**
     * Seeks to a specific position in the current song.
     * The position is clamped between 0 and the duration of the song.
     *
     * @param position The position in milliseconds to seek to.
     */
    fun seekTo(position: Long) {
        val duration = getDuration()
        val validPosition = if (duration > 0) {
            position.coerceIn(0L, duration)
        } else {
            maxOf(0L, position)
        }
        mediaController?.seekTo(validPosition)
        // The flow is set at once so the UI does not wait for the next one-second tick.
        _songSeekPositionFlow.value = validPosition
    }

    /**
     * Gets whether the current song is playing.
     * If the song is not playing, it will return false.
     * If the song is playing, it will return true.
     *
     * @return Returns true if the current song is playing, false otherwise.
     */
    fun isPlaying(): Boolean {
        return mediaController?.isPlaying == true
    }

    /**
     * Sets the current song position.
     */
    fun setCurrentSongPosition(position: Int) {
        // An unchanged index emits nothing. An out-of-range index is logged and leaves the
        // position as it was.
        if (position >= 0 && position < songs.size) {
            if (currentSongPosition != position) {
                currentSongPosition = position
                if (!suppressPositionEmit) {
                    scope.launch {
                        _songPositionFlow.emit(position)
                    }
                }
                notifyListeners()
            }
        } else {
            Log.i("MediaPlaybackManager", "Invalid song position: $position. Must be between 0 and ${songs.size - 1}.")
        }
    }

    /**
     * Sets the active queue ID.
     */
    fun setActiveQueueId(queueId: Int) {
        // IDs outside 0..9, or equal to the current one, are ignored and not emitted.
        if (queueId in 0..9 && activeQueueId != queueId) {
            activeQueueId = queueId
            scope.launch {
                _activeQueueIdFlow.emit(queueId)
            }
        }
    }

    /**
     * Replaces the queue with [songList] and loads it starting at [startFrom].
     */
    fun setSongs(
            songList: List<Audio>,
            startFrom: Int = 0,
            startPositionMs: Long = 0,
            autoPlay: Boolean = false,
            userInitiated: Boolean = false,
            isRestore: Boolean = false
    ) {
        Log.d("MediaPlaybackManager", "setSongs called: count=${songList.size}, position=$startFrom, startPositionMs=$startPositionMs, autoPlay=$autoPlay")

        // If the setting is enabled, a shuffled order exists and the same queue is set again,
        // don't reshuffle — just navigate to the song's position in the shuffled order.
        val seekToExisting = sharedPreferences.getBoolean("no_reshuffle", false)
        // The queue counts as the same only if it has the same size and the same ID at every
        // index. This path returns before the replacement flag and pending seeks are touched.
        if (seekToExisting && shuffledQueue.isNotEmpty() && songList.size == originalQueue.size
                && songList.indices.all { songList[it].id == originalQueue[it].id }) {
            val targetAudio = songList.getOrNull(startFrom)
            val idx = if (targetAudio != null) {
                shuffledQueue.indexOfFirst { it.id == targetAudio.id }
            } else -1
            // idx is -1 when startFrom is out of range or the song is absent from shuffledQueue;
            // both fall through to a full reload.
            if (idx >= 0) {
                Log.d("MediaPlaybackManager", "setSongs: shuffle active and same queue detected — seeking to shuffled position $idx instead of reshuffling")
                updatePosition(idx, autoPlay)
                return
            }
        }

        // All paths that reach this point will replace the queue — mark it now so that
        // any intermediate notifyCurrentPosition callbacks from the old queue are discarded.
        isQueueBeingReplaced = true

        // Clear any stale seek-expectations from a previous setSongs/addToQueue call.
        pendingSeekPositions.clear()

        originalQueue = songList

        if (songList.isEmpty()) {
            // An empty list sends no callback that could reopen the gate, so the flag is cleared
            // here directly.
            isQueueBeingReplaced = false
            songs = emptyList()
            shuffledQueue = emptyList()
            mediaController?.clearMediaItems()
            mediaController?.stop()
            stopSeekPositionUpdates()
            scope.launch { _songListFlow.emit(songs) }
            return
        }

        // The queue is prepared (shuffled when the shuffle setting is on) off the main thread and
        // then loaded into the controller; see setSongsInternal.
        scope.launch {
            setSongsInternal(startPositionMs, autoPlay, isRestore, songList, startFrom)
        }
    }

    // ─── Queue mutation ────────────────────────────────────────

    /**
     * Appends [audio] to the end of the queue.
     * [songs] is updated, the player queue is patched and [songListFlow] emits
     * so the UI reflects the new track immediately.
     */
    fun addToQueue(audio: Audio) {
        val newQueue = songs.toMutableList()
        newQueue.add(audio)

        // An empty queue has nothing in the player to patch, so it is loaded as a new queue at
        // index 0 without autoplay.
        if (songs.isEmpty()) {
            // When the queue is empty, load it as a new queue.
            setSongs(newQueue, 0)
            return
        }

        songs = newQueue
        // The new item is at the last position in the player queue.
        val appendedPosition = newQueue.size - 1
        // Registered before the launched seek, so the resulting callback is taken as expected
        // rather than run through always-skip handling.
        pendingSeekPositions.add(appendedPosition)
        scope.launch {
            mediaController?.addMediaItem(MediaItem.Builder().setMediaId(audio.id.toString()).build())
            // Playback moves to the appended item.
            mediaController?.seekTo(appendedPosition, 0L)
        }
        // Notify the UI directly so the player reflects the addition.
        scope.launch {
            _songListFlow.emit(songs)
        }
    }

    /**
     * Removes the queue item at [position] silently:
     * - If the removed item is the **currently playing** song the position
     *   points at the item that now takes its index, clamped to the list bounds.
     * - Otherwise the current song is looked up by ID in the new list so it
     *   keeps its highlight.
     *
     * The player queue is patched via [MediaController.removeMediaItem].
     */
    fun removeQueueItemSilently(position: Int) {
        if (position !in songs.indices) {
            Log.w("MediaPlaybackManager", "removeQueueItemSilently: invalid index=$position (size=${songs.size})")
            return
        }

        val audioAtPosition = songs[position]
        val currentSong = getCurrentSong()
        // Current and removed songs are matched by ID, not by index.
        val isCurrentSong = currentSong != null && currentSong.id == audioAtPosition.id

        val mutableSongs = songs.toMutableList()
        mutableSongs.removeAt(position)
        songs = mutableSongs

        // Determine where the UI should treat the new "current" position to be:
        val newCurrentSongPosition = when {
            // Currently playing track was removed → point at whatever is now at this index,
            // clamped to list bounds.
            isCurrentSong -> position.coerceAtMost(mutableSongs.size - 1).coerceAtLeast(0)

            // Another track was removed → find the current song again by ID.
            currentSong != null -> mutableSongs.indexOfFirst { it.id == currentSong.id }.takeIf { it >= 0 } ?: 0

            else -> currentSongPosition
        }

        // Example: in [A,B,C,D] with C current at 2, removing index 0 leaves C found at 1.
        // Removing a current song at index 3 moves the position to 2.
        if (isCurrentSong && currentSongPosition == newCurrentSongPosition) notifyListeners()
        setCurrentSongPosition(newCurrentSongPosition)

        // Patch the player queue.
        mediaController?.removeMediaItem(position)

        if (isCurrentSong) {
            scope.launch {
                _songListFlow.emit(mutableSongs)
                _songPositionFlow.emit(newCurrentSongPosition)
            }
        }

        scope.launch { _songListFlow.emit(songs) }
    }

    /**
     * Moves the queue item at [from] to [to] **silently**:
     * - The player queue is patched via [MediaController.moveMediaItem] so
     *   playback itself is unaffected.
     * - Position emission is suppressed for the duration of the move so
     *   no spurious position-update UI callbacks fire.
     * - Only [songs] and [songListFlow] are updated;
     *   `_songPositionFlow` is intentionally NOT touched because no direct
     *   position command was issued.
     *
     * The new [currentSongPosition] is found by looking up the current song's ID
     * in the rebuilt queue.
     */
    fun moveQueueItemSilently(from: Int, to: Int) {
        if (from == to) return
        if (from !in songs.indices || to !in songs.indices) {
            Log.w("MediaPlaybackManager", "moveQueueItemSilently: invalid indices from=$from to=$to (size=${songs.size})")
            return
        }

        val currentSong = getCurrentSong()

        // Apply the move to a mutable copy of songs.
        val mutableSongs = songs.toMutableList()
        // Same semantics as moveMediaItem: in [A,B,C,D], moving 1 to 3 gives [A,C,D,B], and
        // current C moves from 2 to 1.
        val moved = mutableSongs.removeAt(from)
        mutableSongs.add(to, moved)

        songs = mutableSongs

        // Re-derive currentSongPosition by ID match so it stays
        // correct even if the moved song was playing.
        val newCurrentSongPosition = if (currentSong != null) {
            mutableSongs.indexOfFirst { it.id == currentSong.id }.takeIf { it >= 0 } ?: 0
        } else {
            currentSongPosition
        }

        // Update position WITHOUT firing _songPositionFlow.
        suppressPositionEmit = true
        // setCurrentSongPosition does not suspend, so nothing else can observe the flag while it
        // is set; it is reset on the next line.
        setCurrentSongPosition(newCurrentSongPosition)
        suppressPositionEmit = false

        // Patch the player queue silently.
        mediaController?.moveMediaItem(from, to)

        scope.launch { _songListFlow.emit(songs) }
    }

    /**
     * Replaces the current song with [audio] if it has the same ID, and emits the updated list.
     */
    fun replaceAndNotifyCurrentAudio(audio: Audio) {
        // The ID is checked against the song at currentSongPosition, which may not be the item the
        // player is on.
        if (audio.id != getCurrentSongId()) {
            Log.w("MediaPlaybackManager", "replaceCurrentAudio: Audio ID ${audio.id} does not match currently playing song ID ${getCurrentSongId()}. Cannot replace.")
            return
        }

        val position = currentSongPosition
        if (position >= 0 && position < songs.size) {
            val mutableSongs = songs.toMutableList()
            // The song is replaced at the same index, so the position needs no change.
            mutableSongs[currentSongPosition] = audio
            songs = mutableSongs
            scope.launch { _songListFlow.emit(songs) }
            return
        }

        Log.w("MediaPlaybackManager", "replaceCurrentAudio: Invalid current song position: $position. Cannot replace audio.")
    }

    /**
     * Notifies observers that the current song was updated.
     */
    fun notifyCurrentSongUpdated() {
        scope.launch { _songListFlow.emit(songs) }
    }

    fun flipState() {
        // Safety check: If the controller is null, we can't do anything.
        val controller = mediaController
        if (controller == null) {
            Log.w("MediaPlaybackManager", "flipState() called but mediaController is null")
            return
        }

        // Safety check: If there are no songs loaded, do NOT call play().
        if (songs.isEmpty()) {
            Log.w("MediaPlaybackManager", "flipState() called but songs list is empty")
            return
        }

        // Log player state for debugging
        val isCurrentlyPlaying = mediaController?.isPlaying
        val mediaItemCount = mediaController?.mediaItemCount
        Log.d("MediaPlaybackManager", "flipState() called: isPlaying=$isCurrentlyPlaying, mediaItemCount=$mediaItemCount")

        // If the controller is currently playing, pause.
        // If it's paused (or stopped/ended), call our play() method.
        if (controller.isPlaying) {
            // Pausing stops the ticker; play() restarts it.
            mediaController?.pause()
            stopSeekPositionUpdates()
        } else {
            play()
        }
    }

    fun play() {
        // Safety check: If the controller is null, we can't do anything.
        if (mediaController == null) {
            Log.w("MediaPlaybackManager", "play() called but mediaController is null")
            return
        }

        // Safety check: If there are no songs loaded, do NOT call play().
        if (songs.isEmpty()) {
            Log.w("MediaPlaybackManager", "play() called but songs list is empty")
            return
        }

        // Log player state for debugging
        val mediaItemCount = mediaController?.mediaItemCount
        val currentPos = currentSongPosition
        Log.d("MediaPlaybackManager", "play() called: currentPosition=$currentPos, mediaItemCount=$mediaItemCount")

        // Start playback
        mediaController?.play()

        startSeekPositionUpdates()
    }

    /**
     * Jumps to a specific track in the current queue and optionally starts playback.
     * This takes a 0-based index directly.
     *
     * If [position] is out of range the call is ignored and a warning is logged.
     */
    fun updatePosition(position: Int, playWhenReady: Boolean) {
        // An equal index returns before the range check and only resumes playback if needed.
        if (position == currentSongPosition) {
            // Already at this index — only make sure it plays if requested.
            if (playWhenReady) {
                if (mediaController?.isPlaying == false) {
                    mediaController?.play()
                    startSeekPositionUpdates()
                }
            }
            return
        }

        if (position < 0 || position >= songs.size) {
            Log.w("MediaPlaybackManager", "Invalid song position: $position. Must be between 0 and ${songs.size - 1}.")
            return
        }

        if (position > currentSongPosition) {
            lastNavigationDirection = true
        } else if (position < currentSongPosition) {
            lastNavigationDirection = false
        }

        setCurrentSongPosition(position)
        // Seek only if the player is not already on that item; the pending entry lets the reported
        // index through without skip handling.
        if (mediaController?.currentMediaItemIndex != position) {
            pendingSeekPositions.add(position)
            mediaController?.seekTo(position, 0L)
        }
        if (playWhenReady) {
            mediaController?.play()
            startSeekPositionUpdates()
        } else if (mediaController?.isPlaying == true) {
            startSeekPositionUpdates()
        }
    }

    fun next() {
        lastNavigationDirection = true
        // The search wraps, so from the last song it goes to the first playable one. The player's
        // own next item is used only when no song is playable.
        val nextPosition = findNextNonSkippedPosition(currentSongPosition)
        if (nextPosition != null) {
            val controller = mediaController ?: return
            controller.seekTo(nextPosition, 0L)
        } else {
            if (mediaController?.isConnected == true && mediaController?.hasNextMediaItem() == true) {
                mediaController?.seekToNextMediaItem()
            }
        }
    }

    fun previous() {
        // After 3000 ms into a song, previous restarts it. Otherwise it moves to the nearest
        // earlier item that is not always-skip.
        if (getSeekPosition() > 3000L) {
            // If the current song is more than 3 seconds in, restart the current song.
            val controller = mediaController ?: return
            controller.seekTo(currentSongPosition, 0L)
        } else {
            lastNavigationDirection = false
            val previousPosition = findPreviousNonSkippedPosition(currentSongPosition)
            if (previousPosition != null) {
                val controller = mediaController ?: return
                controller.seekTo(previousPosition, 0L)
            } else if (mediaController?.isConnected == true && mediaController?.hasPreviousMediaItem() == true) {
                mediaController?.seekToPreviousMediaItem()
            }
        }
    }

    private fun findPreviousNonSkippedPosition(startPosition: Int): Int? {
        for (position in startPosition - 1 downTo 0) {
            if (songs.getOrNull(position)?.isAlwaysSkip == false) return position
        }
        return null
    }

    /**
     * Updates the current song position to the specified position.
     * This function will be called by the service to update the position when the song changes.
     *
     * Only emits when the position actually changes.
     */
    fun notifyCurrentPosition(position: Int) {
        // While the queue is being replaced, drop any callback whose position was not
        // registered in pendingSeekPositions, so positions from the old queue cannot
        // overwrite currentSongPosition.
        if (isQueueBeingReplaced) {
            // A registered position reopens the gate. The entry is not removed here; the remove
            // below consumes it, so this callback also skips the always-skip handling.
            if (position in pendingSeekPositions) {
                // Expected position of the new queue — re-open the gate.
                isQueueBeingReplaced = false
            } else {
                Log.d("MediaPlaybackManager", "notifyCurrentPosition: discarding stale ExoPlayer callback (position=$position) — queue replacement in progress")
                return
            }
        }

        if (position < 0 || position >= songs.size) {
            Log.w("MediaPlaybackManager", "notifyCurrentPosition: Invalid song position: $position. Must be between 0 and ${songs.size - 1}.")
            return
        }

        // remove() returns true only if the position was pending, so each registered seek is
        // honoured exactly once.
        val wasUpdateInProgress = pendingSeekPositions.remove(position)

        if (wasUpdateInProgress) {
            // An expected seek target arrived — just take over the position.
            if (currentSongPosition != position) {
                setCurrentSongPosition(position)
            }
            return
        }

        // Skip songs marked to be skipped.
        if (songs[position].isAlwaysSkip) {

            // The search wraps, so the skipped position itself is only returned if it is not
            // skipped. That means null here can only mean every song is always-skip. In that case
            // the callback falls through and the skipped song is accepted.
            val skipToPosition = findNextNonSkippedPosition(position)
            if (skipToPosition != null) {
                val controller = mediaController ?: return
                // currentSongPosition is left alone here. The player reports skipToPosition in a
                // later callback, and that callback updates it.
                controller.seekTo(skipToPosition, 0L)
                return
            }
        }

        if (currentSongPosition != position) {
            setCurrentSongPosition(position)
            scope.launch {
                _songPositionFlow.emit(position)
            }
        }
    }

    /**
     * Updates the playback state.
     * Called from the player listener when state changes.
     */
    fun notifyPlaybackState(playbackState: Int) {
        lastKnownPlaybackState = playbackState

        scope.launch {
            _playbackStateFlow.emit(playbackState)
        }
        when (playbackState) {
            // Playback states are handled only as these listed values; any other value changes
            // nothing but the stored state and the emitted flow.
            0 -> {
                stopSeekPositionUpdates()
                scope.launch {
                    _songListFlow.emit(songs)
                }
            }

            1 -> {
                startSeekPositionUpdates()
            }

            2, 4, 5 -> {
                stopSeekPositionUpdates()
            }
        }
    }

    internal fun startSeekPositionUpdates() {
        // Guard: if the job is already running, don't create a new one.
        if (seekJob?.isActive == true) return

        // Make sure only one coroutine is running at a time.
        seekJob?.cancel()

        seekJob = scope.launch {
            val keepGoing = true
            while (keepGoing) {
                // The first emission comes one second after start; seekTo and
                // stopSeekPositionUpdates cover the gap.
                delay(1_000)

                // Only emit if the player exists.
                mediaController?.let {
                    val position = getSeekPosition()
                    _songSeekPositionFlow.emit(position)
                }
            }
        }
    }

    fun stopSeekPositionUpdates() {
        seekJob?.cancel()
        seekJob = null
    }


    // ─── Newer queue API ───────────────────────────────────────

    /** Playback states passed to [notifyPlaybackState] and emitted by [playbackStateFlow]. */
    const val STATE_STOPPED = 0
    const val STATE_PLAYING = 1
    const val STATE_PAUSED = 2
    const val STATE_BUFFERING = 3
    const val STATE_ENDED = 4
    const val STATE_ERROR = 5

    private var favoritesVersion = 0

    /**
     * Emits whenever a favourite flag changed, so the session can refresh its favourite button.
     */
    internal val _favoritesChangedFlow = MutableSharedFlow<Int>(replay = 1)
    val favoritesChangedFlow = _favoritesChangedFlow.asSharedFlow()

    /**
     * Inserts [audio] into the player queue at [position]; [songs] must already hold it there.
     * When [currentSongPosition] already points at [position], playback jumps to the new item.
     */
    suspend fun addMediaItem(position: Int, audio: Audio) {
        val controller = mediaController
        if (controller != null) {
            val index = position.coerceIn(0, controller.mediaItemCount)
            controller.addMediaItem(index, audio.toMediaItem())
            if (currentSongPosition == position) {
                controller.seekTo(index, 0L)
                controller.play()
                startSeekPositionUpdates()
            }
        }
        _songListFlow.emit(songs)
        _songPositionFlow.emit(currentSongPosition)
    }

    /**
     * Saves the current queue, position and seek into the active saved queue.
     */
    suspend fun saveQueue() {
        PlaybackStateManager.saveQueue(songs, currentSongPosition, _songSeekPositionFlow.value, activeQueueId)
    }

    /**
     * Removes [audio] from the queue, or skips past it when it is playing without being queued.
     */
    fun removeFromQueue(audio: Audio) {
        val queueIndex = songs.indexOfFirst { it.id == audio.id }
        if (queueIndex != -1) {
            removeQueueItemSilently(queueIndex)
        } else if (currentSong?.id == audio.id) {
            next()
        }
    }

    /**
     * Tells observers that a favourite flag changed (queue lists and the session's button).
     */
    fun notifyFavoritesChanged() {
        scope.launch {
            _songListFlow.emit(songs)
            _favoritesChangedFlow.emit(++favoritesVersion)
        }
    }

    /**
     * Tells observers that the current song object was changed in place.
     */
    fun notifyCurrentSongChanged() {
        notifyListeners()
        notifyFavoritesChanged()
    }

    /**
     * Switches to saved queue [queueId] (0‒9): the present queue is saved and the other loaded.
     */
    fun switchToQueue(context: Context, queueId: Int) {
        if (queueId !in 0..9 || queueId == activeQueueId || isSwitchingQueue) return
        isSwitchingQueue = true
        val previousQueueId = activeQueueId
        scope.launch {
            SwitchToQueueTask(context.applicationContext, previousQueueId, queueId).execute()
        }
    }

    /**
     * Takes over a queue that the player already holds (restored by the service) without
     * loading it again.
     */
    fun restoreQueue(audios: List<Audio>, position: Int, positionMs: Long, queueId: Int) {
        originalQueue = audios
        shuffledQueue = emptyList()
        songs = audios
        isQueueBeingReplaced = false
        pendingSeekPositions.clear()
        if (queueId in 0..9) activeQueueId = queueId
        suppressPositionEmit = true
        setCurrentSongPosition(position)
        suppressPositionEmit = false
        scope.launch {
            _songListFlow.emit(songs)
            _songPositionFlow.emit(currentSongPosition)
            _songSeekPositionFlow.emit(positionMs)
            _activeQueueIdFlow.emit(activeQueueId)
        }
    }

    /**
     * Replaces the queue with [audios] (e.g. after a sort) without reloading the player: the
     * items are swapped in place and playback restarts only when the song at [position] is not
     * the one playing.
     */
    fun updateQueueSilently(audios: List<Audio>, position: Int) {
        val previous = getCurrentSong()
        val clampedPosition = position.coerceIn(0, (audios.size - 1).coerceAtLeast(0))
        originalQueue = audios
        shuffledQueue = emptyList()
        songs = audios
        suppressPositionEmit = true
        setCurrentSongPosition(clampedPosition)
        suppressPositionEmit = false
        pendingSeekPositions.add(clampedPosition)
        val task = UpdateQueueSilentlyTask(clampedPosition, audios)
        scope.launch {
            task.updateItems()
            if (audios.getOrNull(clampedPosition)?.id != previous?.id) task.updateSeek()
            _songListFlow.emit(songs)
        }
    }

    private fun notifyListeners() {
        val audio = getCurrentSong() ?: return
        listeners.toList().forEach { it.onAudioChange(audio) }
    }

}
