/*
 * Shows the songs currently held by SelectionManager as a one-column list under a header that
 * hides on scroll, and keeps the list in step by collecting the selection flow for the life of the
 * view. onCreateView inflates both the list layout and the header but returns only the list;
 * onViewCreated then puts the header into the list's AppHeader, so both bindings must exist before
 * it runs. The header buttons act on the selection's current value: one clears it and leaves, one
 * plays it from the first song, one plays it shuffled.
 */
package app.simple.felicity.ui.panels

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import app.simple.felicity.R
import app.simple.felicity.adapters.ui.lists.AdapterSongs
import app.simple.felicity.constants.CommonPreferencesConstants.LayoutMode
import app.simple.felicity.databinding.FragmentYearBinding
import app.simple.felicity.databinding.HeaderPlaylistsBinding
import app.simple.felicity.decorations.views.AppHeader
import app.simple.felicity.extensions.fragments.BasePanelFragment
import app.simple.felicity.repository.managers.SelectionManager
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class Selections : BasePanelFragment() {

    /**
     * Set in onCreateView and used from onViewCreated on, so reading it any earlier throws.
     */
    private lateinit var binding: FragmentYearBinding
    private lateinit var headerBinding: HeaderPlaylistsBinding

    /**
     * Created on the first flow emission and reused after that; set to null with the view so that
     * a rebuilt view gets a fresh adapter.
     */
    private var adapterSongs: AdapterSongs? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view: View

        inflater.inflate(R.layout.fragment_selections, container, false).also {
            binding = FragmentYearBinding.bind(it)
            view = it
        }

        // Inflated with attachToRoot false and not returned; it reaches the screen only through
        // header.setContentView below.
        inflater.inflate(R.layout.header_selections, container, false).also {
            headerBinding = HeaderPlaylistsBinding.bind(it)
        }

        return view
    }

    override fun onDestroyView() {
        // Without this reset the collector would keep updating the old adapter, and a recreated
        // RecyclerView would stay empty.
        adapterSongs = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireAttachedMiniPlayer(binding.recyclerView)
        binding.apply {
            header.setContentView(headerBinding.root)
            header.attachTo(binding.recyclerView, AppHeader.ScrollMode.HIDE_ON_SCROLL)
        }
        setupGridLayoutManager(binding.recyclerView, 1)

        headerBinding.apply {
            menu.setOnClickListener {
                SelectionManager.clear()
                requireActivity().onBackPressedDispatcher.onBackPressed()
            }

            newPlaylist.setOnClickListener {
                val selectedAudios = SelectionManager.selectedAudios.value
                // An empty selection makes this button do nothing.
                if (selectedAudios.isNotEmpty()) {
                    setMediaItems(0, selectedAudios)
                }
            }

            sortStyle.setOnClickListener {
                val selectedAudios = SelectionManager.selectedAudios.value
                if (selectedAudios.isNotEmpty()) {
                    shuffleMediaItems(selectedAudios)
                }
            }
        }

        // Collection is scoped to the view lifecycle, so it stops when the view is destroyed and
        // starts again with the next view.
        viewLifecycleOwner.lifecycleScope.launch {
            SelectionManager.selectedAudios.collectLatest {
                // The count label follows every change, including a drop to zero.
                headerBinding.count.text = it.size.toString()
                if (adapterSongs == null) {
                    // One column, as set up above; a tap plays the selection from that song, a
                    // long press opens the song menu.
                    adapterSongs = AdapterSongs(it, LayoutMode.LIST_ONE)
                    adapterSongs?.generalAdapterCallbacks = playAndMenuCallbacks()
                    binding.recyclerView.adapter = adapterSongs
                } else {
                    adapterSongs?.updateDataSet(it)
                }
            }
        }
    }

}
