/*
 * Keeps one preference row's DialogWarningBinding, the same binding type as the SubHeader row, and
 * makes its root the holder's item view.
 */
package app.simple.felicity.adapters.preference;

import app.simple.felicity.databinding.DialogWarningBinding;
import app.simple.felicity.decorations.overscroll.VerticalListViewHolder;

/**
 * A Warning row of the preference list (AdapterBookmarks id 7).
 */
public final class GenericPreferencesAdapter$Warning extends VerticalListViewHolder {
    public final DialogWarningBinding binding;

    public GenericPreferencesAdapter$Warning(DialogWarningBinding binding) {
        // The binding's root becomes this holder's item view.
        super(binding.getRoot());
        this.binding = binding;
    }
}
