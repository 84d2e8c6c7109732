package app.simple.felicity.server

import android.content.Context
import android.content.Intent
import android.os.IBinder
import android.util.Log
import app.simple.felicity.repository.models.Audio
import app.simple.felicity.repository.repositories.AudioRepository
import app.simple.felicity.repository.utils.FilePathUtils
import com.google.gson.Gson
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import java.io.BufferedReader
import java.io.InputStream
import java.io.InputStreamReader
import java.io.OutputStream
import java.net.InetAddress
import java.net.ServerSocket
import java.net.Socket
import java.net.SocketException
import kotlin.concurrent.thread

/**
 * Server mode: serves the library over HTTP on this device only (127.0.0.1, port from the
 * `server_port` setting). `GET /` lists the songs as HTML, `GET /api/songs` as JSON, and
 * `GET /song/<id>` sends a song's file.
 */
class ServerModeService : Hilt_ServerModeService() {

    lateinit var audioRepository: AudioRepository

    private var serverSocket: ServerSocket? = null

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        if (serverSocket != null) return START_STICKY
        val port = app.simple.felicity.preferences.SharedPreferences.getSharedPreferencesOrNull()
            ?.getInt(PORT_KEY, DEFAULT_PORT) ?: DEFAULT_PORT
        try {
            val socket = ServerSocket(port, 16, InetAddress.getByName("127.0.0.1"))
            serverSocket = socket
            _isRunning.value = true
            thread(name = "ServerMode", isDaemon = true) { acceptLoop(socket) }
            Log.i(TAG, "Serving the library on http://127.0.0.1:${socket.localPort}/")
        } catch (e: Exception) {
            Log.e(TAG, "Could not open port $port", e)
            stopSelf()
        }
        return START_STICKY
    }

    override fun onDestroy() {
        try {
            serverSocket?.close()
        } catch (e: Exception) {
            // already closed
        }
        serverSocket = null
        _isRunning.value = false
        super.onDestroy()
    }

    /** The port the server listens on, or -1 when stopped. */
    val port: Int get() = serverSocket?.localPort ?: -1

    private fun acceptLoop(socket: ServerSocket) {
        while (!socket.isClosed) {
            val client = try {
                socket.accept()
            } catch (e: SocketException) {
                break
            }
            thread(isDaemon = true) { client.use { handle(it) } }
        }
    }

    private fun handle(client: Socket) {
        try {
            val reader = BufferedReader(InputStreamReader(client.getInputStream()))
            val request = reader.readLine() ?: return
            while (!reader.readLine().isNullOrEmpty()) Unit // headers are not used
            val parts = request.split(" ")
            val out = client.getOutputStream()
            if (parts.size < 2 || parts[0] != "GET") {
                respond(out, 405, "text/plain", "Method not allowed".toByteArray())
                return
            }
            val path = parts[1].substringBefore('?')
            when {
                path == "/" -> respond(out, 200, "text/html; charset=utf-8", html(songs()).toByteArray())
                path == "/api/songs" -> respond(out, 200, "application/json; charset=utf-8",
                        Gson().toJson(songs().map { it.toJson() }).toByteArray())
                path.startsWith("/song/") -> sendSong(out, path.removePrefix("/song/").toLongOrNull())
                else -> respond(out, 404, "text/plain", "Not found".toByteArray())
            }
        } catch (e: Exception) {
            Log.w(TAG, "Request failed", e)
        }
    }

    private fun songs(): List<Audio> = runBlocking { audioRepository.allAudio.first() }

    private fun sendSong(out: OutputStream, id: Long?) {
        val audio = id?.let { runBlocking { audioRepository.getAudioById(it) } }
        val stream: InputStream? = audio?.let { song ->
            FilePathUtils.getFile(song.path)?.takeIf { it.canRead() }?.inputStream()
                ?: try {
                    contentResolver.openInputStream(android.net.Uri.parse(song.uri))
                } catch (e: Exception) {
                    null
                }
        }
        if (audio == null || stream == null) {
            respond(out, 404, "text/plain", "Not found".toByteArray())
            return
        }
        stream.use {
            out.write(("HTTP/1.1 200 OK\r\nContent-Type: ${audio.mimeType ?: "application/octet-stream"}\r\n" +
                    "Content-Length: ${audio.size}\r\nConnection: close\r\n\r\n").toByteArray())
            it.copyTo(out)
            out.flush()
        }
    }

    private fun respond(out: OutputStream, code: Int, type: String, body: ByteArray) {
        val reason = when (code) {
            200 -> "OK"
            404 -> "Not Found"
            else -> "Method Not Allowed"
        }
        out.write("HTTP/1.1 $code $reason\r\nContent-Type: $type\r\nContent-Length: ${body.size}\r\nConnection: close\r\n\r\n".toByteArray())
        out.write(body)
        out.flush()
    }

    private fun html(songs: List<Audio>) = buildString {
        append("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>Felicity</title></head><body><ul>")
        for (song in songs) {
            append("<li><a href=\"/song/").append(song.id).append("\">")
                .append(escape(song.title ?: song.name ?: song.id.toString()))
                .append("</a> ").append(escape(song.artist.orEmpty())).append("</li>")
        }
        append("</ul></body></html>")
    }

    private fun escape(text: String) = text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")

    private fun Audio.toJson() = mapOf(
            "id" to id, "title" to title, "artist" to artist, "album" to album,
            "duration" to duration, "mimeType" to mimeType, "url" to "/song/$id")

    companion object {
        private const val TAG = "ServerModeService"
        const val PORT_KEY = "server_port"
        const val DEFAULT_PORT = 8765

        private val _isRunning = MutableStateFlow(false)

        @JvmStatic
        val isRunning: StateFlow<Boolean> = _isRunning.asStateFlow()

        @JvmStatic
        fun start(context: Context) {
            context.startService(Intent(context, ServerModeService::class.java))
        }

        @JvmStatic
        fun stop(context: Context) {
            context.stopService(Intent(context, ServerModeService::class.java))
        }

        /** Starts the server when stopped and stops it when running. */
        @JvmStatic
        fun toggle(context: Context) {
            if (_isRunning.value) stop(context) else start(context)
        }
    }
}
