/*
 * Wraps the header_equalizer_presets layout, whose root is a LinearLayout. No child is looked up,
 * so bind never throws for a missing id, only a ClassCastException when the root is some other
 * type.
 */
package app.simple.felicity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.simple.felicity.R;

public final class HeaderEqualizerPresetsBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootView;

    public HeaderEqualizerPresetsBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static HeaderEqualizerPresetsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is used for layout parameters only. Attaching happens below and needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.header_equalizer_presets, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HeaderEqualizerPresetsBinding bind(@NonNull View rootView) {
        {
            return new HeaderEqualizerPresetsBinding((LinearLayout) rootView);
        }
    }
}
