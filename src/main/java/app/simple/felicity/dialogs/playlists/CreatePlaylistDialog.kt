/*
 * Checks the typed name, passes name and description to the injected repository, and closes once
 * the create call returns.
 */
package app.simple.felicity.dialogs.playlists

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import app.simple.felicity.databinding.DialogEditPlaylistBinding
import app.simple.felicity.repository.repositories.PlaylistRepository
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import javax.inject.Inject

/** Creates a playlist from a name (required) and a description. */
@AndroidEntryPoint
class CreatePlaylistDialog : Hilt_CreatePlaylistDialog() {

    @Inject
    lateinit var playlistRepository: PlaylistRepository

    private lateinit var binding: DialogEditPlaylistBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = DialogEditPlaylistBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.cancel.setOnClickListener { dismiss() }
        binding.save.setOnClickListener {
            // The name is trimmed first. A name of only spaces therefore counts as empty and shows
            // the error on the field instead of saving.
            val name = binding.playlistNameInput.text?.toString()?.trim().orEmpty()
            if (name.isEmpty()) {
                binding.playlistNameInput.error = "Name required"
                return@setOnClickListener
            }
            // A description that is empty after trimming is passed as null rather than as an empty
            // string.
            val description = binding.playlistDescriptionInput.text?.toString()?.trim()?.takeIf { it.isNotEmpty() }
            // The insert runs in the fragment's lifecycleScope and dismiss comes after it, so the
            // sheet stays open until createPlaylist returns. The coroutine is cancelled if the
            // fragment is destroyed first.
            lifecycleScope.launch {
                playlistRepository.createPlaylist(name, description)
                dismiss()
            }
        }
    }
}
