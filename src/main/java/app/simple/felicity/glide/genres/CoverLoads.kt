/*
 * Produces cover bitmaps for albums, artists, songs, folders and year groups. Each load overload
 * turns its item into song file paths for loadFromPaths. That function tries the MediaStore
 * album-art image of the first path, then the embedded artwork of the paths. Artists first try an
 * image file stored under their name. Query, open and decode failures give null rather than
 * throwing.
 */
package app.simple.felicity.glide.genres

import android.content.ContentUris
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.provider.MediaStore
import app.simple.felicity.preferences.SharedPreferences
import app.simple.felicity.repository.covers.BaseCoverLoader
import app.simple.felicity.repository.models.Album
import app.simple.felicity.repository.models.Artist
import app.simple.felicity.repository.models.Audio
import app.simple.felicity.repository.models.Folder
import app.simple.felicity.repository.models.YearGroup
import java.io.File

private val ALBUM_ART_URI: Uri = Uri.parse("content://media/external/audio/albumart")

/**
 * The preference defaults to true when the key is missing or the preferences object is null.
 */
private fun useMediaStoreArtwork(): Boolean =
    SharedPreferences.getSharedPreferencesOrNull()?.getBoolean("use_mediastore_artwork", true) ?: true

/** The MediaStore album-art Uri of the song at [path], or null when MediaStore does not know it. */
fun loadCoverFromMediaStore(context: Context, path: String): Uri? {
    return try {
        // The song is matched on its DATA column, and only ALBUM_ID is projected, so it is read
        // from column 0.
        context.contentResolver.query(
                MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                arrayOf(MediaStore.Audio.Media.ALBUM_ID),
                MediaStore.Audio.Media.DATA + " = ?",
                arrayOf(path),
                null)?.use { cursor ->
            if (cursor.moveToFirst()) {
                // For example, album id 42 gives the album-art base Uri with /42 appended.
                ContentUris.withAppendedId(ALBUM_ART_URI, cursor.getLong(0))
            } else {
                null
            }
        }
    } catch (_: Exception) {
        null
    }
}

/** Decodes the image behind [uri], or null when it cannot be read. */
fun uriToBitmap(context: Context, uri: Uri): Bitmap? {
    return try {
        context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) }
    } catch (_: Exception) {
        null
    }
}

/** MediaStore art of the first path (when enabled), else the first embedded artwork found. */
private fun loadFromPaths(context: Context, paths: List<String>): Bitmap? {
    // With no paths, neither source is tried.
    if (paths.isEmpty()) return null
    if (useMediaStoreArtwork()) {
        // Only the first path is looked up in MediaStore. If its art Uri cannot be decoded, the
        // embedded artwork of all the paths is tried next.
        loadCoverFromMediaStore(context, paths.first())?.let { uri ->
            uriToBitmap(context, uri)?.let { return it }
        }
    }
    return BaseCoverLoader.loadEmbeddedArtworkFromPaths(context, paths)
}

fun load(context: Context, album: Album): Bitmap? {
    return loadFromPaths(context, album.songPaths)
}

/** The image the user picked for the artist (files/artist_images), else the art of their songs. */
fun load(context: Context, artist: Artist): Bitmap? {
    val name = artist.name
    if (!name.isNullOrBlank()) {
        // For example, " AC DC/x " becomes "AC_DC/x" and then "AC_DCx". A name left empty by the
        // filter, such as "!!!", maps to "unknown".
        val fileName = name.trim()
            .replace(' ', '_')
            .filter { char -> char.isLetterOrDigit() || char == '_' || char == '-' }
            .ifEmpty { "unknown" }
        val file = File(File(context.filesDir, "artist_images"), "$fileName.png")
        if (file.exists()) {
            // If the file exists but fails to decode, the song artwork is used instead.
            BitmapFactory.decodeFile(file.absolutePath)?.let { return it }
        }
    }
    return loadFromPaths(context, artist.songPaths)
}

fun load(context: Context, audio: Audio): Bitmap? {
    return loadFromPaths(context, listOf(audio.data))
}

fun load(context: Context, folder: Folder): Bitmap? {
    // The folder's song order decides which path gets the MediaStore lookup.
    return loadFromPaths(context, folder.songs.map { it.data })
}

fun load(context: Context, yearGroup: YearGroup): Bitmap? {
    return loadFromPaths(context, yearGroup.songs.map { it.data })
}
