package app.simple.felicity.extensions.fragments

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.simple.felicity.repository.models.Artist
import kotlinx.coroutines.launch

/**
 * A button of the artist menu. kind 0 plays, 1 shuffles, 2 queues, 3 picks the artist's picture
 * and 4 shares; [close] runs first in every case.
 */
class MediaFragmentArtistMenuClick private constructor(
        private val fragment: MediaFragment,
        private val close: () -> Unit,
        private val artist: Artist,
        private val kind: Int,
        @Suppress("UNUSED_PARAMETER") marker: Unit) : View.OnClickListener {

    /** Play (0), shuffle (1) or queue (2) the artist's songs. */
    constructor(fragment: MediaFragment, close: () -> Unit, artist: Artist, kind: Int) : this(fragment, close, artist, kind, Unit)

    /** Share the artist's songs. */
    constructor(close: () -> Unit, fragment: MediaFragment, artist: Artist) : this(fragment, close, artist, 4, Unit)

    /** Pick a picture for the artist. */
    constructor(fragment: MediaFragment, artist: Artist, close: () -> Unit) : this(fragment, close, artist, 3, Unit)

    override fun onClick(v: View) {
        close()
        when (kind) {
            3 -> fragment.pickArtistImage(artist)
            else -> fragment.viewLifecycleOwner.lifecycleScope.launch {
                MediaFragmentOpenArtistMenuOnDialogInflated(fragment, artist, if (kind == 4) 3 else kind).run()
            }
        }
    }
}
