/*
 * Wraps one list row view together with its creating adapter and binding; the binding's root view
 * goes straight to the holder base without any cast.
 */
package app.simple.felicity.adapters.ui.lists;

import app.simple.felicity.databinding.AdapterYearListBinding;
import app.simple.felicity.decorations.overscroll.VerticalListViewHolder;

public final class AdapterFolders$ListHolder extends VerticalListViewHolder {
    public final AdapterYear year;
    public final AdapterYearListBinding binding;

    public AdapterFolders$ListHolder(AdapterYear year, AdapterYearListBinding binding) {
        super(binding.rootView);
        this.year = year;
        this.binding = binding;
    }
}
