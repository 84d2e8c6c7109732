/*
 * Base holder for carousel items that reads the item view's context once at construction and
 * exposes it as a field for binding code.
 */
package app.simple.felicity.decorations.overscroll;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Base holder of the horizontal (carousel) lists.
 */
public class HorizontalListViewHolder extends RecyclerView.ViewHolder {
    public final Context context;

    public HorizontalListViewHolder(@NonNull View itemView) {
        super(itemView);
        context = itemView.getContext();
    }
}
