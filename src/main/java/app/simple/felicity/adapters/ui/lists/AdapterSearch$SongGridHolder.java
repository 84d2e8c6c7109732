/*
 * Holds one song row in grid mode. The binding root is cast to MediaAwareRippleConstraintLayout
 * for the base holder. AdapterSearch.onBind uses the stored adapter to reach the songs list and
 * the callbacks.
 */
package app.simple.felicity.adapters.ui.lists;

import app.simple.felicity.databinding.ScreenEqualizerBinding;
import app.simple.felicity.decorations.overscroll.VerticalListViewHolder;
import app.simple.felicity.extensions.views.MediaAwareRippleConstraintLayout;

public final class AdapterSearch$SongGridHolder extends VerticalListViewHolder {
    public final ScreenEqualizerBinding binding;
    public final AdapterSearch search;

    public AdapterSearch$SongGridHolder(AdapterSearch search, ScreenEqualizerBinding binding) {
        super((MediaAwareRippleConstraintLayout) binding.rootView);
        this.search = search;
        this.binding = binding;
    }
}
