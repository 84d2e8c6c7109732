/*
 * The song argument is read lazily and handed to the view model's assisted factory. onViewCreated
 * collects the view model's info while the view is started and turns each row into a label and
 * value string pair. InfoRowsAdapter shows those pairs, and PlaybackInfo uses the same adapter.
 */
package app.simple.felicity.dialogs.app

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.BundleCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.RecyclerView
import app.simple.felicity.databinding.AdapterAudioInfoBinding
import app.simple.felicity.databinding.DialogAudioInfoBinding
import app.simple.felicity.repository.models.Audio
import app.simple.felicity.viewmodels.dialogs.AudioInformationViewModel
import app.simple.felicity.viewmodels.dialogs.Information
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.lifecycle.withCreationCallback
import kotlinx.coroutines.launch

/**
 * Song menu "audio information": label and value rows (title, path, sample rate, ...) of the
 * "song" argument, filled in as [AudioInformationViewModel] reads them.
 */
@AndroidEntryPoint
class AudioInformation : Hilt_AudioInformation() {

    private lateinit var binding: DialogAudioInfoBinding

    /**
     * The argument must be present as an Audio parcel, or the first read throws. That read happens
     * when the view model is created.
     */
    private val audio: Audio by lazy {
        BundleCompat.getParcelable(requireArguments(), "song", Audio::class.java)!!
    }

    /**
     * The factory receives audio only when this fragment's store has no view model yet, so it runs
     * once and the view model survives configuration changes.
     */
    private val viewModel: AudioInformationViewModel by viewModels(
            extrasProducer = {
                defaultViewModelCreationExtras.withCreationCallback<AudioInformationViewModel.Factory> {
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
        val adapter = InfoRowsAdapter()
        binding.recyclerView.adapter = adapter
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops when the view drops below STARTED and restarts with a fresh
            // collect. It ends with the view's lifecycle, so updates do not reach a destroyed
            // view.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // A null list shows no rows, and a null value shows as an empty string.
                viewModel.info.collect { rows ->
                    adapter.rows = rows.orEmpty().map { row ->
                        val information = row as Information
                        information.label to (information.value?.toString() ?: "")
                    }
                }
            }
        }
    }

    /**
     * Label and value pairs in adapter_audio_info rows; shared with [PlaybackInfo].
     */
    internal class InfoRowsAdapter : RecyclerView.Adapter<InfoRowsAdapter.Holder>() {

        /**
         * Each assignment replaces the whole list and rebinds every row, with no diffing.
         */
        var rows: List<Pair<String, String>> = emptyList()
            set(value) {
                field = value
                @Suppress("NotifyDataSetChanged")
                notifyDataSetChanged()
            }

        class Holder(val binding: AdapterAudioInfoBinding) : RecyclerView.ViewHolder(binding.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
            return Holder(AdapterAudioInfoBinding.inflate(LayoutInflater.from(parent.context), parent))
        }

        override fun getItemCount(): Int = rows.size

        override fun onBindViewHolder(holder: Holder, position: Int) {
            // first goes to the type view and second to the value view.
            holder.binding.type.text = rows[position].first
            holder.binding.value.text = rows[position].second
        }
    }
}
