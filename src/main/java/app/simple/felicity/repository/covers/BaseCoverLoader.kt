package app.simple.felicity.repository.covers

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.media.MediaMetadataRetriever
import android.net.Uri
import app.simple.felicity.repository.metadata.TagLib
import app.simple.felicity.repository.utils.FilePathUtils
import java.io.File

/**
 * Cover art read from the songs themselves (the embedded picture), decoded no larger than
 * [MAX_SIZE] on its longer side.
 */
object BaseCoverLoader {

    private const val MAX_SIZE = 1024
    private const val EMPTY_SIZE = 256

    /** The embedded picture of the first song in [paths] that has one. */
    @JvmStatic
    fun loadEmbeddedArtworkFromPaths(context: Context, paths: List<String>): Bitmap? {
        for (path in paths) {
            loadEmbeddedArtwork(context, path)?.let { return it }
        }
        return null
    }

    /** The embedded picture of one song, named by path or uri. */
    @JvmStatic
    fun loadEmbeddedArtwork(context: Context, pathOrUri: String?): Bitmap? {
        if (pathOrUri.isNullOrEmpty()) return null
        val bytes = FilePathUtils.getFilePath(pathOrUri)?.let { File(it) }?.takeIf { it.canRead() }
            ?.let { TagLib.readArtwork(it) }
            ?: retrieverArtwork(context, pathOrUri)
            ?: return null
        return decode(bytes)
    }

    /** A plain grey square for songs without art. */
    @JvmStatic
    fun loadEmptyAudioCover(): Bitmap {
        val bitmap = Bitmap.createBitmap(EMPTY_SIZE, EMPTY_SIZE, Bitmap.Config.ARGB_8888)
        bitmap.eraseColor(Color.DKGRAY)
        return bitmap
    }

    private fun retrieverArtwork(context: Context, pathOrUri: String): ByteArray? {
        val retriever = MediaMetadataRetriever()
        return try {
            if (pathOrUri.startsWith("content:")) {
                retriever.setDataSource(context, Uri.parse(pathOrUri))
            } else {
                retriever.setDataSource(FilePathUtils.getFilePath(pathOrUri) ?: return null)
            }
            retriever.embeddedPicture
        } catch (e: Exception) {
            null
        } finally {
            try {
                retriever.release()
            } catch (e: Exception) {
                // nothing to free
            }
        }
    }

    private fun decode(bytes: ByteArray): Bitmap? {
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeByteArray(bytes, 0, bytes.size, bounds)
        var sample = 1
        while (bounds.outWidth / (sample * 2) >= MAX_SIZE || bounds.outHeight / (sample * 2) >= MAX_SIZE) {
            sample *= 2
        }
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.size, BitmapFactory.Options().apply { inSampleSize = sample })
    }
}
