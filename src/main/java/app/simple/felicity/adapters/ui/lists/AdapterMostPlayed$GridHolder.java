/*
 * Wraps one grid row view, keeping the adapter passed in and the row's binding so bind code can
 * reach child views directly.
 */
package app.simple.felicity.adapters.ui.lists;

import app.simple.felicity.databinding.ScreenEqualizerBinding;
import app.simple.felicity.decorations.overscroll.VerticalListViewHolder;
import app.simple.felicity.extensions.views.MediaAwareRippleConstraintLayout;

public final class AdapterMostPlayed$GridHolder extends VerticalListViewHolder {
    public final AdapterSongs songs;
    public final ScreenEqualizerBinding binding;

    public AdapterMostPlayed$GridHolder(AdapterSongs songs, ScreenEqualizerBinding binding) {
        // Construction throws ClassCastException unless the binding's root is a
        // MediaAwareRippleConstraintLayout.
        super((MediaAwareRippleConstraintLayout) binding.rootView);
        this.songs = songs;
        this.binding = binding;
    }
}
