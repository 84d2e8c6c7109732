/*
 * Holds a two-column row's root and its two text views, found once by ID so a holder can reach
 * them through typed fields. inflate creates the row unattached and hands it to bind. bind looks
 * up each child in turn and throws as soon as one is absent, so a returned binding always has both
 * views.
 */
package app.simple.felicity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.simple.felicity.R;
import app.simple.felicity.decorations.typeface.TypeFaceTextView;

/**
 * A two-column row: a label (type) and its value. Also the header of the language and preference lists.
 */
public final class AdapterAudioInfoBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TypeFaceTextView type;

    @NonNull
    public final TypeFaceTextView value;

    public AdapterAudioInfoBinding(@NonNull LinearLayout rootView, @NonNull TypeFaceTextView type, @NonNull TypeFaceTextView value) {
        this.rootView = rootView;
        this.type = type;
        this.value = value;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AdapterAudioInfoBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // attachToRoot is false because the caller adds the row itself; passing the parent only
        // lets the root's layout params be resolved against it.
        return bind(inflater.inflate(R.layout.adapter_audio_info, parent, false));
    }

    @NonNull
    public static AdapterAudioInfoBinding bind(@NonNull View rootView) {
        // id is set before each lookup, so the error after the labeled block names the view that
        // failed; a layout lacking the value view breaks out with id equal to R.id.value.
        int id;
        missingId:
        {
            id = R.id.type;
            TypeFaceTextView type = ViewBindings.findChildViewById(rootView, id);
            if (type == null) {
                break missingId;
            }

            id = R.id.value;
            TypeFaceTextView value = ViewBindings.findChildViewById(rootView, id);
            if (value == null) {
                break missingId;
            }

            // The cast expects the layout's top element to be a LinearLayout; any other root
            // throws ClassCastException.
            return new AdapterAudioInfoBinding((LinearLayout) rootView, type, value);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
