/*
 * Holds one song row in label mode, built on a HeaderHomeBinding. Its root must be a
 * MediaAwareRippleLinearLayout. AdapterSearch.onBind reads the songs list and callbacks through
 * the stored adapter.
 */
package app.simple.felicity.adapters.ui.lists;

import app.simple.felicity.databinding.HeaderHomeBinding;
import app.simple.felicity.decorations.overscroll.VerticalListViewHolder;
import app.simple.felicity.extensions.views.MediaAwareRippleLinearLayout;

public final class AdapterSearch$SongLabelHolder extends VerticalListViewHolder {
    public final HeaderHomeBinding binding;
    public final AdapterSearch search;

    public AdapterSearch$SongLabelHolder(AdapterSearch search, HeaderHomeBinding binding) {
        super((MediaAwareRippleLinearLayout) binding.rootView);
        this.search = search;
        this.binding = binding;
    }
}
