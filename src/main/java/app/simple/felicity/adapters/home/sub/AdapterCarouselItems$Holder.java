/*
 * Holds one row of a horizontal list along with its HeaderHomeBinding. The binding's root becomes
 * the item view and must be a DynamicRippleLinearLayout, or construction throws
 * ClassCastException.
 */
package app.simple.felicity.adapters.home.sub;

import app.simple.felicity.databinding.HeaderHomeBinding;
import app.simple.felicity.decorations.overscroll.HorizontalListViewHolder;
import app.simple.felicity.decorations.ripple.DynamicRippleLinearLayout;

public final class AdapterCarouselItems$Holder extends HorizontalListViewHolder {
  public final HeaderHomeBinding binding;

  public AdapterCarouselItems$Holder(HeaderHomeBinding binding) {
    super((DynamicRippleLinearLayout)binding.rootView);
    this.binding = binding;
  }
}
