/*
 * Gives typed access to the speakers screen's root and seven child views: knobs for balance,
 * pitch, replay gain, speed, stereo widening and tape saturation, plus a button that locks pitch
 * and speed together. inflate builds screen_speakers and hands it to bind. bind finds each child
 * by id, throws on the first one not found, and otherwise constructs the classId 0 form. The other
 * constructors fill the same View fields with different view types and fix or receive a classId,
 * which getRoot uses to choose the cast applied to the root.
 */
package app.simple.felicity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.simple.felicity.R;
import app.simple.felicity.decorations.highlight.HighlightTextView;
import app.simple.felicity.decorations.knobs.FelicityKnobView;
import app.simple.felicity.decorations.ripple.DynamicRippleConstraintLayout;
import app.simple.felicity.decorations.ripple.DynamicRippleImageButton;
import app.simple.felicity.decorations.typeface.TypeFaceTextView;
import app.simple.felicity.decorations.views.EqualizerWaveView;

public final class ScreenSpeakersBinding implements ViewBinding {
    // Identifies which of the layouts sharing this binding class is held
    public final int classId;

    /**
     * Typed as plain View, which lets the classId 0 form hold a root of any type; the other forms
     * rely on getRoot to cast it back.
     */
    public final View rootView;

    public final View balanceKnob;

    public final View pitchKnob;

    public final View replayGainKnob;

    public final View lockPitchSpeedButton;

    public final View speedKnob;

    public final View stereoWideningKnob;

    public final View tapeSaturationKnob;

    /**
     * Builds the classId 4 form, with a LinearLayout root and text and button views in the knob
     * slots.
     */
    public ScreenSpeakersBinding(LinearLayout rootView,
                                 HighlightTextView balanceKnob,
                                 TypeFaceTextView pitchKnob,
                                 HighlightTextView replayGainKnob,
                                 DynamicRippleImageButton lockPitchSpeedButton,
                                 DynamicRippleImageButton speedKnob,
                                 DynamicRippleImageButton stereoWideningKnob,
                                 HighlightTextView tapeSaturationKnob) {
        this.classId = 4;
        this.rootView = rootView;
        this.balanceKnob = balanceKnob;
        this.pitchKnob = pitchKnob;
        this.replayGainKnob = replayGainKnob;
        this.lockPitchSpeedButton = lockPitchSpeedButton;
        this.speedKnob = speedKnob;
        this.stereoWideningKnob = stereoWideningKnob;
        this.tapeSaturationKnob = tapeSaturationKnob;
    }

    @Override
    public View getRoot() {
        // Case 0 returns rootView without a cast, matching the constructor bind uses, which
        // accepts any View. Every other case casts, so a root of the wrong type throws
        // ClassCastException there; case 4 and default both cast to LinearLayout.
        switch (classId) {
            case 0: return rootView;
            case 1: return (LinearLayout) rootView;
            case 2: return (DynamicRippleConstraintLayout) rootView;
            case 3: return (FrameLayout) rootView;
            case 4: return (LinearLayout) rootView;
            default: return (LinearLayout) rootView;
        }
    }

    /**
     * Takes classId from the caller with no check, so it must match the root. 1, 4 and any value
     * outside 0 to 3 need a LinearLayout, 2 needs a DynamicRippleConstraintLayout, 3 needs a
     * FrameLayout, and 0 accepts any view.
     */
    public ScreenSpeakersBinding(ViewGroup rootView,
                                 TypeFaceTextView balanceKnob,
                                 TypeFaceTextView pitchKnob,
                                 TypeFaceTextView replayGainKnob,
                                 View speedKnob,
                                 View stereoWideningKnob,
                                 TypeFaceTextView tapeSaturationKnob,
                                 TypeFaceTextView lockPitchSpeedButton,
                                 int classId) {
        this.classId = classId;
        this.rootView = rootView;
        this.balanceKnob = balanceKnob;
        this.pitchKnob = pitchKnob;
        this.replayGainKnob = replayGainKnob;
        this.speedKnob = speedKnob;
        this.stereoWideningKnob = stereoWideningKnob;
        this.tapeSaturationKnob = tapeSaturationKnob;
        this.lockPitchSpeedButton = lockPitchSpeedButton;
    }

    /**
     * Builds the classId 2 form, where balanceKnob holds a second DynamicRippleConstraintLayout
     * and pitchKnob holds an EqualizerWaveView.
     */
    public ScreenSpeakersBinding(DynamicRippleConstraintLayout rootView,
                                 DynamicRippleConstraintLayout balanceKnob,
                                 EqualizerWaveView pitchKnob,
                                 TypeFaceTextView replayGainKnob,
                                 TypeFaceTextView speedKnob,
                                 DynamicRippleImageButton lockPitchSpeedButton,
                                 TypeFaceTextView stereoWideningKnob,
                                 TypeFaceTextView tapeSaturationKnob) {
        this.classId = 2;
        this.rootView = rootView;
        this.balanceKnob = balanceKnob;
        this.pitchKnob = pitchKnob;
        this.replayGainKnob = replayGainKnob;
        this.speedKnob = speedKnob;
        this.lockPitchSpeedButton = lockPitchSpeedButton;
        this.stereoWideningKnob = stereoWideningKnob;
        this.tapeSaturationKnob = tapeSaturationKnob;
    }

    /**
     * Builds the classId 0 form returned by bind: six knob views and the lock button around a root
     * of any View type.
     */
    public ScreenSpeakersBinding(View rootView,
                                 FelicityKnobView balanceKnob,
                                 DynamicRippleImageButton lockPitchSpeedButton,
                                 FelicityKnobView pitchKnob,
                                 FelicityKnobView replayGainKnob,
                                 FelicityKnobView speedKnob,
                                 FelicityKnobView stereoWideningKnob,
                                 FelicityKnobView tapeSaturationKnob) {
        this.classId = 0;
        this.rootView = rootView;
        this.balanceKnob = balanceKnob;
        this.lockPitchSpeedButton = lockPitchSpeedButton;
        this.pitchKnob = pitchKnob;
        this.replayGainKnob = replayGainKnob;
        this.speedKnob = speedKnob;
        this.stereoWideningKnob = stereoWideningKnob;
        this.tapeSaturationKnob = tapeSaturationKnob;
    }

    @NonNull
    public static ScreenSpeakersBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached and attaches by hand only when asked, so bind always gets the
        // screen_speakers root; parent must not be null if attachToParent is true.
        View root = inflater.inflate(R.layout.screen_speakers, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ScreenSpeakersBinding bind(@NonNull View rootView) {
        int id;
        // Runs seven lookups in the order balance_knob, lock_pitch_speed_button, pitch_knob,
        // replay_gain_knob, speed_knob, stereo_widening_knob, tape_saturation_knob. Each sets id
        // first, so a break leaves id naming the child that was not found.
        missingId:
        {
            id = R.id.balance_knob;
            // The result is assigned to FelicityKnobView, so a view with this id but another class
            // throws ClassCastException instead of reaching the error path.
            FelicityKnobView balanceKnob = ViewBindings.findChildViewById(rootView, id);
            if (balanceKnob == null) {
                break missingId;
            }

            id = R.id.lock_pitch_speed_button;
            DynamicRippleImageButton lockPitchSpeedButton = ViewBindings.findChildViewById(rootView, id);
            if (lockPitchSpeedButton == null) {
                break missingId;
            }

            id = R.id.pitch_knob;
            FelicityKnobView pitchKnob = ViewBindings.findChildViewById(rootView, id);
            if (pitchKnob == null) {
                break missingId;
            }

            id = R.id.replay_gain_knob;
            FelicityKnobView replayGainKnob = ViewBindings.findChildViewById(rootView, id);
            if (replayGainKnob == null) {
                break missingId;
            }

            id = R.id.speed_knob;
            FelicityKnobView speedKnob = ViewBindings.findChildViewById(rootView, id);
            if (speedKnob == null) {
                break missingId;
            }

            id = R.id.stereo_widening_knob;
            FelicityKnobView stereoWideningKnob = ViewBindings.findChildViewById(rootView, id);
            if (stereoWideningKnob == null) {
                break missingId;
            }

            id = R.id.tape_saturation_knob;
            FelicityKnobView tapeSaturationKnob = ViewBindings.findChildViewById(rootView, id);
            if (tapeSaturationKnob == null) {
                break missingId;
            }

            // The cast to View always succeeds, so bind places no requirement on the root's type.
            return new ScreenSpeakersBinding((View) rootView, balanceKnob, lockPitchSpeedButton, pitchKnob, replayGainKnob, speedKnob, stereoWideningKnob, tapeSaturationKnob);
        }
        // For example, if speed_knob is not found, id still holds R.id.speed_knob and the message
        // gives its resource name in package:type/entry form; the two later lookups never run.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
