package app.simple.felicity.repository.services

import android.content.Context
import android.content.Intent
import android.os.IBinder
import android.util.Log
import app.simple.felicity.repository.loader.AudioDatabaseLoader
import app.simple.felicity.repository.loader.PlaylistDatabaseLoader
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * Runs the library scan: the audio files of the music folders into the audio table, then the m3u
 * playlists. Each start scans once (a start during a scan is folded into it) and the service
 * stops itself when done.
 */
class AudioDatabaseService : Hilt_AudioDatabaseService() {

    lateinit var audioDatabaseLoader: AudioDatabaseLoader
    lateinit var playlistDatabaseLoader: PlaylistDatabaseLoader

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private var job: Job? = null

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        if (job?.isActive == true) return START_NOT_STICKY
        _isScanning.value = true
        job = scope.launch {
            try {
                audioDatabaseLoader.loadAudioFiles()
                playlistDatabaseLoader.loadPlaylists()
            } catch (e: Exception) {
                Log.e(TAG, "Library scan failed", e)
            } finally {
                _isScanning.value = false
                stopSelf()
            }
        }
        return START_NOT_STICKY
    }

    override fun onDestroy() {
        scope.cancel()
        _isScanning.value = false
        super.onDestroy()
    }

    companion object {
        private const val TAG = "AudioDatabaseService"

        private val _isScanning = MutableStateFlow(false)

        /** True while a scan runs. */
        @JvmStatic
        val isScanning: StateFlow<Boolean> = _isScanning.asStateFlow()

        /** Starts a scan of the music folders. */
        @JvmStatic
        fun start(context: Context) {
            context.startService(Intent(context, AudioDatabaseService::class.java))
        }
    }
}
