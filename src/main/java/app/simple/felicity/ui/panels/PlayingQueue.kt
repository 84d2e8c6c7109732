/*
 * Shows the playback queue in a one-column list under a header that hides on scroll. The view
 * model's songs flow fills the list: the first value builds the adapter, hooks up queueCallbacks
 * and scrolls to the queue position. Later values only update the data set. Every value also
 * refreshes the header's time and count. onDestroyView clears the adapter, so a recreated view
 * goes through the first-value path again.
 */
package app.simple.felicity.ui.panels

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import android.widget.ImageView
import app.simple.felicity.adapters.ui.lists.AdapterSongs
import app.simple.felicity.callbacks.GeneralAdapterCallbacks
import app.simple.felicity.databinding.FragmentMostPlayedBinding
import app.simple.felicity.databinding.HeaderPlayingQueueBinding
import app.simple.felicity.decorations.views.AppHeader.ScrollMode
import app.simple.felicity.engine.managers.MediaPlaybackManager
import app.simple.felicity.extensions.fragments.BasePanelFragment
import app.simple.felicity.repository.managers.SelectionManager
import app.simple.felicity.repository.models.Audio
import app.simple.felicity.viewmodels.panels.PlayingQueueViewModel

/**
 * The current queue, opened from the player ("from_player" true) or the Dashboard. A tap on the
 * playing song goes back to (or opens) the player, a tap on another plays it, a long tap opens
 * its menu; with a selection going on a tap toggles the song. The header shows the queue's size and total time.
 */
class PlayingQueue : BasePanelFragment() {

    private lateinit var binding: FragmentMostPlayedBinding
    private lateinit var headerBinding: HeaderPlayingQueueBinding
    /**
     * Null means no adapter exists yet for the current view; the collector uses this to tell the
     * first list from later ones.
     */
    private var adapterSongs: AdapterSongs? = null

    private val playingQueueViewModel: PlayingQueueViewModel by viewModels()

    /** The routing of UpdateListCallbacks 6, without pulling in the other panels. */
    private val queueCallbacks = object : GeneralAdapterCallbacks {
        override fun onSongClicked(index: Int, view: View, songs: List<Audio>) {
            val selectedSong = songs[index]
            // A running selection wins over playback: the tap only toggles the song.
            if (SelectionManager._selectedAudios.value.isNotEmpty()) {
                SelectionManager.toggle(selectedSong)
            } else if (MediaPlaybackManager.getCurrentSong()?.id == selectedSong.id) {
                // A missing "from_player" flag counts as false and opens the player;
                // requireArguments throws if the fragment has no arguments bundle at all.
                if (requireArguments().getBoolean("from_player", false)) goBack() else openDefaultPlayer()
            } else {
                // Any other song moves the queue to that index; for example, a tap on the fourth
                // row calls updatePosition(3, true).
                MediaPlaybackManager.updatePosition(index, true)
            }
        }

        override fun onSongLongClicked(songs: List<Audio>, index: Int, view: ImageView?) {
            openSongsMenu(songs, index, view)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): View? {
        binding = FragmentMostPlayedBinding.inflate(inflater, container, false)
        headerBinding = HeaderPlayingQueueBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // Cleared so the adapter bound to the destroyed RecyclerView is not reused by the next
        // view.
        adapterSongs = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireAttachedMiniPlayer(binding.recyclerView)
        attachSlideFastScroller(binding.recyclerView)

        binding.header.setContentView(headerBinding.root)
        binding.header.attachTo(binding.recyclerView, ScrollMode.HIDE_ON_SCROLL)
        binding.recyclerView.setupGridLayoutManager(span = 1)

        playingQueueViewModel.songs.collectListWhenStarted({ adapterSongs != null }) { songs ->
            songs.updateDurationAndCount(headerBinding.hours, headerBinding.count)
            if (adapterSongs == null) {
                adapterSongs = AdapterSongs(songs)
                adapterSongs?.generalAdapterCallbacks = queueCallbacks
                binding.recyclerView.adapter = adapterSongs
                // Runs only on the first list, so later queue updates keep the user's scroll
                // position; a negative position such as -1 is raised to 0.
                binding.recyclerView.scrollToPosition(playingQueueViewModel.position.value.coerceAtLeast(0))
            } else {
                adapterSongs?.updateDataSet(songs)
            }
        }
    }
}
