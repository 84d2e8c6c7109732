/*
 * Holds an AdapterPreferenceLinkBinding for a dialog row. Its root becomes the item view the base
 * VerticalListViewHolder receives.
 */
package app.simple.felicity.adapters.preference;

import app.simple.felicity.databinding.AdapterPreferenceLinkBinding;
import app.simple.felicity.decorations.overscroll.VerticalListViewHolder;

/**
 * A Dialog row of the preference list (AdapterBookmarks id 7).
 */
public final class GenericPreferencesAdapter$Dialog extends VerticalListViewHolder {
    /**
     * Public and final, so whoever binds the row reaches its views.
     */
    public final AdapterPreferenceLinkBinding binding;

    public GenericPreferencesAdapter$Dialog(AdapterPreferenceLinkBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
