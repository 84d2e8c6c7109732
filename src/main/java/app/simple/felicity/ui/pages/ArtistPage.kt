/*
 * Shows one artist's page from the "artist" argument, using a PageScreen. The header album is
 * named after the artist, there is no artists strip, and the header opens the artist menu. The
 * artist's info becomes the last row once it is non-null.
 */
package app.simple.felicity.ui.pages

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.BundleCompat
import androidx.fragment.app.viewModels
import app.simple.felicity.models.PageItem
import app.simple.felicity.repository.models.Artist
import app.simple.felicity.viewmodels.viewer.ArtistViewerViewModel
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.lifecycle.withCreationCallback
import kotlinx.coroutines.flow.map

/** The songs of one artist (argument "artist"): header with play and shuffle, the songs, their albums and genres, the artist's info. */
@AndroidEntryPoint
class ArtistPage : Hilt_ArtistPage() {

    /**
     * Read lazily; throws when the argument is absent.
     */
    private val item: Artist by lazy { BundleCompat.getParcelable(requireArguments(), "artist", Artist::class.java)!! }

    /**
     * The factory receives the artist when viewModel is first accessed, in onViewCreated.
     */
    private val viewModel: ArtistViewerViewModel by viewModels(extrasProducer = {
        defaultViewModelCreationExtras.withCreationCallback<ArtistViewerViewModel.Factory> { it.create(item) }
    })

    private val screen = PageScreen(this)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): View = screen.createView(inflater, container)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Null info maps to null, which adds no row to the page.
        screen.show({ PageScreen.named(item.name, it) }, viewModel, showArtists = false,
                    info = viewModel.info.map { it?.let(PageItem::ArtistInfoSection) }, menu = { openArtistMenu(item, null) })
    }
}
