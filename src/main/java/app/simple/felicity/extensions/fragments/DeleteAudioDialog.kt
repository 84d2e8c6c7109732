package app.simple.felicity.extensions.fragments

import android.util.Log
import android.widget.ImageView
import androidx.lifecycle.lifecycleScope
import app.simple.felicity.databinding.DialogDeleteSongBinding
import app.simple.felicity.decorations.popups.SimpleDialog
import app.simple.felicity.repository.models.Audio
import kotlinx.coroutines.launch

/**
 * The pieces of the delete-song dialog that [deleteAudioClickListener] builds: what runs on
 * "sure", the button wiring, the dismiss hook and the summary.
 */

/** Deletes [audio] (and its lyrics files when [deleteLyrics]). */
class DeleteAudioConfirmed(
        private val fragment: MediaFragment,
        private val audio: Audio,
        private val list: List<*>,
        private val position: Int,
        private val imageView: ImageView) : () -> Unit {

    var deleteLyrics = false

    override fun invoke() {
        fragment.lifecycleScope.launch {
            MediaFragmentDeleteSong(0, fragment, audio, deleteLyrics).run()
        }
    }
}

/** Wires "sure" to [onDeleteConfirmed] (with the lyrics choice) and "cancel" to closing. */
class DeleteAudioSemaphore(private val onDeleteConfirmed: () -> Unit) : (DialogDeleteSongBinding) -> Unit {
    override fun invoke(binding: DialogDeleteSongBinding) {
        binding.sure.setOnClickListener {
            (onDeleteConfirmed as? DeleteAudioConfirmed)?.deleteLyrics = binding.deleteLyricsCheckbox.isChecked
            onDeleteConfirmed()
            SimpleDialog.dismiss(it)
        }
        binding.cancel.setOnClickListener { SimpleDialog.dismiss(it) }
    }
}

/** Runs when the dialog is gone. */
class DeleteAudioTracker : () -> Unit {
    override fun invoke() {
        Log.d("MediaFragment", "Delete dialog closed")
    }
}

/** Names the song in the dialog. */
class DeleteAudioHandler(private val audio: Audio, private val fragment: MediaFragment) : (DialogDeleteSongBinding) -> Unit {
    override fun invoke(binding: DialogDeleteSongBinding) {
        binding.deleteSummary.text = listOfNotNull(audio.title, audio.path ?: audio.uri).joinToString("\n")
    }
}
