/*
 * A Room result placing an Audio row's columns beside four playback statistics filled from
 * same-named columns.
 */
package app.simple.felicity.repository.models

import androidx.room.Embedded

data class AudioWithStat(
        @Embedded val audio: Audio,
        val lastPlayed: Long,
        val playCount: Int,
        val skipCount: Int,
        val replayCount: Int
)
