/*
 * Runs the player screen. onCreateView inflates the default layout. onViewCreated wires the
 * buttons, seek bar, media controls and cover pager, then fills the views from
 * MediaPlaybackManager's current state. It also starts collectors for the visualizer FFT, pipeline
 * snapshot, repeat mode, lyrics and waveform, each running while the view is started. After that,
 * the MediaFragment callbacks keep the views in step. The pager and count label read a private
 * copy of the queue that onSongListChanged replaces. A preference listener lives from
 * onViewCreated to onDestroyView and reapplies layout settings on any change.
 */
package app.simple.felicity.extensions.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Toast
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.simple.felicity.databinding.DialogBookmarkMenuBinding
import app.simple.felicity.databinding.FragmentDefaultPlayerBinding
import app.simple.felicity.decorations.highlight.HighlightTextView
import app.simple.felicity.decorations.lrc.model.LrcData
import app.simple.felicity.decorations.lrc.view.LrcLineView
import app.simple.felicity.decorations.pager.FelicityPager
import app.simple.felicity.decorations.popups.SimpleDialog
import app.simple.felicity.decorations.ripple.DynamicRippleImageButton
import app.simple.felicity.decorations.ripple.DynamicRippleTextView
import app.simple.felicity.decorations.seekbars.WaveformSeekbar
import app.simple.felicity.decorations.typeface.TypeFaceTextView
import app.simple.felicity.decorations.views.FavoriteButton
import app.simple.felicity.decorations.views.FelicityMediaControls
import app.simple.felicity.decorations.views.FelicityVisualizer
import app.simple.felicity.decorations.views.FlexStackLayout
import app.simple.felicity.dialogs.player.WaveformMenu
import app.simple.felicity.engine.managers.AudioPipelineManager
import app.simple.felicity.engine.managers.MediaPlaybackManager
import app.simple.felicity.engine.managers.VisualizerManager
import app.simple.felicity.engine.model.AudioPipelineSnapshot
import app.simple.felicity.glide.util.AudioCoverUtils
import app.simple.felicity.preferences.SharedPreferences.getSharedPreferences
import app.simple.felicity.preferences.UserInterfacePreferences
import app.simple.felicity.repository.models.Audio
import app.simple.felicity.repository.repositories.BookmarkRepository
import app.simple.felicity.viewmodels.player.LyricsViewModel
import app.simple.felicity.viewmodels.player.WaveformViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Locale

/**
 * The player screen's behaviour; the getters give its views (a player style may override them). The
 * cover pager follows the queue, the texts and the favourite button follow the song, the seek
 * bar follows the position, and the buttons run [BasePlayerFragmentClickListener]'s actions.
 */
abstract class BasePlayerFragment : MediaFragment() {

    /**
     * The views of fragment_default_player, which DefaultPlayer and CarouselPlayer show; PlayerFaded
     * builds its own and overrides the getters.
     */
    lateinit var playerBinding: FragmentDefaultPlayerBinding

    /**
     * MediaFragment's three-argument onCreateView calls this, and playerBinding is only set here.
     * A subclass that builds its own layout without setting it must override every getter used
     * below, since reading an unset lateinit property throws.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): View? {
        playerBinding = FragmentDefaultPlayerBinding.inflate(inflater, container, false)
        return playerBinding.root
    }

    /**
     * Each getter is read afresh on every use, so an override changes where the listeners,
     * collectors and callbacks below write.
     */
    open fun getPager(): FelicityPager = playerBinding.pager
    open fun getAlbum(): DynamicRippleTextView = playerBinding.album
    open fun getArtist(): DynamicRippleTextView = playerBinding.artist
    open fun getCount(): HighlightTextView = playerBinding.count
    open fun getEqualizer(): DynamicRippleImageButton = playerBinding.equalizer
    open fun getFavorite(): FavoriteButton = playerBinding.favorite
    open fun getLrc(): LrcLineView = playerBinding.lrc
    open fun getLyrics(): HighlightTextView = playerBinding.lyrics
    open fun getMediaControls(): FelicityMediaControls = playerBinding.mediaControls
    open fun getMenu(): DynamicRippleImageButton = playerBinding.menu
    open fun getPcmInfo(): HighlightTextView = playerBinding.pcmInfo
    open fun getQueue(): DynamicRippleImageButton = playerBinding.queue
    open fun getRepeat(): DynamicRippleImageButton = playerBinding.repeat
    open fun getSearch(): DynamicRippleImageButton = playerBinding.search
    open fun getSeekbar(): WaveformSeekbar = playerBinding.seekbar
    open fun getShuffle(): HighlightTextView = playerBinding.shuffle
    open fun getTitle(): TypeFaceTextView = playerBinding.title
    open fun getVisualizer(): FelicityVisualizer = playerBinding.visualizer
    open fun getVisualizerButton(): DynamicRippleImageButton = playerBinding.visualizerButton
    open fun getSeekbarContainer(): FlexStackLayout = playerBinding.seekbarContainer

    /**
     * The pager adapter and count label read this, not the manager's list. It is set in
     * onViewCreated and swapped in onSongListChanged, each time followed by notifyDataSetChanged.
     */
    private var songs: List<Audio> = emptyList()

    /**
     * Fires on any key change, not just layout keys. It also redraws the PCM label from the latest
     * snapshot, so a new pcm_info_mode shows without waiting for the next snapshot. It is kept in
     * a field because SharedPreferences holds its listeners weakly.
     */
    private val layoutPreferences = android.content.SharedPreferences.OnSharedPreferenceChangeListener { _, _ ->
        applyLayoutPreferences()
        showPcmInfo(AudioPipelineManager.snapshotFlow.value)
    }

    /** The activity's, so the lyrics outlive this screen. */
    private val activityOwner = lazy<ViewModelStoreOwner> { requireActivity() }
    /**
     * Owner and factory share the same lazy activity reference, so requireActivity runs only on
     * first use, after the fragment is attached.
     */
    private val lyricsViewModel: LyricsViewModel by viewModels(ownerProducer = { activityOwner.value },
                                                               factoryProducer = DefaultViewModelFactoryProducer(this, activityOwner))
    /**
     * Scoped to this fragment, so each player screen instance loads its own waveform.
     */
    private val waveformViewModel: WaveformViewModel by viewModels()

    /**
     * getCount follows songs, so the page count changes only after notifyDataSetChanged.
     * createView builds a centre-cropped ImageView and loads that position's cover. A position
     * outside songs gives a blank page instead of throwing.
     */
    private val coverAdapter = object : FelicityPager.PageAdapter() {
        override fun getCount() = songs.size

        override fun createView(parent: ViewGroup, position: Int): View {
            return ImageView(parent.context).apply {
                scaleType = ImageView.ScaleType.CENTER_CROP
                songs.getOrNull(position)?.let { AudioCoverUtils.loadArtCoverWithPayload(this, it) }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Called after the fragment is created, but a newly added lifecycle observer is brought up
        // to the current state, so its onCreate still hides the mini player at once.
        requireHiddenMiniPlayer()
        // Makes the root consume taps on empty areas, so they do not fall through to views behind
        // it in the container.
        view.isClickable = true

        // The ids are BasePlayerFragmentClickListener's actions.
        getPcmInfo().setOnClickListener(BasePlayerFragmentClickListener(this, 0))
        getPcmInfo().setOnLongClickListener(BasePlayerFragmentLongClickListener())
        getEqualizer().setOnClickListener(BasePlayerFragmentClickListener(this, 1))
        getVisualizerButton().setOnClickListener(BasePlayerFragmentClickListener(this, 2))
        getQueue().setOnClickListener(BasePlayerFragmentClickListener(this, 3))
        getCount().setOnClickListener(BasePlayerFragmentClickListener(this, 4))
        getArtist().setOnClickListener(BasePlayerFragmentClickListener(this, 5))
        getAlbum().setOnClickListener(BasePlayerFragmentClickListener(this, 6))
        getSearch().setOnClickListener(BasePlayerFragmentClickListener(this, 7))
        getMenu().setOnClickListener(BasePlayerFragmentClickListener(this, 8))
        getRepeat().setOnClickListener(BasePlayerFragmentClickListener(this, 9))
        getLyrics().setOnClickListener(BasePlayerFragmentClickListener(this, 10))
        getFavorite().setOnClickListener(BasePlayerFragmentClickListener(this, 11))
        // Shuffles the screen's copy of the queue into a new queue that starts at its first song;
        // an empty copy does nothing.
        getShuffle().setOnClickListener {
            if (songs.isNotEmpty()) shuffleMediaItems(songs)
        }

        getMediaControls().setMediaControlsListener(object : FelicityMediaControls.MediaControlsListener {
            override fun onPreviousClicked() = MediaPlaybackManager.previous()
            override fun onPlayPauseClicked() = MediaPlaybackManager.flipState()
            override fun onNextClicked() = MediaPlaybackManager.next()
        })

        // Only user drags seek. The setProgress calls in onAudio and onSeekChanged report fromUser
        // false, so they never feed back into a seek.
        getSeekbar().setOnSeekListener { positionMs, fromUser ->
            if (fromUser) MediaPlaybackManager.seekTo(positionMs)
        }
        // A long tap on the bar opens the bookmark menu at the tapped time, not at the playing
        // position.
        getSeekbar().setOnBarLongTapListener { positionMs -> openBookmarkMenu(positionMs) }

        getPager().setAdapter(coverAdapter)
        // A page change moves playback only when it comes from the user and lands on a song other
        // than the playing one. This way the setCurrentItem calls made from the callbacks do not
        // restart the current song.
        getPager().addOnPageChangeListener(object : FelicityPager.OnPageChangeListener {
            override fun onPageSelected(position: Int, fromUser: Boolean) {
                if (fromUser && position != MediaPlaybackManager.currentSongPosition) {
                    MediaPlaybackManager.updatePosition(position, true)
                }
            }
        })

        // The order matters: songs must be set before notifyDataSetChanged and before onAudio, so
        // the adapter and the "n/total" label use the new size. The jump to the playing page is
        // not animated.
        songs = MediaPlaybackManager.songs
        getPager().notifyDataSetChanged()
        getPager().setCurrentItem(MediaPlaybackManager.currentSongPosition, false)
        MediaPlaybackManager.getCurrentSong()?.let { onAudio(it) }
        getMediaControls().setPlaying(MediaPlaybackManager.isPlaying(), false)
        // Shows the saved repeat mode (0, off, by default) until repeatModeFlow emits.
        updateRepeatButtonIcon(getSharedPreferences().getInt("repeat_mode", 0))
        applyLayoutPreferences()
        // Registered once per view and removed in onDestroyView, so a recreated view does not
        // stack listeners.
        getSharedPreferences().registerOnSharedPreferenceChangeListener(layoutPreferences)

        // Each flow gets its own coroutine because collect suspends until cancelled.
        // repeatOnLifecycle stops collecting when the view stops and starts again when it
        // restarts, so hidden views get no updates.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                VisualizerManager.fftFlow.collect { getVisualizer().setMagnitudes(it) }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                AudioPipelineManager.snapshotFlow.collect { showPcmInfo(it) }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                MediaPlaybackManager.repeatModeFlow.collect { updateRepeatButtonIcon(it) }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                lyricsViewModel.lrcData.collect { getLrc().setLrcData(it as LrcData?) }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // A null waveform becomes an empty array, since setWaveform takes a non-null
                // FloatArray.
                waveformViewModel.amplitudes.collect { getSeekbar().setWaveform(it ?: FloatArray(0)) }
            }
        }
    }

    override fun onDestroyView() {
        // Removed before super so the listener cannot touch views that are being torn down.
        getSharedPreferences().unregisterOnSharedPreferenceChangeListener(layoutPreferences)
        super.onDestroyView()
    }

    /** The settings of [app.simple.felicity.dialogs.player.VisualizerConfig] and [WaveformMenu], applied to the views. */
    private fun applyLayoutPreferences() {
        val preferences = getSharedPreferences()
        with(getVisualizer()) {
            // With no saved values, the visualizer is visible, drawn as bars, with particles and
            // caps on, and the waveform is not in full mode.
            visibility = if (preferences.getBoolean("visualizer_enabled", true)) View.VISIBLE else View.GONE
            type = preferences.getInt("visualizer_type", FelicityVisualizer.TYPE_BARS)
            particlesEnabled = preferences.getBoolean("visualizer_particles_enabled", true)
            capsEnabled = preferences.getBoolean("visualizer_caps_enabled", true)
        }
        with(getSeekbar()) {
            isFullMode = preferences.getBoolean("waveform_full_mode", false)
            optics = UserInterfacePreferences.getWaveformOptics()
            timerPosition = UserInterfacePreferences.getTimerPosition()
        }
        getSeekbarContainer().isStacked = UserInterfacePreferences.isStackMediaControls()
    }

    /** The pipeline's format in the PCM info label, in the detail that pcm_info_mode picks (2 the fullest). */
    private fun showPcmInfo(snapshot: AudioPipelineSnapshot?) {
        // A null snapshot sets the text to null. Any mode other than 0 or 1 gets the full form.
        // For example, mode 1 with 24-bit and 48000 gives "24-bit · 48000 Hz".
        getPcmInfo().text = snapshot?.run {
            when (getSharedPreferences().getInt("pcm_info_mode", 2)) {
                0 -> "$dspSampleRate Hz"
                1 -> "$pipelineBitDepth-bit · $dspSampleRate Hz"
                else -> "$processingEncoding · $dspSampleRate Hz · $channels ch" // the encoding names its bit depth
            }
        }
    }

    /** The bookmark menu at [positionMs] of the playing song: add, remove, list, waveform options. */
    private fun openBookmarkMenu(positionMs: Long) {
        // With no playing song, no menu opens.
        val audio = MediaPlaybackManager.getCurrentSong() ?: return
        val repository = BookmarkRepository(requireContext().applicationContext)
        viewLifecycleOwner.lifecycleScope.launch {
            // Bookmarks are read once, on IO, before the dialog is built, so the menu shows them
            // as they were when it opened.
            val bookmarks = withContext(Dispatchers.IO) { repository.getDao().getBookmarksForAudio(audio.hash) }
            // Whole seconds are floored, and minutes are not capped at 59. For example, 125300 ms
            // gives "2:05" and 3725000 ms gives "62:05".
            val seconds = positionMs / 1000
            val timestamp = String.format(Locale.ROOT, "%d:%02d", seconds / 60, seconds % 60)
            // Declared before construction so the click lambdas can dismiss the dialog that holds
            // them; it stays null until the constructor returns.
            var dialog: SimpleDialog<DialogBookmarkMenuBinding>? = null
            dialog = SimpleDialog(requireContainerView(), DialogBookmarkMenuBinding::inflate, dialogWidthRation, { binding ->
                BookmarkMenuUpdater(this@BasePlayerFragment, timestamp, bookmarks, positionMs).invoke(binding)
                binding.addBookmark.setOnClickListener {
                    // The write runs in the fragment's scope, not the view's, and the dialog
                    // closes without waiting for it to finish.
                    lifecycleScope.launch { repository.addBookmark(audio.hash, positionMs) }
                    dialog?.dismiss()
                }
                binding.removeBookmark.setOnClickListener {
                    lifecycleScope.launch { repository.removeBookmarkNear(audio.hash, positionMs) }
                    dialog?.dismiss()
                }
                binding.viewBookmarks.setOnClickListener {
                    // The dialog closes before the next dialog or sheet opens.
                    dialog?.dismiss()
                    onSongMenuBookmarksClicked(audio)
                }
                binding.waveformMenu.setOnClickListener {
                    dialog?.dismiss()
                    WaveformMenu().show(childFragmentManager, "WaveformMenu")
                }
            }, {})
            dialog.show()
        }
    }

    override fun onAudio(audio: Audio) {
        getTitle().text = audio.title
        getArtist().text = audio.artist
        getAlbum().text = audio.album
        getFavorite().setFavorite(audio.isFavorite, false)
        getSeekbar().setDuration(audio.duration)
        // Reads the current seek value, so the bar starts at the right place on a song change
        // instead of waiting for the next seek update.
        getSeekbar().setProgress(MediaPlaybackManager.songSeekPositionFlow.value)
        waveformViewModel.load(audio)
        // The position is zero-based, so the label is one-based: position 4 in a ten-song queue
        // shows "5/10".
        getCount().text = "${MediaPlaybackManager.currentSongPosition + 1}/${songs.size}"
    }

    override fun onPositionChanged(position: Int) {
        // Moves the pager, animated, only when it is not already on that page.
        if (getPager().currentItem != position) getPager().setCurrentItem(position, true)
    }

    override fun onSongListChanged(songs: MutableList<Audio>) {
        // toList copies the list, so later changes to the caller's mutable list cannot change the
        // adapter's count without a notify.
        this.songs = songs.toList()
        getPager().notifyDataSetChanged()
        getPager().setCurrentItem(MediaPlaybackManager.currentSongPosition, false)
        getCount().text = "${MediaPlaybackManager.currentSongPosition + 1}/${songs.size}"
    }

    override fun onSeekChanged(seek: Long) {
        getSeekbar().setProgress(seek)
        getLrc().updateTime(seek)
    }

    override fun onPlaybackStateChanged(state: Int) {
        // The state argument is ignored; the button follows isPlaying() and animates the change.
        getMediaControls().setPlaying(MediaPlaybackManager.isPlaying(), true)
    }

    /** 0 repeat off (dimmed), 1 repeat the queue, 2 repeat the song (marked). */
    fun updateRepeatButtonIcon(mode: Int) {
        // Mode 1 is full opacity and not selected, so only mode 2 differs from it by the selected
        // state.
        getRepeat().alpha = if (mode == 0) 0.4f else 1f
        getRepeat().isSelected = mode == 2
    }

    /** The menu of the playing song. */
    fun openMenu() {
        // Uses the manager's live queue and position, not this screen's copy.
        val songs = MediaPlaybackManager.songs
        if (songs.isEmpty()) return
        openSongsMenu(songs, MediaPlaybackManager.currentSongPosition, null)
    }

    fun showWarning(message: String) {
        Toast.makeText(requireContext(), message, Toast.LENGTH_LONG).show()
    }

    companion object {
        /**
         * The audio processors (equalizer, visualizer, PCM info) work only when the output is not
         * in the 32-bit (hi-res) mode.
         */
        @JvmStatic
        fun shouldShowProcessors(): Boolean {
            // With no saved value, this is true, so the processors show unless hi-res output has
            // been turned on.
            return !getSharedPreferences().getBoolean("hires_output", false)
        }
    }
}
