/*
 * Wraps a root view and a "language" view in one binding, with a classId choosing which view type
 * getRoot casts to and returns. Three ways produce an instance: inflate builds one from a layout
 * whose root is a SpacingRecyclerView (classId 5), bind accepts a lone DynamicRippleTextView with
 * the language id (classId 0), and the two-view constructor pairs a FrameLayout with a
 * DynamicRippleTextView (classId 2). Since getRoot casts by classId, the views passed in must
 * match that id's expected type.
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

import app.simple.felicity.R;
import app.simple.felicity.decorations.highlight.HighlightTextView;
import app.simple.felicity.decorations.ripple.DynamicRippleConstraintLayout;
import app.simple.felicity.decorations.ripple.DynamicRippleTextView;
import app.simple.felicity.decorations.typeface.TypeFaceTextView;
import app.simple.felicity.decorations.views.GridRecyclerView;
import app.simple.felicity.decorations.views.SpacingRecyclerView;

public final class AdapterLanguageBinding implements ViewBinding {

    // Selects which layout type this shared binding class wraps
    public final int classId;

    /**
     * Holds the same view as rootView for the inflate and bind paths, and holds the FrameLayout
     * for the classId 2 constructor.
     */
    @NonNull
    public final View language;

    @NonNull
    public final View rootView;

    /**
     * classId is stored unchecked, so a caller passing, say, 3 with a root that is not a
     * TypeFaceTextView gets a ClassCastException later in getRoot rather than here.
     */
    public AdapterLanguageBinding(@NonNull View rootView, @NonNull View language, int i) {
        this.classId = i;
        this.rootView = rootView;
        this.language = language;
    }

    /**
     * classId 2 makes getRoot return the language FrameLayout, not the DynamicRippleTextView
     * stored as rootView.
     */
    public AdapterLanguageBinding(@NonNull FrameLayout language, @NonNull DynamicRippleTextView rootView) {
        this.classId = 2;
        this.language = language;
        this.rootView = rootView;
    }

    @NonNull
    public static AdapterLanguageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        // The inflated view is never attached here, and its root must be a SpacingRecyclerView or
        // the cast below throws.
        View rootView = inflater.inflate(R.layout.fragment_generic_recycler_view, parent, false);
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        SpacingRecyclerView recyclerView = (SpacingRecyclerView) rootView;
        return new AdapterLanguageBinding(recyclerView, recyclerView, 5);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        // Any classId outside 0 to 6, for example 7, falls to the default and is cast to
        // LinearLayout.
        switch (this.classId) {
            case 0:
                return (DynamicRippleTextView) this.rootView;
            case 1:
                return (HighlightTextView) this.rootView;
            case 2:
                return (FrameLayout) this.language;
            case 3:
                return (TypeFaceTextView) this.rootView;
            case 4:
                return (DynamicRippleConstraintLayout) this.rootView;
            case 5:
                return (SpacingRecyclerView) this.rootView;
            case 6:
                return (GridRecyclerView) this.rootView;
            default:
                return (LinearLayout) this.rootView;
        }
    }

    /**
     * adapter_language is a single DynamicRippleTextView with the id language, so the root fills
     * both fields (classId 0).
     */
    @NonNull
    public static AdapterLanguageBinding bind(@NonNull View rootView) {
        // A view that exists but has another type or id also ends in this NullPointerException.
        if (!(rootView instanceof DynamicRippleTextView) || rootView.getId() != R.id.language) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(R.id.language)));
        }
        return new AdapterLanguageBinding(rootView, rootView, 0);
    }
}
