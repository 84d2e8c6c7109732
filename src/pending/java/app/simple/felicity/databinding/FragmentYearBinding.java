package app.simple.felicity.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import app.simple.felicity.decorations.views.AppHeader;
import app.simple.felicity.decorations.views.GridRecyclerView;

/**
 * Header over a grid recycler inside a ThemeFrameLayout root. There is no inflate here, so whoever
 * builds it chooses the variant.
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

    /**
     * Variant is stored as given, with no range check.
     */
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
}
