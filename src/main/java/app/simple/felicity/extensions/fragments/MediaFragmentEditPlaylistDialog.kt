/*
 * Builds a DialogEditPlaylistBinding by hand rather than through a generated inflate call. It
 * inflates dialog_edit_playlist without attaching it, adds it to container only when add is true,
 * and then finds the cancel, description, name and save views by id. If any of these views is
 * missing, it throws a NullPointerException that names the resource. The root view is cast to
 * DynamicCornerLinearLayout.
 */
package app.simple.felicity.extensions.fragments

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.viewbinding.ViewBindings

import app.simple.felicity.R
import app.simple.felicity.databinding.DialogEditPlaylistBinding
import app.simple.felicity.decorations.corners.DynamicCornerEditText
import app.simple.felicity.decorations.corners.DynamicCornerLinearLayout
import app.simple.felicity.decorations.ripple.DynamicRippleTextView

val MediaFragmentEditPlaylistDialog: (LayoutInflater, ViewGroup?, Boolean) -> DialogEditPlaylistBinding = { inflater, container, add ->
    val view = inflater.inflate(R.layout.dialog_edit_playlist, container, false)
    if (add) {
        // When add is true, container must be non-null, or this throws. The view is inflated with
        // false above and added here, which matches inflating with attach set to true.
        container!!.addView(view)
    }

    // Thrown when the layout lacks a view the binding needs
    fun missingView(id: Int): Nothing =
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

    val cancel = ViewBindings.findChildViewById<DynamicRippleTextView>(view, R.id.cancel)
        ?: missingView(R.id.cancel)
    val descriptionInput = ViewBindings.findChildViewById<DynamicCornerEditText>(view, R.id.playlist_description_input)
        ?: missingView(R.id.playlist_description_input)
    val nameInput = ViewBindings.findChildViewById<DynamicCornerEditText>(view, R.id.playlist_name_input)
        ?: missingView(R.id.playlist_name_input)
    val save = ViewBindings.findChildViewById<DynamicRippleTextView>(view, R.id.save)
        ?: missingView(R.id.save)

    DialogEditPlaylistBinding(view as DynamicCornerLinearLayout, cancel, descriptionInput, nameInput, save)
}
