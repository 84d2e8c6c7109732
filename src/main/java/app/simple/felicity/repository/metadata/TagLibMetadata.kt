package app.simple.felicity.repository.metadata

/**
 * Metadata read through TagLib
 */
data class TagLibMetadata(
        val title: String?,
        val artist: String?,
        val album: String?,
        val genre: String?,
        val year: String?,
        val comment: String?,
        val albumArtist: String?,
        val composer: String?,
        val lyricist: String?,
        val discNumber: String?,
        val trackNumber: String?,
        val numTracks: String?,
        val compilation: String?,

        // Audio properties
        val duration: Long,
        val bitrate: Long,
        val sampleRate: Long,
        val bitsPerSample: Long,

        // ReplayGain tags
        val replayGainTrackGain: String?,
        val replayGainTrackPeak: String?,
        val replayGainAlbumGain: String?,
        val replayGainAlbumPeak: String?
)
