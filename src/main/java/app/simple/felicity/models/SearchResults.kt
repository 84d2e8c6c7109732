/*
 * Bundles the matches of one search into separate song, album, artist and genre lists held in a
 * single value.
 */
package app.simple.felicity.models

import app.simple.felicity.repository.models.Album
import app.simple.felicity.repository.models.Artist
import app.simple.felicity.repository.models.Audio
import app.simple.felicity.repository.models.Genre

data class SearchResults(
        val songs: List<Audio>,
        val albums: List<Album>,
        val artists: List<Artist>,
        val genres: List<Genre>
)
