/*
 * Wraps one row view of a vertical list, keeping the adapter passed in and the row's
 * HeaderHomeBinding for direct access to child views.
 */
package app.simple.felicity.adapters.ui.lists;

import app.simple.felicity.databinding.HeaderHomeBinding;
import app.simple.felicity.decorations.overscroll.VerticalListViewHolder;
import app.simple.felicity.decorations.ripple.DynamicRippleConstraintLayout;

public final class AdapterMetadataSearch$MetadataViewHolder extends VerticalListViewHolder {
    public final AdapterBookmarks bookmarks;
    public final HeaderHomeBinding binding;

    public AdapterMetadataSearch$MetadataViewHolder(AdapterBookmarks bookmarks, HeaderHomeBinding binding) {
        // Construction throws ClassCastException unless the binding's root is a
        // DynamicRippleConstraintLayout.
        super((DynamicRippleConstraintLayout) binding.rootView);
        this.bookmarks = bookmarks;
        this.binding = binding;
    }
}
