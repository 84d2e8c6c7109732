package app.simple.felicity.repository.models

/**
 * One lyrics record of the LRCLIB search (JSON). duration is in seconds; syncedLyrics is LRC text
 * and is null when the record has only plain lyrics.
 */
data class LrcLibResponse(
        val id: Long = 0,
        val trackName: String? = null,
        val artistName: String? = null,
        val albumName: String? = null,
        val duration: Double = 0.0,
        val instrumental: Boolean = false,
        val plainLyrics: String? = null,
        val syncedLyrics: String? = null
)
