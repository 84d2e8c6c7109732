/*
 * Binds the recently played list header: a LinearLayout root holding list style and shuffle labels
 * plus menu and search buttons. inflate expands R.layout.header_recently_played and passes the
 * root to bind. bind resolves the four children by id and returns only when all are present;
 * otherwise it throws naming the missing one.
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

/**
 * The recently played list header.
 */
public final class HeaderRecentlyPlayedBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final HighlightTextView listStyle;

    @NonNull
    public final DynamicRippleImageButton menu;

    @NonNull
    public final DynamicRippleImageButton search;

    @NonNull
    public final HighlightTextView shuffle;

    public HeaderRecentlyPlayedBinding(@NonNull LinearLayout rootView, @NonNull HighlightTextView listStyle, @NonNull DynamicRippleImageButton menu, @NonNull DynamicRippleImageButton search, @NonNull HighlightTextView shuffle) {
        this.rootView = rootView;
        this.listStyle = listStyle;
        this.menu = menu;
        this.search = search;
        this.shuffle = shuffle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HeaderRecentlyPlayedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent gives the root the parent's layout params without attaching it. The
        // addView below attaches it, so attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.header_recently_played, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HeaderRecentlyPlayedBinding bind(@NonNull View rootView) {
        int id;
        // The order is list_style, menu, search, shuffle, and each step records id before its
        // lookup. A break therefore reports the first view not found, for example menu when both
        // menu and shuffle are absent.
        missingId:
        {
            id = R.id.list_style;
            HighlightTextView listStyle = ViewBindings.findChildViewById(rootView, id);
            if (listStyle == null) {
                break missingId;
            }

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

            // The cast requires a LinearLayout root and throws ClassCastException for any other
            // root.
            return new HeaderRecentlyPlayedBinding((LinearLayout) rootView, listStyle, menu, search, shuffle);
        }
        // id still holds the failed lookup, which is turned into a resource name here.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
