/*
 * Shows play statistics for the "song" argument using the row adapter from AudioInformation. The
 * view model is built from the same argument through its assisted factory. Each stat it emits
 * while the view is started rebuilds all five rows.
 */
package app.simple.felicity.dialogs.app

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
import app.simple.felicity.repository.models.Audio
import app.simple.felicity.viewmodels.dialogs.PlaybackInfoViewModel
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.lifecycle.withCreationCallback
import kotlinx.coroutines.launch

/**
 * Song menu "playback info": how often the "song" argument was played, skipped and replayed,
 * and when it was last played, following [PlaybackInfoViewModel.stat].
 */
@AndroidEntryPoint
class PlaybackInfo : Hilt_PlaybackInfo() {

    private lateinit var binding: DialogAudioInfoBinding

    private val audio: Audio by lazy {
        // The argument must be present as an Audio parcel, or the first read throws. That read
        // happens when the view model is created.
        BundleCompat.getParcelable(requireArguments(), "song", Audio::class.java)!!
    }

    private val viewModel: PlaybackInfoViewModel by viewModels(
            extrasProducer = {
                defaultViewModelCreationExtras.withCreationCallback<PlaybackInfoViewModel.Factory> {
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
        // This is the shared adapter. Each row is a label and value pair, and every new list
        // rebinds all rows.
        val adapter = AudioInformation.InfoRowsAdapter()
        binding.recyclerView.adapter = adapter
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // stat is null when there is no record. The counts then show 0 and the last played
                // row shows never.
                viewModel.stat.collect { stat ->
                    val lastPlayed = stat?.lastPlayed ?: 0L
                    // The title comes from the argument, not from stat, so it stays the same
                    // across emissions.
                    adapter.rows = listOf(
                            getString(R.string.title) to audio.title.orEmpty(),
                            getString(R.string.player_play_count) to (stat?.playCount ?: 0).toString(),
                            getString(R.string.player_skip_count) to (stat?.skipCount ?: 0).toString(),
                            getString(R.string.player_replay_count) to (stat?.replayCount ?: 0).toString(),
                            getString(R.string.player_last_played) to
                                    if (lastPlayed > 0) DateUtils.getRelativeTimeSpanString(lastPlayed).toString()
                                    else getString(R.string.player_never)
                    )
                }
            }
        }
    }
}
