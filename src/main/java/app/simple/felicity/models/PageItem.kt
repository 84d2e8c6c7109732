/*
 * Models a page's rows as a closed set of item types: an album header with its artists and songs,
 * single song rows, and sections carrying MusicBrainz info, artists, genres or albums. Because the
 * class is sealed, a `when` over PageItem must handle every subtype.
 */
package app.simple.felicity.models

import app.simple.felicity.repository.models.Album
import app.simple.felicity.repository.models.Artist
import app.simple.felicity.repository.models.Audio
import app.simple.felicity.repository.models.Genre
import app.simple.felicity.repository.models.MusicBrainzAlbumInfo
import app.simple.felicity.repository.models.MusicBrainzArtistInfo

sealed class PageItem {
    data class Header(
            val album: Album,
            val totalSongs: Int,
            val totalDuration: Long,
            val albumArtists: List<Artist>, // Support multiple album artists
            val songs: List<Audio>
    ) : PageItem()

    /**
     * Each row carries its index together with the full song list it belongs to.
     */
    data class SongItem(
            val audio: Audio,
            val position: Int,
            val allSongs: List<Audio>
    ) : PageItem()

    data class AlbumInfoSection(
            val info: MusicBrainzAlbumInfo
    ) : PageItem()

    data class ArtistsSection(
            val artists: List<Artist>
    ) : PageItem()

    data class GenresSection(
            val genres: List<Genre>
    ) : PageItem()

    data class AlbumsSection(
            val artistName: String?,
            val albums: List<Album>
    ) : PageItem() {
        /**
         * Mixes albums and artistName, with a null name counting as 0. For example, a null name
         * gives just albums.hashCode() * 31, and it stays consistent with the generated equals
         * over the same two fields.
         */
        override fun hashCode(): Int {
            return albums.hashCode() * 31 + (artistName?.hashCode() ?: 0)
        }

        override fun toString(): String {
            return "AlbumsSection(albums=$albums, artistName=$artistName)"
        }
    }

    data class ArtistInfoSection(
            val info: MusicBrainzArtistInfo
    ) : PageItem()
}
