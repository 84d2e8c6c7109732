/*
 * Binds the bookmark menu dialog: a DynamicCornerLinearLayout root holding a timestamp label and
 * four ripple text views. inflate builds the tree, optionally attaches it, and hands it to bind.
 * bind looks up the five ids in field order and throws a NullPointerException naming the first one
 * missing. bind can also wrap a tree inflated elsewhere.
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
import app.simple.felicity.decorations.typeface.TypeFaceTextView;

/**
 * Holds the bookmark menu dialog's views: the root and five child views.
 */
public final class DialogBookmarkMenuBinding implements ViewBinding {
    /**
     * Root dialog layout
     */
    @NonNull
    public final DynamicCornerLinearLayout rootView;

    /**
     * Add bookmark button
     */
    @NonNull
    public final DynamicRippleTextView addBookmark;

    /**
     * Remove bookmark button
     */
    @NonNull
    public final DynamicRippleTextView removeBookmark;

    /**
     * Current timestamp display
     */
    @NonNull
    public final TypeFaceTextView timestampLabel;

    /**
     * View all bookmarks button
     */
    @NonNull
    public final DynamicRippleTextView viewBookmarks;

    /**
     * Waveform menu access button
     */
    @NonNull
    public final DynamicRippleTextView waveformMenu;

    /**
     * Four of the five child parameters share the DynamicRippleTextView type, so mixing up
     * addBookmark, removeBookmark, viewBookmarks and waveformMenu compiles silently. bind passes
     * them in declaration order.
     */
    public DialogBookmarkMenuBinding(@NonNull DynamicCornerLinearLayout rootView,
                                     @NonNull DynamicRippleTextView addBookmark,
                                     @NonNull DynamicRippleTextView removeBookmark,
                                     @NonNull TypeFaceTextView timestampLabel,
                                     @NonNull DynamicRippleTextView viewBookmarks,
                                     @NonNull DynamicRippleTextView waveformMenu) {
        this.rootView = rootView;
        this.addBookmark = addBookmark;
        this.removeBookmark = removeBookmark;
        this.timestampLabel = timestampLabel;
        this.viewBookmarks = viewBookmarks;
        this.waveformMenu = waveformMenu;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogBookmarkMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so that root is the new layout, not parent; a non-null parent
        // is still used to build LayoutParams for it.
        View root = inflater.inflate(R.layout.dialog_bookmark_menu, parent, false);
        // A true value needs a non-null parent. Attaching comes before bind, so if an id is
        // missing the root stays added to parent when the exception is thrown.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Works on any tree whose root is a DynamicCornerLinearLayout containing the five ids; the
     * root type is checked only by the final cast.
     */
    @NonNull
    public static DialogBookmarkMenuBinding bind(@NonNull View rootView) {
        int id;
        // A failed check breaks out of this labeled block, leaving id on the failed view. With
        // both remove_bookmark and waveform_menu missing, remove_bookmark is reported.
        missingId:
        {
            id = R.id.add_bookmark;
            DynamicRippleTextView addBookmark = ViewBindings.findChildViewById(rootView, id);
            if (addBookmark == null) {
                break missingId;
            }

            id = R.id.remove_bookmark;
            DynamicRippleTextView removeBookmark = ViewBindings.findChildViewById(rootView, id);
            if (removeBookmark == null) {
                break missingId;
            }

            id = R.id.timestamp_label;
            TypeFaceTextView timestampLabel = ViewBindings.findChildViewById(rootView, id);
            if (timestampLabel == null) {
                break missingId;
            }

            id = R.id.view_bookmarks;
            DynamicRippleTextView viewBookmarks = ViewBindings.findChildViewById(rootView, id);
            if (viewBookmarks == null) {
                break missingId;
            }

            id = R.id.waveform_menu;
            DynamicRippleTextView waveformMenu = ViewBindings.findChildViewById(rootView, id);
            if (waveformMenu == null) {
                break missingId;
            }

            // A root of another type throws ClassCastException here, after all five lookups have
            // passed.
            return new DialogBookmarkMenuBinding((DynamicCornerLinearLayout) rootView, addBookmark, removeBookmark, timestampLabel, viewBookmarks, waveformMenu);
        }
        // The message carries the package:type/entry name of the failed id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
