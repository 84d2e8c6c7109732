/*
 * Binds five child views of the header_playlists layout under a LinearLayout root. inflate creates
 * the view and hands it to bind, which looks the children up in order and throws a
 * NullPointerException naming the first missing id. Two constructors share one arity and differ
 * only in where the menu button sits. That position alone decides whether variant is 0 or 1.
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

public final class HeaderPlaylistsBinding implements ViewBinding {

    // Which of the layouts sharing this binding class it was created for
    public final int variant;

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final HighlightTextView count;

    @NonNull
    public final HighlightTextView listStyle;

    @NonNull
    public final DynamicRippleImageButton menu;

    @NonNull
    public final HighlightTextView newPlaylist;

    @NonNull
    public final HighlightTextView sortStyle;

    /**
     * Menu first. Only the menu is a DynamicRippleImageButton, so new HeaderPlaylistsBinding(root,
     * menu, count, listStyle, newPlaylist, sortStyle) resolves here and records variant 1.
     */
    public HeaderPlaylistsBinding(@NonNull LinearLayout rootView, @NonNull DynamicRippleImageButton menu, @NonNull HighlightTextView count, @NonNull HighlightTextView listStyle, @NonNull HighlightTextView newPlaylist, @NonNull HighlightTextView sortStyle) {
        this.variant = 1;
        this.rootView = rootView;
        this.menu = menu;
        this.count = count;
        this.listStyle = listStyle;
        this.newPlaylist = newPlaylist;
        this.sortStyle = sortStyle;
    }

    /**
     * Menu third, the order bind uses, which records variant 0; the argument types alone pick
     * between the two constructors.
     */
    public HeaderPlaylistsBinding(@NonNull LinearLayout rootView, @NonNull HighlightTextView count, @NonNull HighlightTextView listStyle, @NonNull DynamicRippleImageButton menu, @NonNull HighlightTextView newPlaylist, @NonNull HighlightTextView sortStyle) {
        this.variant = 0;
        this.rootView = rootView;
        this.count = count;
        this.listStyle = listStyle;
        this.menu = menu;
        this.newPlaylist = newPlaylist;
        this.sortStyle = sortStyle;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static HeaderPlaylistsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is used for layout parameters only. Attaching happens below and needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.header_playlists, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HeaderPlaylistsBinding bind(@NonNull View rootView) {
        // Set before each lookup, so after a break it names the child that was not found.
        int id;
        missingId:
        {
            id = R.id.count;
            HighlightTextView count = ViewBindings.findChildViewById(rootView, id);
            if (count == null) {
                break missingId;
            }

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

            id = R.id.new_playlist;
            HighlightTextView newPlaylist = ViewBindings.findChildViewById(rootView, id);
            if (newPlaylist == null) {
                break missingId;
            }

            id = R.id.sort_style;
            HighlightTextView sortStyle = ViewBindings.findChildViewById(rootView, id);
            if (sortStyle == null) {
                break missingId;
            }

            // Passing menu third selects the variant-0 constructor. A root that is not a
            // LinearLayout fails this cast.
            return new HeaderPlaylistsBinding((LinearLayout) rootView, count, listStyle, menu, newPlaylist, sortStyle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
