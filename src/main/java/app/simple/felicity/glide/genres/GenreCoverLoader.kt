/*
 * Routes Glide model loading either to GenreCoverFetcher for the app's six model types or to
 * MediaStore and resource loaders for Uris and resource ids. Factory maps its own id (0–12) to a
 * loader: ids 0–5 build a GenreCoverLoader with the same id, ids 9 and 12 and unlisted ids map to
 * internal ids 6, 7 and 8, and the rest delegate to Glide's DirectResourceLoader or
 * ResourceUriLoader factories. Within GenreCoverLoader, handles decides whether a model is
 * accepted, and buildLoadData then pairs a cache key with a fetcher through loadDataOf; both
 * branch on the same classId.
 */
package app.simple.felicity.glide.genres

import android.content.Context
import android.net.Uri

import app.simple.felicity.repository.models.Album
import app.simple.felicity.repository.models.Artist
import app.simple.felicity.repository.models.Audio
import app.simple.felicity.repository.models.Folder
import app.simple.felicity.repository.models.Genre
import app.simple.felicity.repository.models.YearGroup

import com.bumptech.glide.load.Key
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.data.DataFetcher
import com.bumptech.glide.load.data.mediastore.MediaStoreUtil
import com.bumptech.glide.load.data.mediastore.ThumbFetcher
import com.bumptech.glide.load.model.DirectResourceLoader
import com.bumptech.glide.load.model.MediaStoreFileLoader
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoader.LoadData
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import com.bumptech.glide.load.model.ResourceUriLoader
import com.bumptech.glide.load.resource.bitmap.VideoDecoder
import com.bumptech.glide.signature.ObjectKey

import java.io.File

/**
 * classId 0–5 matches GenreCoverFetcher's ids, 6 is a MediaStore Uri loaded as a file, 7 is an
 * image thumbnail Uri, and any other value is a video thumbnail Uri.
 */
class GenreCoverLoader(private val context: Context, private val classId: Int) : ModelLoader<Any, Any> {
    override fun buildLoadData(
            model: Any,
            width: Int,
            height: Int,
            options: Options): LoadData<Any>? {
        // Except for artists, each key is an ObjectKey of the model itself, so cache hits depend
        // on the model's equals and hashCode.
        return when (classId) {
            0 -> {
                val genre = model as Genre
                loadDataOf(ObjectKey(genre), GenreCoverFetcher(context, genre))
            }
            1 -> {
                val album = model as Album
                loadDataOf(ObjectKey(album), GenreCoverFetcher(context, album))
            }
            2 -> {
                val artist = model as Artist
                var file: File? = null
                val name = artist.name

                if (!name.isNullOrBlank()) {
                    // 1. Sanitize the name into the file name the artist image is saved under
                    val fileName = name.trim()
                        .replace(' ', '_')
                        .filter { char -> char.isLetterOrDigit() || char == '_' || char == '-' }
                        .ifEmpty { "unknown" }

                    // 2. Locate the artist image file
                    val directory = File(context.filesDir, "artist_images")
                    // Example: the name " AC DC/Live " trims to "AC DC/Live", becomes
                    // "AC_DC/Live", and loses the slash to give AC_DCLive.png; a name made only of
                    // symbols such as "!!!" filters to empty and becomes unknown.png.
                    file = File(directory, "$fileName.png")
                }

                // 3. Get the timestamp. If the file doesn't exist, 0 is used.
                val lastModified = file?.lastModified() ?: 0L

                // The key combines the id with the file's modification time, so replacing the
                // image changes the key and bypasses the cached bitmap; File.lastModified returns
                // 0 for a missing file, so artist 42 without an image is keyed 42_0, the same as
                // with a blank name.
                loadDataOf(ObjectKey("${artist.id}_$lastModified"), GenreCoverFetcher(context, artist))
            }
            3 -> {
                val audio = model as Audio
                loadDataOf(ObjectKey(audio), GenreCoverFetcher(context, audio))
            }
            4 -> {
                val folder = model as Folder
                loadDataOf(ObjectKey(folder), GenreCoverFetcher(context, folder))
            }
            5 -> {
                val yearGroup = model as YearGroup
                loadDataOf(ObjectKey(yearGroup), GenreCoverFetcher(context, yearGroup))
            }
            6 -> {
                val uri = model as Uri
                // The fetcher comes from Glide's MediaStoreFileLoader but is keyed by the Uri; the
                // !! assumes that loader returns load data for this Uri.
                loadDataOf(ObjectKey(uri), MediaStoreFileLoader(context).buildLoadData(uri, width, height, options)!!.fetcher)
            }
            7 -> {
                val uri = model as Uri
                // Returning null tells Glide this loader cannot serve the request, so Glide moves
                // on to another registered loader.
                if (isThumbnailSize(width, height)) {
                    loadDataOf(ObjectKey(uri), ThumbFetcher.buildImageFetcher(context, uri))
                } else null
            }
            else -> {
                val uri = model as Uri
                if (isThumbnailSize(width, height)) {
                    val frame = options.get(VideoDecoder.TARGET_FRAME)
                    // Only the default frame (-1) can be served from the MediaStore thumbnail
                    if (frame != null && frame == -1L) {
                        loadDataOf(ObjectKey(uri), ThumbFetcher.buildVideoFetcher(context, uri))
                    } else null
                } else null
            }
        }
    }

    /**
     * For ids 0–5 the cast is the only check: a model of another type throws ClassCastException
     * rather than returning false, and the other ids cast to Uri in the same way.
     */
    override fun handles(model: Any): Boolean {
        return when (classId) {
            0 -> {
                model as Genre
                true
            }
            1 -> {
                model as Album
                true
            }
            2 -> {
                model as Artist
                true
            }
            3 -> {
                model as Audio
                true
            }
            4 -> {
                model as Folder
                true
            }
            5 -> {
                model as YearGroup
                true
            }
            6 -> MediaStoreUtil.isMediaStoreUri(model as Uri)
            7 -> {
                val uri = model as Uri
                // The image and video thumbnail loaders split MediaStore Uris by whether any path
                // segment is literally "video", so each such Uri is accepted by exactly one of the
                // two.
                MediaStoreUtil.isMediaStoreUri(uri) && !uri.pathSegments.contains("video")
            }
            else -> {
                val uri = model as Uri
                MediaStoreUtil.isMediaStoreUri(uri) && uri.pathSegments.contains("video")
            }
        }
    }

    /**
     * Whether the requested size is known and fits into a MediaStore mini thumbnail (512x384).
     */
    private fun isThumbnailSize(width: Int, height: Int): Boolean {
        // Int.MIN_VALUE is Glide's Target.SIZE_ORIGINAL, so an unknown size never qualifies; for
        // example, 400x300 qualifies, while 600x300 does not.
        return width != Int.MIN_VALUE && height != Int.MIN_VALUE && width <= 512 && height <= 384
    }

    /**
     * The unchecked cast lets the Bitmap, File and stream fetchers all share this loader's
     * LoadData<Any> type.
     */
    @Suppress("UNCHECKED_CAST")
    private fun loadDataOf(key: Key, fetcher: DataFetcher<*>): LoadData<Any> {
        return LoadData(key, fetcher as DataFetcher<Any>)
    }

    /**
     * Factory ids and loader classIds differ: 9 becomes 6, 12 becomes 7, and any id above 12 or
     * below 0 becomes 8, while 6–8, 10 and 11 return Glide's own loaders cast to Any.
     */
    class Factory(private val context: Context, private val classId: Int) : ModelLoaderFactory<Any, Any> {
        @Suppress("UNCHECKED_CAST")
        override fun build(multiFactory: MultiModelLoaderFactory): ModelLoader<Any, Any> {
            return when (classId) {
                0, 1, 2, 3, 4, 5 -> GenreCoverLoader(context, classId)
                6 -> DirectResourceLoader.inputStreamFactory(context).build(multiFactory) as ModelLoader<Any, Any>
                7 -> DirectResourceLoader.assetFileDescriptorFactory(context).build(multiFactory) as ModelLoader<Any, Any>
                8 -> DirectResourceLoader.drawableFactory(context).build(multiFactory) as ModelLoader<Any, Any>
                9 -> GenreCoverLoader(context, 6)
                10 -> ResourceUriLoader.newAssetFileDescriptorFactory(context).build(multiFactory) as ModelLoader<Any, Any>
                11 -> ResourceUriLoader.newStreamFactory(context).build(multiFactory) as ModelLoader<Any, Any>
                12 -> GenreCoverLoader(context.applicationContext, 7)
                else -> GenreCoverLoader(context.applicationContext, 8)
            }
        }

        override fun teardown() {
            // Nothing to do.
        }
    }
}
