/*
 * Holds an AdapterAudioInfoBinding for a header row. Its root becomes the item view the base
 * VerticalListViewHolder receives.
 */
package app.simple.felicity.adapters.preference;

import app.simple.felicity.databinding.AdapterAudioInfoBinding;
import app.simple.felicity.decorations.overscroll.VerticalListViewHolder;

/**
 * A Header row of the preference list (AdapterBookmarks id 7).
 */
public final class GenericPreferencesAdapter$Header extends VerticalListViewHolder {
    /**
     * Public and final, so whoever binds the row reaches its views.
     */
    public final AdapterAudioInfoBinding binding;

    public GenericPreferencesAdapter$Header(AdapterAudioInfoBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
