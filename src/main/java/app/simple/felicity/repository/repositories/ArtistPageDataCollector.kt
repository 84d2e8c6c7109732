package app.simple.felicity.repository.repositories

import app.simple.felicity.repository.database.dao.AudioDao_Impl
import app.simple.felicity.repository.models.Album
import app.simple.felicity.repository.models.Artist
import app.simple.felicity.repository.models.Audio
import app.simple.felicity.repository.models.Genre
import app.simple.felicity.repository.models.PageData
import kotlinx.coroutines.flow.FlowCollector
import java.util.regex.Pattern

/**
 * [mode] 0 builds an artist page from the tracks crediting [artistName];
 * any other value builds a composer page from all received tracks.
 */
class ArtistPageDataCollector(private val collector: FlowCollector<Any?>, private val artistName: String, private val artist: Artist, private val dao: AudioDao_Impl, private val mode: Int) : FlowCollector<List<Audio>> {
    override suspend fun emit(value: List<Audio>) {
        //  Filter for tracks that mention the artist (artist page only)
        val allTracks = if (mode == 0) {
            // Tracks with no artist tag are dropped here.
            value.filter { audio ->
                audio.artist?.belongsToArtist(artistName) == true
            }
        } else {
            value
        }
        // Build album list for this artist
        val albums = allTracks.groupBy { it.album }
            .filter { !it.key.isNullOrEmpty() }
            .map { (albumName, tracks) ->
                Album(
                        albumName!!.hashCode().toLong(),
                        albumName,
                        artistName,
                        artist.id,
                        tracks.size,
                        tracks = tracks.map { it.uri }
                     )
            }
        // Build genre list from this artist's tracks
        val genres = allTracks.mapNotNull { it.genre }
            .distinct()
            .map { genreName ->
                val trackPaths = dao.getTrackPathsForGenre(genreName)
                // The genre's song count comes from the DAO lookup, not from this artist's tracks.
                Genre(
                        id = genreName.hashCode(),
                        name = genreName,
                        tracks = trackPaths,
                        numberOfSongs = trackPaths.size
                     )
            }
        collector.emit(
                PageData(
                        audio = allTracks,
                        albums = albums,
                        genres = genres
                        )
                      )
    }
}

/**
 * A name with a space is matched as a substring; otherwise the artist tag is split
 * on common separators (";", "&", "feat.", "vs", ...) and each part is compared.
 */
private fun String.belongsToArtist(name: String): Boolean {
    // An empty name is contained in every tag and could equal an empty split part, so it matches
    // no track instead.
    if (name.isEmpty()) return false
    // Multi-word names skip splitting and match as a substring, so "The Band" also matches "The
    // Band ft. Someone".
    if (name.contains(' ')) return contains(name, ignoreCase = true)
    val pattern = Pattern.compile(
            "\\s*[;,+/\\\\|]\\s*|\\s+&\\s+|\\s+and\\s+|\\s+with\\s+|\\s+w/\\s+|\\s+vs\\.?\\s+|\\s+x\\s+|\\s+feat\\.?\\s+|\\s+ft\\.?\\s+|\\s+featuring\\s+|\\s+pres\\.?\\s+|\\s+starring\\s+",
            Pattern.CASE_INSENSITIVE or Pattern.UNICODE_CASE
                                 )
    // "A & B feat. C" splits into "A", "B" and "C", so "b" matches. "&" splits only with spaces
    // around it, unlike ";" or ",".
    return split(pattern).any { it.trim().equals(name, ignoreCase = true) }
}
