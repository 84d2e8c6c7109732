/*
 * Binds the folders panel, which holds a header found under R.id.header and a grid recycler, both
 * under a ThemeFrameLayout root. inflate builds the view tree unattached, adds it to the parent on
 * request, and passes it to bind. bind checks the header before the recycler and stops at the
 * first ID it cannot find, reporting that ID's resource name.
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
import app.simple.felicity.decorations.theme.ThemeFrameLayout;
import app.simple.felicity.decorations.views.AppHeader;
import app.simple.felicity.decorations.views.GridRecyclerView;

/**
 * The folders panel.
 */
public final class FragmentFoldersHierarchyBinding implements ViewBinding {

    @NonNull
    public final ThemeFrameLayout rootView;

    @NonNull
    public final AppHeader header;

    @NonNull
    public final GridRecyclerView recyclerView;

    public FragmentFoldersHierarchyBinding(@NonNull ThemeFrameLayout rootView, @NonNull AppHeader header, @NonNull GridRecyclerView recyclerView) {
        this.rootView = rootView;
        this.header = header;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public ThemeFrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentFoldersHierarchyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false returns this layout's root rather than the parent; the
        // addView below does the attaching when wanted.
        View root = inflater.inflate(R.layout.fragment_folders_hierarchy, parent, false);
        // parent must be non-null when attachToParent is true, or addView throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentFoldersHierarchyBinding bind(@NonNull View rootView) {
        // id is set before each lookup so the exception names the first absent view; a layout
        // lacking header reports it without checking recycler_view.
        int id;
        missingId:
        {
            id = R.id.header;
            AppHeader header = ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            GridRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // Both children were found; the root must be a ThemeFrameLayout or the cast throws.
            return new FragmentFoldersHierarchyBinding((ThemeFrameLayout) rootView, header, recyclerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
