/*
 * Shows the page for one year group. The group is read from the fragment arguments, and the view
 * model is built by an assisted Hilt factory that receives that group. PageScreen builds the view
 * in onCreateView and fills it in onViewCreated, so the two must run in that order.
 */
package app.simple.felicity.ui.pages

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.BundleCompat
import androidx.fragment.app.viewModels
import app.simple.felicity.repository.models.YearGroup
import app.simple.felicity.viewmodels.viewer.YearViewerViewModel
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.lifecycle.withCreationCallback

/** The songs of one year (argument "year_group"): header with play and shuffle, the songs, their albums, artists and genres. */
@AndroidEntryPoint
class YearPage : Hilt_YearPage() {

    /**
     * Read lazily on first use; the non-null assertion throws if the arguments hold no
     * "year_group" parcelable.
     */
    private val item: YearGroup by lazy { BundleCompat.getParcelable(requireArguments(), "year_group", YearGroup::class.java)!! }

    private val viewModel: YearViewerViewModel by viewModels(extrasProducer = {
        defaultViewModelCreationExtras.withCreationCallback<YearViewerViewModel.Factory> { it.create(item) }
    })

    private val screen = PageScreen(this)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): View = screen.createView(inflater, container)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        screen.show({ PageScreen.named(item.year, it) }, viewModel)
    }
}
