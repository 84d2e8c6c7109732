/*
 * Holds one artist row of the search results. The binding root is cast to
 * MediaAwareRippleConstraintLayout before it goes to the base holder. AdapterSearch.onBind reads
 * the stored binding and adapter when it fills the row.
 */
package app.simple.felicity.adapters.ui.lists;

import app.simple.felicity.databinding.ScreenEqualizerBinding;
import app.simple.felicity.decorations.overscroll.VerticalListViewHolder;
import app.simple.felicity.extensions.views.MediaAwareRippleConstraintLayout;

public final class AdapterSearch$ArtistHolder extends VerticalListViewHolder {
    public final ScreenEqualizerBinding binding;
    public final AdapterSearch search;

    public AdapterSearch$ArtistHolder(AdapterSearch search, ScreenEqualizerBinding binding) {
        super((MediaAwareRippleConstraintLayout) binding.rootView);
        this.search = search;
        this.binding = binding;
    }
}
