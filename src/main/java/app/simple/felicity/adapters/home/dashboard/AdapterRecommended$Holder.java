package app.simple.felicity.adapters.home.dashboard;

import androidx.recyclerview.widget.RecyclerView;

import app.simple.felicity.databinding.DialogLyricsAddBinding;
import app.simple.felicity.decorations.square.SquareFrameLayout;

/**
 * A tile of the dashboard's recommended grid (adapter_grid_image): save is the square root,
 * cancel the cover and editText the title.
 */
public final class AdapterRecommended$Holder extends RecyclerView.ViewHolder {
    public final DialogLyricsAddBinding binding;

    public AdapterRecommended$Holder(DialogLyricsAddBinding binding) {
        super((SquareFrameLayout) binding.rootView);
        this.binding = binding;
    }
}
