/*
 * Holds one genre row of the search results. The binding root is cast to
 * MediaAwareRippleConstraintLayout for the base holder. The stored adapter lets the genre click
 * listener reach the adapter's callbacks.
 */
package app.simple.felicity.adapters.ui.lists;

import app.simple.felicity.databinding.ScreenEqualizerBinding;
import app.simple.felicity.decorations.overscroll.VerticalListViewHolder;
import app.simple.felicity.extensions.views.MediaAwareRippleConstraintLayout;

public final class AdapterSearch$GenreHolder extends VerticalListViewHolder {
    public final ScreenEqualizerBinding binding;
    public final AdapterSearch search;

    public AdapterSearch$GenreHolder(AdapterSearch search, ScreenEqualizerBinding binding) {
        super((MediaAwareRippleConstraintLayout) binding.rootView);
        this.search = search;
        this.binding = binding;
    }
}
