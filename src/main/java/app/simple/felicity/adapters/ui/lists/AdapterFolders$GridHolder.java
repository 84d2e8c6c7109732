/*
 * Wraps one grid row view, keeping the adapter that created it and the row's binding so bind code
 * reaches child views directly.
 */
package app.simple.felicity.adapters.ui.lists;

import app.simple.felicity.databinding.ScreenEqualizerBinding;
import app.simple.felicity.decorations.overscroll.VerticalListViewHolder;
import app.simple.felicity.extensions.views.MediaAwareRippleConstraintLayout;

public final class AdapterFolders$GridHolder extends VerticalListViewHolder {
    public final AdapterYear year;
    public final ScreenEqualizerBinding binding;

    public AdapterFolders$GridHolder(AdapterYear year, ScreenEqualizerBinding binding) {
        // Construction throws ClassCastException unless the binding's root is a
        // MediaAwareRippleConstraintLayout.
        super((MediaAwareRippleConstraintLayout) binding.rootView);
        this.year = year;
        this.binding = binding;
    }
}
