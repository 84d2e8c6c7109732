/*
 * Holds the views of the selection menu dialog: a DynamicCornerLinearLayout root, eight
 * DynamicRippleTextView actions and one TypeFaceTextView for the selection count. Instances come
 * only from the constructor, so whoever builds one must already have every view in hand.
 */
package app.simple.felicity.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import app.simple.felicity.decorations.corners.DynamicCornerLinearLayout;
import app.simple.felicity.decorations.ripple.DynamicRippleTextView;
import app.simple.felicity.decorations.typeface.TypeFaceTextView;

/**
 * Every field is final and assigned once in the constructor, so an instance refers to the same
 * views for its whole life.
 */
public final class DialogSelectionMenuBinding implements ViewBinding {
    @NonNull
    public final DynamicCornerLinearLayout rootView;

    @NonNull
    public final DynamicRippleTextView addAllToQueue;

    @NonNull
    public final DynamicRippleTextView addToPlaylist;

    @NonNull
    public final DynamicRippleTextView alwaysSkipAll;

    @NonNull
    public final DynamicRippleTextView clearSelection;

    @NonNull
    public final DynamicRippleTextView deleteAll;

    @NonNull
    public final DynamicRippleTextView neverSkipAll;

    @NonNull
    public final DynamicRippleTextView play;

    @NonNull
    public final TypeFaceTextView selectionCount;

    @NonNull
    public final DynamicRippleTextView shareAll;

    public DialogSelectionMenuBinding(@NonNull DynamicCornerLinearLayout rootView, @NonNull DynamicRippleTextView addAllToQueue, @NonNull DynamicRippleTextView addToPlaylist, @NonNull DynamicRippleTextView alwaysSkipAll, @NonNull DynamicRippleTextView clearSelection, @NonNull DynamicRippleTextView deleteAll, @NonNull DynamicRippleTextView neverSkipAll, @NonNull DynamicRippleTextView play, @NonNull TypeFaceTextView selectionCount, @NonNull DynamicRippleTextView shareAll) {
        this.rootView = rootView;
        this.addAllToQueue = addAllToQueue;
        this.addToPlaylist = addToPlaylist;
        this.alwaysSkipAll = alwaysSkipAll;
        this.clearSelection = clearSelection;
        this.deleteAll = deleteAll;
        this.neverSkipAll = neverSkipAll;
        this.play = play;
        this.selectionCount = selectionCount;
        this.shareAll = shareAll;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Returns the root passed to the constructor, as ViewBinding requires of getRoot().
        return rootView;
    }
}
