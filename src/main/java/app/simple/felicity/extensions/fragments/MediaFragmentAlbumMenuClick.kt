package app.simple.felicity.extensions.fragments

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.simple.felicity.repository.models.Album
import kotlinx.coroutines.launch

/**
 * A button of the album menu. kind 0 plays, 1 shuffles, 2 queues, 3 opens the artist's page and
 * 4 shares; [close] runs first in every case.
 */
class MediaFragmentAlbumMenuClick private constructor(
        private val fragment: MediaFragment,
        private val close: () -> Unit,
        private val album: Album,
        private val kind: Int,
        @Suppress("UNUSED_PARAMETER") marker: Unit) : View.OnClickListener {

    /** Play (0), shuffle (1) or queue (2) the album. */
    constructor(fragment: MediaFragment, close: () -> Unit, album: Album, kind: Int) : this(fragment, close, album, kind, Unit)

    /** Go to the album's artist. */
    constructor(album: Album, fragment: MediaFragment, close: () -> Unit) : this(fragment, close, album, 3, Unit)

    /** Share the album's songs. */
    constructor(close: () -> Unit, fragment: MediaFragment, album: Album) : this(fragment, close, album, 4, Unit)

    override fun onClick(v: View) {
        close()
        when (kind) {
            3 -> fragment.viewLifecycleOwner.lifecycleScope.launch {
                fragment.fetchAudiosByPaths(album.songPaths).firstOrNull()?.let { fragment.openArtistPage(it) }
            }
            else -> fragment.viewLifecycleOwner.lifecycleScope.launch {
                // 0, 1 and 2 map onto the runner's kinds; sharing is its "any other" kind.
                MediaFragmentOpenAlbumMenuOnDialogInflated(fragment, album, if (kind == 4) 3 else kind).run()
            }
        }
    }
}
