/*
 * Holds one section header row. The binding root must be a LinearLayout. AdapterSearch.onBind only
 * sets its group title, so no adapter reference is kept.
 */
package app.simple.felicity.adapters.ui.lists;

import android.widget.LinearLayout;

import app.simple.felicity.databinding.AdapterHomeSimpleGroupBinding;
import app.simple.felicity.decorations.overscroll.VerticalListViewHolder;

public final class AdapterSearch$HeaderHolder extends VerticalListViewHolder {
    public final AdapterHomeSimpleGroupBinding binding;

    public AdapterSearch$HeaderHolder(AdapterHomeSimpleGroupBinding binding) {
        super((LinearLayout) binding.rootView);
        this.binding = binding;
    }
}
