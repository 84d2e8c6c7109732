package app.simple.felicity.engine.audio;

import android.content.Context;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.os.Build;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.media3.common.AudioAttributes;
import androidx.media3.common.AuxEffectInfo;
import androidx.media3.common.C;
import androidx.media3.common.Format;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.util.Clock;
import androidx.media3.exoplayer.analytics.PlayerId;
import androidx.media3.exoplayer.audio.AudioOffloadSupport;
import androidx.media3.exoplayer.audio.AudioSink;
import androidx.media3.exoplayer.audio.DefaultAudioSink;

import app.simple.felicity.engine.processors.AaudioOutputProcessor;
import app.simple.felicity.preferences.SharedPreferences;

import java.nio.ByteBuffer;
import java.util.Objects;

/**
 * An {@link AudioSink} decorator that plays PCM audio through an AAudio
 * low-latency stream instead of (or in addition to) the standard AudioTrack.
 *
 * <p>Behaviour matrix:
 * <ul>
 *   <li>{@code aaudio_enabled == true}: The AAudio stream is configured with
 *       the current {@code sampleRate} / {@code channelCount}. The delegate
 *       {@link DefaultAudioSink} is muted while the stream is active.</li>
 *   <li>{@code aaudio_enabled == false}: The AAudio stream is never created or
 *       is released if it exists. All calls are forwarded to the delegate
 *       {@link DefaultAudioSink} untouched.</li>
 * </ul>
 *
 * @see AaudioOutputProcessor
 * @see DefaultAudioSink
 */
public final class AaudioAudioSink implements AudioSink {
    
    private static final String TAG = "AaudioAudioSink";
    
    // ── Fields ────────────────────────────────────────────────────────────────
    
    /** Whether an AAudio stream is currently open. */
    public static volatile boolean isStreamActive;
    
    /** The underlying ExoPlayer audio sink. Always kept in sync. */
    public final DefaultAudioSink sink;
    
    /** Context used to look up the current audio output devices. */
    public final Context context;
    
    /** Active AAudio stream -- non-null only while configured with valid params. */
    @Nullable
    public AaudioOutputProcessor aaudioStream;
    
    /** Last-configured PCM sample rate (Hz). */
    public int currentSampleRate;
    
    /** Last-configured output channel count. */
    public int currentChannelCount;
    
    /** Current PCM encoding from the last configure() call. */
    public int currentEncoding = C.ENCODING_PCM_16BIT;
    
    /** Last volume requested by ExoPlayer. */
    public float pendingVolume = 1f;
    
    /** Whether the delegate currently outputs silence as the AAudio mitigation. */
    public boolean delegateMuted;
    
    /**
     * @param sink the {@link DefaultAudioSink} to wrap
     */
    public AaudioAudioSink(DefaultAudioSink sink, Context context) {
        this.sink = sink;
        // Only the context is checked for null. It is needed in configure to list output devices.
        this.context = Objects.requireNonNull(context);
    }
    
    // -------------------------------------------------------------------------
    // AudioSink interface
    // -------------------------------------------------------------------------
    
    public void setListener(Listener listener) {
        sink.setListener(listener);
    }
    
    public void enableTunnelingV21() {
        sink.enableTunnelingV21();
    }
    
    public void disableTunneling() {
        sink.disableTunneling();
    }
    
    public void setVolume(float volume) {
        pendingVolume = volume;
        
        // The delegate is kept muted only while AAudio is enabled and a stream with a live handle
        // exists. pendingVolume is the level restored when it is unmuted.
        if (SharedPreferences.getSharedPreferences().getBoolean("aaudio_enabled", false)
                && aaudioStream != null && aaudioStream.nativeHandle != 0L) {
            muteDelegateIfNeeded();
        } else {
            unmuteDelegateIfNeeded();
            setDelegateVolume(volume);
        }
    }
    
    public void setPlaybackParameters(PlaybackParameters playbackParameters) {
        sink.setPlaybackParameters(playbackParameters);
    }
    
    public PlaybackParameters getPlaybackParameters() {
        return sink.getPlaybackParameters();
    }
    
    public void setSkipSilenceEnabled(boolean skipSilenceEnabled) {
        sink.setSkipSilenceEnabled(skipSilenceEnabled);
    }
    
    public boolean getSkipSilenceEnabled() {
        return sink.getSkipSilenceEnabled();
    }
    
    public void setAudioAttributes(AudioAttributes audioAttributes) {
        sink.setAudioAttributes(audioAttributes);
    }
    
    public AudioAttributes getAudioAttributes() {
        return sink.getAudioAttributes();
    }
    
    public void setAudioSessionId(int audioSessionId) {
        sink.setAudioSessionId(audioSessionId);
    }
    
    public void setAuxEffectInfo(AuxEffectInfo auxEffectInfo) {
        sink.setAuxEffectInfo(auxEffectInfo);
    }
    
    public void setOffloadMode(int offloadMode) {
        sink.setOffloadMode(offloadMode);
    }
    
    public AudioOffloadSupport getFormatOffloadSupport(Format format) {
        return sink.getFormatOffloadSupport(format);
    }
    
    public void setOutputStreamOffsetUs(long outputStreamOffsetUs) {
        // Not forwarded to the delegate.
    }
    
    public boolean supportsFormat(Format format) {
        return sink.supportsFormat(format);
    }
    
    public int getFormatSupport(Format format) {
        return sink.getFormatSupport(format);
    }
    
    public long getCurrentPositionUs(boolean sourceEnded) {
        // Position is taken from the delegate's AudioTrack.
        return sink.getCurrentPositionUs(sourceEnded);
    }
    
    // ── Format / buffer lifecycle ─────────────────────────────────────────────
    
    /**
     * Configures the underlying sink and (re-)creates the AAudio stream when
     * the sample rate or channel count changes.
     *
     * <p>The AAudio stream is only created when {@code aaudio_enabled} is true.
     * When disabled, the stream is released (if it exists) and the call is
     * forwarded to the delegate without any AAudio involvement.
     *
     * <p><b>Output encoding handling:</b> {@link AaudioOutputProcessor#write(float[])}
     * always expects float data. The {@link Format#pcmEncoding} supplied here
     * tells us whether the delegate's buffers are int16, int24, or float32 so
     * that {@link #handleBuffer} can convert them correctly before writing to
     * AAudio.
     * <ul>
     *   <li>{@link C#ENCODING_PCM_16BIT} (default) -- int16 → float conversion.</li>
     *   <li>{@link C#ENCODING_PCM_24BIT} -- int24 → float conversion.</li>
     *   <li>{@link C#ENCODING_PCM_32BIT} -- int32 → float conversion.</li>
     *   <li>{@link C#ENCODING_PCM_FLOAT} -- buffer is passed through as-is.</li>
     * </ul>
     */
    @Override
    public void configure(@NonNull Format inputFormat,
                          int specifiedBufferSize,
                          @Nullable int[] outputChannels)
            throws ConfigurationException {
        // The delegate is always configured first. If it throws, no AAudio state has changed yet.
        sink.configure(inputFormat, specifiedBufferSize, outputChannels);
        
        // Capture the encoding for use in handleBuffer's PCM→float conversion.
        if (inputFormat.pcmEncoding != Format.NO_VALUE) {
            // NO_VALUE keeps the previous encoding, which starts as 16-bit PCM.
            currentEncoding = inputFormat.pcmEncoding;
        }
        
        Integer sampleRate = inputFormat.sampleRate > 0 ? inputFormat.sampleRate : null;
        // A format without a positive sample rate or channel count leaves any existing stream as
        // it is.
        if (sampleRate == null) return;
        
        Integer channels = inputFormat.channelCount > 0 ? inputFormat.channelCount : null;
        if (channels == null) return;
        
        if (!SharedPreferences.getSharedPreferences().getBoolean("aaudio_enabled", false)) {
            if (aaudioStream != null) {
                releaseAaudioStream();
            }
            return;
        }
        
        // The Integer values unbox here, so this compares values, not references.
        if (sampleRate == currentSampleRate
                && channels == currentChannelCount
                && aaudioStream != null
                && aaudioStream.nativeHandle != 0L) {
            return;
        }
        
        // Releasing resets the rate and channel count to 0 and unmutes the delegate. If creation
        // below fails, the delegate stays audible and the next configure tries again.
        releaseAaudioStream();
        
        boolean isBluetooth = false;
        Object audioService = context.getSystemService(Context.AUDIO_SERVICE);
        AudioManager audioManager = audioService instanceof AudioManager ? (AudioManager) audioService : null;
        if (audioManager != null) {
            // Any Bluetooth output among the listed devices selects safe-buffer mode, not only the
            // device currently routed. The BLE device types exist only from API 31.
            for (AudioDeviceInfo device : audioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS)) {
                int type = device.getType();
                if (type == AudioDeviceInfo.TYPE_BLUETOOTH_A2DP
                        || type == AudioDeviceInfo.TYPE_BLUETOOTH_SCO
                        || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                        && (type == AudioDeviceInfo.TYPE_BLE_HEADSET
                        || type == AudioDeviceInfo.TYPE_BLE_SPEAKER))) {
                    isBluetooth = true;
                    break;
                }
            }
        }
        
        if (isBluetooth) {
            Log.i(TAG, "Bluetooth output detected — opening AAudio stream in safe-buffer mode");
        }
        
        AaudioOutputProcessor stream = new AaudioOutputProcessor(sampleRate, channels, isBluetooth);
        // A zero native handle means the stream could not be opened. It is not kept, so
        // aaudioStream stays null.
        if (stream.nativeHandle == 0L) {
            Log.e(TAG, "AAudio stream creation failed for sampleRate=" + sampleRate
                    + ", channels=" + channels);
            isStreamActive = false;
            unmuteDelegateIfNeeded();
            return;
        }
        
        aaudioStream = stream;
        currentSampleRate = sampleRate;
        currentChannelCount = channels;
        isStreamActive = true;
        muteDelegateIfNeeded();
        Log.i(TAG, "AAudio stream configured"
                + " — sampleRate=" + sampleRate
                + ", channels=" + channels
                + ", encoding=" + inputFormat.pcmEncoding
                + ", actualFormat=" + stream.getActualFormatName()
                + ", safeBuffers=" + isBluetooth);
    }
    
    /**
     * Writes decoded PCM to AAudio and maintains the delegate mitigation state.
     *
     * <p>When AAudio is active, the delegate stays muted and still consumes the
     * buffer. The part of the PCM data that the delegate took in this call is
     * converted to float and written to AAudio.
     *
     * <p>When {@code aaudio_enabled == false} or the stream is not active,
     * unmute the delegate and forwards directly to it.
     */
    @Override
    public boolean handleBuffer(@NonNull ByteBuffer buffer, long presentationTimeUs,
                                int encodedAccessUnitCount)
            throws InitializationException, WriteException {
        // Read once so that the checks and the write below use the same stream.
        AaudioOutputProcessor stream = aaudioStream;
        
        // ── Pass-through when disabled or stream is not active ──────────────────
        if (!SharedPreferences.getSharedPreferences().getBoolean("aaudio_enabled", false)
                || stream == null || stream.nativeHandle == 0L) {
            unmuteDelegateIfNeeded();
            return sink.handleBuffer(buffer, presentationTimeUs, encodedAccessUnitCount);
        }
        
        muteDelegateIfNeeded();
        
        // Snapshot the pending PCM before the delegate consumes the buffer.
        int startPosition = buffer.position();
        ByteBuffer sliver = buffer.slice().order(buffer.order());
        // The delegate may take only part of the buffer and return false. AAudio is written with
        // the bytes the delegate took during this call.
        boolean consumed = sink.handleBuffer(
                buffer, presentationTimeUs, encodedAccessUnitCount);
        sliver.limit(buffer.position() - startPosition);
        
        // ── Write to AAudio ─────────────────────────────────────────────────────
        if (sliver.hasRemaining()) {
            // This is the size of one sample, not of a whole frame, so sampleCount counts samples
            // across all channels. Example: 4096 bytes of 16-bit stereo give 2048 samples, which
            // is 1024 frames.
            int bytesPerFrame;
            switch (currentEncoding) {
                case C.ENCODING_PCM_32BIT, C.ENCODING_PCM_FLOAT -> bytesPerFrame = 4;
                case C.ENCODING_PCM_24BIT -> bytesPerFrame = 3;
                default -> bytesPerFrame = 2;
            }
            // Integer division drops a trailing partial sample.
            int sampleCount = sliver.remaining() / bytesPerFrame;
            if (sampleCount > 0) {
                float[] floatData = new float[sampleCount];
                if (currentEncoding == C.ENCODING_PCM_FLOAT) {
                    // asFloatBuffer reads in the slice's byte order, which was copied from the
                    // source buffer.
                    sliver.asFloatBuffer().get(floatData);
                } else {
                    for (int i = 0; i < sampleCount; i++) {
                        floatData[i] = readFloat(currentEncoding, sliver);
                    }
                }
                stream.write(floatData);
            }
        }
        return consumed;
    }
    
    public boolean hasPendingData() {
        return sink.hasPendingData();
    }
    
    // ── Playback lifecycle ────────────────────────────────────────────────────
    
    /**
     * Starts AAudio playback if a stream is configured.
     */
    public void play() {
        sink.play();
        // The delegate is muted even if no stream exists yet. handleBuffer unmutes it on the next
        // buffer if the stream is still missing.
        if (SharedPreferences.getSharedPreferences().getBoolean("aaudio_enabled", false)) {
            muteDelegateIfNeeded();
            AaudioOutputProcessor stream = aaudioStream;
            if (stream != null) {
                stream.start();
            }
        }
    }
    
    public void handleDiscontinuity() {
        sink.handleDiscontinuity();
    }
    
    /**
     * Flushes pending AAudio audio after a seek or position discontinuity.
     */
    public void flush() {
        sink.flush();
        AaudioOutputProcessor stream = aaudioStream;
        if (stream != null) {
            // Flush by stop + start to drop any queued audio frames
            stream.stop();
            stream.start();
        }
    }
    
    /**
     * Pauses the AAudio stream while media playback is paused.
     */
    public void pause() {
        sink.pause();
        AaudioOutputProcessor stream = aaudioStream;
        if (stream != null) {
            // The stream is stopped rather than paused. play() starts it again.
            stream.stop();
        }
    }
    
    /**
     * Full reset -- releases the AAudio stream in addition to delegating reset.
     */
    public void reset() {
        sink.reset();
        releaseAaudioStream();
    }
    
    /**
     * Returns whether the delegate sink has ended.
     */
    @Override
    public boolean isEnded() {
        return sink.isEnded();
    }
    
    public long getAudioTrackBufferSizeUs() {
        return sink.getAudioTrackBufferSizeUs();
    }
    
    public void setPlayerId(@Nullable PlayerId playerId) {
        sink.setPlayerId(playerId);
    }
    
    /**
     * Releases all resources including the AAudio stream and the delegate sink.
     */
    public void release() {
        // The AAudio stream is released before the delegate, which also unmutes the delegate.
        releaseAaudioStream();
        sink.release();
    }
    
    // ── Other delegated calls ─────────────────────────────────────────────────
    
    public void playToEndOfStream() throws WriteException {
        sink.playToEndOfStream();
    }
    
    public void setClock(Clock clock) {
        sink.setClock(clock);
    }
    
    // ── Stream helpers ────────────────────────────────────────────────────────
    
    /**
     * Releases the current AAudio stream (if any) and resets tracking state.
     */
    public void releaseAaudioStream() {
        // Can be called when no stream exists. The tracking fields are always reset, so the next
        // configure opens a fresh stream.
        AaudioOutputProcessor stream = aaudioStream;
        if (stream != null) {
            stream.release();
        }
        aaudioStream = null;
        currentSampleRate = 0;
        currentChannelCount = 0;
        isStreamActive = false;
        unmuteDelegateIfNeeded();
        Log.i(TAG, "AAudio stream released");
    }
    
    @Override
    public void setPreferredDevice(@Nullable AudioDeviceInfo audioDeviceInfo) {
        sink.setPreferredDevice(audioDeviceInfo);
    }
    
    @Override
    public void setOffloadDelayPadding(int i, int i1) {
        sink.setOffloadDelayPadding(i, i1);
    }
    
    /**
     * The flag keeps setVolume from being sent to the delegate on every buffer.
     */
    public void muteDelegateIfNeeded() {
        if (!delegateMuted) {
            setDelegateVolume(0f);
            delegateMuted = true;
        }
    }
    
    public void unmuteDelegateIfNeeded() {
        if (delegateMuted) {
            // Restores the last volume ExoPlayer requested, not full volume.
            setDelegateVolume(pendingVolume);
            delegateMuted = false;
        }
    }
    
    public void setDelegateVolume(float volume) {
        sink.setVolume(volume);
    }
    
    /** Reads one little-endian PCM sample of the given encoding from the buffer as a float. */
    private static float readFloat(int encoding, ByteBuffer buffer) {
        switch (encoding) {
            case C.ENCODING_PCM_32BIT -> {
                return buffer.getInt() / 2147483648f;
            }
            case C.ENCODING_PCM_24BIT -> {
                int value = (buffer.get() & 0xFF) | ((buffer.get() & 0xFF) << 8) | (buffer.get() << 16);
                return value / 8388608f;
            }
            default -> {
                return buffer.getShort() / 32768f;
            }
        }
    }
}
