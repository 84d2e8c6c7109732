/*
 * Keeps one preference row's DialogWarningBinding and hands its root view to the list holder, so
 * the binding code can reach the row's views.
 */
package app.simple.felicity.adapters.preference;

import app.simple.felicity.databinding.DialogWarningBinding;
import app.simple.felicity.decorations.overscroll.VerticalListViewHolder;

/**
 * A SubHeader row of the preference list (AdapterBookmarks id 7).
 */
public final class GenericPreferencesAdapter$SubHeader extends VerticalListViewHolder {
    public final DialogWarningBinding binding;

    public GenericPreferencesAdapter$SubHeader(DialogWarningBinding binding) {
        // The binding's root becomes this holder's item view.
        super(binding.getRoot());
        this.binding = binding;
    }
}
