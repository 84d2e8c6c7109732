/*
 * Holds a DialogLyricsAddBinding for a button-group row. Its root becomes the item view the base
 * VerticalListViewHolder receives.
 */
package app.simple.felicity.adapters.preference;

import app.simple.felicity.databinding.DialogLyricsAddBinding;
import app.simple.felicity.decorations.overscroll.VerticalListViewHolder;

/**
 * A ButtonGroup row of the preference list (AdapterBookmarks id 7).
 */
public final class GenericPreferencesAdapter$ButtonGroup extends VerticalListViewHolder {
    /**
     * Public and final, so whoever binds the row reaches its views.
     */
    public final DialogLyricsAddBinding binding;

    public GenericPreferencesAdapter$ButtonGroup(DialogLyricsAddBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
