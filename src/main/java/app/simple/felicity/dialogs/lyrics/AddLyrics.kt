/*
 * Collects lyrics text and hands it to a view model built with the song from the arguments. The
 * save button disables itself while the view model works. The view model's saved flow then decides
 * what happens: true shows a toast, posts the fragment result and closes the dialog, while false
 * re-enables the button and shows a failure toast.
 */
package app.simple.felicity.dialogs.lyrics

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.Toast
import androidx.core.os.BundleCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.simple.felicity.R
import app.simple.felicity.databinding.DialogLyricsAddBinding
import app.simple.felicity.repository.models.Audio
import app.simple.felicity.viewmodels.dialogs.AddLyricsViewModel
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.lifecycle.withCreationCallback
import kotlinx.coroutines.launch

/**
 * Typed or pasted lyrics for the "song" argument. Saving writes them beside the song through
 * [AddLyricsViewModel], posts the fragment result "lrc_editor_lrc_saved" (the one the LRC editor
 * posts, so lyrics screens reload) and closes.
 */
@AndroidEntryPoint
class AddLyrics : Hilt_AddLyrics() {

    private lateinit var binding: DialogLyricsAddBinding

    /**
     * Read lazily from the "song" argument. The !! makes a dialog created without that argument
     * fail on first use, which is when the view model is built.
     */
    private val audio: Audio by lazy {
        BundleCompat.getParcelable(requireArguments(), "song", Audio::class.java)!!
    }

    /**
     * Hilt's creation callback hands the song to the assisted factory, so the view model is
     * created with it on first access.
     */
    private val viewModel: AddLyricsViewModel by viewModels(
            extrasProducer = {
                defaultViewModelCreationExtras.withCreationCallback<AddLyricsViewModel.Factory> {
                    it.create(audio)
                }
            }
    )

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = DialogLyricsAddBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val editText = binding.editText as EditText

        binding.cancel.setOnClickListener { dismiss() }
        binding.save.setOnClickListener {
            val text = editText.text?.toString().orEmpty()
            // Blank or whitespace-only text is ignored: the button stays enabled and nothing is
            // saved.
            if (text.isNotBlank()) {
                // Disabling before the call keeps a second tap from starting a second save. Only a
                // false result turns the button back on.
                binding.save.isEnabled = false
                viewModel.save(text)
            }
        }

        // The collector is tied to the view's lifecycle and stops when the view is destroyed, so
        // results after that are not shown.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.saved.collect { saved ->
                if (saved) {
                    Toast.makeText(requireContext(), R.string.lyrics_saved, Toast.LENGTH_SHORT).show()
                    // The result goes to the manager this dialog was shown on. When the lyrics
                    // list opens it, that is the list's child manager, where its reload listener
                    // is registered.
                    parentFragmentManager.setFragmentResult("lrc_editor_lrc_saved", Bundle())
                    dismiss()
                } else {
                    binding.save.isEnabled = true
                    Toast.makeText(requireContext(), R.string.player_lyrics_not_saved, Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

}
