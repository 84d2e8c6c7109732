/*
 * Shows the song's lyric lines as time and text rows in the info rows adapter, fed by a view model
 * built with the song from the arguments. Collection runs only while the view is started. A
 * saved-lyrics result from the child dialog triggers a reload, and the new list arrives through
 * the same collector. An empty list installs a touch listener that opens the add dialog; any other
 * emission removes it.
 */
package app.simple.felicity.dialogs.lyrics

import android.os.Bundle
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.BundleCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.simple.felicity.R
import app.simple.felicity.databinding.DialogAudioInfoBinding
import app.simple.felicity.dialogs.app.AudioInformation
import app.simple.felicity.repository.models.Audio
import app.simple.felicity.viewmodels.player.ModalLyricsViewModel
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.lifecycle.withCreationCallback
import kotlinx.coroutines.launch

/**
 * Song menu "lyrics": the lines of the "song" argument's .lrc or .txt file with their times.
 * A song without lyrics shows one row; tapping the list then opens [AddLyrics], and the lines
 * are read again once lyrics are saved.
 */
@AndroidEntryPoint
class Lyrics : Hilt_Lyrics() {

    private lateinit var binding: DialogAudioInfoBinding

    private val audio: Audio by lazy {
        BundleCompat.getParcelable(requireArguments(), "song", Audio::class.java)!!
    }

    private val viewModel: ModalLyricsViewModel by viewModels(
            extrasProducer = {
                defaultViewModelCreationExtras.withCreationCallback<ModalLyricsViewModel.Factory> {
                    it.create(audio)
                }
            }
    )

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = DialogAudioInfoBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val adapter = AudioInformation.InfoRowsAdapter()
        binding.recyclerView.adapter = adapter

        // Registered on the child manager because AddLyrics is shown there and posts its result to
        // its parent manager. The listener lives as long as this view.
        childFragmentManager.setFragmentResultListener("lrc_editor_lrc_saved", viewLifecycleOwner) { _, _ ->
            viewModel.reload()
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Null and empty differ: only an empty list means the song has no lyrics and
                // offers adding them. Null falls to the else branch and shows no rows.
                viewModel.lyrics.collect { lines ->
                    if (lines != null && lines.isEmpty()) {
                        adapter.rows = listOf(getString(R.string.lyrics) to getString(R.string.player_no_lyrics))
                        // Returning true consumes every event, so the list neither scrolls nor
                        // passes taps on. The add dialog opens when the finger lifts.
                        binding.recyclerView.setOnTouchListener { v, event ->
                            if (event.action == android.view.MotionEvent.ACTION_UP) {
                                v.performClick()
                                openAddLyrics()
                            }
                            true
                        }
                    } else {
                        // Clearing the listener once lines arrive restores normal scrolling and
                        // stops taps from opening the add dialog.
                        binding.recyclerView.setOnTouchListener(null)
                        adapter.rows = lines.orEmpty().map { line ->
                            DateUtils.formatElapsedTime(line.timestampMs / 1000L) to line.text
                        }
                    }
                }
            }
        }
    }

    private fun openAddLyrics() {
        // The tag check keeps repeated taps from stacking a second AddLyrics while one is already
        // in the child manager.
        if (childFragmentManager.findFragmentByTag("AddLyrics") != null) return
        val addLyrics = AddLyrics()
        // The song is passed under the same "song" key that AddLyrics reads.
        addLyrics.arguments = Bundle().apply { putParcelable("song", audio) }
        addLyrics.show(childFragmentManager, "AddLyrics")
    }
}
