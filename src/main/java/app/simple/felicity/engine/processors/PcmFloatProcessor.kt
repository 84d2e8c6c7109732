package app.simple.felicity.engine.processors

import androidx.media3.common.C
import androidx.media3.common.audio.AudioProcessor
import androidx.media3.common.audio.BaseAudioProcessor
import androidx.media3.common.util.UnstableApi
import java.nio.ByteBuffer

/**
 * Base of the app's processors: takes 16-bit or float PCM, hands interleaved float samples
 * (-1..1) to [process] and writes them back in the input encoding. Other encodings leave the
 * processor inactive, so the sink skips it.
 */
@UnstableApi
abstract class PcmFloatProcessor : BaseAudioProcessor() {

    @Volatile
    var currentSampleRate: Int = 0
        protected set
    protected var channelCount: Int = 0
    private var encoding: Int = C.ENCODING_INVALID
    private var work = FloatArray(0)

    /** The format this processor was last configured with. */
    val inputFormat: AudioProcessor.AudioFormat
        get() = inputAudioFormat

    override fun onConfigure(inputAudioFormat: AudioProcessor.AudioFormat): AudioProcessor.AudioFormat {
        if (inputAudioFormat.encoding != C.ENCODING_PCM_16BIT && inputAudioFormat.encoding != C.ENCODING_PCM_FLOAT) {
            return AudioProcessor.AudioFormat.NOT_SET
        }
        currentSampleRate = inputAudioFormat.sampleRate
        channelCount = inputAudioFormat.channelCount
        encoding = inputAudioFormat.encoding
        onFormatChanged(currentSampleRate, channelCount)
        return inputAudioFormat
    }

    override fun queueInput(inputBuffer: ByteBuffer) {
        val bytes = inputBuffer.remaining()
        if (bytes == 0) return
        val isFloat = encoding == C.ENCODING_PCM_FLOAT
        val count = if (isFloat) bytes / 4 else bytes / 2
        if (work.size < count) work = FloatArray(count)
        val samples = work
        for (i in 0 until count) {
            samples[i] = if (isFloat) inputBuffer.getFloat() else inputBuffer.getShort() / 32768f
        }
        // Any trailing partial sample is dropped.
        inputBuffer.position(inputBuffer.limit())
        process(samples, count, channelCount.coerceAtLeast(1))
        val out = replaceOutputBuffer(count * (if (isFloat) 4 else 2))
        for (i in 0 until count) {
            if (isFloat) {
                out.putFloat(samples[i])
            } else {
                out.putShort((samples[i].coerceIn(-1f, 1f) * 32767f).toInt().toShort())
            }
        }
        out.flip()
    }

    override fun onFlush() {
        clearState()
    }

    override fun onReset() {
        clearState()
        currentSampleRate = 0
        channelCount = 0
        encoding = C.ENCODING_INVALID
    }

    protected open fun onFormatChanged(sampleRate: Int, channels: Int) {}

    /** Clears filter and delay state after a seek or reset. */
    protected open fun clearState() {}

    /** Processes [count] interleaved samples of [channels] channels in place. */
    protected abstract fun process(samples: FloatArray, count: Int, channels: Int)
}
