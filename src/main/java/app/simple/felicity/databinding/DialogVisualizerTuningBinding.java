/*
 * Binds the visualizer options sheet: three switches (visualizer, caps, particles), a button group
 * for the style, and a row that opens the Milkdrop visualizer. inflate produces the root without
 * attaching it, adds it to parent only when asked, and hands it to bind. bind resolves the five
 * child IDs one by one and throws naming the first one absent. Otherwise it returns the typed
 * fields, each non-null.
 */
package app.simple.felicity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.simple.felicity.R;
import app.simple.felicity.decorations.corners.DynamicCornerLinearLayout;
import app.simple.felicity.decorations.ripple.DynamicRippleTextView;
import app.simple.felicity.decorations.toggles.FelicityButtonGroup;
import app.simple.felicity.decorations.toggles.FelicitySwitch;

/**
 * The visualizer options sheet.
 */
public final class DialogVisualizerTuningBinding implements ViewBinding {

    @NonNull
    public final DynamicCornerLinearLayout rootView;

    @NonNull
    public final FelicitySwitch capsToggle;

    @NonNull
    public final DynamicRippleTextView openMilkdropVisualizer;

    @NonNull
    public final FelicitySwitch particlesToggle;

    @NonNull
    public final FelicityButtonGroup styleToggle;

    @NonNull
    public final FelicitySwitch visualizerToggle;

    public DialogVisualizerTuningBinding(@NonNull DynamicCornerLinearLayout rootView, @NonNull FelicitySwitch capsToggle, @NonNull DynamicRippleTextView openMilkdropVisualizer, @NonNull FelicitySwitch particlesToggle, @NonNull FelicityButtonGroup styleToggle, @NonNull FelicitySwitch visualizerToggle) {
        this.rootView = rootView;
        this.capsToggle = capsToggle;
        this.openMilkdropVisualizer = openMilkdropVisualizer;
        this.particlesToggle = particlesToggle;
        this.styleToggle = styleToggle;
        this.visualizerToggle = visualizerToggle;
    }

    @Override
    @NonNull
    public DynamicCornerLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogVisualizerTuningBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the returned view is this layout's root rather than the
        // parent; the explicit addView handles attaching.
        View root = inflater.inflate(R.layout.dialog_visualizer_tuning, parent, false);
        // When attachToParent is true, parent must be non-null despite its Nullable mark, as
        // addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogVisualizerTuningBinding bind(@NonNull View rootView) {
        // id is assigned before each lookup, so after breaking out of the labeled block it still
        // holds the failing ID; a layout lacking particles_toggle reports that ID even though
        // caps_toggle and open_milkdrop_visualizer were found.
        int id;
        missingId:
        {
            id = R.id.caps_toggle;
            FelicitySwitch capsToggle = ViewBindings.findChildViewById(rootView, id);
            if (capsToggle == null) {
                break missingId;
            }

            id = R.id.open_milkdrop_visualizer;
            DynamicRippleTextView openMilkdropVisualizer = ViewBindings.findChildViewById(rootView, id);
            if (openMilkdropVisualizer == null) {
                break missingId;
            }

            id = R.id.particles_toggle;
            FelicitySwitch particlesToggle = ViewBindings.findChildViewById(rootView, id);
            if (particlesToggle == null) {
                break missingId;
            }

            id = R.id.style_toggle;
            FelicityButtonGroup styleToggle = ViewBindings.findChildViewById(rootView, id);
            if (styleToggle == null) {
                break missingId;
            }

            id = R.id.visualizer_toggle;
            FelicitySwitch visualizerToggle = ViewBindings.findChildViewById(rootView, id);
            if (visualizerToggle == null) {
                break missingId;
            }

            // All five children were found; the root must be a DynamicCornerLinearLayout or the
            // cast throws.
            return new DialogVisualizerTuningBinding((DynamicCornerLinearLayout) rootView, capsToggle, openMilkdropVisualizer, particlesToggle, styleToggle, visualizerToggle);
        }
        // getResourceName maps the failing ID to its resource name so the exception text says
        // which view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
