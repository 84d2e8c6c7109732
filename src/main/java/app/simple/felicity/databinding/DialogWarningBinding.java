/*
 * Puts either the warning dialog or the fragment_generic_recycler_view layout behind one type,
 * telling them apart by classId. The three-argument inflate reads dialog_warning and goes through
 * bind, storing a FrameLayout root and its warning child with classId 0; the two-argument inflate
 * stores a SpacingRecyclerView as both root and warning with classId 6. getRoot() then casts the
 * stored view to the class matching classId.
 */
package app.simple.felicity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.simple.felicity.R;
import app.simple.felicity.decorations.highlight.HighlightTextView;
import app.simple.felicity.decorations.ripple.DynamicRippleConstraintLayout;
import app.simple.felicity.decorations.ripple.DynamicRippleTextView;
import app.simple.felicity.decorations.typeface.TypeFaceTextView;
import app.simple.felicity.decorations.views.GridRecyclerView;
import app.simple.felicity.decorations.views.SpacingRecyclerView;

public final class DialogWarningBinding implements ViewBinding {
    // Selects which view type getRoot() returns.
    public final int classId;
    @NonNull
    public final View rootView;

    /**
     * Typed as View because it can hold the looked-up child, a TypeFaceTextView or the recycler
     * view itself.
     */
    @NonNull
    public final View warning;

    /**
     * Fixes classId at 4, the one case where getRoot() returns warning rather than rootView.
     */
    public DialogWarningBinding(@NonNull TypeFaceTextView warning, @NonNull TypeFaceTextView rootView) {
        this.classId = 4;
        this.warning = warning;
        this.rootView = rootView;
    }

    /**
     * classId must agree with the views' real classes, because getRoot() casts by it.
     */
    public DialogWarningBinding(@NonNull View rootView, @NonNull View warning, int classId) {
        this.classId = classId;
        this.rootView = rootView;
        this.warning = warning;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Each case casts and throws ClassCastException on a mismatch, for example classId 6 over
        // a FrameLayout root; values outside 0 to 7 take the LinearLayout cast.
        return switch (this.classId) {
            case 0 -> (FrameLayout) this.rootView;
            case 1 -> (HighlightTextView) this.rootView;
            case 2 -> (DynamicRippleTextView) this.rootView;
            case 3 -> (FrameLayout) this.rootView;
            case 4 -> (TypeFaceTextView) this.warning;
            case 5 -> (DynamicRippleConstraintLayout) this.rootView;
            case 6 -> (SpacingRecyclerView) this.rootView;
            case 7 -> (GridRecyclerView) this.rootView;
            default -> (LinearLayout) this.rootView;
        };
    }

    @NonNull
    public static DialogWarningBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        View root = inflater.inflate(R.layout.fragment_generic_recycler_view, parent, false);
        // Throws with the label rootView if inflation gave no view.
        if (root == null) {
            throw new NullPointerException("rootView");
        }

        // The layout's root must be a SpacingRecyclerView; the same object then fills both fields,
        // under classId 6.
        SpacingRecyclerView rootView = (SpacingRecyclerView) root;
        return new DialogWarningBinding(rootView, rootView, 6);
    }

    /**
     * Inflates dialog_warning, the layout this class is named after; the two-argument inflate gives another one.
     */
    @NonNull
    public static DialogWarningBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_warning, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogWarningBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.warning;
            View warning = ViewBindings.findChildViewById(rootView, id);
            if (warning == null) {
                break missingId;
            }

            // classId 0 makes getRoot() cast back to FrameLayout, the class this cast has just
            // checked.
            return new DialogWarningBinding((FrameLayout) rootView, warning, 0);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
