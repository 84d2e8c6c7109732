package app.simple.felicity.adapters

import android.widget.ImageView
import app.simple.felicity.R
import app.simple.felicity.glide.util.AudioCoverUtils

/** Cover loading of the list rows. */
object AdapterCovers {

    /**
     * Loads the art of [payload] (a song, album, artist or genre) through Glide over a plain
     * placeholder, which stays in sight when there is no art.
     */
    @JvmStatic
    fun load(imageView: ImageView, payload: Any) {
        imageView.setBackgroundResource(R.drawable.adapters_cover_placeholder)
        AudioCoverUtils.loadArtCoverWithPayload(imageView, payload)
    }
}
