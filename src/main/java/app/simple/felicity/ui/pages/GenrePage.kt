/*
 * Shows one genre's page from the "genre" argument, using a PageScreen with a header album named
 * after the genre and every strip.
 */
package app.simple.felicity.ui.pages

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.BundleCompat
import androidx.fragment.app.viewModels
import app.simple.felicity.repository.models.Genre
import app.simple.felicity.viewmodels.viewer.GenreViewerViewModel
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.lifecycle.withCreationCallback

/** The songs of one genre (argument "genre"): header with play and shuffle, the songs, their albums, artists and genres. */
@AndroidEntryPoint
class GenrePage : Hilt_GenrePage() {

    /**
     * Read lazily from the arguments; a missing genre throws.
     */
    private val item: Genre by lazy { BundleCompat.getParcelable(requireArguments(), "genre", Genre::class.java)!! }

    private val viewModel: GenreViewerViewModel by viewModels(extrasProducer = {
        defaultViewModelCreationExtras.withCreationCallback<GenreViewerViewModel.Factory> { it.create(item) }
    })

    /**
     * The screen owns the binding, so createView must run before show.
     */
    private val screen = PageScreen(this)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): View = screen.createView(inflater, container)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without a menu or an info flow, the header has no menu and no info row is added.
        screen.show({ PageScreen.named(item.name, it) }, viewModel)
    }
}
