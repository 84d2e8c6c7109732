/*
 * Shows the home screen as a black grid of art flow sections, built from five song lists in an
 * activity-wide HomeViewModel, next to a side bar of six icons. onViewCreated first sets up the
 * grid, the side bar and its click handler. It then collects the five lists, combined into
 * sections, while the view is at least STARTED. The first non-empty result creates the adapter,
 * its callbacks and a touch listener, and starts the postponed enter transition; later results go
 * to the adapter's updateData. Item clicks, art flow activation and near-still drags over a row
 * hide the side bar; deactivation shows it again.
 */
package app.simple.felicity.ui.home

import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.GridLayoutManager
import app.simple.felicity.R
import app.simple.felicity.adapters.home.main.AdapterArtFlowHome
import app.simple.felicity.databinding.FragmentHomeArtflowBinding
import app.simple.felicity.decorations.flowsidemenu.FelicitySideBar
import app.simple.felicity.extensions.fragments.MediaFragment
import app.simple.felicity.models.ArtFlowData
import app.simple.felicity.repository.models.Audio
import app.simple.felicity.theme.managers.ThemeManager
import app.simple.felicity.viewmodels.panels.HomeViewModel
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

class ArtFlowHome : MediaFragment() {

    /**
     * Scoped to the activity, so the same HomeViewModel instance is shared with anything else in
     * that activity that asks for it the same way.
     */
    private val homeViewModel: HomeViewModel by viewModels(ownerProducer = { requireActivity() })
    private lateinit var binding: FragmentHomeArtflowBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): View? {
        binding = FragmentHomeArtflowBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Three columns when isLandscape reports true, one column otherwise.
        val spanCount = if (requireContext().isLandscape()) 3 else 1

        binding.recyclerView.layoutManager = GridLayoutManager(requireContext(), spanCount)

        // Held until the adapter is attached and startTransitionOnPreDraw runs on the first
        // non-empty data, so the transition does not play over an empty list.
        postponeEnterTransition()

        requireLightBarIcons()

        binding.recyclerView.setBackgroundColor(Color.BLACK)

        requireAttachedMiniPlayer(binding.recyclerView)

        // Hides the side bar while the list scrolls, if the side bar is set to auto hide
        binding.sideBar.attachToRecyclerView(binding.recyclerView)

        binding.sideBar.setCenterItemsVertically(true)

        binding.sideBar.setItemStyle(ThemeManager.theme.viewGroupTheme.backgroundColor)

        binding.sideBar.setItems(
                listOf(
                        FelicitySideBar.SidebarItem(R.drawable.ic_song),
                        FelicitySideBar.SidebarItem(R.drawable.ic_people),
                        FelicitySideBar.SidebarItem(R.drawable.ic_album),
                        FelicitySideBar.SidebarItem(R.drawable.ic_menu),
                        FelicitySideBar.SidebarItem(R.drawable.ic_search),
                        FelicitySideBar.SidebarItem(R.drawable.ic_settings)
                )
        )

        // The centered callback only logs the index of the item's parent inside its grandparent,
        // with the grandparent's width. hideSideBar is called right after selectItem returns.
        binding.sideBar.setOnItemClickListener { position ->
            binding.sideBar.selectItem(position, autoScrollToMiddle = true, centeredCallback = { itemView ->
                var viewPosition: Int
                (itemView.parent as? ViewGroup)?.also {
                    viewPosition = (itemView.parent.parent as ViewGroup).indexOfChild(itemView.parent as ViewGroup)
                    Log.i("ArtFlowHome", "Item selected parent: $viewPosition ${(itemView.parent.parent as ViewGroup).width}")
                } ?: run {
                    Log.i("ArtFlowHome", "Item selected: no parent")
                }
            })
            hideSideBar()
        }

        // Kept outside the collector, so restarts of repeatOnLifecycle reuse the same adapter
        // instead of building a new one. It is null until the first non-empty result.
        var adapter: AdapterArtFlowHome? = null

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // combine emits only after all five flows have emitted at least once, then again
                // on each later emission of any of them.
                combine(
                        homeViewModel.favorites,
                        homeViewModel.recentlyPlayed,
                        homeViewModel.mostPlayed,
                        homeViewModel.recentlyAdded,
                        homeViewModel.recommended
                ) { favorites, recentlyPlayed, mostPlayed, recentlyAdded, recommended ->
                    mutableListOf<ArtFlowData>().apply {
                        // Sections always come in this order: recommended, favorites, recently
                        // played, most played, recently added. Empty lists are skipped, so with
                        // only favorites and recently added filled the result holds two sections.
                        if (recommended.isNotEmpty()) add(ArtFlowData(R.string.recommended, recommended))
                        if (favorites.isNotEmpty()) add(ArtFlowData(R.string.favorites, favorites))
                        if (recentlyPlayed.isNotEmpty()) add(ArtFlowData(R.string.recently_played, recentlyPlayed))
                        if (mostPlayed.isNotEmpty()) add(ArtFlowData(R.string.most_played, mostPlayed))
                        if (recentlyAdded.isNotEmpty()) add(ArtFlowData(R.string.recently_added, recentlyAdded))
                    }
                }.collect { data ->
                    Log.d("ArtFlowHome", "Data received: ${data.size} sections")
                    // An all-empty result changes nothing, so an existing adapter keeps its old
                    // sections.
                    if (data.isNotEmpty()) {
                        if (adapter == null) {
                            adapter = AdapterArtFlowHome()
                            adapter?.data = data
                            binding.recyclerView.adapter = adapter
                            binding.recyclerView.setHasFixedSize(true)

                            adapter?.setAdapterArtFlowHomeCallbacks(object : AdapterArtFlowHome.Companion.AdapterArtFlowHomeCallbacks {
                                override fun onSongSelected(song: Audio) {
                                    // The list passed holds the selected song once for each
                                    // section that has an equal entry. A song found in both
                                    // recommended and favorites gives two entries; if no section
                                    // has it, the list is just that song.
                                    homeViewModel.playAudioFiltered(song, adapter!!.data
                                            .mapNotNull { artFlowData -> artFlowData.audioList.find { it == song } }.takeIf { it.isNotEmpty() } ?: listOf(song))
                                }

                                override fun onArtFlowActivated(activated: Boolean) {
                                    if (activated) {
                                        hideSideBar()
                                    } else {
                                        // The callback given to show selects index 3, the fourth
                                        // side bar entry (the ic_menu icon), and scrolls it to the
                                        // middle.
                                        binding.sideBar.show {
                                            binding.sideBar.selectItem(3, autoScrollToMiddle = true, centeredCallback = null)
                                        }
                                    }
                                }
                            })
                            // Every branch returns false, so the RecyclerView still receives and
                            // handles every touch event.
                            binding.recyclerView.setOnTouchListener(object : View.OnTouchListener {

                                private val touchSlop = 6
                                // Set only on ACTION_DOWN, so each move is measured from where the
                                // press began, not from the previous move.
                                private var lastMotionY: Float = 0.0f

                                override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                                    return when (event?.action) {
                                        MotionEvent.ACTION_DOWN -> {
                                            lastMotionY = event.y
                                            false
                                        }

                                        MotionEvent.ACTION_MOVE -> {
                                            val dy: Float = event.y - lastMotionY
                                            // With touchSlop 6, a move 4 pixels below the press
                                            // hides the side bar if a row is under the finger. A
                                            // move 10 pixels away does not.
                                            if (dy > -touchSlop && dy < touchSlop) {
                                                val child: View? = binding.recyclerView.findChildViewUnder(event.x, event.y)
                                                if (child != null) {
                                                    hideSideBar()
                                                }
                                            }
                                            false
                                        }

                                        else -> false
                                    }
                                }
                            })

                            startTransitionOnPreDraw(requireView())
                        } else {
                            // Use DiffUtil to efficiently update the list
                            adapter!!.updateData(data)
                        }
                    }
                }
            }
        }
    }

    /**
     * Every path that hides the side bar comes through here: side bar clicks, art flow activation
     * and the touch listener.
     */
    private fun hideSideBar() {
        binding.sideBar.hide()
    }
}
