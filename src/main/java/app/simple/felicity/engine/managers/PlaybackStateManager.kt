package app.simple.felicity.engine.managers

import android.content.Context
import android.os.Looper
import android.util.Log
import app.simple.felicity.preferences.SharedPreferences.sharedPreferences
import app.simple.felicity.repository.database.instances.AudioDatabase
import app.simple.felicity.repository.models.Audio
import app.simple.felicity.repository.models.PlaybackState
import app.simple.felicity.repository.models.SavedQueueEntry
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

/**
 * Persists the playback queues: ten saved queues (table saved_queue, one per id 0‒9) and the
 * playback state row (active queue, index, position, shuffle, repeat mode).
 */
object PlaybackStateManager {

    private const val TAG = "PlaybackStateManager"
    private const val STATE_ROW_ID = 1L

    data class QueueSwitchResult(val songs: List<Audio>, val lastPosition: Int, val lastSeek: Long)

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val mutex = Mutex()

    @Volatile
    private var appContext: Context? = null

    /** The list and queue id last written to saved_queue, so an unchanged queue is not rewritten. */
    private var savedList: List<Audio>? = null
    private var savedListQueueId = -1

    /**
     * False until a queue was loaded or the service tried to restore the saved one, so screens
     * that save early cannot overwrite the saved queue with the empty one of a fresh start.
     */
    @Volatile
    private var hasLoaded = false

    fun init(context: Context) {
        appContext = context.applicationContext
    }

    fun markLoaded() {
        hasLoaded = true
    }

    /**
     * Saves the manager's current queue, index and seek position in the background. [tag] names
     * the caller in the log; [seekMs] is given by callers that know the position better than the
     * manager (the service's own player).
     */
    fun saveCurrentPlaybackState(context: Context, tag: String, seekMs: Long? = null) {
        init(context)
        // During a queue switch the lists and the queue id change one after the other; the
        // switch saves both queues itself.
        if (MediaPlaybackManager.isSwitchingQueue) return
        // Without a connected controller (none yet, or gone under the screens) there is no position to save over the service's own.
        if (seekMs == null && MediaPlaybackManager.mediaController?.isConnected != true) return
        val songs = MediaPlaybackManager.songs
        val position = MediaPlaybackManager.currentSongPosition
        val seek = seekMs ?: if (Looper.myLooper() == Looper.getMainLooper()) {
            MediaPlaybackManager.seekPosition
        } else {
            MediaPlaybackManager.songSeekPositionFlow.value
        }
        val queueId = MediaPlaybackManager.activeQueueId
        scope.launch {
            try {
                saveQueue(songs, position, seek, queueId)
            } catch (e: Exception) {
                Log.e(TAG, "saveCurrentPlaybackState ($tag) failed", e)
            }
        }
    }

    /**
     * Writes [songs] as saved queue [queueId] (when it changed) and the playback state row.
     */
    suspend fun saveQueue(songs: List<Audio>, position: Int, seek: Long, queueId: Int) {
        val context = appContext ?: return
        if (songs.isEmpty() && !hasLoaded) return
        hasLoaded = true
        withContext(Dispatchers.IO) {
            mutex.withLock {
                val db = AudioDatabase.getInstance(context)
                if (songs !== savedList || queueId != savedListQueueId) {
                    writeQueue(db, queueId, songs, position, seek)
                    savedList = songs
                    savedListQueueId = queueId
                }
                db.playbackStateDao().save(PlaybackState(
                        STATE_ROW_ID,
                        position,
                        seek,
                        sharedPreferences.getBoolean("shuffle", false),
                        sharedPreferences.getInt("repeat_mode", 0),
                        System.currentTimeMillis(),
                        songs.getOrNull(position)?.hash ?: 0L,
                        queueId
                ))
            }
        }
    }

    /**
     * The songs of the active saved queue, or null when nothing was saved.
     */
    suspend fun getAudiosFromQueueIDs(db: AudioDatabase): List<Audio>? = withContext(Dispatchers.IO) {
        val queueId = db.playbackStateDao().getPlaybackStateSync()?.activeQueueId ?: 0
        db.savedQueueDao().getQueueAudios(queueId.toInt()).takeIf { it.isNotEmpty() }
    }

    /**
     * Saves the outgoing queue [previousQueueId] with its position and seek, makes [newQueueId]
     * the active one and returns its songs with their last position and seek.
     */
    suspend fun switchToQueue(
            context: Context,
            previousQueueId: Int,
            newQueueId: Int,
            currentPosition: Int,
            currentSeek: Long
    ): QueueSwitchResult = withContext(Dispatchers.IO) {
        init(context)
        mutex.withLock {
            val db = AudioDatabase.getInstance(context)
            writeQueue(db, previousQueueId, MediaPlaybackManager.songs, currentPosition, currentSeek)
            val dao = db.savedQueueDao()
            val entries = dao.getQueueEntries(newQueueId)
            val songs = dao.getQueueAudios(newQueueId)
            val first = entries.firstOrNull()
            val lastPosition = (first?.lastPosition ?: 0).coerceIn(0, (songs.size - 1).coerceAtLeast(0))
            val lastSeek = first?.lastSeek ?: 0L
            savedList = null
            savedListQueueId = -1
            db.playbackStateDao().save(PlaybackState(
                    STATE_ROW_ID,
                    lastPosition,
                    lastSeek,
                    sharedPreferences.getBoolean("shuffle", false),
                    sharedPreferences.getInt("repeat_mode", 0),
                    System.currentTimeMillis(),
                    songs.getOrNull(lastPosition)?.hash ?: 0L,
                    newQueueId
            ))
            QueueSwitchResult(songs, lastPosition, lastSeek)
        }
    }

    private suspend fun writeQueue(db: AudioDatabase, queueId: Int, songs: List<Audio>, position: Int, seek: Long) {
        val dao = db.savedQueueDao()
        dao.deleteQueue(queueId)
        if (songs.isNotEmpty()) {
            dao.insertEntries(songs.mapIndexed { index, audio ->
                SavedQueueEntry(queueId, index, audio.hash, position, seek)
            })
        }
    }
}
