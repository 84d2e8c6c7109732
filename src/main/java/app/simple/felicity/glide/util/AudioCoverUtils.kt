/*
 * Registers the app's cover loaders with Glide and loads a model's cover into an ImageView.
 * register prepends a GenreCoverLoader.Factory for each of six model classes, each with its own
 * class id, so these factories are tried before Glide's built-in ones. loadArtCover calls register
 * before every request, and a double-checked volatile flag makes later calls return at once.
 * Requests skip the disk cache and may add rounded corners and a cross-fade.
 */
package app.simple.felicity.glide.util

import android.content.Context
import android.graphics.Bitmap
import android.widget.ImageView
import app.simple.felicity.glide.genres.GenreCoverLoader
import app.simple.felicity.glide.transformation.RoundedCorners
import app.simple.felicity.preferences.AppearancePreferences
import app.simple.felicity.repository.models.Album
import app.simple.felicity.repository.models.Artist
import app.simple.felicity.repository.models.Audio
import app.simple.felicity.repository.models.Folder
import app.simple.felicity.repository.models.Genre
import app.simple.felicity.repository.models.YearGroup
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions

/**
 * Loads the cover of a song, album, artist, genre, folder or year into an image view with Glide.
 * The app's cover loaders are registered with Glide on first use.
 */
object AudioCoverUtils {

    /**
     * Volatile so the unlocked first check sees a true that another thread wrote inside the lock.
     */
    @Volatile
    private var registered = false

    @JvmStatic
    fun register(context: Context) {
        if (registered) return
        synchronized(this) {
            // This second check inside the lock stops two threads that both passed the first check
            // from prepending the factories twice.
            if (registered) return
            val app = context.applicationContext
            val registry = Glide.get(app).registry
            registry.prepend(Genre::class.java, Bitmap::class.java, factory(app, 0))
            registry.prepend(Album::class.java, Bitmap::class.java, factory(app, 1))
            registry.prepend(Artist::class.java, Bitmap::class.java, factory(app, 2))
            registry.prepend(Audio::class.java, Bitmap::class.java, factory(app, 3))
            registry.prepend(Folder::class.java, Bitmap::class.java, factory(app, 4))
            registry.prepend(YearGroup::class.java, Bitmap::class.java, factory(app, 5))
            // Set only after all six prepends, so if one throws, the flag stays false.
            registered = true
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun <T> factory(context: Context, classId: Int) =
        GenreCoverLoader.Factory(context, classId) as com.bumptech.glide.load.model.ModelLoaderFactory<T, Bitmap>

    /** Loads the cover of [payload] (any of the supported models) with the user's corner radius. */
    @JvmStatic
    fun loadArtCoverWithPayload(imageView: ImageView, payload: Any) {
        loadArtCover(imageView, payload)
    }

    @JvmStatic
    @JvmOverloads
    fun loadArtCover(imageView: ImageView, payload: Any,
                     roundedCorners: Int = AppearancePreferences.getCornerRadius().toInt(),
                     crossFade: Boolean = true) {
        register(imageView.context)
        var request = Glide.with(imageView)
            .asBitmap()
            .load(payload)
            .diskCacheStrategy(DiskCacheStrategy.NONE)
        // A radius of 0 or less adds no transformation. For example, a stored radius of 0.6
        // becomes 0 through toInt and leaves square corners.
        if (roundedCorners > 0) {
            request = request.transform(RoundedCorners(roundedCorners))
        }
        if (crossFade) {
            request = request.transition(BitmapTransitionOptions.withCrossFade())
        }
        request.into(imageView)
    }
}
