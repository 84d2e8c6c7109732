/*
 * Binds the fragment_artflow layout. inflate builds the view tree and passes it to bind, which
 * looks up six required children by ID and hands them, with the root, to the first constructor,
 * which sets classId to 0. A second constructor fills the same fields from a different set of
 * objects and sets classId to 1. getRoot reads classId to choose the class the root is cast to,
 * and bind reports the first absent child in a NullPointerException.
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
import app.simple.felicity.decorations.artflow.ArtFlow;
import app.simple.felicity.decorations.padding.PaddingAwareLinearLayout;
import app.simple.felicity.decorations.ripple.DynamicRippleImageButton;
import app.simple.felicity.decorations.toggles.FelicityButtonGroup;
import app.simple.felicity.decorations.typeface.TypeFaceTextView;
import app.simple.felicity.decorations.views.FelicityViewFlipper;

/**
 * Holds one of two view sets. classId records which constructor filled it, and the fields
 * typed View or Object take whatever that constructor passed.
 */
public final class FragmentArtflowBinding implements ViewBinding {
    public final int classId;
    public final ViewGroup rootView;
    public final View arrowLeft;
    /**
     * Typed Object because the second constructor stores a ScreenEqualizerBinding here, which is
     * not a View. Check classId before casting it: in variant 0 it holds a
     * DynamicRippleImageButton.
     */
    public final Object arrowRight;
    public final Object coverflow;
    public final View filter;
    public final Object menu;
    public final ViewGroup topMenuContainer;

    @Override
    public final View getRoot() {
        // The cast checks the stored root against the type its constructor took. A classId that
        // disagreed with the root's real class would throw ClassCastException here.
        switch (this.classId) {
            case 0:
                return (FrameLayout) this.rootView;
            default:
                return (PaddingAwareLinearLayout) this.rootView;
        }
    }

    public FragmentArtflowBinding(FrameLayout rootView, DynamicRippleImageButton arrowLeft, DynamicRippleImageButton arrowRight, ArtFlow coverflow, DynamicRippleImageButton filter, DynamicRippleImageButton menu, LinearLayout topMenuContainer) {
        this.classId = 0;
        this.rootView = rootView;
        this.arrowLeft = arrowLeft;
        this.arrowRight = arrowRight;
        this.coverflow = coverflow;
        this.filter = filter;
        this.menu = menu;
        this.topMenuContainer = topMenuContainer;
    }

    /**
     * bind never calls this constructor. Arguments are matched to fields by name, not position:
     * the fourth argument goes to filter and the sixth to coverflow.
     */
    public FragmentArtflowBinding(PaddingAwareLinearLayout rootView, TypeFaceTextView arrowLeft, ScreenEqualizerBinding arrowRight, FelicityButtonGroup filter, HeaderHomeBinding menu, ScreenSpeakersBinding coverflow, FelicityViewFlipper topMenuContainer) {
        this.classId = 1;
        this.rootView = rootView;
        this.arrowLeft = arrowLeft;
        this.arrowRight = arrowRight;
        this.filter = filter;
        this.menu = menu;
        this.coverflow = coverflow;
        this.topMenuContainer = topMenuContainer;
    }

    @NonNull
    public static FragmentArtflowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with false still lets it supply layout params, and the call returns the
        // inflated view itself rather than parent, which bind needs as the root. When
        // attachToParent is true, parent must be non-null or addView throws.
        View root = inflater.inflate(R.layout.fragment_artflow, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentArtflowBinding bind(@NonNull View rootView) {
        int id;
        // A failed lookup exits this labeled block early through break, leaving id holding the ID
        // that failed. Only a run that completes every lookup reaches the return.
        missingId:
        {
            id = R.id.arrow_left;
            // findChildViewById searches the root's children, not the root itself, and returns
            // null when no descendant has the ID. A view with the ID but another class throws
            // ClassCastException at this assignment.
            DynamicRippleImageButton arrowLeft = ViewBindings.findChildViewById(rootView, id);
            if (arrowLeft == null) {
                break missingId;
            }

            id = R.id.arrow_right;
            DynamicRippleImageButton arrowRight = ViewBindings.findChildViewById(rootView, id);
            if (arrowRight == null) {
                break missingId;
            }

            id = R.id.coverflow;
            ArtFlow coverflow = ViewBindings.findChildViewById(rootView, id);
            if (coverflow == null) {
                break missingId;
            }

            id = R.id.filter;
            DynamicRippleImageButton filter = ViewBindings.findChildViewById(rootView, id);
            if (filter == null) {
                break missingId;
            }

            id = R.id.menu;
            DynamicRippleImageButton menu = ViewBindings.findChildViewById(rootView, id);
            if (menu == null) {
                break missingId;
            }

            id = R.id.top_menu_container;
            LinearLayout topMenuContainer = ViewBindings.findChildViewById(rootView, id);
            if (topMenuContainer == null) {
                break missingId;
            }

            // The layout's top element must be a FrameLayout, or this cast throws
            // ClassCastException after all six lookups have succeeded.
            return new FragmentArtflowBinding((FrameLayout) rootView, arrowLeft, arrowRight, coverflow, filter, menu, topMenuContainer);
        }
        // Lookups run in field order, so when several views are missing only the first one in that
        // order is named. For example, a layout lacking both filter and menu reports filter.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
