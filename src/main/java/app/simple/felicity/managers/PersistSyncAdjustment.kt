package app.simple.felicity.managers

import android.util.Log

import app.simple.felicity.decorations.lrc.model.LrcData
import app.simple.felicity.repository.models.Audio

/// Writes [baked] (a snapshot of the current lyrics with [delta] already applied)
/// back to disk as the new `.lrc` content for [currentSong].
internal suspend fun persistSyncAdjustment(
    manager: LyricsManager,
    baked: LrcData,
    currentSong: Audio,
    delta: Long
) {
    val newContent = baked.toLrcString()
    // Save failures are only logged, never rethrown, so callers can't tell whether the write
    // succeeded. Here delta appears only in the log.
    manager.lrcRepository.saveLrcToFile(newContent, currentSong.uri)
        .onSuccess { file -> Log.d("LyricsManager", "Sync offset ${delta}ms baked and saved to ${file.path}.") }
        .onFailure { e -> Log.e("LyricsManager", "Failed to persist sync adjustment.", e) }
}
