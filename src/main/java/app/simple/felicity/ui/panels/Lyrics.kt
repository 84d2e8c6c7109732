/*
 * Drives the lyrics screen from the shared MediaPlaybackManager. onViewCreated first wires the
 * transport buttons, the seek bar and the sub-panel buttons. It then fills the header from the
 * current song and collects the view model's LRC data into the lyrics view while the view is at
 * least started. After that, the base class's onAudio, onSeekChanged and onPlaybackStateChanged
 * overrides keep the seek bar, the lyrics view and the play button in step with playback. A seek
 * from the bar reaches seekTo only when the change is flagged as made by the user, so progress set
 * from playback is not sent back as a seek.
 */
package app.simple.felicity.ui.panels

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.simple.felicity.databinding.FragmentLyricsBinding
import app.simple.felicity.decorations.lrc.model.LrcData
import app.simple.felicity.decorations.lrc.view.FelicityLrcView
import app.simple.felicity.decorations.seekbars.WaveformSeekbar
import app.simple.felicity.decorations.views.PlayButton
import app.simple.felicity.engine.managers.MediaPlaybackManager
import app.simple.felicity.glide.util.AudioCoverUtils
import app.simple.felicity.repository.models.Audio
import app.simple.felicity.viewmodels.player.LyricsViewModel
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

/**
 * Full-screen synced lyrics of the playing song (player → lyrics), with its cover, a seek bar and
 * previous, play and next buttons. Search opens the online [app.simple.felicity.ui.subpanels.LyricsSearch],
 * settings the [app.simple.felicity.ui.subpanels.LrcEditor] of the song; the lyrics are loaded
 * again when either saves.
 */
@AndroidEntryPoint
class Lyrics : Hilt_Lyrics() {

    /**
     * Set in onCreateView; every other method reads it, so none of them may run before the view is
     * inflated.
     */
    lateinit var binding: FragmentLyricsBinding

    private val lyricsViewModel: LyricsViewModel by viewModels()

    override val wantsMiniPlayerVisible: Boolean
        get() = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = FragmentLyricsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireHiddenMiniPlayer()
        // A clickable root consumes touches that land on empty parts of this screen.
        view.isClickable = true

        binding.previous.setOnClickListener { MediaPlaybackManager.previous() }
        binding.play.setOnClickListener { MediaPlaybackManager.flipState() }
        binding.next.setOnClickListener { MediaPlaybackManager.next() }
        (binding.seekbar as WaveformSeekbar).setOnSeekListener { positionMs, fromUser ->
            if (fromUser) MediaPlaybackManager.seekTo(positionMs)
        }
        binding.search.setOnClickListener {
            openFragment("app.simple.felicity.ui.subpanels.LyricsSearch", "LyricsSearch")
        }
        binding.settings.setOnClickListener {
            // With no current song the tap does nothing, because the editor is given the song
            // under its "song" argument.
            val audio = MediaPlaybackManager.getCurrentSong() ?: return@setOnClickListener
            openFragment("app.simple.felicity.ui.subpanels.LrcEditor", "LrcEditor",
                         Bundle().apply { putParcelable("song", audio) })
        }

        // Any result under this key reloads the lyrics, whatever its bundle holds; tying the
        // listener to viewLifecycleOwner removes it together with the view.
        parentFragmentManager.setFragmentResultListener("lrc_editor_lrc_saved", viewLifecycleOwner) { _, _ ->
            lyricsViewModel.lyricsManager.reload()
        }

        // Seeds the title, cover and durations right away instead of waiting for the next onAudio
        // callback.
        MediaPlaybackManager.getCurrentSong()?.let { onAudio(it) }
        (binding.play as PlayButton).setPlaying(MediaPlaybackManager.isPlaying(), false)

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops when the view drops below STARTED and starts over when it returns,
            // and each value is placed at the current seek position.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                lyricsViewModel.lrcData.collect { data ->
                    lrcView().setLrcData(data as LrcData?, MediaPlaybackManager.getSeekPosition())
                }
            }
        }
    }

    override fun onAudio(audio: Audio) {
        (binding.title as android.widget.TextView).text = audio.title
        binding.artists.text = audio.artist
        AudioCoverUtils.loadArtCoverWithPayload(binding.cover as android.widget.ImageView, audio)
        (binding.seekbar as WaveformSeekbar).setDuration(audio.duration)
        // The seek bar and the lyrics view get the same duration, so both work against the length
        // of the same song.
        lrcView().setDuration(audio.duration)
    }

    override fun onSeekChanged(seek: Long) {
        (binding.seekbar as WaveformSeekbar).setProgress(seek)
        lrcView().updateTime(seek)
    }

    /**
     * The state argument is unused; the button always follows MediaPlaybackManager.isPlaying().
     */
    override fun onPlaybackStateChanged(state: Int) {
        (binding.play as PlayButton).setPlaying(MediaPlaybackManager.isPlaying(), true)
    }

    /**
     * Casts the layout's lrc view, so a view of any other type there throws ClassCastException.
     */
    private fun lrcView(): FelicityLrcView = binding.lrc as FelicityLrcView
}
