/*
 * Loads a cover Bitmap for one of six model types inside Glide's fetch pipeline, choosing the
 * branch by the integer classId fixed at construction. Each public constructor pairs one model
 * type with its id (Genre 0, Album 1, Artist 2, Audio 3, Folder 4, YearGroup 5), so the casts in
 * loadData match the stored Parcelable. loadData runs one branch and reports through the callback,
 * either onDataReady with the bitmap or onLoadFailed with the caught exception. cleanup and cancel
 * dispatch on the same id to per-type private hooks.
 */
package app.simple.felicity.glide.genres

import android.content.Context
import android.graphics.Bitmap
import android.os.Parcelable
import android.util.Log

import app.simple.felicity.preferences.SharedPreferences.sharedPreferences
import app.simple.felicity.repository.covers.BaseCoverLoader
import app.simple.felicity.repository.models.Album
import app.simple.felicity.repository.models.Artist
import app.simple.felicity.repository.models.Audio
import app.simple.felicity.repository.models.Folder
import app.simple.felicity.repository.models.Genre
import app.simple.felicity.repository.models.YearGroup

import com.bumptech.glide.Priority
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.data.DataFetcher

import java.io.FileNotFoundException

/**
 * GenreCoverFetcher fetches cover art for a genre, album, artist, audio, folder or year group.
 *
 * @param context The context
 * @param genre The model, containing information about the cover
 * @param classId The kind of model this fetcher loads the cover for
 */
class GenreCoverFetcher private constructor(val context: Context, val genre: Parcelable, private val classId: Int) : DataFetcher<Bitmap> {

    /**
     * The primary constructor is private, so it is reached only through these overloads and
     * classId always agrees with the runtime type of genre; the when branches in loadData, cleanup
     * and cancel rely on that pairing.
     */
    constructor(context: Context, genre: Genre) : this(context, genre, 0)

    constructor(context: Context, genre: Album) : this(context, genre, 1)

    constructor(context: Context, genre: Artist) : this(context, genre, 2)

    constructor(context: Context, genre: Audio) : this(context, genre, 3)

    constructor(context: Context, genre: Folder) : this(context, genre, 4)

    constructor(context: Context, genre: YearGroup) : this(context, genre, 5)

    /**
     * This matches the type that loadData hands to onDataReady, and Glide uses it to choose what
     * handles the fetched data.
     */
    override fun getDataClass(): Class<Bitmap> {
        return Bitmap::class.java
    }

    /**
     * LOCAL marks the data as read on the device rather than fetched remotely; Glide takes the
     * data source into account when deciding what to cache.
     */
    override fun getDataSource(): DataSource {
        return DataSource.LOCAL
    }

    /**
     * Work happens synchronously inside this call, and each branch ends by calling the callback,
     * either onDataReady or onLoadFailed from its catch.
     */
    override fun loadData(priority: Priority, callback: DataFetcher.DataCallback<in Bitmap>) {
        when (classId) {
            // The album and artist branches pass load's result straight to onDataReady, so only a
            // thrown exception reaches onLoadFailed.
            1 -> {
                val album = genre as Album
                try {
                    callback.onDataReady(load(context, album))
                } catch (e: Exception) {
                    Log.e("AlbumCoverFetcher", "Error loading album cover for: ${album.name}", e)
                    callback.onLoadFailed(e)
                }
            }
            // For year, folder and audio, a null from load is turned into FileNotFoundException,
            // so the same catch logs it and reports onLoadFailed instead of handing null to the
            // callback.
            5 -> {
                val yearGroup = genre as YearGroup
                try {
                    val bitmap = load(context, yearGroup)
                    if (bitmap != null) {
                        callback.onDataReady(bitmap)
                    } else {
                        throw FileNotFoundException("Could not find artwork for year: ${yearGroup.year}")
                    }
                } catch (e: Exception) {
                    Log.e("YearCoverFetcher", "Error loading cover for year: ${yearGroup.year}", e)
                    callback.onLoadFailed(e)
                }
            }
            2 -> {
                val artist = genre as Artist
                try {
                    callback.onDataReady(load(context, artist))
                } catch (e: Exception) {
                    Log.e("ArtistCoverFetcher", "Error loading artist cover for: ${artist.name}", e)
                    callback.onLoadFailed(e)
                }
            }
            // This branch has no try/catch and always ends in onDataReady.
            0 -> {
                val genreObj = genre as Genre
                // A genre with no song paths skips every lookup. With paths, the MediaStore lookup
                // uses only the first path, embedded artwork is then searched across all paths,
                // and the empty audio cover is the last resort; for example, with the preference
                // off and no embedded art in any file, the result is the empty cover.
                val bitmap = when (!genreObj.songPaths.isEmpty()) {
                    true -> {
                        // Try MediaStore first (if enabled)
                        val mediaStoreBitmap = if (sharedPreferences.getBoolean("use_mediastore_artwork", true)) {
                            // ?.let skips uriToBitmap when no MediaStore Uri was found, leaving
                            // null so the embedded-artwork fallback runs.
                            loadCoverFromMediaStore(context, genreObj.songPaths.first())
                                ?.let { uriToBitmap(context, it) }
                        } else null

                        if (mediaStoreBitmap != null) {
                            Log.i("GenreCover", "Loaded genre art from MediaStore for: ${genreObj.name}")
                            mediaStoreBitmap
                        } else {
                            // Fallback to embedded artwork from audio file paths
                            val embeddedBitmap = BaseCoverLoader.loadEmbeddedArtworkFromPaths(
                                context, genreObj.songPaths
                            )
                            if (embeddedBitmap != null) {
                                Log.i("GenreCover", "Loaded genre art from embedded metadata for: ${genreObj.name}")
                            }
                            // The Elvis operator makes the placeholder the final fallback, so a
                            // genre with paths but no artwork still yields a bitmap.
                            embeddedBitmap ?: BaseCoverLoader.loadEmptyAudioCover()
                        }
                    }
                    false -> {
                        // If no song paths are available, return the default empty audio cover
                        BaseCoverLoader.loadEmptyAudioCover()
                    }
                }
                callback.onDataReady(bitmap)
            }
            4 -> {
                val folder = genre as Folder
                try {
                    val bitmap = load(context, folder)
                    if (bitmap != null) {
                        callback.onDataReady(bitmap)
                    } else {
                        throw FileNotFoundException("Could not find artwork for folder: ${folder.name}")
                    }
                } catch (e: Exception) {
                    Log.e("FolderCoverFetcher", "Error loading folder cover for: ${folder.name}", e)
                    callback.onLoadFailed(e)
                }
            }
            3 -> {
                val audio = genre as Audio
                try {
                    val bitmap = load(context, audio)
                    if (bitmap != null) {
                        callback.onDataReady(bitmap)
                    } else {
                        throw FileNotFoundException("Could not find audio artwork for: ${audio.title}")
                    }
                } catch (e: Exception) {
                    Log.e("AudioCoverFetcher", "Error loading audio cover for: ${audio.title}", e)
                    callback.onLoadFailed(e)
                }
            }
        }
    }

    /**
     * Glide calls cleanup once the load has finished or failed; it dispatches on classId to the
     * matching per-type hook.
     */
    override fun cleanup() {
        when (classId) {
            1 -> {
                cleanupAlbumCoverFetcher()
            }
            5 -> {
                cleanupYearCoverFetcher()
            }
            2 -> {
                cleanupArtistCoverFetcher()
            }
            0 -> {
                cleanupGenreCoverFetcher()
            }
            4 -> {
                cleanupFolderCoverFetcher()
            }
            3 -> {
                cleanupAudioCoverFetcher()
            }
        }
    }

    /**
     * Glide may call cancel from a thread other than the loading one; it dispatches on classId
     * just as cleanup does.
     */
    override fun cancel() {
        when (classId) {
            1 -> {
                cancelAlbumCoverFetcher()
            }
            5 -> {
                cancelYearCoverFetcher()
            }
            2 -> {
                cancelArtistCoverFetcher()
            }
            0 -> {
                cancelGenreCoverFetcher()
            }
            4 -> {
                cancelFolderCoverFetcher()
            }
            3 -> {
                cancelAudioCoverFetcher()
            }
        }
    }

    private fun cancelAlbumCoverFetcher(){
    }

    private fun cleanupAlbumCoverFetcher(){
    }

    private fun cancelYearCoverFetcher(){
    }

    private fun cleanupYearCoverFetcher(){
    }

    private fun cancelFolderCoverFetcher(){
    }

    private fun cleanupFolderCoverFetcher(){
    }

    private fun cancelArtistCoverFetcher(){
    }

    private fun cleanupArtistCoverFetcher(){
    }

    private fun cancelGenreCoverFetcher(){
    }

    private fun cleanupGenreCoverFetcher(){
    }

    private fun cancelAudioCoverFetcher(){
    }

    private fun cleanupAudioCoverFetcher(){
    }
}
