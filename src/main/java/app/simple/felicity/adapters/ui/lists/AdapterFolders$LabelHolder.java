/*
 * Wraps one label row view, keeping the creating adapter and the row's HeaderHomeBinding for
 * direct access to its child views.
 */
package app.simple.felicity.adapters.ui.lists;

import app.simple.felicity.databinding.HeaderHomeBinding;
import app.simple.felicity.decorations.overscroll.VerticalListViewHolder;
import app.simple.felicity.extensions.views.MediaAwareRippleLinearLayout;

public final class AdapterFolders$LabelHolder extends VerticalListViewHolder {
    public final AdapterYear year;
    public final HeaderHomeBinding binding;

    public AdapterFolders$LabelHolder(AdapterYear year, HeaderHomeBinding binding) {
        // The root must be a MediaAwareRippleLinearLayout or this cast throws.
        super((MediaAwareRippleLinearLayout) binding.rootView);
        this.year = year;
        this.binding = binding;
    }
}
