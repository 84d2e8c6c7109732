package app.simple.felicity.activities

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.viewbinding.ViewBindings

import app.simple.felicity.R
import app.simple.felicity.databinding.DialogSelectionMenuBinding
import app.simple.felicity.decorations.corners.DynamicCornerLinearLayout
import app.simple.felicity.decorations.ripple.DynamicRippleTextView
import app.simple.felicity.decorations.typeface.TypeFaceTextView

/**
 * Inflates the dialog_selection_menu layout and returns a DialogSelectionMenuBinding built from
 * the inflated view. Throws if a required child view is missing from the layout.
 */
fun LayoutInflater.inflateSelectionMenu(container: ViewGroup, attach: Boolean): DialogSelectionMenuBinding {
    // Inflated with attachToRoot false and added by hand, so `view` is always the layout root and
    // never the container.
    val view = this.inflate(R.layout.dialog_selection_menu, container, false)
    if (attach) {
        container.addView(view)
    }

    // Looks up a child view by ID and fails with the resource name when it is absent.
    fun <T : View> required(id: Int): T = ViewBindings.findChildViewById<T>(view, id)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

    // The root cast throws ClassCastException if the layout's root changes type. Arguments are
    // positional and must follow the binding constructor's order.
    return DialogSelectionMenuBinding(
            view as DynamicCornerLinearLayout,
            required<DynamicRippleTextView>(R.id.add_all_to_queue),
            required<DynamicRippleTextView>(R.id.add_to_playlist),
            required<DynamicRippleTextView>(R.id.always_skip_all),
            required<DynamicRippleTextView>(R.id.clear_selection),
            required<DynamicRippleTextView>(R.id.delete_all),
            required<DynamicRippleTextView>(R.id.never_skip_all),
            required<DynamicRippleTextView>(R.id.play),
            required<TypeFaceTextView>(R.id.selection_count),
            required<DynamicRippleTextView>(R.id.share_all)
    )
}
