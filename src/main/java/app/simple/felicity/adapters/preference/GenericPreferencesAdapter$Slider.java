/*
 * Keeps one preference row's HeaderHomeBinding, the same binding type as the Popup row, and makes
 * its root the holder's item view.
 */
package app.simple.felicity.adapters.preference;

import app.simple.felicity.databinding.HeaderHomeBinding;
import app.simple.felicity.decorations.overscroll.VerticalListViewHolder;

/**
 * A Slider row of the preference list (AdapterBookmarks id 7).
 */
public final class GenericPreferencesAdapter$Slider extends VerticalListViewHolder {
    public final HeaderHomeBinding binding;

    public GenericPreferencesAdapter$Slider(HeaderHomeBinding binding) {
        // The binding's root becomes this holder's item view.
        super(binding.getRoot());
        this.binding = binding;
    }
}
