package app.simple.felicity.dialogs.app

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import app.simple.felicity.databinding.DialogAudioStateSnapshotBinding
import app.simple.felicity.decorations.views.SharedDialogPopup
import app.simple.felicity.engine.model.AudioPipelineSnapshot

/**
 * The audio pipeline card that grows out of the player's PCM info text. It is no Android dialog:
 * the player's click listener adds [scrimView] and [dialogCard] to the activity's container and
 * drives [lifecycleRegistry] by hand; [lifecycleScope][androidx.lifecycle.lifecycleScope] of this
 * owner collects the snapshots until [dismiss].
 */
class AudioPipelineDialog(private val container: ViewGroup, private val pcmInfo: View) : LifecycleOwner {

    val lifecycleRegistry = LifecycleRegistry(this)

    override val lifecycle: Lifecycle
        get() = lifecycleRegistry

    val context: Context = container.context

    var binding: DialogAudioStateSnapshotBinding? = null
    var dialogCard: View? = null
    var scrimView: View? = null
    /** Set by the opener when the context is an activity with a back dispatcher. */
    lateinit var backCallback: OnBackPressedCallback

    private var dismissed = false

    fun bindSnapshot(snapshot: AudioPipelineSnapshot) {
        val binding = binding ?: return
        with(snapshot) {
            binding.valueFormat.text = codec
            binding.valueBitDepth.text = bits(sourceBitDepth)
            binding.valueSampleRate.text = hz(sourceSampleRate)
            binding.valueBitrate.text = if (bitrateKbps > 0) "$bitrateKbps kbps" else "-"
            binding.valueChannels.text = channels.toString()
            binding.valueDecoderName.text = decoderName
            binding.valueResamplerType.text = resamplerName
            binding.valueResamplerQuality.text = resamplingMode
            binding.valueResamplerCutoff.text = hz(nyquistHz)
            binding.valueResamplerRates.text = "${hz(resamplerInputRate)} → ${hz(resamplerOutputRate)}"
            binding.valueDspFormat.text = processingEncoding
            binding.valueDspSampleRate.text = hz(dspSampleRate)
            binding.valueEqPreset.text = eqPreset ?: "-"
            binding.valueStereoExpand.text = "$stereoWidthPercent%"
            binding.valueBuffers.text = bufferInfo
            binding.valueLatency.text = "$outputLatencyMs ms"
            binding.valueVizLatency.text = "$totalLatencyMs ms"
            binding.valueAudioOutputMode.text = outputPath
            binding.valueDeviceName.text = deviceName
            binding.valueDeviceBitDepth.text = bits(deviceBitDepth)
            binding.valueDeviceSampleRate.text = hz(outputSampleRate)
        }
    }

    /**
     * Fades the card and the scrim out and removes them, shows the PCM info text again and ends the
     * lifecycle, which stops the snapshot collection. Only the first call does anything.
     */
    fun dismiss() {
        if (dismissed) return
        dismissed = true
        if (::backCallback.isInitialized) backCallback.remove()

        dialogCard?.let { card ->
            card.animate().alpha(0f).setDuration(250).setInterpolator(SharedDialogPopup.INTERPOLATOR)
                .withEndAction { container.removeView(card) }.start()
        }
        pcmInfo.visibility = View.VISIBLE
        scrimView?.let { scrim ->
            scrim.animate().alpha(0f).setDuration(300).withEndAction { container.removeView(scrim) }.start()
        }
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    }

    private fun hz(rate: Int): String = if (rate > 0) "$rate Hz" else "-"

    private fun bits(depth: Int): String = if (depth > 0) "$depth-bit" else "-"
}
