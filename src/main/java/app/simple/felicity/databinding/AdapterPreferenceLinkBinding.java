package app.simple.felicity.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import app.simple.felicity.decorations.ripple.DynamicRippleConstraintLayout;
import app.simple.felicity.decorations.theme.ThemeIcon;
import app.simple.felicity.decorations.typeface.TypeFaceTextView;

/**
 * A preference row with an icon, a title and a summary; the link, dialog, normal and panel rows share it.
 * The whole row (container) is the click target; in those layouts it is the root itself.
 */
public final class AdapterPreferenceLinkBinding implements ViewBinding {

    // Which of the layouts sharing this binding class it was made for
    public final int variant;

    @NonNull
    public final DynamicRippleConstraintLayout rootView;

    @NonNull
    public final DynamicRippleConstraintLayout container;

    @NonNull
    public final ThemeIcon icon;

    @NonNull
    public final TypeFaceTextView summary;

    @NonNull
    public final TypeFaceTextView title;

    public AdapterPreferenceLinkBinding(@NonNull DynamicRippleConstraintLayout rootView, @NonNull DynamicRippleConstraintLayout container, @NonNull ThemeIcon icon, @NonNull TypeFaceTextView summary, @NonNull TypeFaceTextView title, int variant) {
        this.variant = variant;
        this.rootView = rootView;
        this.container = container;
        this.icon = icon;
        this.summary = summary;
        this.title = title;
    }

    @Override
    @NonNull
    public DynamicRippleConstraintLayout getRoot() {
        return rootView;
    }
}
