/*
 * Builds a list of labelled facts about one song for an information dialog, off the main thread,
 * and publishes it in info. Entries come from stored Audio fields, a resolved file path and a
 * channel count read from the file itself. The helpers at the end turn raw numbers into display
 * text. The list grows one entry at a time, and each step is emitted as a fresh copy.
 */
package app.simple.felicity.viewmodels.dialogs

import android.app.Application
import android.content.Context
import android.media.MediaExtractor
import android.media.MediaFormat
import android.net.Uri
import android.text.format.DateUtils

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope

import app.simple.felicity.R
import app.simple.felicity.repository.models.Audio
import app.simple.felicity.repository.repositories.LrcRepository
import app.simple.felicity.repository.utils.FilePathUtils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class AudioInformationViewModel(
        application: Application,
        val audio: Audio,
        val lrcRepository: LrcRepository
) : AndroidViewModel(application) {

    interface Factory {
        fun create(audio: Audio): AudioInformationViewModel
    }

    /**
     * Starts as an empty list, so collectors see an empty list before the first entries arrive.
     */
    private val _info = MutableStateFlow<List<Any>>(emptyList())
    val info: StateFlow<List<Any>?> = _info.asStateFlow()

    init {
        viewModelScope.launch(Dispatchers.IO) {
            // A copy of the list is emitted after each entry so the UI can fill in step by step.
            // The path falls back to the stored path when it is not a SAF URI,
            // then to getFriendlyFilePath().
            val resolvedPath = FilePathUtils.getFilePath(audio.data, application)
                    ?: audio.data
                            .takeIf { it.isNotEmpty() && !Audio.isSafUri(it) }
                    ?: getFriendlyFilePath(application)
            val list = mutableListOf<Any>()
            list.add(Information(R.drawable.ic_title, application.getString(R.string.title), audio.title))
            list.add(Information(R.drawable.ic_playlist_play, application.getString(R.string.track_number), audio.trackNumber))
            list.add(Information(R.drawable.ic_folder, application.getString(R.string.path), resolvedPath))
            // A new ArrayList is needed because StateFlow skips a value equal to the current one.
            // Emitting the same mutable list again would compare equal to itself and never reach
            // the UI.
            _info.emit(ArrayList(list))

            list.add(Information(R.drawable.ic_volume_down, application.getString(R.string.sample_rate), audio.sampleRate.formatHz()))
            _info.emit(ArrayList(list))

            list.add(Information(R.drawable.ic_playlist_play, application.getString(R.string.bit_rate), audio.bitrate.formatKhz()))
            _info.emit(ArrayList(list))

            list.add(Information(R.drawable.ic_tune, application.getString(R.string.format), audio.format))
            _info.emit(ArrayList(list))

            // channelCount opens the file, one reason this whole block runs on Dispatchers.IO.
            list.add(Information(R.drawable.ic_dialpad, application.getString(R.string.number_of_channels), channelCount(application).channelString()))
            _info.emit(ArrayList(list))

            list.add(Information(R.drawable.ic_history, application.getString(R.string.duration), audio.duration.toTime()))
            _info.emit(ArrayList(list))

            list.add(Information(R.drawable.ic_fmd_bad, application.getString(R.string.cue_sheet), ""))
            _info.emit(ArrayList(list))

            list.add(Information(R.drawable.ic_lyrics, application.getString(R.string.lyrics), ""))
            _info.emit(ArrayList(list))
        }
    }

    /**
     * The song's location for people: its uri decoded, or "" when it has none.
     */
    private fun getFriendlyFilePath(context: Context): String {
        return audio.uri?.let { Uri.decode(it) }.orEmpty()
    }

    /**
     * Channel count of the song's first audio track, read from the file; 0 when unreadable.
     */
    private fun channelCount(context: Context): Int {
        val extractor = MediaExtractor()
        return try {
            val source = audio.data
            // SAF URIs must go through the Context overload of setDataSource, while plain paths
            // use the String one.
            if (Audio.isSafUri(source)) extractor.setDataSource(context, Uri.parse(source), null) else extractor.setDataSource(source)
            (0 until extractor.trackCount).map { extractor.getTrackFormat(it) }
                .firstOrNull { it.getString(MediaFormat.KEY_MIME)?.startsWith("audio/") == true }
                ?.getInteger(MediaFormat.KEY_CHANNEL_COUNT) ?: 0
        } catch (e: Exception) {
            0
        } finally {
            // Runs on every path, including failures, so the extractor is always released.
            extractor.release()
        }
    }
}

/**
 * 44100 gives "44100 Hz", while zero or negative rates give an empty string.
 */
private fun Long.formatHz(): String = if (this > 0) "$this Hz" else ""

/**
 * Bit rates are stored in bits per second; shown in kbps.
 */
private fun Long.formatKhz(): String = if (this > 0) "${if (this >= 10_000) this / 1000 else this} kbps" else ""

/**
 * An unreadable count of 0 shows as blank, and 6 gives "6 channels".
 */
private fun Int.channelString(): String = when (this) {
    0 -> ""
    1 -> "Mono"
    2 -> "Stereo"
    else -> "$this channels"
}

/**
 * Duration is in milliseconds, so whole seconds are passed on. For example, 185000 gives 03:05.
 */
private fun Long.toTime(): String = DateUtils.formatElapsedTime(this / 1000L)
