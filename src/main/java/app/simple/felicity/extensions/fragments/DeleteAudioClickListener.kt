/*
 * Builds a click listener that runs the given callback first and then shows a confirmation dialog
 * in the fragment's container view. The delete step is built from the audio, list, position and
 * image view, and it is passed into the dialog instead of running on the tap.
 */
package app.simple.felicity.extensions.fragments

import android.view.View
import android.widget.ImageView
import app.simple.felicity.decorations.popups.SimpleDialog
import app.simple.felicity.repository.models.Audio

fun MediaFragment.deleteAudioClickListener(
    audio: Audio,
    list: List<*>,
    position: Int,
    imageView: ImageView,
    function: () -> Unit,
) =
    View.OnClickListener {
        function.invoke()
        val onDeleteConfirmed: () -> Unit = DeleteAudioConfirmed(this, audio, list, position, imageView)
        SimpleDialog(
                requireContainerView(),
                MediaFragmentAudioDeleteConfirmation,
                0.8F,
                DeleteAudioSemaphore(onDeleteConfirmed),
                DeleteAudioTracker(),
                null,
                DeleteAudioHandler(audio, this)
        ).show()
    }
