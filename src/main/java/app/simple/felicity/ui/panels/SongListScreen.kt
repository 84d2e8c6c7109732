package app.simple.felicity.ui.panels

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import app.simple.felicity.adapters.ui.lists.AdapterSongs
import app.simple.felicity.callbacks.GeneralAdapterCallbacks
import app.simple.felicity.constants.CommonPreferencesConstants.LayoutMode
import app.simple.felicity.databinding.FragmentYearBinding
import app.simple.felicity.databinding.HeaderMostPlayedBinding
import app.simple.felicity.decorations.views.AppHeader
import app.simple.felicity.dialogs.app.GenericListStyleDialog
import app.simple.felicity.extensions.fragments.BasePanelFragment
import app.simple.felicity.repository.models.Audio
import app.simple.felicity.repository.models.AudioWithStat
import kotlinx.coroutines.flow.Flow

/**
 * A plain song-list screen (the smaller panels): the list under an app header with
 * search, preferences, list style, shuffle and the total time. [panel] names the list-style key
 * (see [GenericListStyleDialog.gridKey]); [viewId] is the [AdapterSongs] variant. A tap plays the
 * list from that song, a long press opens the song menu, unless [callbacks] says otherwise.
 */
class SongListScreen(private val fragment: BasePanelFragment, private val panel: String, private val viewId: Int,
                     private val callbacks: GeneralAdapterCallbacks? = null) {

    lateinit var binding: FragmentYearBinding
    lateinit var header: HeaderMostPlayedBinding
    private var adapter: AdapterSongs? = null

    /** The songs shown, in their order. */
    var songs: List<Audio> = emptyList()
        private set

    fun createView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = FragmentYearBinding.inflate(inflater, container, false)
        header = HeaderMostPlayedBinding.inflate(inflater, container, false)
        adapter = null
        return binding.root
    }

    fun layoutMode(): LayoutMode {
        val landscape = fragment.isLandscape
        val stored = fragment.sharedPreferences.getString(GenericListStyleDialog.gridKey(panel, landscape), null)
        return LayoutMode.entries.firstOrNull { it.name == stored } ?: if (landscape) LayoutMode.GRID_TWO else LayoutMode.LIST_ONE
    }

    /** Wires the header and shows [flow]'s lists (of [Audio] or [AudioWithStat]); null means still loading. */
    fun show(flow: Flow<List<Any>?>) = with(fragment) {
        requireAttachedMiniPlayer(binding.recyclerView)
        binding.header.setContentView(header.root)
        binding.header.attachTo(binding.recyclerView, AppHeader.ScrollMode.HIDE_ON_SCROLL)
        attachSlideFastScroller(binding.recyclerView)
        setupGridLayoutManager(binding.recyclerView, layoutMode().spanCount)
        header.search.setOnClickListener { openSearch() }
        header.menu.setOnClickListener { openPreferencesPanel() }
        header.listStyle.setOnClickListener {
            GenericListStyleDialog().apply { arguments = Bundle().apply { putString("panel", panel) } }
                .show(childFragmentManager, "GenericListStyleDialog")
        }
        header.hours.setOnClickListener {
            app.simple.felicity.dialogs.app.TotalTime().apply {
                arguments = Bundle().apply {
                    putLong("total_time", songs.sumOf { it.duration })
                    putInt("count", songs.size)
                }
            }.show(childFragmentManager, "TotalTimeDialog")
        }
        collectWhenStarted(flow) { list ->
            if (list == null) return@collectWhenStarted
            songs = list.map { if (it is AudioWithStat) it.audio else it as Audio }
            val current = adapter
            if (current == null) {
                adapter = AdapterSongs(viewId, list).also {
                    it.layoutMode = layoutMode()
                    it.generalAdapterCallbacks = callbacks ?: playAndMenuCallbacks()
                    binding.recyclerView.adapter = it
                }
            } else {
                current.updateDataSet(list)
            }
            songs.updateDurationAndCount(header.hours, header.count)
        }
    }

    /** Follows a list-style change of this panel. */
    fun onPreferenceChanged(key: String?) {
        if (key == GenericListStyleDialog.gridKey(panel, fragment.isLandscape)) {
            val mode = layoutMode()
            adapter?.layoutMode = mode
            fragment.applyGridSizeUpdate(binding.recyclerView, mode.spanCount)
        }
    }
}

/** Song rows of a panel: a tap plays the list from that song, a long press opens the song menu. */
fun BasePanelFragment.playAndMenuCallbacks(): GeneralAdapterCallbacks = object : GeneralAdapterCallbacks {
    override fun onSongClicked(index: Int, view: View, songs: List<Audio>) {
        setMediaItems(index, songs)
    }

    override fun onSongLongClicked(songs: List<Audio>, index: Int, view: ImageView?) {
        openSongsMenu(songs, index, view)
    }
}
