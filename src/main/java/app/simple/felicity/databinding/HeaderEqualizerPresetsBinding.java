package app.simple.felicity.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binds only the root LinearLayout. No children are looked up, so there is no variant to record.
 */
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
}
