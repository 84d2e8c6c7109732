/*
 * Forwards two ExoPlayer analytics callbacks to the service. Each callback stores the newly
 * reported audio decoder name or input format on the service, logs it and then asks the service to
 * rebuild and push its snapshot. The field is always written before buildAndPushSnapshot runs, so
 * the pushed snapshot already carries the new value.
 */
package app.simple.felicity.engine.services

import android.util.Log

import androidx.media3.common.Format
import androidx.media3.exoplayer.DecoderReuseEvaluation
import androidx.media3.exoplayer.analytics.AnalyticsListener
import androidx.media3.exoplayer.analytics.AnalyticsListener.EventTime

class FelicityPlayerServiceAnalyticsListener(private val service: FelicityPlayerService) : AnalyticsListener {
    override fun onAudioDecoderInitialized(
            eventTime: EventTime,
            decoderName: String,
            initializedTimestampMs: Long,
            initializationDurationMs: Long
    ) {
        service.currentDecoderName = decoderName
        Log.d("FelicityPlayerService", "Audio decoder initialized: $decoderName")
        service.buildAndPushSnapshot()
    }

    override fun onAudioInputFormatChanged(
            eventTime: EventTime,
            format: Format,
            decoderReuseEvaluation: DecoderReuseEvaluation?
    ) {
        service.currentAudioInputFormat = format
        // sampleRate may be Format.NO_VALUE (-1) and sampleMimeType may be null when the stream
        // does not report them; the log prints them as they are.
        Log.d("FelicityPlayerService", "Audio input format changed: ${format.sampleMimeType} @ ${format.sampleRate}Hz")
        service.buildAndPushSnapshot()
    }
}
