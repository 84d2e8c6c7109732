/*
 * Keeps one preference row's DialogLyricsAddBinding and hands its root view to the list holder, so
 * the binding code can reach the row's views.
 */
package app.simple.felicity.adapters.preference;

import app.simple.felicity.databinding.DialogLyricsAddBinding;
import app.simple.felicity.decorations.overscroll.VerticalListViewHolder;

/**
 * A Info row of the preference list (AdapterBookmarks id 7).
 */
public final class GenericPreferencesAdapter$Info extends VerticalListViewHolder {
    public final DialogLyricsAddBinding binding;

    public GenericPreferencesAdapter$Info(DialogLyricsAddBinding binding) {
        // The binding's root becomes this holder's item view.
        super(binding.getRoot());
        this.binding = binding;
    }
}
