package app.simple.felicity.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import app.simple.felicity.decorations.corners.DynamicCornerLinearLayout;
import app.simple.felicity.decorations.typeface.TypeFaceTextView;

/**
 * Holds the value text views of the audio state snapshot dialog, one per reported field. There is
 * no inflate method here, so the caller must find all twenty-one views and pass them in.
 */
public final class DialogAudioStateSnapshotBinding implements ViewBinding {
    @NonNull
    public final DynamicCornerLinearLayout rootView;

    @NonNull
    public final TypeFaceTextView valueAudioOutputMode;

    @NonNull
    public final TypeFaceTextView valueBitDepth;

    @NonNull
    public final TypeFaceTextView valueBitrate;

    @NonNull
    public final TypeFaceTextView valueBuffers;

    @NonNull
    public final TypeFaceTextView valueChannels;

    @NonNull
    public final TypeFaceTextView valueDecoderName;

    /**
     * This is a separate view from valueBitDepth, just as valueDeviceSampleRate is separate from
     * valueSampleRate and valueDspSampleRate. Filling one never fills the other.
     */
    @NonNull
    public final TypeFaceTextView valueDeviceBitDepth;

    @NonNull
    public final TypeFaceTextView valueDeviceName;

    @NonNull
    public final TypeFaceTextView valueDeviceSampleRate;

    @NonNull
    public final TypeFaceTextView valueDspFormat;

    @NonNull
    public final TypeFaceTextView valueDspSampleRate;

    @NonNull
    public final TypeFaceTextView valueEqPreset;

    @NonNull
    public final TypeFaceTextView valueFormat;

    @NonNull
    public final TypeFaceTextView valueLatency;

    @NonNull
    public final TypeFaceTextView valueResamplerCutoff;

    @NonNull
    public final TypeFaceTextView valueResamplerQuality;

    @NonNull
    public final TypeFaceTextView valueResamplerRates;

    @NonNull
    public final TypeFaceTextView valueResamplerType;

    @NonNull
    public final TypeFaceTextView valueSampleRate;

    @NonNull
    public final TypeFaceTextView valueStereoExpand;

    @NonNull
    public final TypeFaceTextView valueVizLatency;

    /**
     * Every parameter after rootView is a TypeFaceTextView, so the compiler cannot catch two
     * swapped arguments. The order follows the field names alphabetically, with valueBitDepth
     * before valueBitrate.
     */
    public DialogAudioStateSnapshotBinding(@NonNull DynamicCornerLinearLayout rootView,
                                           @NonNull TypeFaceTextView valueAudioOutputMode,
                                           @NonNull TypeFaceTextView valueBitDepth,
                                           @NonNull TypeFaceTextView valueBitrate,
                                           @NonNull TypeFaceTextView valueBuffers,
                                           @NonNull TypeFaceTextView valueChannels,
                                           @NonNull TypeFaceTextView valueDecoderName,
                                           @NonNull TypeFaceTextView valueDeviceBitDepth,
                                           @NonNull TypeFaceTextView valueDeviceName,
                                           @NonNull TypeFaceTextView valueDeviceSampleRate,
                                           @NonNull TypeFaceTextView valueDspFormat,
                                           @NonNull TypeFaceTextView valueDspSampleRate,
                                           @NonNull TypeFaceTextView valueEqPreset,
                                           @NonNull TypeFaceTextView valueFormat,
                                           @NonNull TypeFaceTextView valueLatency,
                                           @NonNull TypeFaceTextView valueResamplerCutoff,
                                           @NonNull TypeFaceTextView valueResamplerQuality,
                                           @NonNull TypeFaceTextView valueResamplerRates,
                                           @NonNull TypeFaceTextView valueResamplerType,
                                           @NonNull TypeFaceTextView valueSampleRate,
                                           @NonNull TypeFaceTextView valueStereoExpand,
                                           @NonNull TypeFaceTextView valueVizLatency) {
        // The views are stored as passed. Nothing here checks that they belong to rootView.
        this.rootView = rootView;
        this.valueAudioOutputMode = valueAudioOutputMode;
        this.valueBitDepth = valueBitDepth;
        this.valueBitrate = valueBitrate;
        this.valueBuffers = valueBuffers;
        this.valueChannels = valueChannels;
        this.valueDecoderName = valueDecoderName;
        this.valueDeviceBitDepth = valueDeviceBitDepth;
        this.valueDeviceName = valueDeviceName;
        this.valueDeviceSampleRate = valueDeviceSampleRate;
        this.valueDspFormat = valueDspFormat;
        this.valueDspSampleRate = valueDspSampleRate;
        this.valueEqPreset = valueEqPreset;
        this.valueFormat = valueFormat;
        this.valueLatency = valueLatency;
        this.valueResamplerCutoff = valueResamplerCutoff;
        this.valueResamplerQuality = valueResamplerQuality;
        this.valueResamplerRates = valueResamplerRates;
        this.valueResamplerType = valueResamplerType;
        this.valueSampleRate = valueSampleRate;
        this.valueStereoExpand = valueStereoExpand;
        this.valueVizLatency = valueVizLatency;
    }

    /**
     * Returns the same root that was passed to the constructor.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
