/*
 * Parses timed lyric text with a fresh LrcParser on each call.
 */
package app.simple.felicity.managers

import app.simple.felicity.decorations.lrc.parser.LrcParser

internal fun parseSyncedLyrics(syncedLyrics: String) =
    LrcParser().parse(syncedLyrics)
