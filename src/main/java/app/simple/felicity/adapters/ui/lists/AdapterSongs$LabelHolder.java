/*
 * Wraps one row of a vertical list, keeping the AdapterSongs it belongs to and its
 * HeaderHomeBinding. The binding's root becomes the item view and must be a
 * MediaAwareRippleLinearLayout, or construction throws ClassCastException.
 */
package app.simple.felicity.adapters.ui.lists;

import app.simple.felicity.databinding.HeaderHomeBinding;
import app.simple.felicity.decorations.overscroll.VerticalListViewHolder;
import app.simple.felicity.extensions.views.MediaAwareRippleLinearLayout;

public final class AdapterSongs$LabelHolder extends VerticalListViewHolder {
    public final AdapterSongs songs;
    public final HeaderHomeBinding binding;

    public AdapterSongs$LabelHolder(AdapterSongs songs, HeaderHomeBinding binding) {
        super((MediaAwareRippleLinearLayout) binding.rootView);
        this.songs = songs;
        this.binding = binding;
    }
}
