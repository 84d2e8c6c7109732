/*
 * Runs one of several background jobs for the player service, chosen by classId: saving playback
 * state on queue position changes, publishing an audio pipeline snapshot once after a delay or on
 * every refresh request, keeping the queue in step with audio library emissions, resuming playback
 * after a delay, or saving state once. invokeSuspend dispatches to the job and suspends for as
 * long as that job runs. Queue syncing edits the mutable list from getUnlockedQueue and repeats
 * its changes on service.player. updatePipelineSnapshot reads the service, its audio processors,
 * preferences and AudioManager, writes the derived latency back into the DSP and visualizer
 * processors, and then publishes an AudioPipelineSnapshot to AudioPipelineManager._snapshotFlow.
 */
package app.simple.felicity.engine.services

import android.content.Context
import android.media.AudioFormat
import android.media.AudioManager
import android.media.AudioTrack
import android.os.Build
import android.util.Log

import androidx.media3.common.Format
import androidx.media3.common.MediaItem

import app.simple.felicity.engine.audio.FelicityAudioSink
import app.simple.felicity.engine.managers.AudioPipelineManager
import app.simple.felicity.engine.managers.MediaPlaybackManager
import app.simple.felicity.engine.managers.PlaybackStateManager
import app.simple.felicity.engine.model.AudioPipelineSnapshot
import app.simple.felicity.engine.usb.UsbDacManager
import app.simple.felicity.preferences.SharedPreferences.sharedPreferences
import app.simple.felicity.repository.models.Audio

import kotlinx.coroutines.delay

import java.util.Locale

import kotlin.math.roundToInt

/**
 * Log tag for every message here and the caller name for the fallback state save; branch 0 passes
 * the same text as a literal.
 */
private const val TAG = "FelicityPlayerService"

/**
 * classId values 0 to 4 each pick one job; any other value saves playback state once and returns.
 */
internal class OnCreateCollector(
    private val service: FelicityPlayerService,
    private val classId: Int
) {
    /**
     * Branches 0, 2 and 3 collect flows, so they return only if the flow completes or the calling
     * coroutine is cancelled; branches 1 and 4 and the fallback return after one action.
     */
    suspend fun invokeSuspend() {
        when (classId) {
            // ── queue position collector ─────────────────────────────────
            0 -> {
                // The emitted position is ignored; each emission only triggers a save of the
                // current playback state.
                MediaPlaybackManager.songPositionFlow.collect { _ ->
                    PlaybackStateManager.saveCurrentPlaybackState(
                            service.applicationContext,
                            "FelicityPlayerService"
                    )
                }
            }

            // ── initial pipeline snapshot (deferred) ─────────────────────
            1 -> {
                // Waits 200 ms before the first snapshot; if the player is still uninitialized
                // after that, updatePipelineSnapshot returns early and this branch does not retry.
                delay(200L)
                updatePipelineSnapshot()
            }

            // ── pipeline refresh flow ─────────────────────────────────────
            2 -> {
                // Each refresh request rebuilds the whole snapshot from current state and
                // overwrites the previous one.
                AudioPipelineManager.refreshRequestFlow.collect {
                    updatePipelineSnapshot()
                }
            }

            // ── allAudio Flow observer ────────────────────────────────────
            3 -> {
                // Watches the full audio library and syncs queue metadata
                // whenever the Flow emits.
                service.audioRepository.allAudio
                    .collect { library ->
                        if (library.isEmpty()) return@collect

                        // The safe cast checks only that the queue is a MutableList, not its
                        // element type; any other type skips this emission.
                        @Suppress("UNCHECKED_CAST")
                        val items = service.player.getUnlockedQueue() as? MutableList<MediaItem>
                                    ?: return@collect
                        // An empty queue has nothing to patch or prune, so the library emission is
                        // dropped.
                        if (items.isEmpty()) return@collect

                        // Build a fast lookup map from the library Flow emission
                        val libraryMap: Map<String?, Audio> = library.associateBy { it.path }

                        // Snapshot currently-playing item BEFORE any operations.
                        val currentMediaId = service.player.currentMediaItem?.mediaId
                        // Captured before pass 1 so the seek after safeReplaceCurrentMediaItem can
                        // return to this position.
                        val currentPositionMs = service.player.currentPosition

                        // ── Pass 1: patch queue items updated in the library ──────
                        items.forEachIndexed { index, queueItem ->
                            val ext = queueItem.extras
                            // The elvis exit fires only when extras is null; a missing path key
                            // returns the empty default, which then goes through the map lookup
                            // like any other path.
                            val queueItemPath = ext?.getString(
                                    MediaExtras.EXTRA_FILE_PATH, ""
                            ) ?: return@forEachIndexed

                            // Find matching song in the library map
                            val updatedSong = libraryMap[queueItemPath]
                                              ?: return@forEachIndexed

                            // Build the updated MediaItem
                            val updatedItem = buildQueueMediaItem(
                                    service.applicationContext, updatedSong, notify = false
                            )

                            // Replace in the queue copy; getUnlockedQueue also updates a song that is not
                            // playing in ExoPlayer, the playing one is handled below
                            items[index] = updatedItem

                            // If this is the currently-playing item, push the
                            // updated metadata (title, artwork, lyrics) to ExoPlayer
                            // without disturbing the player's decoding pipeline.
                            if (queueItem.mediaId == currentMediaId) {
                                // Every queue item whose path matches a library song is rebuilt on
                                // each emission, even when nothing changed, so the playing item is
                                // replaced and re-seeked every time the library emits.
                                service.safeReplaceCurrentMediaItem(updatedItem)
                                // Restores the position captured before pass 1 began.
                                service.player.seekTo(currentPositionMs)
                            }
                        }

                        // ── Pass 2: remove items deleted from the library ─────────
                        // Only remove if the library is non-empty (already guaranteed
                        // by the early return above).
                        val pathsToRemove = items
                                .filter { queueItem ->
                                    val filePath =
                                            queueItem.extras
                                                    ?.getString(MediaExtras.EXTRA_FILE_PATH, "")
                                            ?: ""
                                    // Items with no stored path are never removed; the result
                                    // holds mediaIds, which later code compares both with queue
                                    // mediaIds and with library paths.
                                    filePath.isNotEmpty() && filePath !in libraryMap
                                }
                                .map { it.mediaId }

                        // An empty result leaves the queue and player untouched.
                        if (pathsToRemove.isNotEmpty()) {
                            // Because pathsToRemove comes from items, a true value here also means
                            // the current mediaId is present in items.
                            val currentPlayingRemoved =
                                    currentMediaId != null && currentMediaId in pathsToRemove

                            // With a single deleted item that is also playing, the else branch
                            // runs instead: for example, queue [A] with A deleted is removed from
                            // both lists and playback stops.
                            if (currentPlayingRemoved && items.size > 1) {
                                // The playing song was deleted. We must NOT remove it
                                // from ExoPlayer yet (that would jump to the next track).
                                // Instead, remove all OTHER deleted items now, and the
                                // deleted current one on the next natural auto-progress
                                // via onMediaItemTransition when ExoPlayer advances.
                                val otherPaths =
                                        pathsToRemove.filter { it != currentMediaId }
                                // In this branch the other deleted items are removed only from
                                // items; service.player is not edited here.
                                otherPaths.forEach { path ->
                                    val idx = items.indexOfFirst {
                                        it.mediaId == path
                                    }
                                    // pathsToRemove holds one entry for each deleted queue item,
                                    // so duplicates of the same mediaId are removed one per entry.
                                    if (idx >= 0) items.removeAt(idx)
                                }
                                // The full list, including the playing mediaId, goes to the
                                // service.
                                service.deferRemoval(pathsToRemove)
                                // Queue list changed.
                                service.wavePrefetcher.invalidateUpcoming()
                                // Runs after the list edits above so the prewarm works from the
                                // pruned queue.
                                service.scheduleTransitionPrewarm()
                                // Pick a replacement for the future transition so the
                                // current song keeps playing and the list moves forward.
                                val replacement = libraryMap.values.firstOrNull { s ->
                                    items.none { it.mediaId == s.path }
                                }
                                // The replacement is the first library song, in library order,
                                // whose path matches no queue mediaId; when every library song is
                                // already queued, nothing is inserted.
                                if (replacement != null) {
                                    // The replacement then overwrites the playing item's slot in
                                    // items, which indexOfFirst always finds here because
                                    // currentPlayingRemoved implies the current mediaId is in
                                    // items.
                                    val newItem = buildQueueMediaItem(
                                            service.applicationContext, replacement
                                    )
                                    // Replace current with replacement so seamless advance
                                    // moves to a valid track when this one ends.
                                    items[items.indexOfFirst { it.mediaId == currentMediaId }] = newItem
                                    // Inserting right after the current index makes the
                                    // replacement the next item, and the playing item keeps
                                    // playing. The range includes mediaItemCount because
                                    // inserting there appends.
                                    val insertIdx = service.player.currentMediaItemIndex + 1
                                    // Example: currentMediaItemIndex 2 with 5 items gives 3, a
                                    // normal insert; with 3 items, 3 appends. An index of -1 gives
                                    // 0, which also passes.
                                    if (insertIdx in 0..service.player.mediaItemCount) {
                                        // The replacement is added to the player right after the
                                        // playing item, while the playing item itself stays in the
                                        // player.
                                        service.player.addMediaItem(insertIdx, newItem.autoChainable())
                                    }
                                }
                                // The log reports only the playing item; the other deletions are
                                // covered by the summary log below.
                                Log.d(TAG, "allAudio Flow: deferred removal of " +
                                           "current=$currentMediaId (will replace on " +
                                           "next transition)")
                            } else {
                                // Playing song is safe to remove —
                                // remove ALL deleted items from both internal list and ExoPlayer.
                                pathsToRemove.forEach { path ->
                                    val idx = items.indexOfFirst {
                                        // Matches by mediaId against the queue snapshot, which may
                                        // have shrunk from earlier iterations of this loop.
                                        it.mediaId == path
                                    }
                                    // A missing id is skipped, so the player is left untouched for
                                    // it as well.
                                    if (idx >= 0) {
                                        items.removeAt(idx)
                                        // Uses the same index in items and the player, which
                                        // relies on both lists having the same order and length
                                        // when this branch starts.
                                        service.player.removeMediaItem(idx)
                                    }
                                }
                                // Queue list changed.
                                service.wavePrefetcher.invalidateUpcoming()
                                // Runs after all removals so the prewarm sees the final queue.
                                service.scheduleTransitionPrewarm()
                                // If the queue was emptied entirely, stop playback gracefully.
                                if (items.isEmpty()) {
                                    // Only an empty items list stops playback; a queue with
                                    // survivors keeps playing from wherever the player moved.
                                    service.player.stop()
                                    Log.d(
                                            TAG, "allAudio Flow: playing song removed, " +
                                                 "queue emptied — stopping"
                                    )
                                }
                            }

                            // The count includes the playing item even when its removal was
                            // deferred.
                            Log.d(TAG, "allAudio Flow: removed ${pathsToRemove.size} " +
                                       "deleted item(s) from queue")
                        }
                    }
            }

            // ── delayed automatic resume ─────────────────────────────────
            4 -> {
                // After 800 ms playback is requested unconditionally, whatever the player's state
                // is then.
                delay(800L)
                service.player.playWhenReady = true
            }

            else -> {
                // Fallback for any unlisted classId: one immediate save, tagged with TAG.
                PlaybackStateManager.saveCurrentPlaybackState(
                        service.applicationContext,
                        TAG
                )
            }
        }
    }

    /**
     * Collects format, decoder, DSP, EQ, buffer and device details into one AudioPipelineSnapshot,
     * and also updates the latency values held by the DSP and visualizer processors as a side
     * effect.
     */
    fun updatePipelineSnapshot() {
        // Nothing to report until the player has been created
        try {
            // Reading an uninitialized lateinit property throws, which is what makes this check
            // work.
            service.player
        } catch (e: UninitializedPropertyAccessException) {
            return
        }

        // May be null, in which case the source fields below fall back to Unknown, 16 bits and 0
        // values.
        val inputFormat = service.currentAudioInputFormat
        val processorFormat = service.audioProcessorManager.nativeDspAudioProcessor.inputFormat
        var outputDevice = service.currentOutputDevice
        if (outputDevice == null) {
            // The detected device is cached on the service, so later snapshots reuse it until
            // something else clears currentOutputDevice.
            outputDevice = service.detectActiveOutputDevice()
            service.currentOutputDevice = outputDevice
        }

        val mimeType = inputFormat?.sampleMimeType
        // Checks run in order and only flac is case-insensitive: audio/mp4a-latm gives AAC before
        // the mpeg test, audio/raw gives PCM, and an unmatched audio/x-foo falls through to X-FOO.
        val codec = when {
            mimeType == null -> "Unknown"
            mimeType.contains("flac", ignoreCase = true) -> "FLAC"
            mimeType.contains("mp4a") || mimeType.contains("aac") -> "AAC"
            mimeType.contains("mpeg") || mimeType.contains("mp3") -> "MP3"
            mimeType.contains("vorbis") -> "OGG"
            mimeType.contains("opus") -> "OPUS"
            mimeType.contains("wav") || mimeType.contains("wave") -> "WAV"
            mimeType.contains("alac") -> "ALAC"
            mimeType.contains("aiff") -> "AIFF"
            mimeType.contains("wma") -> "WMA"
            mimeType.contains("raw") -> "PCM"
            mimeType.contains("dsd") || mimeType.contains("dsf") -> "DSD"
            mimeType.contains("ape") -> "APE"
            else -> mimeType.substringAfterLast('/').uppercase(Locale.ROOT)
        }

        // Compressed formats usually carry no PCM encoding, so they are reported as 16-bit.
        val sourceBitDepth = if (inputFormat != null && inputFormat.pcmEncoding != Format.NO_VALUE) {
            FelicityPlayerService.pcmEncodingToBitDepth(inputFormat.pcmEncoding)
        } else {
            16
        }
        // 0 marks an unknown rate here and in the fields below.
        val sourceSampleRate = inputFormat?.sampleRate?.takeIf { it > 0 } ?: 0
        // Integer division: 320000 bps becomes 320 kbps, and an unknown bitrate becomes 0.
        val bitrateKbps = (inputFormat?.bitrate?.takeIf { it != Format.NO_VALUE } ?: 0) / 1000
        val channels = inputFormat?.channelCount?.takeIf { it > 0 } ?: 0

        // An FFmpeg decoder gets a fixed label and any other known name is shown as is; only while
        // the name is still Unknown does the audio_decoder preference choose a pending label.
        val decoderName = when {
            service.currentDecoderName.contains("ffmpeg", ignoreCase = true) -> "Felicity Native FFmpeg Decoder"
            service.currentDecoderName.contains("c2.", ignoreCase = true) -> service.currentDecoderName
            service.currentDecoderName != "Unknown" -> service.currentDecoderName
            sharedPreferences.getInt("audio_decoder", 0) == 1 -> "Felicity Native FFmpeg Decoder (pending)"
            else -> "Android Built-in (pending)"
        }

        // The source rate takes priority, and the processor's input rate is used only when the
        // source rate is unknown.
        val processingSampleRate = when {
            sourceSampleRate > 0 -> sourceSampleRate
            processorFormat.sampleRate > 0 -> processorFormat.sampleRate
            else -> 0
        }

        // Encodings outside these five, including NO_VALUE, are shown as Unknown.
        val processingEncoding = when (processorFormat.encoding) {
            AudioFormat.ENCODING_PCM_16BIT -> "PCM 16-bit"
            AudioFormat.ENCODING_PCM_8BIT -> "PCM 8-bit"
            AudioFormat.ENCODING_PCM_FLOAT -> "Float32"
            AudioFormat.ENCODING_PCM_24BIT_PACKED -> "PCM 24-bit"
            AudioFormat.ENCODING_PCM_32BIT -> "PCM 32-bit"
            else -> "Unknown"
        }

        // EQ counts as flat only when every band, bass and treble are at 0 dB
        val eqPreset = if (sharedPreferences.getBoolean("eq_enabled", true)) {
            // Reads eq_band_0 through eq_band_9; eqPreset is null only when eq_enabled is
            // explicitly false, since it defaults to true.
            val bands = FloatArray(10) { sharedPreferences.getFloat("eq_band_$it", 0.0F) }
            if (bands.all { it == 0.0F }
                && sharedPreferences.getFloat("eq_bass_db", 0.0F) == 0.0F
                && sharedPreferences.getFloat("eq_treble_db", 0.0F) == 0.0F) {
                "Flat"
            } else {
                "Custom"
            }
        } else {
            null
        }

        // Stored as a ratio: 1.0 gives 100 and 1.25 gives 125.
        val stereoWidthPercent = (sharedPreferences.getFloat("player_stereo_width", 1.0F) * 100.0F).roundToInt()

        // Estimate the output latency from the AudioTrack minimum buffer size
        val bufferEncoding = processorFormat.encoding
        // Falls back to 44100 Hz and stereo when the processor format is not set yet.
        val bufferSampleRate = processorFormat.sampleRate.takeIf { it > 0 } ?: 44100
        val bufferChannels = processorFormat.channelCount.takeIf { it > 0 } ?: 2
        // Only 16-bit or float is passed for the query: float and 32-bit map to float and
        // everything else to 16-bit; coerceAtLeast keeps negative error codes from reaching the
        // division.
        val minBufferSize = AudioTrack.getMinBufferSize(
                bufferSampleRate,
                if (bufferChannels == 1) AudioFormat.CHANNEL_OUT_MONO else AudioFormat.CHANNEL_OUT_STEREO,
                if (bufferEncoding != AudioFormat.ENCODING_PCM_FLOAT && bufferEncoding != AudioFormat.ENCODING_PCM_32BIT) {
                    AudioFormat.ENCODING_PCM_16BIT
                } else {
                    AudioFormat.ENCODING_PCM_FLOAT
                }
        ).coerceAtLeast(1)
        // Bytes per frame follow the processor encoding, not the encoding used for the query; for
        // example, stereo float is 8.
        val frameSize = when (bufferEncoding) {
            AudioFormat.ENCODING_PCM_FLOAT -> bufferChannels * 4
            AudioFormat.ENCODING_PCM_24BIT_PACKED -> bufferChannels * 3
            AudioFormat.ENCODING_PCM_32BIT -> bufferChannels * 4
            else -> bufferChannels * 2
        }
        // Example: 7680 bytes of stereo 16-bit is 1920 frames, which at 48000 Hz is 40 ms, giving
        // a latency of 2 × 40 + 15 = 95 ms and the label 2x (40ms, 1920 frames); integer division
        // truncates.
        val bufferFrames = minBufferSize / frameSize.coerceAtLeast(1)
        val bufferMs = bufferFrames * 1000 / bufferSampleRate
        val outputLatencyMs = bufferMs * 2 + 15
        val bufferInfo = "2x (${bufferMs}ms, $bufferFrames frames)"

        val nativeDspAudioProcessor = service.audioProcessorManager.nativeDspAudioProcessor
        // The DSP engine gets the value only when its dspProcessor exists, but the field is always
        // set.
        nativeDspAudioProcessor.outputLatencyMs = outputLatencyMs.coerceAtLeast(0)
        nativeDspAudioProcessor.dspProcessor?.setOutputLatency(nativeDspAudioProcessor.outputLatencyMs)
        val visualizerProcessor = service.audioProcessorManager.visualizerProcessor
        visualizerProcessor.outputLatencyMs = outputLatencyMs.coerceAtLeast(0)
        // The sample delay uses the visualizer's own current rate, not bufferSampleRate.
        visualizerProcessor.outputLatencySamples = visualizerProcessor.computeDelaySamples(
                visualizerProcessor.outputLatencyMs,
                visualizerProcessor.currentSampleRate
        )

        // NO_VALUE falls back to 16-bit, so this bit depth always has a value.
        val pipelineBitDepth = FelicityPlayerService.pcmEncodingToBitDepth(
                processorFormat.encoding.takeIf { it != Format.NO_VALUE } ?: AudioFormat.ENCODING_PCM_16BIT
        )

        val audioManager = service.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        // Missing or non-numeric property values give 0, which triggers the device-rate fallback
        // below.
        var outputSampleRate = audioManager.getProperty(AudioManager.PROPERTY_OUTPUT_SAMPLE_RATE)
                ?.toIntOrNull() ?: 0
        val deviceName = outputDevice?.productName?.toString() ?: "Unknown"

        val deviceEncodings = outputDevice?.encodings
        // Because && binds tighter than ||, float support gives 32 on any SDK, 32-bit integer
        // needs Android S or newer, 24-bit packed needs S, and unknown lists fall back to the
        // pipeline depth.
        val deviceBitDepth = if (deviceEncodings != null && deviceEncodings.isNotEmpty()) {
            val sdk = Build.VERSION.SDK_INT
            when {
                sdk >= Build.VERSION_CODES.S && deviceEncodings.contains(AudioFormat.ENCODING_PCM_32BIT)
                        || deviceEncodings.contains(AudioFormat.ENCODING_PCM_FLOAT) -> 32
                sdk >= Build.VERSION_CODES.S && deviceEncodings.contains(AudioFormat.ENCODING_PCM_24BIT_PACKED) -> 24
                deviceEncodings.contains(AudioFormat.ENCODING_PCM_16BIT) -> 16
                else -> pipelineBitDepth
            }
        } else {
            pipelineBitDepth
        }

        // Fall back to the device's supported rates when the HAL rate is unknown
        if (outputSampleRate <= 0) {
            // Picks the highest device rate not above the source: rates 44100, 48000 and 96000
            // with an 88200 source give 48000, while a 32000 or unknown source gives the minimum,
            // 44100.
            val deviceRates = outputDevice?.sampleRates
            outputSampleRate = if (deviceRates != null && deviceRates.isNotEmpty()) {
                deviceRates.filter { it <= sourceSampleRate }.maxOrNull()
                        ?: deviceRates.minOrNull()
                        ?: sourceSampleRate
            } else {
                sourceSampleRate
            }
        }

        // Compares the source rate with the processing rate, ignoring unknown sources.
        val softwareResampling = sourceSampleRate > 0 && sourceSampleRate != processingSampleRate
        // Compares the processing rate with the output rate, so a 44100 processing rate and a
        // 48000 output rate count as hardware resampling.
        val hardwareResampling = processingSampleRate > 0 && processingSampleRate != outputSampleRate
        val resamplingMode = when {
            softwareResampling && hardwareResampling -> "SW + HW"
            softwareResampling -> "Software"
            hardwareResampling -> "Hardware (HAL)"
            else -> "None"
        }
        val resamplerName = when {
            softwareResampling && hardwareResampling -> "Android SRC + HAL"
            softwareResampling -> "Android SRC"
            hardwareResampling -> "HAL Native"
            else -> "Passthrough"
        }
        // Half the lowest known rate in the chain: 44100, 44100 and 48000 give 22050; with no
        // resampling, 0.
        val nyquistHz = if (softwareResampling || hardwareResampling) {
            listOf(sourceSampleRate, processingSampleRate, outputSampleRate)
                    .filter { it > 0 }
                    .minOrNull()
                    ?.let { it / 2 } ?: 0
        } else {
            0
        }
        // Shows the resampler's input and output as the rates on either side of whichever stage is
        // active.
        val resamplerInputRate = if (softwareResampling) sourceSampleRate else processingSampleRate
        val resamplerOutputRate = if (hardwareResampling) outputSampleRate else processingSampleRate

        // Checked in priority order, so an active USB DAC hides any AAudio or Oboe stream.
        val outputPath = when {
            UsbDacManager.isActive -> "USB DAC (Direct)"
            FelicityAudioSink.isAAudioStreamActive -> "AAudio"
            FelicityAudioSink.isOboeStreamActive -> "Oboe"
            else -> "AudioTrack"
        }

        // Arguments are positional, so their order must match the constructor's parameters; source
        // rate, processing rate and latency are each passed twice.
        val snapshot = AudioPipelineSnapshot(
                codec, sourceBitDepth, sourceSampleRate, bitrateKbps, channels, decoderName,
                sourceSampleRate, processingSampleRate, resamplingMode, resamplerName, nyquistHz,
                resamplerInputRate, resamplerOutputRate, processingEncoding, processingSampleRate,
                eqPreset, stereoWidthPercent, bufferInfo, outputLatencyMs, outputLatencyMs,
                outputPath, deviceName, pipelineBitDepth, deviceBitDepth, outputSampleRate
        )
        // Publishing replaces the previous snapshot in one assignment.
        AudioPipelineManager._snapshotFlow.value = snapshot
        // Verbose summary of codec, rate, decoder and device for each published snapshot.
        Log.v(TAG, "Pipeline snapshot updated: $codec @ ${sourceSampleRate}Hz via $decoderName \u2192 $deviceName")
    }
}
