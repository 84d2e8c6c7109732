/*
 * Wraps one row view of a vertical list, keeping the adapter passed in and the row's binding so
 * bind code can reach child views directly.
 */
package app.simple.felicity.adapters.ui.lists;

import app.simple.felicity.databinding.ScreenEqualizerBinding;
import app.simple.felicity.decorations.overscroll.VerticalListViewHolder;
import app.simple.felicity.decorations.ripple.DynamicRippleConstraintLayout;

public final class AdapterLrcSearch$LrcViewHolder extends VerticalListViewHolder {
    public final AdapterBookmarks bookmarks;
    public final ScreenEqualizerBinding binding;

    public AdapterLrcSearch$LrcViewHolder(AdapterBookmarks bookmarks, ScreenEqualizerBinding binding) {
        // Construction throws ClassCastException unless the binding's root is a
        // DynamicRippleConstraintLayout.
        super((DynamicRippleConstraintLayout) binding.rootView);
        this.bookmarks = bookmarks;
        this.binding = binding;
    }
}
