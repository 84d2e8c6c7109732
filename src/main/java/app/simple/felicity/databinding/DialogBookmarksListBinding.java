/*
 * Binds the bookmarks list dialog's root, its empty-state text and its recycler. inflate builds
 * the tree and hands it to bind, which requires both children and throws a NullPointerException
 * naming the first absent id.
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
import app.simple.felicity.decorations.overscroll.CustomVerticalRecyclerView;
import app.simple.felicity.decorations.typeface.TypeFaceTextView;

/**
 * Both child fields are non-null in any binding bind returns, so neither needs a null check before
 * use.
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

    @NonNull
    public static DialogBookmarksListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the returned root is the inflated layout. Attaching, if
        // asked, is done by hand and needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_bookmarks_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogBookmarksListBinding bind(@NonNull View rootView) {
        int id;
        // bookmarks_empty is checked before bookmarks_recycler, so if both are absent the message
        // names bookmarks_empty.
        missingId:
        {
            id = R.id.bookmarks_empty;
            TypeFaceTextView bookmarksEmpty = ViewBindings.findChildViewById(rootView, id);
            if (bookmarksEmpty == null) {
                break missingId;
            }

            id = R.id.bookmarks_recycler;
            CustomVerticalRecyclerView bookmarksRecycler = ViewBindings.findChildViewById(rootView, id);
            if (bookmarksRecycler == null) {
                break missingId;
            }

            // The root must be a DynamicCornerLinearLayout; the cast runs only after both lookups
            // pass.
            return new DialogBookmarksListBinding((DynamicCornerLinearLayout) rootView, bookmarksEmpty, bookmarksRecycler);
        }
        // getResourceName turns the failed id into its package:type/entry name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
