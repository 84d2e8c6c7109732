/*
 * Wraps one row view of a vertical list, keeping the adapter passed in and the row's
 * AdapterThemeBinding so bind code reaches child views directly.
 */
package app.simple.felicity.adapters.ui.lists;

import app.simple.felicity.databinding.AdapterThemeBinding;
import app.simple.felicity.decorations.overscroll.VerticalListViewHolder;
import app.simple.felicity.decorations.ripple.DynamicRippleLinearLayout;

public final class AdapterMilkdropPresets$ViewHolder extends VerticalListViewHolder {
    public final AdapterLrcEditor editor;
    public final AdapterThemeBinding binding;

    public AdapterMilkdropPresets$ViewHolder(AdapterLrcEditor editor, AdapterThemeBinding binding) {
        // Construction throws ClassCastException unless the binding's root is a
        // DynamicRippleLinearLayout.
        super((DynamicRippleLinearLayout) binding.rootView);
        this.editor = editor;
        this.binding = binding;
    }
}
