/*
 * Binds the confirmation dialog, a DynamicCornerLinearLayout root with a cancel and a sure action.
 * inflate does the inflation, the optional attach and both lookups in one pass and ends in a
 * NullPointerException naming the first id it cannot find.
 */
package app.simple.felicity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.simple.felicity.R;
import app.simple.felicity.decorations.corners.DynamicCornerLinearLayout;
import app.simple.felicity.decorations.ripple.DynamicRippleTextView;

public final class DialogSureBinding implements ViewBinding {
    @NonNull
    public final DynamicCornerLinearLayout rootView;

    @NonNull
    public final DynamicRippleTextView cancel;

    @NonNull
    public final DynamicRippleTextView sure;

    public DialogSureBinding(@NonNull DynamicCornerLinearLayout rootView, @NonNull DynamicRippleTextView cancel, @NonNull DynamicRippleTextView sure) {
        this.rootView = rootView;
        this.cancel = cancel;
        this.sure = sure;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogSureBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent supplies layout params only, and inflate returns the layout's own root for the
        // cast below.
        View rootView = inflater.inflate(R.layout.dialog_sure, parent, false);
        // Needs a non-null parent whenever attachToParent is true.
        if (attachToParent) {
            parent.addView(rootView);
        }
        int id;
        missingId:
        {
            // cancel is looked up before sure, so when both are missing the message names cancel.
            id = R.id.cancel;
            DynamicRippleTextView cancel = ViewBindings.findChildViewById(rootView, id);
            if (cancel == null) {
                break missingId;
            }

            id = R.id.sure;
            DynamicRippleTextView sure = ViewBindings.findChildViewById(rootView, id);
            if (sure == null) {
                break missingId;
            }

            // The cast requires the layout's root element to be a DynamicCornerLinearLayout.
            return new DialogSureBinding((DynamicCornerLinearLayout) rootView, cancel, sure);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
