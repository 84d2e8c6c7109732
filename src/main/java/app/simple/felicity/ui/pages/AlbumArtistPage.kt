/*
 * Shows one album artist's page from the "album_artist" argument, using a PageScreen. The header
 * album is named after the artist, the artists strip is left out, and the header opens the artist
 * menu.
 */
package app.simple.felicity.ui.pages

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.BundleCompat
import androidx.fragment.app.viewModels
import app.simple.felicity.repository.models.Artist
import app.simple.felicity.viewmodels.viewer.AlbumArtistViewerViewModel
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.lifecycle.withCreationCallback

/** The songs of one album artist (argument "album_artist"): header with play and shuffle, the songs, their albums and genres. */
@AndroidEntryPoint
class AlbumArtistPage : Hilt_AlbumArtistPage() {

    /**
     * Read lazily on first use; the !! throws if the argument is missing.
     */
    private val item: Artist by lazy { BundleCompat.getParcelable(requireArguments(), "album_artist", Artist::class.java)!! }

    /**
     * The extras producer runs on first access to viewModel and hands the artist to the Hilt
     * factory.
     */
    private val viewModel: AlbumArtistViewerViewModel by viewModels(extrasProducer = {
        defaultViewModelCreationExtras.withCreationCallback<AlbumArtistViewerViewModel.Factory> { it.create(item) }
    })

    /**
     * Created with the fragment; its binding exists only after createView runs.
     */
    private val screen = PageScreen(this)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): View = screen.createView(inflater, container)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        screen.show({ PageScreen.named(item.name, it) }, viewModel, showArtists = false, menu = { openArtistMenu(item, null) })
    }
}
