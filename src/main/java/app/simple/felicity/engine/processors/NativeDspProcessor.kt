package app.simple.felicity.engine.processors

import androidx.media3.common.MediaItem
import androidx.media3.common.util.UnstableApi
import app.simple.felicity.engine.managers.MediaPlaybackManager
import app.simple.felicity.engine.services.MediaExtras
import app.simple.felicity.engine.services.extras

/**
 * The effects stage of the chain (ReplayGain, equalizer, balance, stereo width, saturation,
 * reverb). The fields keep the last values so they survive a rebuild of the sink; [dspProcessor]
 * does the work.
 */
@UnstableApi
class NativeDspProcessor : PcmFloatProcessor() {

    @Volatile var pan: Float = 0f
    @Volatile var stereoWidth: Float = 1f
    @Volatile var saturationDrive: Float = 0f
    @Volatile var outputLatencyMs: Int = 0
    /** The ReplayGain pre-amp in dB, added to a tagged song's track gain. */
    @Volatile var replayGainPreamp: Float = 0f

    /** The queue item whose samples follow the next flush; the renderer sets it at each new stream. */
    @Volatile var nextItem: MediaItem? = null
    @Volatile private var item: MediaItem? = null

    var dspProcessor: FelicityDsp? = FelicityDsp()

    override fun onFormatChanged(sampleRate: Int, channels: Int) {
        dspProcessor?.configure(sampleRate, channels)
    }

    override fun clearState() {
        dspProcessor?.reset()
        item = nextItem
        applyReplayGain()
    }

    /** The song's ReplayGain track gain plus [replayGainPreamp]; a song without the tag is left as it is. */
    fun applyReplayGain() {
        // The gain the app now holds for the song: the renderer's item may predate an edit of its tags.
        val song = item?.let { playing -> MediaPlaybackManager.songs.firstOrNull { it.id.toString() == playing.mediaId } }
        val text = if (song != null) song.replayGainTrackGain else item?.extras?.getString(MediaExtras.EXTRA_REPLAY_GAIN)
        val gain = text?.replace("dB", "", true)?.trim()?.toFloatOrNull()
        dspProcessor?.setReplayGain(if (gain == null) 0f else gain + replayGainPreamp)
    }

    override fun process(samples: FloatArray, count: Int, channels: Int) {
        dspProcessor?.process(samples, count, channels)
    }
}
