/*
 * Binds the recently played panel: inflate expands R.layout.fragment_recently_played, and bind
 * resolves the header (id app_header, kept as appHeader) and the grid list. The returned object
 * holds the root ThemeFrameLayout plus both children. bind is the only place the children are
 * checked, and it throws as soon as one is missing.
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
 * The recently played panel.
 */
public final class FragmentRecentlyPlayedBinding implements ViewBinding {

    @NonNull
    public final ThemeFrameLayout rootView;

    @NonNull
    public final AppHeader appHeader;

    @NonNull
    public final GridRecyclerView recyclerView;

    public FragmentRecentlyPlayedBinding(@NonNull ThemeFrameLayout rootView, @NonNull AppHeader appHeader, @NonNull GridRecyclerView recyclerView) {
        this.rootView = rootView;
        this.appHeader = appHeader;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public ThemeFrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentRecentlyPlayedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here. The view is added afterwards when
        // attachToParent is true, which needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_recently_played, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentRecentlyPlayedBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup sets id first, so a break reports exactly the view that was not found. For
        // example, a layout lacking recycler_view yields a message naming recycler_view.
        missingId:
        {
            id = R.id.app_header;
            AppHeader appHeader = ViewBindings.findChildViewById(rootView, id);
            if (appHeader == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            GridRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // The cast expects a ThemeFrameLayout root and throws ClassCastException for any other
            // root type.
            return new FragmentRecentlyPlayedBinding((ThemeFrameLayout) rootView, appHeader, recyclerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
