/*
 * Binds the preset picker sheet, whose only looked-up child is the presets RecyclerView. inflate
 * builds the layout unattached and adds it to parent when attachToParent is true, in which case
 * parent must be non-null. bind checks the one ID, then casts the root to
 * DynamicCornerLinearLayout and returns the pair of views.
 */
package app.simple.felicity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.simple.felicity.R;
import app.simple.felicity.decorations.corners.DynamicCornerLinearLayout;

/**
 * The Milkdrop preset picker.
 */
public final class DialogMilkdropPresetsBinding implements ViewBinding {

    @NonNull
    public final DynamicCornerLinearLayout rootView;

    @NonNull
    public final RecyclerView presetsRecyclerView;

    public DialogMilkdropPresetsBinding(@NonNull DynamicCornerLinearLayout rootView, @NonNull RecyclerView presetsRecyclerView) {
        this.rootView = rootView;
        this.presetsRecyclerView = presetsRecyclerView;
    }

    @Override
    @NonNull
    public DynamicCornerLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogMilkdropPresetsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false keeps the sheet's own root as the returned view; adding it
        // afterwards covers the attach case.
        View root = inflater.inflate(R.layout.dialog_milkdrop_presets, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogMilkdropPresetsBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // id is set before the lookup so the error below can name it.
            id = R.id.presets_recycler_view;
            RecyclerView presetsRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (presetsRecyclerView == null) {
                break missingId;
            }

            return new DialogMilkdropPresetsBinding((DynamicCornerLinearLayout) rootView, presetsRecyclerView);
        }
        // Only the recycler lookup can fail, so this message always names presets_recycler_view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
