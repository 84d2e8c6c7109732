/*
 * Gathers six child views of the header_most_played layout from a LinearLayout root. inflate
 * creates the view and passes it to bind, which looks up each child in turn. bind throws a
 * NullPointerException naming the first id it cannot find; otherwise it builds the binding with
 * variant 0.
 */
package app.simple.felicity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.simple.felicity.R;
import app.simple.felicity.decorations.highlight.HighlightTextView;
import app.simple.felicity.decorations.ripple.DynamicRippleImageButton;

public final class HeaderMostPlayedBinding implements ViewBinding {

    // Which of the layouts sharing this binding class it was created for
    public final int variant;

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final HighlightTextView count;

    @NonNull
    public final HighlightTextView hours;

    @NonNull
    public final HighlightTextView listStyle;

    @NonNull
    public final DynamicRippleImageButton menu;

    @NonNull
    public final DynamicRippleImageButton search;

    @NonNull
    public final HighlightTextView shuffle;

    /**
     * variant comes from the caller, and bind passes 0. Four child parameters are
     * HighlightTextView and two are DynamicRippleImageButton, so swapping count and hours, or menu
     * and search, compiles and puts the views in the wrong fields.
     */
    public HeaderMostPlayedBinding(@NonNull LinearLayout rootView, @NonNull HighlightTextView count, @NonNull HighlightTextView hours, @NonNull HighlightTextView listStyle, @NonNull DynamicRippleImageButton menu, @NonNull DynamicRippleImageButton search, @NonNull HighlightTextView shuffle, int variant) {
        this.variant = variant;
        this.rootView = rootView;
        this.count = count;
        this.hours = hours;
        this.listStyle = listStyle;
        this.menu = menu;
        this.search = search;
        this.shuffle = shuffle;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static HeaderMostPlayedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout parameters here; attachToParent true with a null parent
        // throws at addView.
        View root = inflater.inflate(R.layout.header_most_played, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HeaderMostPlayedBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress, so after a break it names the view that returned
        // null.
        int id;
        missingId:
        {
            id = R.id.count;
            HighlightTextView count = ViewBindings.findChildViewById(rootView, id);
            if (count == null) {
                break missingId;
            }

            id = R.id.hours;
            HighlightTextView hours = ViewBindings.findChildViewById(rootView, id);
            if (hours == null) {
                break missingId;
            }

            id = R.id.list_style;
            HighlightTextView listStyle = ViewBindings.findChildViewById(rootView, id);
            if (listStyle == null) {
                break missingId;
            }

            // A view with this id that is not a DynamicRippleImageButton fails at this assignment
            // with ClassCastException, instead of being reported as missing.
            id = R.id.menu;
            DynamicRippleImageButton menu = ViewBindings.findChildViewById(rootView, id);
            if (menu == null) {
                break missingId;
            }

            id = R.id.search;
            DynamicRippleImageButton search = ViewBindings.findChildViewById(rootView, id);
            if (search == null) {
                break missingId;
            }

            id = R.id.shuffle;
            HighlightTextView shuffle = ViewBindings.findChildViewById(rootView, id);
            if (shuffle == null) {
                break missingId;
            }

            // A root that is not a LinearLayout fails this cast with ClassCastException.
            return new HeaderMostPlayedBinding((LinearLayout) rootView, count, hours, listStyle, menu, search, shuffle, 0);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
