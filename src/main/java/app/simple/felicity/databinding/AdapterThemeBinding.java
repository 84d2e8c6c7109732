package app.simple.felicity.databinding;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * A row with a name and a button (ring). The fields are plain View, as the layouts that share the class
 * (the bookmarks header, variant 10, and others) put different widgets there.
 */
public final class AdapterThemeBinding implements ViewBinding {

    // Which of the layouts sharing this binding class it was made for
    public final int variant;

    @NonNull
    public final ViewGroup rootView;

    @NonNull
    public final View name;

    @NonNull
    public final View ring;

    public AdapterThemeBinding(@NonNull ViewGroup rootView, @NonNull View name, @NonNull View ring, int variant) {
        this.variant = variant;
        this.rootView = rootView;
        this.name = name;
        this.ring = ring;
    }

    @Override
    @NonNull
    public ViewGroup getRoot() {
        return rootView;
    }
}
