/*
 * Collects the audio state snapshot dialog's twenty-one value text views under one
 * DynamicCornerLinearLayout root, so code filling in the snapshot can write each reading straight
 * to its own field. inflate builds the layout with no parent and passes it to bind. bind looks up
 * every value id in field order and stops at the first one absent, throwing a NullPointerException
 * that names it. Only after all twenty-one lookups succeed is the root cast and the binding built,
 * so bind never returns a partly bound instance.
 */
package app.simple.felicity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.simple.felicity.R;
import app.simple.felicity.decorations.corners.DynamicCornerLinearLayout;
import app.simple.felicity.decorations.typeface.TypeFaceTextView;

/**
 * Holds the value text views of the audio state snapshot dialog, one per reported field.
 */
public final class DialogAudioStateSnapshotBinding implements ViewBinding {
    /**
     * Root of the snapshot layout. Its type is checked only by the cast at the end of bind, not by
     * any lookup.
     */
    @NonNull
    public final DynamicCornerLinearLayout rootView;

    /**
     * Each value field below is a separate TypeFaceTextView with its own id, and bind requires all
     * twenty-one. Removing one from the layout makes binding fail until its field, parameter and
     * lookup are removed too.
     */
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
     * valueBitDepth and valueDeviceBitDepth are distinct views under distinct ids; writing one
     * leaves the other as it was.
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

    /**
     * valueSampleRate, valueDeviceSampleRate and valueDspSampleRate are three distinct views
     * looked up by three ids, so each must be filled on its own.
     */
    @NonNull
    public final TypeFaceTextView valueSampleRate;

    @NonNull
    public final TypeFaceTextView valueStereoExpand;

    @NonNull
    public final TypeFaceTextView valueVizLatency;

    /**
     * Takes all twenty-two views by position, and twenty-one of them share one type. Swapping two
     * arguments still compiles but shows values in the wrong places; bind passes them in field
     * order.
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
        // Adding a value view takes five matching pieces: a field, a parameter, an assignment
        // here, a lookup in bind, and an argument in bind's constructor call, each in the same
        // position.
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

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    /**
     * Takes no parent or attach flag, so the returned root is detached and the caller must add
     * getRoot to a container itself.
     */
    @NonNull
    public static DialogAudioStateSnapshotBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflater has no container to build LayoutParams from, so the
        // root's layout_ attributes are not applied at this point.
        return bind(inflater.inflate(R.layout.dialog_audio_state_snapshot, null, false));
    }

    @NonNull
    public static DialogAudioStateSnapshotBinding bind(@NonNull View rootView) {
        // Holds the id being searched, so after a failed lookup it still names the missing view.
        int id;
        // Any failed check breaks out of this labeled block to the throw below. Lookups run in
        // field order, so if value_format and value_latency are both missing, value_format is
        // found missing first and is the one reported.
        missingId:
        {
            // If this first id is absent, none of the other twenty ids are searched.
            id = R.id.value_audio_output_mode;
            // If the view under an id is not a TypeFaceTextView, the assignment throws
            // ClassCastException instead of the missing-id exception.
            TypeFaceTextView valueAudioOutputMode = ViewBindings.findChildViewById(rootView, id);
            if (valueAudioOutputMode == null) {
                break missingId;
            }

            id = R.id.value_bit_depth;
            TypeFaceTextView valueBitDepth = ViewBindings.findChildViewById(rootView, id);
            if (valueBitDepth == null) {
                break missingId;
            }

            id = R.id.value_bitrate;
            TypeFaceTextView valueBitrate = ViewBindings.findChildViewById(rootView, id);
            if (valueBitrate == null) {
                break missingId;
            }

            id = R.id.value_buffers;
            TypeFaceTextView valueBuffers = ViewBindings.findChildViewById(rootView, id);
            if (valueBuffers == null) {
                break missingId;
            }

            id = R.id.value_channels;
            TypeFaceTextView valueChannels = ViewBindings.findChildViewById(rootView, id);
            if (valueChannels == null) {
                break missingId;
            }

            id = R.id.value_decoder_name;
            TypeFaceTextView valueDecoderName = ViewBindings.findChildViewById(rootView, id);
            if (valueDecoderName == null) {
                break missingId;
            }

            id = R.id.value_device_bit_depth;
            TypeFaceTextView valueDeviceBitDepth = ViewBindings.findChildViewById(rootView, id);
            if (valueDeviceBitDepth == null) {
                break missingId;
            }

            id = R.id.value_device_name;
            TypeFaceTextView valueDeviceName = ViewBindings.findChildViewById(rootView, id);
            if (valueDeviceName == null) {
                break missingId;
            }

            id = R.id.value_device_sample_rate;
            TypeFaceTextView valueDeviceSampleRate = ViewBindings.findChildViewById(rootView, id);
            if (valueDeviceSampleRate == null) {
                break missingId;
            }

            id = R.id.value_dsp_format;
            TypeFaceTextView valueDspFormat = ViewBindings.findChildViewById(rootView, id);
            if (valueDspFormat == null) {
                break missingId;
            }

            id = R.id.value_dsp_sample_rate;
            TypeFaceTextView valueDspSampleRate = ViewBindings.findChildViewById(rootView, id);
            if (valueDspSampleRate == null) {
                break missingId;
            }

            id = R.id.value_eq_preset;
            TypeFaceTextView valueEqPreset = ViewBindings.findChildViewById(rootView, id);
            if (valueEqPreset == null) {
                break missingId;
            }

            id = R.id.value_format;
            TypeFaceTextView valueFormat = ViewBindings.findChildViewById(rootView, id);
            if (valueFormat == null) {
                break missingId;
            }

            id = R.id.value_latency;
            TypeFaceTextView valueLatency = ViewBindings.findChildViewById(rootView, id);
            if (valueLatency == null) {
                break missingId;
            }

            id = R.id.value_resampler_cutoff;
            TypeFaceTextView valueResamplerCutoff = ViewBindings.findChildViewById(rootView, id);
            if (valueResamplerCutoff == null) {
                break missingId;
            }

            id = R.id.value_resampler_quality;
            TypeFaceTextView valueResamplerQuality = ViewBindings.findChildViewById(rootView, id);
            if (valueResamplerQuality == null) {
                break missingId;
            }

            id = R.id.value_resampler_rates;
            TypeFaceTextView valueResamplerRates = ViewBindings.findChildViewById(rootView, id);
            if (valueResamplerRates == null) {
                break missingId;
            }

            id = R.id.value_resampler_type;
            TypeFaceTextView valueResamplerType = ViewBindings.findChildViewById(rootView, id);
            if (valueResamplerType == null) {
                break missingId;
            }

            id = R.id.value_sample_rate;
            TypeFaceTextView valueSampleRate = ViewBindings.findChildViewById(rootView, id);
            if (valueSampleRate == null) {
                break missingId;
            }

            id = R.id.value_stereo_expand;
            TypeFaceTextView valueStereoExpand = ViewBindings.findChildViewById(rootView, id);
            if (valueStereoExpand == null) {
                break missingId;
            }

            // Last lookup; getting past it means every value view exists.
            id = R.id.value_viz_latency;
            TypeFaceTextView valueVizLatency = ViewBindings.findChildViewById(rootView, id);
            if (valueVizLatency == null) {
                break missingId;
            }

            // Arguments follow the constructor's parameter order exactly. The root cast happens
            // here, after all lookups, so a root that is not a DynamicCornerLinearLayout throws
            // ClassCastException even when every id exists.
            return new DialogAudioStateSnapshotBinding((DynamicCornerLinearLayout) rootView, valueAudioOutputMode, valueBitDepth, valueBitrate, valueBuffers, valueChannels, valueDecoderName, valueDeviceBitDepth, valueDeviceName, valueDeviceSampleRate, valueDspFormat, valueDspSampleRate, valueEqPreset, valueFormat, valueLatency, valueResamplerCutoff, valueResamplerQuality, valueResamplerRates, valueResamplerType, valueSampleRate, valueStereoExpand, valueVizLatency);
        }
        // getResourceName returns the failed id as package:type/entry.
        String missingId = rootView.getResources().getResourceName(id);
        // The failure surfaces as NullPointerException, so code expecting a layout mismatch must
        // catch that type.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
