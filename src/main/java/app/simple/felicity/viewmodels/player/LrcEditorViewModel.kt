/*
 * Drives the LRC editor. At creation it builds a private ExoPlayer for the song, polls its
 * position every 100 ms while it plays, and parses the song's .lrc file into entries. Lines are
 * stamped with seekTo and the live position, and save turns entries back into text with format,
 * which inverts parse down to hundredths of a second.
 */
package app.simple.felicity.viewmodels.player

import android.app.Application
import android.net.Uri

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer

import app.simple.felicity.models.LrcEntryModel
import app.simple.felicity.repository.models.Audio
import app.simple.felicity.repository.repositories.LrcRepository

import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

import java.io.File
import java.util.Locale

/**
 * Made by Hilt with the song to edit.
 */
interface LrcEditorViewModelFactory {
    fun create(audio: Audio): LrcEditorViewModel
}

/**
 * State of the LRC editor: the song's lyric lines (loaded from its .lrc file), a local player to
 * stamp lines against, and the save result.
 */
class LrcEditorViewModel(
        application: Application,
        val audio: Audio,
        private val lrcRepository: LrcRepository
) : AndroidViewModel(application) {

    val _entries = MutableLiveData<List<LrcEntryModel>>(mutableListOf())
    val _seekPositionMs = MutableLiveData(0L)
    val _durationMs = MutableLiveData(0L)
    val _isPlaying = MutableLiveData(false)
    val _saved = MutableLiveData<Boolean?>(null)

    /**
     * A player of its own, so the main queue is left alone while editing.
     */
    var localPlayer: Player? = null
        private set

    init {
        val player = ExoPlayer.Builder(application).build()
        val source = audio.uri ?: audio.path
        if (source != null) {
            // A string containing a scheme separator is parsed as a URI. A bare path such as
            // /music/a.mp3 is wrapped as a file URI.
            player.setMediaItem(MediaItem.fromUri(if (source.contains("://")) Uri.parse(source) else Uri.fromFile(File(source))))
            player.prepare()
        }
        player.addListener(object : Player.Listener {
            override fun onIsPlayingChanged(isPlaying: Boolean) {
                _isPlaying.value = isPlaying
            }

            override fun onPlaybackStateChanged(playbackState: Int) {
                // Duration is read only at STATE_READY. An unknown duration (C.TIME_UNSET, which
                // is negative) is clamped to 0.
                if (playbackState == Player.STATE_READY) _durationMs.value = player.duration.coerceAtLeast(0L)
            }
        })
        localPlayer = player

        // viewModelScope runs on the main thread, where the player is used. The position is pushed
        // only while the player is playing, and the loop ends when the scope is cancelled.
        viewModelScope.launch {
            while (isActive) {
                if (player.isPlaying) _seekPositionMs.value = player.currentPosition
                delay(100L)
            }
        }

        viewModelScope.launch {
            // A failed or missing load parses an empty string and leaves the entry list empty.
            val content = lrcRepository.loadLrcFromFile(audio.uri).getOrNull()
            _entries.value = parse(content?.toString().orEmpty())
        }
    }

    fun seekTo(positionMs: Long) {
        val player = localPlayer ?: return
        // The target is clamped to the known duration. With 180000 ms, 200000 becomes 180000 and
        // -5 becomes 0; with no duration known, every seek lands at 0.
        val target = positionMs.coerceIn(0L, player.duration.coerceAtLeast(0L))
        player.seekTo(target)
        _seekPositionMs.postValue(target)
    }

    /**
     * Writes [entries] in time order to the song's .lrc file; [_saved] tells the outcome. May be
     * called off the main thread.
     */
    suspend fun save(entries: List<LrcEntryModel>) {
        // The sort is stable, so lines with equal times keep their order. Untimed lines (0) come
        // first as [00:00.00].
        val text = entries.sortedBy { it.timestampMs }.joinToString("\n") { format(it.timestampMs) + it.text }
        _saved.postValue(lrcRepository.saveLrcToFile(text, audio.uri).isSuccess)
    }

    override fun onCleared() {
        localPlayer?.release()
        // Clearing the field makes a later seekTo return early instead of touching the released
        // player.
        localPlayer = null
        super.onCleared()
    }

    companion object {
        private val LINE = Regex("^\\[(\\d{1,2}):(\\d{2})(?:[.:](\\d{1,3}))?](.*)$")

        /**
         * Lines of LRC text as entries; timed lines keep their time, other non-blank lines get 0.
         */
        fun parse(content: String): MutableList<LrcEntryModel> {
            return content.lines().mapNotNull { line ->
                val match = LINE.find(line.trim())
                if (match == null) {
                    // An unmatched line is kept as untimed text unless it is empty or a tag of the
                    // form [word:...], which is dropped.
                    line.trim().takeIf { it.isNotEmpty() && !it.matches(Regex("^\\[\\w+:.*]$")) }?.let { LrcEntryModel(0L, it) }
                } else {
                    val (minutes, seconds, fraction, text) = match.destructured
                    // The fraction is scaled by its digit count. [01:02.5] gives 60000 + 2000 +
                    // 500 = 62500 ms; .45 gives 450 and .456 gives 456.
                    val millis = when (fraction.length) {
                        0 -> 0L
                        1 -> fraction.toLong() * 100
                        2 -> fraction.toLong() * 10
                        else -> fraction.toLong()
                    }
                    LrcEntryModel(minutes.toLong() * 60_000 + seconds.toLong() * 1000 + millis, text.trim())
                }
            }.toMutableList()
        }

        fun format(timestampMs: Long): String {
            val minutes = timestampMs / 60_000
            val seconds = timestampMs / 1000 % 60
            // Milliseconds are cut to hundredths, so 62505 formats as [01:02.50], which parses
            // back as 62500. Locale.ROOT keeps the digits ASCII on every device locale.
            val hundredths = timestampMs % 1000 / 10
            return String.format(Locale.ROOT, "[%02d:%02d.%02d]", minutes, seconds, hundredths)
        }
    }
}
