package app.simple.felicity.managers

import android.content.Context
import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import app.simple.felicity.decorations.lrc.model.LrcData
import app.simple.felicity.decorations.lrc.model.LrcEntry
import app.simple.felicity.engine.managers.MediaPlaybackManager
import app.simple.felicity.repository.covers.BaseCoverLoader
import app.simple.felicity.repository.models.Audio
import app.simple.felicity.repository.repositories.LrcRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Lyrics of the playing song: its .lrc file (synced) or else its .txt file (plain lines), loaded
 * whenever the song changes. A sync shift made in the lyrics view is baked into the .lrc file
 * 1.5 s after the last change.
 */
class LyricsManager(@JvmField val lrcRepository: LrcRepository) {

    val _lrcData = MutableStateFlow<LrcData?>(null)

    val lrcData: StateFlow<LrcData?> = _lrcData.asStateFlow()

    val _loadingStatus = MutableStateFlow(STATUS_IDLE)

    /** One of the STATUS_ constants. */
    val loadingStatus: StateFlow<Int> = _loadingStatus.asStateFlow()

    val _syncOffsetMs = MutableStateFlow(0L)

    val syncOffsetMs: StateFlow<Long> = _syncOffsetMs.asStateFlow()

    /** Shift not yet written to the file. */
    var pendingSyncDeltaMs = 0L

    var syncOffset = 0L

    val syncSaveHandler = Handler(Looper.getMainLooper())

    val syncSaveRunnable = Runnable { saveSyncAdjustment() }

    /** The song whose lyrics are loaded (or loading). */
    @Volatile
    var currentAudio: Audio? = null
        private set

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    private var loadJob: Job? = null

    init {
        scope.launch {
            MediaPlaybackManager.songPositionFlow.collect {
                MediaPlaybackManager.getCurrentSong()?.let { load(it) }
            }
        }
    }

    /** Loads [audio]'s lyrics unless those of its file are already loaded (or [force]). */
    fun load(audio: Audio, force: Boolean = false) {
        if (!force && currentAudio?.uri == audio.uri && _loadingStatus.value != STATUS_IDLE) return
        flushPendingSync()
        currentAudio = audio
        loadJob?.cancel()
        _loadingStatus.value = STATUS_LOADING
        loadJob = scope.launch {
            val data = withContext(Dispatchers.IO) {
                loadLrc(this@LyricsManager, audio)?.let { runCatching { parseSyncedLyrics(it) }.getOrNull() }
                    ?: loadTxt(this@LyricsManager, audio)?.let { runCatching { parseLrcContent(it) }.getOrNull() }
            }
            _lrcData.value = data
            _loadingStatus.value = if (data != null && hasEntries(data.entries)) STATUS_LOADED else STATUS_NOT_FOUND
        }
    }

    /** Loads the current song's lyrics again (after lyrics were added or edited). */
    fun reload() {
        currentAudio?.let { load(it, force = true) }
    }

    /** Writes a pending shift now instead of after the delay. */
    fun flushPendingSync() {
        syncSaveHandler.removeCallbacks(syncSaveRunnable)
        if (pendingSyncDeltaMs != 0L) saveSyncAdjustment()
    }

    private fun saveSyncAdjustment() {
        val data = _lrcData.value ?: return
        val song = currentAudio ?: return
        val delta = pendingSyncDeltaMs
        if (delta == 0L || !hasEntries(data.entries)) return
        val baked = LrcData()
        baked.tags.putAll(data.tags)
        for (entry in data.entries) {
            val time = if (entry.timeInMillis < 0) entry.timeInMillis else (entry.timeInMillis + delta).coerceAtLeast(0L)
            baked.addEntry(LrcEntry(time, entry.text, entry.words))
        }
        pendingSyncDeltaMs = 0L
        syncOffset = 0L
        _syncOffsetMs.value = 0L
        _lrcData.value = baked
        scope.launch(Dispatchers.IO) { persistSyncAdjustment(this@LyricsManager, baked, song, delta) }
    }

    companion object {
        const val STATUS_IDLE = 0
        const val STATUS_LOADING = 1
        const val STATUS_LOADED = 2
        const val STATUS_NOT_FOUND = 3

        /** The songs the ArtFlow cover flow shows, in its order; set by the screen showing it. */
        @JvmStatic
        @Volatile
        var artFlowSongs: List<Audio> = emptyList()

        /** Cover of the [index]th ArtFlow song (or of the queue when no ArtFlow list is set). */
        @JvmStatic
        fun getArtAt(context: Context, index: Int): Bitmap? {
            val list = artFlowSongs.ifEmpty { MediaPlaybackManager.songs }
            val audio = list.getOrNull(index) ?: return null
            return BaseCoverLoader.loadEmbeddedArtwork(context, audio.path ?: audio.uri)
        }
    }
}
