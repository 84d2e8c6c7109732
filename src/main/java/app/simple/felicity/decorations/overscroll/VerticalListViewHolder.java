package app.simple.felicity.decorations.overscroll;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Base holder of the vertical lists. Keeps the item's context at hand for binding.
 */
public class VerticalListViewHolder extends RecyclerView.ViewHolder {
    public final Context context;

    public VerticalListViewHolder(@NonNull View itemView) {
        super(itemView);
        context = itemView.getContext();
    }
}
