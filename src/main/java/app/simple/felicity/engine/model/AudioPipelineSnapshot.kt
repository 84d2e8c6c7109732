package app.simple.felicity.engine.model

/**
 * One reading of the audio path from the file to the output device, shown by the audio pipeline
 * dialog. Rates are in Hz, latencies in ms.
 */
data class AudioPipelineSnapshot(
        val codec: String,
        val sourceBitDepth: Int,
        val sourceSampleRate: Int,
        val bitrateKbps: Int,
        val channels: Int,
        val decoderName: String,
        val decodeSampleRate: Int,
        val processingSampleRate: Int,
        val resamplingMode: String,
        val resamplerName: String,
        val nyquistHz: Int,
        val resamplerInputRate: Int,
        val resamplerOutputRate: Int,
        val processingEncoding: String,
        val dspSampleRate: Int,
        val eqPreset: String?,
        val stereoWidthPercent: Int,
        val bufferInfo: String,
        val outputLatencyMs: Int,
        val totalLatencyMs: Int,
        val outputPath: String,
        val deviceName: String,
        val pipelineBitDepth: Int,
        val deviceBitDepth: Int,
        val outputSampleRate: Int
)
