/*
 * Wraps a list row by its root alone. bind does no child lookups, so it cannot fail on an absent
 * ID. It fails only when the root is not a DynamicRippleLinearLayout, which the cast rejects with
 * ClassCastException. inflate builds the row unattached to the parent, leaving the adding to the
 * caller.
 */
package app.simple.felicity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import app.simple.felicity.R;
import app.simple.felicity.decorations.ripple.DynamicRippleLinearLayout;

/**
 * A folder or year list row; only its root is held, the holder finds the rest.
 */
public final class AdapterYearListBinding implements ViewBinding {

    @NonNull
    public final DynamicRippleLinearLayout rootView;

    public AdapterYearListBinding(@NonNull DynamicRippleLinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public DynamicRippleLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AdapterYearListBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return bind(inflater.inflate(R.layout.adapter_year_list, parent, false));
    }

    @NonNull
    public static AdapterYearListBinding bind(@NonNull View rootView) {
        return new AdapterYearListBinding((DynamicRippleLinearLayout) rootView);
    }
}
