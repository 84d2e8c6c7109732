/*
 * Holds the DialogWarningBinding for one panel in a vertical dashboard list, so the panels adapter
 * can reach its views.
 */
package app.simple.felicity.adapters.home.dashboard;

import app.simple.felicity.databinding.DialogWarningBinding;
import app.simple.felicity.decorations.highlight.HighlightTextView;
import app.simple.felicity.decorations.overscroll.VerticalListViewHolder;

public final class AdapterDashboardPanels$PanelHolder extends VerticalListViewHolder {
  public final DialogWarningBinding binding;

  public AdapterDashboardPanels$PanelHolder(DialogWarningBinding binding) {
    // This cast throws ClassCastException if the binding's root view is not a HighlightTextView.
    super((HighlightTextView)binding.rootView);
    this.binding = binding;
  }
}
