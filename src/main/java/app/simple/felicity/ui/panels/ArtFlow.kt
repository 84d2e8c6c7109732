/*
 * Shows all songs as a cover flow, fed by the activity-scoped SongsViewModel and sorted by the
 * Songs sort dialog. Each new list does the following in order: resets the cover cache and the set
 * of loading positions, re-sets the adapter, then scrolls back to the saved centre position.
 * Covers load lazily: the adapter returns null for a missing cover and fetches it on the IO
 * dispatcher in the view's lifecycle scope. It then stores the cover in the memory cache by
 * position and tells the flow to redraw. The list is also published to LyricsManager while the
 * view lives and emptied in onDestroyView.
 */
package app.simple.felicity.ui.panels

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.simple.felicity.databinding.FragmentArtflowBinding
import app.simple.felicity.decorations.artflow.ArtFlowAdapter
import app.simple.felicity.dialogs.songs.SongsSort
import app.simple.felicity.extensions.fragments.BasePanelFragment
import app.simple.felicity.managers.LyricsManager
import app.simple.felicity.repository.models.Audio
import app.simple.felicity.viewmodels.panels.SongsViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.simple.felicity.decorations.artflow.ArtFlow as ArtFlowView

/**
 * Cover flow of all songs (the Songs panel's list and sort): a tap on a cover plays from that
 * song, a long press opens its menu; the centred cover is remembered in [songsViewModel].
 */
class ArtFlow : BasePanelFragment() {

    lateinit var binding: FragmentArtflowBinding
    val songsViewModel: SongsViewModel by viewModels({ requireActivity() })
    val coverCache by lazy { ArtFlowCoverCache(requireContext().applicationContext) }

    private var songs: List<Audio> = emptyList()
    /**
     * Positions whose cover is being fetched, so repeated getCover calls for one position start
     * only one load.
     */
    private val loading = HashSet<Int>()

    private val adapter = object : ArtFlowAdapter {
        override fun getCount() = songs.size

        override fun getCover(position: Int): Bitmap? {
            coverCache.memoryCache.get(position)?.let { return it }
            // add returns false when the position is already loading, which skips a second launch.
            if (loading.add(position)) {
                val context = requireContext().applicationContext
                val list = songs
                viewLifecycleOwner.lifecycleScope.launch {
                    val bitmap = withContext(Dispatchers.IO) { LyricsManager.getArtAt(context, position) }
                    // Identity check: if a newer list replaced songs during the load, the bitmap
                    // belongs to an old position and is dropped; loading was already cleared for
                    // the new list.
                    if (list !== songs) return@launch
                    loading.remove(position)
                    if (bitmap != null) {
                        coverCache.memoryCache.put(position, bitmap)
                        (binding.coverflow as ArtFlowView).notifyCoversChanged()
                    }
                }
            }
            // Null means no cover yet; once the load finishes, later calls find the bitmap in the
            // memory cache.
            return null
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = FragmentArtflowBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireHiddenMiniPlayer()
        // Variant 0 of the merged binding: the cover flow and its three buttons.
        val flow = binding.coverflow as ArtFlowView
        // Each arrow steps one cover left or right of the saved centre position.
        binding.arrowLeft.setOnClickListener { flow.scrollToPosition(songsViewModel.carouselPosition - 1, true) }
        (binding.arrowRight as View).setOnClickListener { flow.scrollToPosition(songsViewModel.carouselPosition + 1, true) }
        (binding.menu as View).setOnClickListener { openPreferencesPanel() }
        binding.filter.setOnClickListener { SongsSort().apply { arguments = Bundle() }.show(childFragmentManager, "SongsSort") }
        flow.listener = object : ArtFlowView.OnArtFlowListener {
            override fun onCenteredIndexChanged(index: Int) {
                songsViewModel.carouselPosition = index
                coverCache.preloadAround(index, 1000L)
            }

            override fun onCoverClicked(index: Int) = setMediaItems(index, songs)

            override fun onCoverLongClicked(index: Int) = openSongsMenu(songs, index, null)
        }
        collectWhenStarted(songsViewModel.songs) { list ->
            songs = list
            LyricsManager.artFlowSongs = list
            coverCache.clearCache()
            coverCache.audioList = list.map { it.id }
            loading.clear()
            flow.setAdapter(adapter)
            // Clamps the saved position into the new list: a saved 50 with 10 songs scrolls to 9,
            // and an empty list gives 0.
            flow.scrollToPosition(songsViewModel.carouselPosition.coerceIn(0, maxOf(0, list.size - 1)), false)
        }
    }

    override fun onDestroyView() {
        // Empties the shared list before the view goes, so LyricsManager no longer holds this
        // panel's songs.
        LyricsManager.artFlowSongs = emptyList()
        coverCache.clearCache()
        super.onDestroyView()
    }
}
