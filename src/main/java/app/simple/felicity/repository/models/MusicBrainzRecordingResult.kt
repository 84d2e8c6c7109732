package app.simple.felicity.repository.models

import com.google.gson.annotations.SerializedName

/**
 * One recording of a MusicBrainz recording search (JSON). length is in milliseconds.
 */
data class MusicBrainzRecordingResult(
        val id: String? = null,
        val title: String? = null,
        val length: Int? = null,
        @SerializedName("artist-credit") val artistCredit: List<ArtistCredit>? = null,
        val releases: List<Release>? = null
) {
    data class ArtistCredit(val name: String? = null)

    data class Release(val id: String? = null, val title: String? = null, val date: String? = null)
}
