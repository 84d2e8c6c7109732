package app.simple.felicity.decorations.fastscroll;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.simple.felicity.decorations.overscroll.VerticalListViewHolder;

/**
 * Adapter base of the long lists that a fast scroller drives. Rows are bound through
 * {@link #onBind}; its last argument is true for a partial bind (a payload update or a bind
 * during a fast-scroll drag), where subclasses skip cover loads and listeners.
 */
public abstract class FastScrollAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private boolean fastScrolling = false;

    public abstract void onBind(VerticalListViewHolder holder, int position, boolean partial);

    /**
     * Stable ids keep rows in place while the list is diffed; subclasses give getItemId.
     */
    public final void setHasStableIds() {
        setHasStableIds(true);
    }

    public void setFastScrolling(boolean fastScrolling) {
        this.fastScrolling = fastScrolling;
    }

    public boolean isFastScrolling() {
        return fastScrolling;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof VerticalListViewHolder) {
            onBind((VerticalListViewHolder) holder, position, fastScrolling);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        if (holder instanceof VerticalListViewHolder) {
            onBind((VerticalListViewHolder) holder, position, fastScrolling || !payloads.isEmpty());
        }
    }
}
