/*
 * Binds the art-flow home screen: a RecyclerView and a side bar under a plain FrameLayout root.
 * inflate creates the layout unattached, adds it to the parent only when asked, and hands it to
 * bind. bind finds the recycler and then the side bar, throwing with the resource name of the
 * first one absent.
 */
package app.simple.felicity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.simple.felicity.R;
import app.simple.felicity.decorations.flowsidemenu.FelicitySideBar;

/**
 * The art-flow home screen.
 */
public final class FragmentHomeArtflowBinding implements ViewBinding {

    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final FelicitySideBar sideBar;

    public FragmentHomeArtflowBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView recyclerView, @NonNull FelicitySideBar sideBar) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.sideBar = sideBar;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentHomeArtflowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false here so the returned view is the screen's root, not the parent, while
        // the parent still resolves its layout params.
        View root = inflater.inflate(R.layout.fragment_home_artflow, parent, false);
        // A true attachToParent needs a non-null parent, as addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentHomeArtflowBinding bind(@NonNull View rootView) {
        // id keeps the ID being checked so the error after the block can name it; if recycler_view
        // is absent, side_bar is never looked up.
        int id;
        missingId:
        {
            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.side_bar;
            FelicitySideBar sideBar = ViewBindings.findChildViewById(rootView, id);
            if (sideBar == null) {
                break missingId;
            }

            // Both views were found; the root cast expects a FrameLayout top element.
            return new FragmentHomeArtflowBinding((FrameLayout) rootView, recyclerView, sideBar);
        }
        // getResourceName turns the failing numeric ID into its package:type/name form for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
