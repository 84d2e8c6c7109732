/*
 * Wraps one pager page view, keeping the adapter passed in and the page's binding; it extends the
 * plain RecyclerView.ViewHolder.
 */
package app.simple.felicity.adapters.ui.lists;

import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.simple.felicity.databinding.DialogWarningBinding;

public final class AdapterMilkdropPager$PageViewHolder extends RecyclerView.ViewHolder {
    public final AdapterBookmarks bookmarks;
    public final DialogWarningBinding binding;

    public AdapterMilkdropPager$PageViewHolder(AdapterBookmarks bookmarks, DialogWarningBinding binding) {
        // The root must be a FrameLayout or this cast throws.
        super((FrameLayout) binding.rootView);
        this.bookmarks = bookmarks;
        this.binding = binding;
    }
}
