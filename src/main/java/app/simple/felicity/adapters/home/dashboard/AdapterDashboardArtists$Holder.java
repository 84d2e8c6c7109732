/*
 * Holds the HeaderHomeBinding for one row of a horizontal dashboard list, so the artists adapter
 * can reach the row's views.
 */
package app.simple.felicity.adapters.home.dashboard;

import app.simple.felicity.databinding.HeaderHomeBinding;
import app.simple.felicity.decorations.overscroll.HorizontalListViewHolder;
import app.simple.felicity.decorations.ripple.DynamicRippleLinearLayout;

public final class AdapterDashboardArtists$Holder extends HorizontalListViewHolder {
  public final HeaderHomeBinding binding;

  public AdapterDashboardArtists$Holder(HeaderHomeBinding binding) {
    // This cast throws ClassCastException if the binding's root is not a
    // DynamicRippleLinearLayout.
    super((DynamicRippleLinearLayout)binding.rootView);
    this.binding = binding;
  }
}
