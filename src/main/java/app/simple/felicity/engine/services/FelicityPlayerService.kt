/*
 * Runs the music player in the background and exposes it through a media library session that the
 * app and system controls connect to. onCreate builds the player first, then the session around
 * it, registers the settings listener and launches the service's coroutines: the queue restore,
 * four collector jobs, flow collectors and periodic work. All of these run in serviceScope on the
 * main thread, which onDestroy cancels after releasing the session and player. PlayerListener
 * keeps the shared duration and end-position fields that decide when a song counts as played or
 * skipped. Setting changes are routed to the audio processors and then republished as a new
 * pipeline snapshot.
 */
package app.simple.felicity.engine.services

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.media.AudioDeviceInfo
import android.media.AudioManager
import android.os.Bundle
import android.util.Log
import androidx.media3.common.AudioAttributes
import androidx.media3.common.C
import androidx.media3.common.Format
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.PlaybackParameters
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.session.CommandButton
import androidx.media3.session.MediaLibraryService
import androidx.media3.session.MediaSession
import androidx.media3.session.SessionCommand
import app.simple.felicity.engine.managers.MediaItemFactory
import app.simple.felicity.engine.managers.MediaPlaybackManager
import app.simple.felicity.engine.managers.PlaybackStateManager
import app.simple.felicity.engine.processors.AudioProcessorManager
import app.simple.felicity.preferences.SharedPreferences.sharedPreferences as appPreferences
import app.simple.felicity.repository.database.instances.AudioDatabase
import app.simple.felicity.repository.models.Audio
import app.simple.felicity.repository.repositories.AudioRepository
import app.simple.felicity.repository.repositories.SongStatRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import javax.inject.Inject
import kotlin.math.pow

/**
 * The playback service: owns the ExoPlayer (built with [FelicityRenderersFactory]) and the media
 * library session that the app's [androidx.media3.session.MediaController] and the system media
 * controls talk to. It also restores the last queue, keeps it saved, counts plays and skips,
 * applies the audio settings and publishes the audio pipeline snapshot.
 */
@UnstableApi
class FelicityPlayerService : Hilt_FelicityPlayerService() {

    @Inject
    lateinit var audioRepository: AudioRepository

    @Inject
    lateinit var songStatRepository: SongStatRepository

    val sharedPreferences: SharedPreferences
        get() = appPreferences

    /**
     * Assigned in onCreate; until then reading it throws, which updatePipelineSnapshot catches to
     * skip that snapshot.
     */
    lateinit var player: ExoPlayer
    var mediaSession: MediaLibraryService.MediaLibrarySession? = null

    /**
     * The SupervisorJob keeps one failed child from cancelling the others, and Main.immediate runs
     * player calls on the main thread the player was built on; onDestroy cancels the whole scope.
     */
    val serviceScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    lateinit var audioProcessorManager: AudioProcessorManager
    val wavePrefetcher = WavePrefetcher()

    /**
     * These three are read by each pipeline snapshot; currentOutputDevice is filled in by the
     * first snapshot that finds it null and is reset when the audio session id changes.
     */
    var currentAudioInputFormat: Format? = null
    var currentDecoderName: String = "Unknown"
    var currentOutputDevice: AudioDeviceInfo? = null
    var cachedSongList: List<Audio> = emptyList()

    /**
     * Set in onPositionDiscontinuity when the item index changes: how far the previous item got
     * and the length it had, so onMediaItemTransition can tell whether a replaced song had already
     * played long enough.
     */
    var previousItemEndPositionMs: Long = 0L
    var previousItemDurationMs: Long = 0L
    /**
     * 0 while the length is unknown; playThresholdMs then falls back to player.duration.
     */
    private var currentItemDurationMs: Long = 0L
    /**
     * The running play timer; it is replaced on every transition, so at most one song is being
     * timed.
     */
    private var deferredPlayJob: Job? = null
    /**
     * Media ids waiting for removeDeferredItems; being a set, a repeated id is held once.
     */
    private val pendingRemovals = mutableSetOf<String>()
    /**
     * True once the current song has counted as played; a later seek away from it then records no
     * skip.
     */
    private var deferredPlayDone = false

    /**
     * Kept in a field because SharedPreferences holds its listeners only weakly; a null key, sent
     * when the preferences are cleared, is ignored.
     */
    private val preferenceListener = SharedPreferences.OnSharedPreferenceChangeListener { _, key ->
        if (key != null) onPreferenceChanged(key)
    }

    override fun onCreate() {
        super.onCreate()
        PlaybackStateManager.init(this)
        audioProcessorManager = AudioProcessorManager(sharedPreferences)

        // The true flag lets the player manage audio focus for these attributes, and
        // becoming-noisy handling pauses playback when an output such as wired headphones is
        // disconnected.
        player = ExoPlayer.Builder(this, FelicityRenderersFactory(this))
            .setAudioAttributes(AudioAttributes.Builder()
                                    .setUsage(C.USAGE_MEDIA)
                                    .setContentType(C.AUDIO_CONTENT_TYPE_MUSIC)
                                    .build(), true)
            .setHandleAudioBecomingNoisy(true)
            .build()
        player.addAnalyticsListener(FelicityPlayerServiceAnalyticsListener(this))
        player.addListener(PlayerListener())
        // Reads the same setting as the repeat button below, so player and button agree at start;
        // 0 or an unknown value means off.
        player.repeatMode = repeatModeOf(sharedPreferences.getInt("repeat_mode", 0))
        // Applied before any item is loaded, so the first song already plays at the saved speed
        // and pitch.
        applyPlaybackParameters()

        val launchIntent = packageManager.getLaunchIntentForPackage(packageName)
        val builder = MediaLibraryService.MediaLibrarySession.Builder(this, player, LibraryCallback(this))
            .setCustomLayout(listOf(
                    buildRepeatCommandButton(sharedPreferences.getInt("repeat_mode", 0)),
                    buildFavoriteCommandButton(false)))
        // getLaunchIntentForPackage returns null when the app has no launcher activity; the
        // session is then built without an activity to open.
        if (launchIntent != null) {
            builder.setSessionActivity(PendingIntent.getActivity(
                    this, 0, launchIntent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT))
        }
        mediaSession = builder.build()

        sharedPreferences.registerOnSharedPreferenceChangeListener(preferenceListener)

        // Runs alongside the collectors below; it leaves the player alone if a controller has
        // queued items first.
        serviceScope.launch { restoreLastQueue() }
        // Each id gets its own coroutine because ids 0, 2 and 3 collect until cancelled and would
        // block anything after them: 0 saves on position changes, 1 publishes the first snapshot
        // after 200 ms, 2 rebuilds snapshots on request and 3 syncs the queue with the library.
        for (job in intArrayOf(0, 1, 2, 3)) {
            serviceScope.launch { OnCreateCollector(this@FelicityPlayerService, job).invokeSuspend() }
        }
        serviceScope.launch {
            merge(MediaPlaybackManager.songPositionFlow, MediaPlaybackManager.repeatModeFlow,
                  MediaPlaybackManager.favoritesChangedFlow)
                .collect(FelicityPlayerServiceCollector(this@FelicityPlayerService, 0))
        }
        serviceScope.launch {
            MediaPlaybackManager.songListFlow.collect(FelicityPlayerServiceCollector(this@FelicityPlayerService, 2))
        }
        serviceScope.launch { savePlaybackPeriodically(this@FelicityPlayerService) }
        serviceScope.launch { pulseSnapshots(this@FelicityPlayerService) }
    }

    override fun onGetSession(controllerInfo: MediaSession.ControllerInfo): MediaLibraryService.MediaLibrarySession? {
        return mediaSession
    }

    override fun onTaskRemoved(rootIntent: Intent?) {
        savePlaybackStateToDatabase()
        // The service stays alive after its task is swiped away only while something is queued and
        // set to play; a paused or empty player stops it.
        if (!player.playWhenReady || player.mediaItemCount == 0) {
            stopSelf()
        }
    }

    override fun onDestroy() {
        // Saved first, while the player can still report its position; the listener goes before
        // the player is released, so a setting change can no longer reach a released player, and
        // the scope is cancelled last.
        savePlaybackStateToDatabase()
        sharedPreferences.unregisterOnSharedPreferenceChangeListener(preferenceListener)
        mediaSession?.release()
        mediaSession = null
        player.release()
        audioProcessorManager.release()
        serviceScope.cancel()
        super.onDestroy()
    }

    /**
     * Loads the last active queue into the player (paused) when the player is still empty.
     */
    private suspend fun restoreLastQueue() {
        // A controller may already have set a queue, which a restore would overwrite.
        if (player.mediaItemCount > 0) return
        try {
            val db = AudioDatabase.getInstance(applicationContext)
            // The database is read on the IO dispatcher; the coroutine then resumes on the main
            // thread for the player calls.
            val saved = withContext(Dispatchers.IO) { db.playbackStateDao().getPlaybackStateSync() }
            val audios = PlaybackStateManager.getAudiosFromQueueIDs(db)
            // Checked again because the suspensions above let a controller fill the player
            // meanwhile.
            if (audios.isNullOrEmpty() || player.mediaItemCount > 0) return
            // Keeps a stale saved index inside the list: index 7 with 5 songs becomes 4, and no
            // saved state gives index 0 at position 0.
            val index = (saved?.index ?: 0).coerceIn(0, audios.lastIndex)
            val positionMs = (saved?.position ?: 0L).coerceAtLeast(0L)
            loadBookmarks(audios, index, positionMs, saved)
            player.setMediaItems(MediaItemFactory.buildMediaItems(audios), index, positionMs)
            // Prepared but never set to play, so the restored queue waits paused at the saved
            // position.
            player.prepare()
        } catch (e: Exception) {
            Log.e(TAG, "Restoring the last queue failed", e)
        } finally {
            // The loaded mark is set after a failure or the second early return as well; the first
            // check returns before the try and does not reach it.
            PlaybackStateManager.markLoaded()
        }
    }

    fun savePlaybackStateToDatabase() {
        PlaybackStateManager.saveCurrentPlaybackState(this, TAG, player.currentPosition)
    }

    /** Replaces the playing item's details without interrupting its playback. */
    fun safeReplaceCurrentMediaItem(mediaItem: MediaItem) {
        val index = player.currentMediaItemIndex
        // On an empty queue the range is empty, so nothing is replaced.
        if (index in 0 until player.mediaItemCount) {
            player.replaceMediaItem(index, mediaItem)
        }
    }

    /**
     * Called after the service edited the player's queue itself: once the edit is done, the
     * upcoming items are noted and the playback manager takes over the new order.
     */
    fun scheduleTransitionPrewarm() {
        // Launched rather than run inline, so the caller's queue edit finishes first; the upcoming
        // list is cached, so it is computed once per queue change.
        serviceScope.launch {
            Log.v(TAG, "Upcoming items: ${wavePrefetcher.upcoming(player)}")
            syncManagerQueue()
        }
    }

    /**
     * Media ids of songs gone from the library that stay in the player until the next
     * transition, so the playing one is not cut off.
     */
    fun deferRemoval(mediaIds: List<String>) {
        pendingRemovals.addAll(mediaIds)
    }

    private fun removeDeferredItems() {
        if (pendingRemovals.isEmpty()) return
        // Walks from the end so each removal shifts only items already visited; the playing item
        // is kept.
        for (index in player.mediaItemCount - 1 downTo 0) {
            if (index != player.currentMediaItemIndex && player.getMediaItemAt(index).mediaId in pendingRemovals) {
                player.removeMediaItem(index)
            }
        }
        // Emptied after one pass, whether or not each id was found.
        pendingRemovals.clear()
        scheduleTransitionPrewarm()
    }

    /** Hands the player's queue, as the service left it, to the playback manager. */
    private suspend fun syncManagerQueue() {
        val ids = List(player.mediaItemCount) { player.getMediaItemAt(it).mediaId }
        // Nothing to do when the manager already holds the same ids in the same order.
        if (ids == MediaPlaybackManager.songs.map { it.id.toString() }) return
        val known = MediaPlaybackManager.songs.associateBy { it.id.toString() }
        // Ids the manager knows are taken from it; others are looked up in the repository by
        // numeric id, and a non-numeric or unknown id is dropped.
        val audios = ids.mapNotNull { id -> known[id] ?: id.toLongOrNull()?.let { audioRepository.getAudioById(it) } }
        // Read again because the lookups suspend and the queue may change meanwhile; any change,
        // or any dropped id, abandons the sync. Example: 3 ids with one missing from the library
        // give 2 audios and no restore.
        val current = List(player.mediaItemCount) { player.getMediaItemAt(it).mediaId }
        if (current != ids || audios.size != ids.size) return
        MediaPlaybackManager.restoreQueue(audios, player.currentMediaItemIndex.coerceAtLeast(0),
                                          player.currentPosition, MediaPlaybackManager.activeQueueId)
    }

    fun buildAndPushSnapshot() {
        // Builds the snapshot at once, without the 200 ms delay of collector job 1.
        OnCreateCollector(this, 1).updatePipelineSnapshot()
    }

    /**
     * The output the platform is most likely routing to: an external device (USB, wired,
     * Bluetooth) before the built-in speaker.
     */
    fun detectActiveOutputDevice(): AudioDeviceInfo? {
        val audioManager = getSystemService(Context.AUDIO_SERVICE) as AudioManager
        val devices = audioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS)
        val preferred = intArrayOf(
                AudioDeviceInfo.TYPE_USB_DEVICE, AudioDeviceInfo.TYPE_USB_HEADSET,
                AudioDeviceInfo.TYPE_WIRED_HEADPHONES, AudioDeviceInfo.TYPE_WIRED_HEADSET,
                AudioDeviceInfo.TYPE_BLUETOOTH_A2DP, AudioDeviceInfo.TYPE_BUILTIN_SPEAKER)
        // The first type in this order that is present wins: with Bluetooth A2DP and the speaker
        // both listed, A2DP is returned; with none of them, the first listed device, or null when
        // there are none.
        for (type in preferred) {
            devices.firstOrNull { it.type == type }?.let { return it }
        }
        return devices.firstOrNull()
    }

    /**
     * Applies repeat [mode] (0 off, 1 the queue, 2 the song) to the player and refreshes the session's
     * repeat and favourite buttons.
     */
    fun handleRepeatMode(mode: Int, isFavorite: Boolean) {
        player.repeatMode = repeatModeOf(mode)
        mediaSession?.setCustomLayout(listOf(buildRepeatCommandButton(mode), buildFavoriteCommandButton(isFavorite)))
        // Emitted on the manager's scope, so callers need not be in a coroutine.
        MediaPlaybackManager.scope.launch { MediaPlaybackManager._repeatModeFlow.emit(mode) }
    }

    private fun applyPlaybackParameters() {
        // Speed stays within 0.5× to 2×; pitch in semitones becomes a frequency ratio of 2^(s/12),
        // so +12 gives 2.0, -12 gives 0.5 and 0 gives 1.0.
        val speed = sharedPreferences.getFloat("eq_playback_speed", 1f).coerceIn(0.5f, 2f)
        val semitones = sharedPreferences.getFloat("eq_pitch", 0f).coerceIn(-12f, 12f)
        player.playbackParameters = PlaybackParameters(speed, 2f.pow(semitones / 12f))
    }

    private fun onPreferenceChanged(key: String) {
        // Each branch below stores the clamped value on this processor and pushes it to the native
        // processor only when dspProcessor exists.
        val dsp = audioProcessorManager.nativeDspProcessor
        when {
            // Passes the current song's favourite state, so the favourite button keeps its look
            // when the layout is rebuilt.
            key == "repeat_mode" -> handleRepeatMode(sharedPreferences.getInt(key, 0),
                                                     MediaPlaybackManager.getCurrentSong()?.isFavorite ?: false)
            key == "eq_playback_speed" || key == "eq_pitch" -> applyPlaybackParameters()
            key == "player_balance" -> {
                dsp.pan = sharedPreferences.getFloat(key, 0f).coerceIn(-1f, 1f)
                dsp.dspProcessor?.setBalance(dsp.pan)
            }
            key == "player_stereo_width" -> {
                dsp.stereoWidth = sharedPreferences.getFloat(key, 1f).coerceIn(0f, 2f)
                dsp.dspProcessor?.setStereoWidth(dsp.stereoWidth)
            }
            key == "player_replay_gain_preamp" -> {
                dsp.replayGainPreamp = sharedPreferences.getFloat(key, 0f).coerceIn(-12f, 12f)
                dsp.applyReplayGain()
            }
            key == "player_tape_saturation_drive" -> {
                dsp.saturationDrive = sharedPreferences.getFloat(key, 0f).coerceIn(0f, 4f)
                dsp.dspProcessor?.setSaturation(dsp.saturationDrive)
            }
            key == "equalizer_karaoke_mode_enabled" ->
                audioProcessorManager.karaokeProcessor.isEnabled = sharedPreferences.getBoolean(key, false)
            key == "equalizer_night_mode_enabled" -> audioProcessorManager.nightModeProcessor.let {
                val enabled = sharedPreferences.getBoolean(key, false)
                // The envelope restarts at 0 only when night mode goes from off to on, so an old
                // level is not carried in.
                if (enabled && !it.isEnabled) it.envelope = 0f
                it.isEnabled = enabled
            }
            key == "skip_silence" ->
                audioProcessorManager.silenceTrimmingProcessor.setEnabled(sharedPreferences.getBoolean(key, false))
            // Any reverb key reapplies all four values, each read with its own default.
            key.startsWith("eq_reverb_") -> audioProcessorManager.applyReverb(
                    sharedPreferences.getFloat("eq_reverb_mix", 0f),
                    sharedPreferences.getFloat("eq_reverb_decay", 0.5f),
                    sharedPreferences.getFloat("eq_reverb_damp", 0.3f),
                    sharedPreferences.getFloat("eq_reverb_size", 0.5f))
            key.startsWith("eq_band_") || key == "eq_bass_db" || key == "eq_treble_db"
                    || key == "eq_enabled" || key == "eq_preamp_db" -> audioProcessorManager.applyEqualizerState()
        }
        // Rebuilt after any setting with these prefixes, including speed, pitch and reverb, even
        // when no branch above handled the key.
        if (key.startsWith("eq_") || key.startsWith("player_") || key.startsWith("equalizer_")) {
            buildAndPushSnapshot()
        }
    }

    /**
     * Counts a play once the song has played for half its length or 30 s, whichever is shorter.
     */
    private fun scheduleDeferredPlay(mediaId: String?) {
        // Cancelling first keeps at most one timer running; a missing or non-numeric id stops here
        // with nothing timed.
        deferredPlayJob?.cancel()
        deferredPlayDone = false
        val audioId = mediaId?.toLongOrNull() ?: return
        deferredPlayJob = serviceScope.launch {
            var playedMs = 0L
            // The threshold is read each second, so a duration learnt later can shorten it. Time
            // counts in 1 s steps only while playing: a 40 s song counts after 20 s of play, a 4
            // min song after 30 s.
            while (playedMs < playThresholdMs()) {
                delay(1000L)
                if (player.isPlaying) playedMs += 1000L
            }
            deferredPlayDone = true
            // The flag is set before the write is launched on the IO dispatcher, so a seek right
            // after counts no skip.
            launch(Dispatchers.IO) { recordDeferredPlay(audioId) }
        }
    }

    private fun playThresholdMs(): Long {
        // An unknown duration is C.TIME_UNSET, which is negative, so the full 30 s applies.
        val duration = if (currentItemDurationMs > 0) currentItemDurationMs else player.duration
        return if (duration > 0) minOf(PLAY_THRESHOLD_MS, duration / 2) else PLAY_THRESHOLD_MS
    }

    private inner class PlayerListener : Player.Listener {
        private var currentMediaId: String? = null

        override fun onPositionDiscontinuity(oldPosition: Player.PositionInfo, newPosition: Player.PositionInfo, reason: Int) {
            // Only a change of item matters; seeks within one song leave these values alone.
            if (oldPosition.mediaItemIndex != newPosition.mediaItemIndex) {
                previousItemEndPositionMs = oldPosition.positionMs
                previousItemDurationMs = currentItemDurationMs
            }
        }

        override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
            val previousId = currentMediaId
            currentMediaId = mediaItem?.mediaId
            // The first transition has no previous id, and a transition to the same id, as with
            // repeat one, records nothing.
            if (previousId != null && previousId != currentMediaId) {
                val pendingPlay = deferredPlayJob?.isActive == true
                // Other reasons, such as an automatic advance, record nothing here; a timer that
                // had not finished is then dropped when scheduleDeferredPlay below cancels it.
                when {
                    // The queue was replaced after the song had played long enough.
                    reason == Player.MEDIA_ITEM_TRANSITION_REASON_PLAYLIST_CHANGED && pendingPlay
                            && previousItemEndPositionMs >= playThresholdMs() -> {
                        previousId.toLongOrNull()?.let { id -> serviceScope.launch(Dispatchers.IO) { flushDeferredPlay(id) } }
                    }
                    // The user moved on before the song counted as played.
                    reason == Player.MEDIA_ITEM_TRANSITION_REASON_SEEK && !deferredPlayDone -> {
                        serviceScope.launch(Dispatchers.IO) { recordSkipOnTransition(previousId, reason) }
                    }
                }
            }
            // Updated only after the checks above, so playThresholdMs there still used the
            // previous song's length; C.TIME_UNSET gives 0 until STATE_READY sets it.
            currentItemDurationMs = if (player.duration != C.TIME_UNSET) player.duration else 0L
            // Done at the transition, once the song that was playing has changed, so removals
            // deferred for it can now happen.
            removeDeferredItems()
            scheduleDeferredPlay(currentMediaId)
            wavePrefetcher.invalidateUpcoming()
            MediaPlaybackManager.notifyCurrentPosition(player.currentMediaItemIndex)
        }

        override fun onTimelineChanged(timeline: androidx.media3.common.Timeline, reason: Int) {
            // Only playlist edits change what comes next; other timeline changes keep the cached
            // upcoming list.
            if (reason == Player.TIMELINE_CHANGE_REASON_PLAYLIST_CHANGED) {
                wavePrefetcher.invalidateUpcoming()
            }
        }

        override fun onPlaybackStateChanged(playbackState: Int) {
            if (playbackState == Player.STATE_READY && player.duration != C.TIME_UNSET) {
                currentItemDurationMs = player.duration
            }
        }

        override fun onIsPlayingChanged(isPlaying: Boolean) {
            // Saves when playback pauses while ready, not when it stops for buffering or at the
            // end.
            if (!isPlaying && player.playbackState == Player.STATE_READY) {
                savePlaybackStateToDatabase()
            }
        }

        override fun onPlayerError(error: PlaybackException) {
            Log.e(TAG, "Playback error", error)
        }

        override fun onAudioSessionIdChanged(audioSessionId: Int) {
            // Cleared so the next snapshot detects the output device again.
            currentOutputDevice = null
        }
    }

    companion object {
        private const val TAG = "FelicityPlayerService"
        private const val PLAY_THRESHOLD_MS = 30_000L
        /**
         * Custom session commands sent by the repeat and favourite buttons built below.
         */
        const val ACTION_TOGGLE_REPEAT = "app.simple.felicity.TOGGLE_REPEAT"
        const val ACTION_TOGGLE_FAVORITE = "app.simple.felicity.TOGGLE_FAVORITE"

        /** App repeat setting (0 off, 1 the queue, 2 the song) to the player's repeat mode. */
        fun repeatModeOf(mode: Int): Int = when (mode) {
            1 -> Player.REPEAT_MODE_ALL
            2 -> Player.REPEAT_MODE_ONE
            else -> Player.REPEAT_MODE_OFF
        }

        fun buildRepeatCommandButton(mode: Int): CommandButton {
            val icon = when (mode) {
                1 -> CommandButton.ICON_REPEAT_ALL
                2 -> CommandButton.ICON_REPEAT_ONE
                else -> CommandButton.ICON_REPEAT_OFF
            }
            return CommandButton.Builder(icon)
                .setDisplayName("Repeat")
                .setSessionCommand(SessionCommand(ACTION_TOGGLE_REPEAT, Bundle.EMPTY))
                .build()
        }

        fun buildFavoriteCommandButton(isFavorite: Boolean): CommandButton {
            return CommandButton.Builder(if (isFavorite) CommandButton.ICON_HEART_FILLED else CommandButton.ICON_HEART_UNFILLED)
                .setDisplayName(if (isFavorite) "Remove from favorites" else "Add to favorites")
                .setSessionCommand(SessionCommand(ACTION_TOGGLE_FAVORITE, Bundle.EMPTY))
                .build()
        }

        /**
         * Unknown encodings count as 16 bits; float counts as 32.
         */
        fun pcmEncodingToBitDepth(encoding: Int): Int = when (encoding) {
            C.ENCODING_PCM_8BIT -> 8
            C.ENCODING_PCM_16BIT, C.ENCODING_PCM_16BIT_BIG_ENDIAN -> 16
            C.ENCODING_PCM_24BIT, C.ENCODING_PCM_24BIT_BIG_ENDIAN -> 24
            C.ENCODING_PCM_32BIT, C.ENCODING_PCM_32BIT_BIG_ENDIAN, C.ENCODING_PCM_FLOAT -> 32
            else -> 16
        }
    }
}
