/*
 * Provides a screen for timing lyric lines against a song and saving them as LRC entries. The song
 * comes from the fragment arguments and is handed to a Hilt-created view model, which owns the
 * local player, the entry list and the save step. Pasting adds untimed lines. Tapping a line's
 * timestamp stamps it with the player's current position. Seek position, duration and play state
 * flow back through the view model's LiveData into the seekbar and play button, and a successful
 * save sends a fragment result and closes the screen.
 */
package app.simple.felicity.ui.subpanels

import android.content.ClipboardManager
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager

import app.simple.felicity.R
import app.simple.felicity.adapters.ui.lists.AdapterLrcEditor
import app.simple.felicity.databinding.FragmentLrcEditorBinding
import app.simple.felicity.models.LrcEntryModel
import app.simple.felicity.repository.models.Audio
import app.simple.felicity.repository.utils.AudioUtils
import app.simple.felicity.viewmodels.player.LrcEditorViewModel
import app.simple.felicity.viewmodels.player.LrcEditorViewModelFactory

import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.lifecycle.withCreationCallback

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@AndroidEntryPoint
class LrcEditor : Hilt_LrcEditor() {

    private lateinit var binding: FragmentLrcEditorBinding
    private var adapter: AdapterLrcEditor<LrcEntryModel>? = null

    /**
     * Resolved lazily on first use, which is view model creation or onViewCreated; the arguments
     * must carry an Audio under "song" or the !! throws.
     */
    private val audio: Audio by lazy {
        val arguments = requireArguments()
        val song: Audio? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments.getParcelable("song", Audio::class.java)
        } else {
            @Suppress("DEPRECATION")
            arguments.getParcelable<Parcelable>("song") as? Audio
        }
        song!!
    }

    private val viewModel: LrcEditorViewModel by viewModels(
            extrasProducer = {
                defaultViewModelCreationExtras.withCreationCallback<LrcEditorViewModelFactory> {
                    // The view model is built through its factory with this song, so the "song"
                    // argument must already be readable when the view model is first touched.
                    it.create(audio)
                }
            }
    )

    /**
     * Keeps the mini player hidden while editing, as does requireHiddenMiniPlayer below.
     */
    override val wantsMiniPlayerVisible: Boolean
        get() = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): View? {
        binding = FragmentLrcEditorBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireHiddenMiniPlayer()

        binding.name.setText(AudioUtils.getProperTitle(audio))
        binding.artist.setText(AudioUtils.getProperArtists(audio))
        binding.entriesRecycler.layoutManager = LinearLayoutManager(requireContext())

        // Seekbar acts as the timeline of the song being timed.
        binding.seekbar.max = audio.duration.toFloat()
        binding.seekbar.setMin(0f)
        binding.seekbar.setDefaultIndicatorEnabled(false)
        binding.seekbar.leftLabelProvider = {
            app.simple.felicity.core.utils.FormattingUtils.getDuration(it)
        }
        binding.seekbar.rightLabelProvider = {
            app.simple.felicity.core.utils.FormattingUtils.getDuration(it)
        }
        // Only drags by the user seek; progress pushed from the _seekPositionMs observer uses
        // fromUser = false, so it does not loop back into seekTo.
        binding.seekbar.setOnSeekChangeListener { value, fromUser ->
            if (fromUser) viewModel.seekTo(value.toLong())
        }

        binding.play.setOnClickListener {
            val player = viewModel.localPlayer
            // With no player yet, the tap does nothing.
            if (player?.isPlaying == true) player.pause() else player?.play()
        }

        // Rewind / fast-forward nudge, long press on rewind jumps to the start.
        binding.rewind.setOnClickListener {
            val position = viewModel.localPlayer?.currentPosition?.coerceAtLeast(0L) ?: 0L
            // A nudge of 2,000 ms, so at 5,000 ms this seeks to 3,000 ms.
            viewModel.seekTo(position - 2000L)
        }
        binding.forward.setOnClickListener {
            val player = viewModel.localPlayer
            val position = player?.currentPosition?.coerceAtLeast(0L) ?: 0L
            viewModel.seekTo(position + 2000L)
        }
        binding.rewind.setOnLongClickListener {
            viewModel.seekTo(0L)
            true
        }

        // Paste clipboard text as new lyric lines, each starting at timestamp zero.
        binding.paste.setOnClickListener {
            val clipboard = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
            val text = clipboard?.primaryClip?.takeIf { it.itemCount > 0 }
                ?.getItemAt(0)?.coerceToText(requireContext())?.toString()
            if (text.isNullOrBlank()) {
                Toast.makeText(requireContext(), R.string.lrc_clipboard_empty, Toast.LENGTH_SHORT).show()
            } else {
                // Splits on newlines and drops blank lines, so "a\n\n b " becomes the two lines
                // "a" and "b". The trim also strips a trailing carriage return from CRLF text.
                val lines = text.split("\n").map { it.trim() }.filter { it.isNotEmpty() }
                val current = (viewModel._entries.value as? MutableList<LrcEntryModel>) ?: mutableListOf()
                // Pasted lines go after the existing entries, each at 0 ms until stamped.
                lines.forEach { current.add(LrcEntryModel(timestampMs = 0L, text = it)) }
                // Reassigning the list triggers the observer, which redraws the adapter.
                viewModel._entries.value = current
            }
        }

        binding.save.setOnClickListener {
            // When there are no entries yet, nothing is saved.
            val entries = viewModel._entries.value ?: return@setOnClickListener
            // Launched in the view model's scope on the IO dispatcher, so the write does not run
            // on the main thread and is tied to the view model rather than the view.
            viewModel.viewModelScope.launch(Dispatchers.IO) {
                viewModel.save(entries)
            }
        }

        viewModel._entries.observe(viewLifecycleOwner) { entries ->
            if (adapter == null) {
                // The adapter is built on the first emission only. Later emissions refill it in
                // place, so the recycler keeps the same adapter.
                adapter = AdapterLrcEditor<LrcEntryModel>(
                        entries = entries,
                        onTimestampClick = { position ->
                            val current = (viewModel._entries.value as? MutableList<LrcEntryModel>)
                                ?: return@AdapterLrcEditor
                            if (position in current.indices) {
                                val stamp = current[position]
                                // Replaces the entry with a copy that keeps its id and text and
                                // takes the player's current position, or 0 ms when there is no
                                // player.
                                current[position] = LrcEntryModel(
                                        timestampMs = viewModel.localPlayer?.currentPosition?.coerceAtLeast(0L) ?: 0L,
                                        id = stamp.id,
                                        text = stamp.text
                                )
                                viewModel._entries.value = current
                            }
                        },
                        onDelete = { position ->
                            val current = (viewModel._entries.value as? MutableList<LrcEntryModel>)
                                ?: return@AdapterLrcEditor
                            if (position in current.indices) {
                                // The index check above ignores stale positions from a list that
                                // has already shrunk.
                                current.removeAt(position)
                                viewModel._entries.value = current
                            }
                        }
                )
                binding.entriesRecycler.adapter = adapter
            } else {
                adapter?.let {
                    it.entries.clear()
                    it.entries.addAll(entries)
                    it.notifyDataSetChanged()
                }
            }
        }

        viewModel._seekPositionMs.observe(viewLifecycleOwner) {
            binding.seekbar.setProgress(it.toFloat(), fromUser = false, rightToLeft = false)
        }
        // The duration from the view model overrides the initial maximum taken from
        // audio.duration.
        viewModel._durationMs.observe(viewLifecycleOwner) { binding.seekbar.max = it.toFloat() }
        viewModel._isPlaying.observe(viewLifecycleOwner) { binding.play.setPlaying(it, true) }

        viewModel._saved.observe(viewLifecycleOwner) { saved ->
            if (saved == true) {
                Toast.makeText(requireContext(), R.string.lyrics_saved, Toast.LENGTH_SHORT).show()
                // Notifies any listener on "lrc_editor_lrc_saved" before leaving. The bundle is
                // empty, so only the event itself is sent.
                parentFragmentManager.setFragmentResult("lrc_editor_lrc_saved", Bundle())
                goBack()
            }
        }
    }

    /**
     * No-ops here. Position, duration and play state reach this screen through the view model's
     * observers instead.
     */
    override fun onAudio(audio: Audio) {}
    override fun onSeekChanged(position: Long) {}
    override fun onPlaybackStateChanged(state: Int) {}

    override fun onDestroyView() {
        // The adapter is dropped with the view, so a recreated view builds a fresh one and
        // attaches it to the new recycler.
        adapter = null
        super.onDestroyView()
    }
}
