/*
 * Keeps one preference row's AdapterPreferenceLinkBinding, the same binding type as the Link row,
 * and makes its root the holder's item view.
 */
package app.simple.felicity.adapters.preference;

import app.simple.felicity.databinding.AdapterPreferenceLinkBinding;
import app.simple.felicity.decorations.overscroll.VerticalListViewHolder;

/**
 * A Normal row of the preference list (AdapterBookmarks id 7).
 */
public final class GenericPreferencesAdapter$Normal extends VerticalListViewHolder {
    public final AdapterPreferenceLinkBinding binding;

    public GenericPreferencesAdapter$Normal(AdapterPreferenceLinkBinding binding) {
        // The binding's root becomes this holder's item view.
        super(binding.getRoot());
        this.binding = binding;
    }
}
