/*
 * Holds one song row in list mode. The binding root is cast to MediaAwareRippleConstraintLayout
 * for the base holder. AdapterSearch.onBind reads the binding's views and the adapter's songs list
 * and callbacks through this holder.
 */
package app.simple.felicity.adapters.ui.lists;

import app.simple.felicity.databinding.ScreenEqualizerBinding;
import app.simple.felicity.decorations.overscroll.VerticalListViewHolder;
import app.simple.felicity.extensions.views.MediaAwareRippleConstraintLayout;

public final class AdapterSearch$SongListHolder extends VerticalListViewHolder {
    public final ScreenEqualizerBinding binding;
    public final AdapterSearch search;

    public AdapterSearch$SongListHolder(AdapterSearch search, ScreenEqualizerBinding binding) {
        super((MediaAwareRippleConstraintLayout) binding.rootView);
        this.search = search;
        this.binding = binding;
    }
}
