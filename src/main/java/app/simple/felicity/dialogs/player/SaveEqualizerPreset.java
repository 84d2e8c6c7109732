/*
 * Bottom sheet that asks for a name under which to save the current equalizer curve. onCreateView
 * inflates the layout, looks up its four required views and keeps them in binding. onViewCreated
 * then does three things: it fills the wave preview with a copy of the current band gains, focuses
 * the name field and wires the two buttons. Saving trims the typed name; a non-empty name is
 * passed to onSave and the sheet is dismissed, while an empty one shakes the field instead.
 * onDestroyView clears binding, and every later use checks it for null first.
 */
package app.simple.felicity.dialogs.player;

import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.simple.felicity.R;
import app.simple.felicity.databinding.HeaderHomeBinding;
import app.simple.felicity.decorations.corners.DynamicCornerEditText;
import app.simple.felicity.decorations.ripple.DynamicRippleTextView;
import app.simple.felicity.decorations.views.EqualizerWaveView;
import app.simple.felicity.engine.managers.EqualizerManager;
import app.simple.felicity.extensions.dialogs.ScopedBottomSheetFragment;

import java.util.Arrays;

import androidx.viewbinding.ViewBindings;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

public final class SaveEqualizerPreset extends ScopedBottomSheetFragment {

    /**
     * Holds the looked-up views from onCreateView until onDestroyView and is null outside that
     * span, which is why each use below tests it first.
     */
    public HeaderHomeBinding binding;

    /**
     * Receives the trimmed, non-empty preset name when saving; it may be left null, in which case
     * saving still dismisses the sheet.
     */
    public Function1 onSave;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.dialog_save_equalizer_preset, container, false);
        // missingId always names the view being looked up right now, so a failed lookup reports
        // that exact ID below; for example, if cancel is found but preset_name_input is not, the
        // message names preset_name_input.
        int missingId = R.id.cancel;
        DynamicRippleTextView cancel = (DynamicRippleTextView) ViewBindings.findChildViewById(view, R.id.cancel);
        if (cancel != null) {
            missingId = R.id.preset_name_input;
            DynamicCornerEditText presetNameInput = (DynamicCornerEditText) ViewBindings.findChildViewById(view,
                    R.id.preset_name_input);
            if (presetNameInput != null) {
                missingId = R.id.preset_wave_preview;
                EqualizerWaveView presetWavePreview = (EqualizerWaveView) ViewBindings.findChildViewById(view,
                        R.id.preset_wave_preview);
                if (presetWavePreview != null) {
                    missingId = R.id.save;
                    DynamicRippleTextView save = (DynamicRippleTextView) ViewBindings.findChildViewById(view, R.id.save);
                    if (save != null) {
                        // The layout root is cast to FrameLayout, so the layout must use one at
                        // its top.
                        FrameLayout root = (FrameLayout) view;
                        binding = new HeaderHomeBinding(root, cancel, presetNameInput, presetWavePreview, save, 15);
                        return root;
                    }
                }
            }
        }
        // Reached only when one of the four lookups returned null.
        throw new NullPointerException("Missing required view with ID: "
                .concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Drops the view references so the fragment does not keep the destroyed hierarchy alive;
        // click handlers or animation steps that run later see null and do nothing.
        binding = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (binding != null) {
            // The gains are read once, so the preview shows the curve as it was when the sheet
            // opened and does not follow later changes; the copy gives the view its own array.
            float[] gains = (float[]) EqualizerManager._bandGainsFlow.getValue();
            ((EqualizerWaveView) binding.search).setGains(Arrays.copyOf(gains, gains.length));
        }

        if (binding != null) {
            ((DynamicCornerEditText) binding.menu).requestFocus();
        }

        // This text view's click closes the sheet without calling onSave.
        if (binding != null) {
            ((DynamicRippleTextView) binding.label).setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(android.view.View v) {
                    dismissAllowingStateLoss();
                }
            });
        }

        if (binding != null) {
            ((DynamicRippleTextView) binding.serverToggle).setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(android.view.View v) {
                    String name;
                    if (binding != null) {
                        Editable editable = ((DynamicCornerEditText) binding.menu).getText();
                        String s = editable != null ? editable.toString() : null;
                        // Trimming turns "  Rock  " into "Rock", while a field of only spaces
                        // becomes empty and is rejected below.
                        name = s != null ? StringsKt.trim(s).toString() : null;
                    } else {
                        name = null;
                    }

                    // A missing binding or missing text counts as an empty name, so it takes the
                    // shake path.
                    if (name == null) name = "";

                    if (name.length() > 0) {
                        Function1 cb = onSave;
                        if (cb != null) { cb.invoke(name); }
                        // Dismisses whether or not a callback was set.
                        dismissAllowingStateLoss();
                    } else {
                        // Shake the empty input field
                        if (binding != null) {
                            ((DynamicCornerEditText) binding.menu).animate()
                                    .translationX(10f)
                                    .setDuration(50)
                                    .withEndAction(new Runnable() {
                                        @Override
                                        public void run() {
                                            // The shake is three chained 50 ms steps: 10 px right,
                                            // then 10 px left of rest, then back to 0, about 150
                                            // ms in all. Each step rechecks binding because the
                                            // view may be destroyed between steps.
                                            if (binding != null) {
                                                ((DynamicCornerEditText) binding.menu).animate()
                                                        .translationX(-10f)
                                                        .setDuration(50)
                                                        .withEndAction(new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                // Last step puts the field back at its resting
                                                                // position so it is not left offset.
                                                                if (binding != null) {
                                                                    ((DynamicCornerEditText) binding.menu).animate()
                                                                            .translationX(0f)
                                                                            .setDuration(50)
                                                                            .start();
                                                                }
                                                            }
                                                        })
                                                        .start();
                                            }
                                        }
                                    })
                                    .start();
                        }
                    }
                }
            });
        }
    }

}
