/*
 * Reads, writes and deletes the lyrics file that shares a song's base name, and runs an online
 * lyrics search. Each file operation first turns the song into a plain File through FilePathUtils
 * and uses it when it can read or write there. Otherwise it builds a SAF document uri for the
 * sibling and goes through the ContentResolver. The search builds a query string, fetches it with
 * httpGet and parses the JSON array with Gson; MusicBrainzRepository calls httpGet too.
 */
package app.simple.felicity.repository.repositories

import android.content.Context
import android.net.Uri
import android.provider.DocumentsContract
import app.simple.felicity.preferences.SharedPreferences
import app.simple.felicity.repository.models.LrcLibResponse
import app.simple.felicity.repository.utils.FilePathUtils
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileNotFoundException
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder

/**
 * Lyrics files that sit beside a song (same name, .lrc or .txt) and the online lyrics search.
 * A song is named by its stored uri: a file path, a file:// uri or a SAF document uri.
 */
class LrcRepository(private val context: Context) {

    /**
     * The two loaders differ only in extension, and a missing or unreadable sibling comes back as
     * a failed Result rather than a thrown exception.
     */
    suspend fun loadLrcFromFile(audioUri: String?): Result<String> = readSibling(audioUri, "lrc")

    suspend fun loadTxtFromFile(audioUri: String?): Result<String> = readSibling(audioUri, "txt")

    /** Writes [content] as the song's .lrc file (replacing any) and returns that file. */
    suspend fun saveLrcToFile(content: String, audioUri: String?): Result<File> = withContext(Dispatchers.IO) {
        runCatching {
            val file = siblingFile(audioUri, "lrc")
            // The plain file is used when its folder is writable, so it can be created, or when
            // the file itself is writable, so it can be overwritten; otherwise the SAF route is
            // tried.
            if (file != null && (file.parentFile?.canWrite() == true || file.canWrite())) {
                file.writeText(content)
                return@runCatching file
            }
            val document = siblingDocument(audioUri, "lrc") ?: throw FileNotFoundException("No writable place for lyrics of $audioUri")
            // audioUri cannot be null here, because siblingDocument returns non-null only for a
            // content: uri.
            val target = if (exists(document)) document else createSiblingDocument(audioUri!!, "lrc")
            // Mode "wt" truncates an existing document, so a shorter text leaves no tail of the
            // old one.
            context.contentResolver.openOutputStream(target, "wt")!!.use { it.write(content.toByteArray()) }
            // The returned File comes from the resolved path when FilePathUtils can give one, else
            // from the uri string itself.
            File(FilePathUtils.getFilePath(target.toString()) ?: target.toString())
        }
    }

    /** Deletes the song's sibling with [extension]; true when it is gone afterwards. */
    suspend fun deleteSibling(audioUri: String?, extension: String): Boolean = withContext(Dispatchers.IO) {
        val file = siblingFile(audioUri, extension)
        if (file != null && file.exists()) return@withContext file.delete()
        // When no sibling can be named at all there is nothing to delete, which counts as success.
        val document = siblingDocument(audioUri, extension) ?: return@withContext true
        try {
            // A document that does not exist also counts as gone, and a provider error gives
            // false.
            !exists(document) || DocumentsContract.deleteDocument(context.contentResolver, document)
        } catch (e: Exception) {
            false
        }
    }

    /**
     * Searches the lyrics server (LRCLIB API, base URL in the `lyrics_server_url` setting) by title
     * and, when not blank, artist. Emits one list; a failed request emits an empty list.
     */
    fun getAllSearchResult(keyword: String, artist: String): Flow<List<LrcLibResponse>> = flow {
        val base = SharedPreferences.getSharedPreferencesOrNull()
            ?.getString(LYRICS_SERVER_KEY, null) ?: DEFAULT_LYRICS_SERVER
        // URLEncoder uses form encoding, so "Hey Jude" by "The Beatles" becomes
        // track_name=Hey+Jude&artist_name=The+Beatles.
        val query = StringBuilder("track_name=").append(URLEncoder.encode(keyword, "UTF-8"))
        if (artist.isNotBlank()) query.append("&artist_name=").append(URLEncoder.encode(artist, "UTF-8"))
        val results = try {
            val json = httpGet("${base.trimEnd('/')}/api/search?$query")
            // Gson yields null for an empty body, and orEmpty turns that into an empty list.
            Gson().fromJson(json, Array<LrcLibResponse>::class.java)?.toList().orEmpty()
        } catch (e: Exception) {
            emptyList()
        }
        emit(results)
    }

    private suspend fun readSibling(audioUri: String?, extension: String): Result<String> = withContext(Dispatchers.IO) {
        runCatching {
            val file = siblingFile(audioUri, extension)
            // The plain file wins when it is readable; otherwise the SAF sibling is opened, and
            // any failure on either path ends up in the Result.
            if (file != null && file.canRead()) return@runCatching file.readText()
            val document = siblingDocument(audioUri, extension) ?: throw FileNotFoundException("No .$extension for $audioUri")
            context.contentResolver.openInputStream(document)!!.use { it.readBytes().toString(Charsets.UTF_8) }
        }
    }

    private fun siblingFile(audioUri: String?, extension: String): File? {
        val path = FilePathUtils.getFilePath(audioUri) ?: return null
        val song = File(path)
        // For "/music/a/song.flac" this gives "/music/a/song.lrc", because nameWithoutExtension
        // drops only the part after the last dot.
        return File(song.parentFile, song.nameWithoutExtension + "." + extension)
    }

    /** The document uri a sibling would have inside the same SAF tree, or null for non-SAF uris. */
    private fun siblingDocument(audioUri: String?, extension: String): Uri? {
        val uri = audioUri?.takeIf { it.startsWith("content:") }?.let { Uri.parse(it) } ?: return null
        return try {
            val docId = DocumentsContract.getDocumentId(uri)
            // Only the text after the last dot is replaced, so "primary:Music/song.mp3" becomes
            // "primary:Music/song.lrc".
            val siblingId = docId.substringBeforeLast('.') + "." + extension
            // A tree-based uri, recognised by its first path segment, is rebuilt under the same
            // tree; a plain document uri is rebuilt from its authority alone.
            if (uri.pathSegments.firstOrNull() == "tree") {
                DocumentsContract.buildDocumentUriUsingTree(uri, siblingId)
            } else {
                DocumentsContract.buildDocumentUri(uri.authority, siblingId)
            }
        } catch (e: Exception) {
            null
        }
    }

    private fun createSiblingDocument(audioUri: String, extension: String): Uri {
        val uri = Uri.parse(audioUri)
        val docId = DocumentsContract.getDocumentId(uri)
        // With "primary:Music/Album/song.mp3" the parent id is "primary:Music/Album" and the name
        // is "song.lrc". With "primary:song.mp3", which has no slash, the parent falls back to
        // "primary:".
        val parentId = docId.substringBeforeLast('/', docId.substringBefore(':') + ":")
        val parent = DocumentsContract.buildDocumentUriUsingTree(uri, parentId)
        val name = docId.substringAfterLast('/').substringAfterLast(':').substringBeforeLast('.') + "." + extension
        return DocumentsContract.createDocument(context.contentResolver, parent, "application/octet-stream", name)
            ?: throw FileNotFoundException("Could not create $name")
    }

    private fun exists(document: Uri): Boolean = try {
        // A document counts as existing when a query for its id returns any row; a null cursor or
        // a provider exception both mean absent.
        context.contentResolver.query(document, arrayOf(DocumentsContract.Document.COLUMN_DOCUMENT_ID), null, null, null)
            ?.use { it.count > 0 } ?: false
    } catch (e: Exception) {
        false
    }

    companion object {
        const val LYRICS_SERVER_KEY = "lyrics_server_url"
        const val DEFAULT_LYRICS_SERVER = "https://lrclib.net"

        /** A GET returning the body as text; throws on a non-2xx answer. */
        @JvmStatic
        fun httpGet(url: String): String {
            val connection = URL(url).openConnection() as HttpURLConnection
            try {
                connection.connectTimeout = 10_000
                connection.readTimeout = 15_000
                connection.setRequestProperty("User-Agent", "Felicity/1.0")
                connection.setRequestProperty("Accept", "application/json")
                // Reading responseCode sends the request, and the body is read only for 2xx codes.
                val code = connection.responseCode
                if (code !in 200..299) throw java.io.IOException("HTTP $code for $url")
                return connection.inputStream.use { it.readBytes().toString(Charsets.UTF_8) }
            } finally {
                connection.disconnect()
            }
        }
    }
}
