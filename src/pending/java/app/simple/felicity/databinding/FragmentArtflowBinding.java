package app.simple.felicity.databinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import app.simple.felicity.decorations.artflow.ArtFlow;
import app.simple.felicity.decorations.padding.PaddingAwareLinearLayout;
import app.simple.felicity.decorations.ripple.DynamicRippleImageButton;
import app.simple.felicity.decorations.toggles.FelicityButtonGroup;
import app.simple.felicity.decorations.typeface.TypeFaceTextView;
import app.simple.felicity.decorations.views.FelicityViewFlipper;

/**
 * Holds one of two view sets. $r8$classId records which constructor filled it, and the fields
 * typed View or Object take whatever that constructor passed.
 */
public final class FragmentArtflowBinding implements ViewBinding {
    public final int $r8$classId;
    public final ViewGroup rootView;
    public final View arrowLeft;
    public final Object arrowRight;
    public final Object coverflow;
    public final View filter;
    public final Object menu;
    public final ViewGroup topMenuContainer;

    @Override
    public final View getRoot() {
        // The cast must match the root the constructor stored: 0 means a FrameLayout root, and any
        // other value a PaddingAwareLinearLayout root.
        switch (this.$r8$classId) {
            case 0:
                return (FrameLayout) this.rootView;
            default:
                return (PaddingAwareLinearLayout) this.rootView;
        }
    }

    public FragmentArtflowBinding(FrameLayout rootView, DynamicRippleImageButton arrowLeft, DynamicRippleImageButton arrowRight, ArtFlow coverflow, DynamicRippleImageButton filter, DynamicRippleImageButton menu, LinearLayout topMenuContainer) {
        this.$r8$classId = 0;
        this.rootView = rootView;
        this.arrowLeft = arrowLeft;
        this.arrowRight = arrowRight;
        this.coverflow = coverflow;
        this.filter = filter;
        this.menu = menu;
        this.topMenuContainer = topMenuContainer;
    }

    /**
     * In this variant arrowRight, menu and coverflow hold nested bindings rather than views, which
     * is why those fields are typed Object.
     */
    public FragmentArtflowBinding(PaddingAwareLinearLayout rootView, TypeFaceTextView arrowLeft, ScreenEqualizerBinding arrowRight, FelicityButtonGroup filter, HeaderHomeBinding menu, ScreenSpeakersBinding coverflow, FelicityViewFlipper topMenuContainer) {
        this.$r8$classId = 1;
        this.rootView = rootView;
        this.arrowLeft = arrowLeft;
        this.arrowRight = arrowRight;
        this.filter = filter;
        this.menu = menu;
        this.coverflow = coverflow;
        this.topMenuContainer = topMenuContainer;
    }
}
