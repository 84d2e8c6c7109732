package app.simple.felicity.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import app.simple.felicity.decorations.corners.DynamicCornerLinearLayout;
import app.simple.felicity.decorations.overscroll.CustomVerticalRecyclerView;
import app.simple.felicity.decorations.typeface.TypeFaceTextView;

/**
 * Binding for the bookmarks list dialog. bookmarksEmpty and bookmarksRecycler are separate views,
 * and nothing here switches which one is visible.
 */
public final class DialogBookmarksListBinding implements ViewBinding {
    /**
     * Root dialog layout
     */
    @NonNull
    public final DynamicCornerLinearLayout rootView;

    /**
     * Empty state message
     */
    @NonNull
    public final TypeFaceTextView bookmarksEmpty;

    /**
     * Bookmarks list
     */
    @NonNull
    public final CustomVerticalRecyclerView bookmarksRecycler;

    public DialogBookmarksListBinding(@NonNull DynamicCornerLinearLayout rootView,
                                      @NonNull TypeFaceTextView bookmarksEmpty,
                                      @NonNull CustomVerticalRecyclerView bookmarksRecycler) {
        this.rootView = rootView;
        this.bookmarksEmpty = bookmarksEmpty;
        this.bookmarksRecycler = bookmarksRecycler;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
