/*
 * Pulls an app header and a grid recycler out of the fragment_year layout. inflate creates the
 * view and hands it to bind, which does the lookups and throws a NullPointerException naming the
 * first id not found.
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
import app.simple.felicity.decorations.views.AppHeader;
import app.simple.felicity.decorations.views.GridRecyclerView;

/**
 * Header over a grid recycler inside a ThemeFrameLayout root. Whoever builds it by hand chooses
 * the variant; inflate and bind record 0.
 */
public final class FragmentYearBinding implements ViewBinding {

    // Which of the layouts sharing this binding class it was created for
    public final int variant;

    @NonNull
    public final app.simple.felicity.decorations.theme.ThemeFrameLayout rootView;

    @NonNull
    public final AppHeader header;

    @NonNull
    public final GridRecyclerView recyclerView;

    public FragmentYearBinding(@NonNull app.simple.felicity.decorations.theme.ThemeFrameLayout rootView, @NonNull AppHeader header, @NonNull GridRecyclerView recyclerView, int variant) {
        this.variant = variant;
        this.rootView = rootView;
        this.header = header;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentYearBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching, so parent only shapes the layout parameters. A true
        // attachToParent with a null parent throws at addView.
        View root = inflater.inflate(R.layout.fragment_year, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentYearBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // The header is looked up under app_header, not header as in the preferences binding,
            // so the layout must use that id.
            id = R.id.app_header;
            AppHeader header = ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            GridRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // The cast fails with ClassCastException when fragment_year's root is not a
            // ThemeFrameLayout.
            return new FragmentYearBinding((app.simple.felicity.decorations.theme.ThemeFrameLayout) rootView, header, recyclerView, 0);
        }
        // Reached only by break; id names whichever of the two lookups returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
