/*
 * Builds the player's audio path from saved preferences. The renderer list holds one
 * MediaCodecAudioRenderer, which reports each queue item to the processor manager as that item's
 * audio reaches output. The sink is a DefaultAudioSink with a fixed processor chain, wrapped in
 * FelicityAudioSink. Before the chain is assembled, buildAudioSink pushes the stored balance,
 * width, saturation, pre-amp, karaoke, night mode, equalizer and reverb state into the shared
 * processors held by service.audioProcessorManager. Preferences are read only when the sink is
 * built.
 */
package app.simple.felicity.engine.services

import android.content.Context
import android.os.Handler

import androidx.media3.common.AudioAttributes
import androidx.media3.common.Format
import androidx.media3.common.MediaItem
import androidx.media3.common.Timeline
import androidx.media3.common.audio.AudioProcessor
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.DefaultRenderersFactory
import androidx.media3.exoplayer.Renderer
import androidx.media3.exoplayer.audio.AudioCapabilities
import androidx.media3.exoplayer.audio.AudioRendererEventListener
import androidx.media3.exoplayer.audio.AudioSink
import androidx.media3.exoplayer.audio.DefaultAudioSink
import androidx.media3.exoplayer.audio.MediaCodecAudioRenderer
import androidx.media3.exoplayer.mediacodec.MediaCodecSelector
import androidx.media3.exoplayer.source.MediaSource

import app.simple.felicity.engine.audio.FelicityAudioSink
import app.simple.felicity.preferences.SharedPreferences.sharedPreferences as appPreferences

/**
 * Shadows Context.sharedPreferences so that every read below goes to the app-wide preference
 * store, whatever Context is passed in.
 */
private val Context.sharedPreferences: android.content.SharedPreferences
    get() = appPreferences

/**
 * Passes the service as the Context to DefaultRenderersFactory and relies on
 * service.audioProcessorManager being usable whenever the sink is built.
 */
@UnstableApi
class FelicityRenderersFactory(private val service: FelicityPlayerService) : DefaultRenderersFactory(service) {
    /**
     * The default audio renderer, which also hands the processors the queue item of each stream
     * as its output reaches it; the rest of the custom behaviour lives in buildAudioSink.
     */
    override fun buildAudioRenderers(
            context: Context,
            extensionRendererMode: Int,
            mediaCodecSelector: MediaCodecSelector,
            enableDecoderFallback: Boolean,
            audioSink: AudioSink,
            eventHandler: Handler,
            eventListener: AudioRendererEventListener,
            out: ArrayList<Renderer>
    ) {
        // super.buildAudioRenderers is not called, so this renderer is the only audio renderer
        // placed in out.
        out.add(object : MediaCodecAudioRenderer(context, codecAdapterFactory, mediaCodecSelector,
                                                 enableDecoderFallback, eventHandler, eventListener, audioSink) {
            // Maps each stream's offset in microseconds to its media item. An entry is filled when
            // a stream is queued for decoding and drained when output reaches that offset. Keying
            // by offset pairs the two events even though decoding runs ahead of output.
            private val items = HashMap<Long, MediaItem>()

            override fun onStreamChanged(formats: Array<Format>, startPositionUs: Long, offsetUs: Long,
                                         mediaPeriodId: MediaSource.MediaPeriodId) {
                // Resolves the period to its window in the renderer's current timeline to read the
                // queue item.
                val window = timeline.getPeriodByUid(mediaPeriodId.periodUid, Timeline.Period()).windowIndex
                items[offsetUs] = timeline.getWindow(window, Timeline.Window()).mediaItem
                super.onStreamChanged(formats, startPositionUs, offsetUs, mediaPeriodId)
            }

            override fun onOutputStreamOffsetUsChanged(outputStreamOffsetUs: Long) {
                super.onOutputStreamOffsetUsChanged(outputStreamOffsetUs)
                // remove both hands the item over and keeps the map from growing; an offset with
                // no stored entry passes null.
                service.audioProcessorManager.onStreamChanged(items.remove(outputStreamOffsetUs))
            }
        })
    }

    override fun buildAudioSink(
            context: Context,
            enableFloatOutput: Boolean,
            enableAudioTrackPlaybackParams: Boolean
    ): AudioSink {
        // Float output follows only this preference; the enableFloatOutput argument is not
        // consulted.
        val isHiResOutput = context.sharedPreferences.getBoolean("hires_output", false)
        // Defaults to true, so with no stored value the downmix is on and offload is off.
        val isStereoDownmixForced = context.sharedPreferences.getBoolean("is_stereo_downmix_forced", true)
        // Hydrate balance before the sink is built so the first buffer already uses it.
        var savedBalance = context.sharedPreferences.getFloat("player_balance", 0f)
        // Clamped to -1..1, so a stored 1.5 becomes 1.0.
        savedBalance = savedBalance.coerceIn(-1f, 1f)
        val nativeDspProcessor = service.audioProcessorManager.nativeDspProcessor
        nativeDspProcessor.pan = savedBalance
        // pan is set on the Kotlin side regardless; the native call happens only when dspProcessor
        // is non-null.
        nativeDspProcessor.dspProcessor?.setBalance(nativeDspProcessor.pan)

        // Hydrate stereo width / saturation the same way.
        var savedStereoWidth = context.sharedPreferences.getFloat("player_stereo_width", 1f)
        // Clamped to 0..2 with a default of 1, so a stored -0.5 becomes 0.
        savedStereoWidth = savedStereoWidth.coerceIn(0f, 2f)
        nativeDspProcessor.stereoWidth = savedStereoWidth
        nativeDspProcessor.dspProcessor?.setStereoWidth(nativeDspProcessor.stereoWidth)

        var savedSaturation = context.sharedPreferences.getFloat("player_tape_saturation_drive", 0f)
        // Drive is clamped to 0..4 and defaults to 0.
        savedSaturation = savedSaturation.coerceIn(0f, 4f)
        nativeDspProcessor.saturationDrive = savedSaturation
        nativeDspProcessor.dspProcessor?.setSaturation(nativeDspProcessor.saturationDrive)
        // The ReplayGain pre-amp, which each song takes up as its samples begin.
        nativeDspProcessor.replayGainPreamp = context.sharedPreferences.getFloat("player_replay_gain_preamp", 0f).coerceIn(-12f, 12f)

        val karaokeEnabled = context.sharedPreferences.getBoolean("equalizer_karaoke_mode_enabled", false)
        service.audioProcessorManager.karaokeProcessor.isEnabled = karaokeEnabled

        // Restore Night Mode; the envelope is reset when it gets switched on here.
        val nightModeEnabled = context.sharedPreferences.getBoolean("equalizer_night_mode_enabled", false)
        service.audioProcessorManager.nightModeProcessor.let { processor ->
            if (nightModeEnabled && !processor.isEnabled) {
                // The envelope is zeroed only on an off-to-on switch, so a running envelope is
                // kept when night mode was already on.
                processor.envelope = 0f
            }
            processor.isEnabled = nightModeEnabled
        }

        service.audioProcessorManager.applyEqualizerState()
        // Restore the reverb parameters.
        service.audioProcessorManager.applyReverb(
                context.sharedPreferences.getFloat("eq_reverb_mix", 0f),
                context.sharedPreferences.getFloat("eq_reverb_decay", 0.5f),
                context.sharedPreferences.getFloat("eq_reverb_damp", 0.3f),
                context.sharedPreferences.getFloat("eq_reverb_size", 0.5f)
        )

        // The list order is the processing order, so the waveform stage sees the song as it is, and
        // silence trimming and the downmix run before karaoke and the DSP stage.
        val processors = mutableListOf<AudioProcessor>(service.audioProcessorManager.waveformProcessor)

        // Silence trimming joins the chain only when the preference is enabled at build time;
        // otherwise the processor is absent from the chain rather than disabled.
        if (context.sharedPreferences.getBoolean("skip_silence", false)) {
            processors.add(service.audioProcessorManager.silenceTrimmingProcessor)
        }

        if (isStereoDownmixForced) {
            processors.add(service.audioProcessorManager.downmixProcessor)
        }

        processors.apply {
            add(service.audioProcessorManager.karaokeProcessor)
            add(service.audioProcessorManager.nativeDspProcessor)
            // NightMode is added before the visualizer so the visualizer sees the
            // post-compressed mix.
            add(service.audioProcessorManager.nightModeProcessor)
            add(service.audioProcessorManager.visualizerProcessor)
        }

        val offloadMode = if (isStereoDownmixForced) {
            // Offload stays disabled while the stereo downmix is forced
            DefaultAudioSink.OFFLOAD_MODE_DISABLED
        } else {
            // Gapless defaults to true. With it on, DefaultAudioSink uses offload only where the
            // device can keep playback gapless.
            val isGaplessPlaybackEnabled = context.sharedPreferences.getBoolean("gapless_playback", true)
            if (isGaplessPlaybackEnabled) {
                DefaultAudioSink.OFFLOAD_MODE_ENABLED_GAPLESS_REQUIRED
            } else {
                DefaultAudioSink.OFFLOAD_MODE_ENABLED_GAPLESS_NOT_REQUIRED
            }
        }

        // Capabilities are read once, for the current device, with default attributes and no
        // routed device.
        val defaultSink = DefaultAudioSink.Builder(context)
            .setEnableFloatOutput(isHiResOutput)
            .setAudioCapabilities(AudioCapabilities.getCapabilities(context, AudioAttributes.DEFAULT, null))
            .setAudioProcessors(processors.toTypedArray())
            .build().apply { setOffloadMode(offloadMode) }

        val audioProcessorManager = service.audioProcessorManager
        // The factory lambda returns the same defaultSink instance on every call. The DSP and
        // visualizer processors are also handed to the wrapper.
        return FelicityAudioSink(
                {
                    defaultSink
                },
                context,
                audioProcessorManager.nativeDspProcessor,
                audioProcessorManager.visualizerProcessor
        )
    }
}
