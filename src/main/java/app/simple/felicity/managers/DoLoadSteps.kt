/*
 * Turns raw lyric text into LrcData with one entry per line, and adds two boolean checks: whether
 * an entry list is non-empty and whether a sharing command is START.
 */
package app.simple.felicity.managers

import android.text.TextUtils

import app.simple.felicity.decorations.lrc.model.LrcData
import app.simple.felicity.decorations.lrc.model.LrcEntry
import app.simple.felicity.decorations.lrc.parser.LyricsParseException

import kotlinx.coroutines.flow.SharingCommand

internal fun parseLrcContent(content: String): LrcData {
    if (TextUtils.isEmpty(content)) {
        throw LyricsParseException("Content is empty")
    }
    val data = LrcData()
    // Trailing empty lines are dropped, as with java.lang.String.split
    val lines = content.split("\n").dropLastWhile { it.isEmpty() }
    for (line in lines) {
        val trimmed = line.trim()
        // Blank lines inside the text stay as empty entries; every entry gets -1L.
        data.addEntry(LrcEntry(-1L, trimmed))
    }
    return data
}

internal fun hasEntries(entries: List<LrcEntry>): Boolean {
    return entries.isNotEmpty()
}

internal fun shouldStart(command: SharingCommand): Boolean {
    return command == SharingCommand.START
}
