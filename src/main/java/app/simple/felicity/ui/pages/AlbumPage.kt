/*
 * Shows one album's page from the "album" argument, using a PageScreen. The header is the album
 * itself, the albums strip is left out, and the album's info becomes the last row once it is
 * non-null. The header opens the album menu.
 */
package app.simple.felicity.ui.pages

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.BundleCompat
import androidx.fragment.app.viewModels
import app.simple.felicity.models.PageItem
import app.simple.felicity.repository.models.Album
import app.simple.felicity.viewmodels.viewer.AlbumViewerViewModel
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.lifecycle.withCreationCallback
import kotlinx.coroutines.flow.map

/** The songs of one album (argument "album"): header with play and shuffle, the songs, their artists and genres, the album's info. */
@AndroidEntryPoint
class AlbumPage : Hilt_AlbumPage() {

    /**
     * Read lazily on first use; the !! throws if the argument is missing.
     */
    private val item: Album by lazy { BundleCompat.getParcelable(requireArguments(), "album", Album::class.java)!! }

    private val viewModel: AlbumViewerViewModel by viewModels(extrasProducer = {
        defaultViewModelCreationExtras.withCreationCallback<AlbumViewerViewModel.Factory> { it.create(item) }
    })

    private val screen = PageScreen(this)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): View = screen.createView(inflater, container)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A null info value stays null and adds no row. PageScreen starts this flow with null, so
        // the songs appear before the info arrives.
        screen.show({ item }, viewModel, showAlbums = false, info = viewModel.info.map { it?.let(PageItem::AlbumInfoSection) },
                    menu = { openAlbumMenu(item, null) })
    }
}
