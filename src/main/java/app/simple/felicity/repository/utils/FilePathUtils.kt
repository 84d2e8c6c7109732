package app.simple.felicity.repository.utils

import android.content.Context
import android.net.Uri
import android.os.Environment
import java.io.File

/**
 * Turns the uris the library stores (file paths, file:// uris and external-storage SAF uris) into
 * plain file paths where the storage allows it.
 */
object FilePathUtils {

    private const val EXTERNAL_STORAGE_AUTHORITY = "com.android.externalstorage.documents"

    /** The file path behind [uri], or null when it has none that this app can name. */
    @JvmStatic
    fun getFilePath(uri: String?, context: Context? = null): String? {
        if (uri.isNullOrEmpty()) return null
        if (uri.startsWith("/")) return uri
        val parsed = Uri.parse(uri)
        return when (parsed.scheme) {
            "file" -> parsed.path
            "content" -> documentPath(parsed)
            else -> null
        }
    }

    @JvmStatic
    fun getFile(uri: String?, context: Context? = null): File? = getFilePath(uri, context)?.let { File(it) }

    /** "primary:Music/a.mp3" of a document or tree uri becomes "<root of the public Music folder>/Music/a.mp3". */
    private fun documentPath(uri: Uri): String? {
        if (uri.authority != EXTERNAL_STORAGE_AUTHORITY) return null
        val segments = uri.pathSegments
        val at = segments.indexOf("document").takeIf { it >= 0 } ?: segments.indexOf("tree")
        val docId = segments.getOrNull(at + 1).takeIf { at >= 0 } ?: return null
        val volume = docId.substringBefore(':')
        val relative = docId.substringAfter(':', "")
        val root = if (volume.equals("primary", ignoreCase = true)) {
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC).parent
        } else {
            "/storage/$volume"
        }
        return if (relative.isEmpty()) root else "$root/$relative"
    }

    /** A short path for display: the storage root is dropped. */
    @JvmStatic
    fun getFriendlyPath(path: String): String {
        val root = Environment.getExternalStorageDirectory().path
        return if (path.startsWith(root)) path.removePrefix(root).ifEmpty { "/" } else path
    }
}
