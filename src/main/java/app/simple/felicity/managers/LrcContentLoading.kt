package app.simple.felicity.managers

import app.simple.felicity.repository.models.Audio

/// Loads a `.lrc` file from disk.
internal suspend fun loadLrc(manager: LyricsManager, audio: Audio) =
    manager.lrcRepository.loadLrcFromFile(audio.uri).getOrNull()

/// Loads a `.txt` file from disk.
internal suspend fun loadTxt(manager: LyricsManager, audio: Audio) =
    manager.lrcRepository.loadTxtFromFile(audio.uri).getOrNull()
