/*
 * Finds the header and the recycler view beneath a ThemeFrameLayout root and keeps them in final
 * fields. The three-argument inflate passes its view to bind, which records variant 0. The
 * two-argument inflate repeats the same two lookups on a different layout. Either path stops at
 * the first id it cannot find and throws a NullPointerException naming that id.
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
import app.simple.felicity.decorations.views.SpacingRecyclerView;

/**
 * Holds a header and a recycler view under a ThemeFrameLayout root. The variant field records
 * which layout filled it; only the two-argument inflate sets 2.
 */
public final class FragmentPreferencesBinding implements ViewBinding {

    // Which of the layouts sharing this binding class it was created for
    public final int variant;

    @NonNull
    public final app.simple.felicity.decorations.theme.ThemeFrameLayout rootView;

    @NonNull
    public final AppHeader header;

    @NonNull
    public final SpacingRecyclerView recyclerView;

    /**
     * Takes the variant from the caller instead of fixing it, so this one constructor serves both
     * inflate paths: the two-argument inflate passes 2 and bind passes 0.
     */
    public FragmentPreferencesBinding(@NonNull app.simple.felicity.decorations.theme.ThemeFrameLayout rootView, @NonNull AppHeader header, @NonNull SpacingRecyclerView recyclerView, int variant) {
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
    public static FragmentPreferencesBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent) {
        // Inflates against parent without attaching, so parent only supplies layout parameters;
        // this path never adds the view to parent.
        View rootView = inflater.inflate(R.layout.fragment_preference_appearance, parent, false);
        int id;
        // id is set before each lookup, so after a break it still holds the id that came back
        // null. The return inside the block is reached only when both views exist.
        missingId:
        {
            id = R.id.header;
            AppHeader header = ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            SpacingRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // The cast throws ClassCastException, not the NullPointerException below, when the
            // layout's root is some other view type.
            return new FragmentPreferencesBinding((app.simple.felicity.decorations.theme.ThemeFrameLayout) rootView, header,
                    recyclerView, 2);
        }
        // getResourceName turns the int id into its full resource name for the message. For
        // example, a missing recycler view is reported by its package-qualified id/recycler_view
        // name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Inflates fragment_preferences, the layout this class is named after; the two-argument inflate gives another one.
     */
    @NonNull
    public static FragmentPreferencesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_preferences, parent, false);
        // parent is dereferenced only when attachToParent is true, so passing true with a null
        // parent throws at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentPreferencesBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.header;
            AppHeader header = ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            SpacingRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            return new FragmentPreferencesBinding((app.simple.felicity.decorations.theme.ThemeFrameLayout) rootView, header, recyclerView, 0);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
