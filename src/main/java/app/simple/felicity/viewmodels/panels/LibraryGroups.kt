/*
 * Each function groups a song list by a normalised tag key and drops the songs whose key is null.
 * It builds one model per group and returns the groups in key order, except folders, which are
 * ordered by name, and years, which come newest first. The view models call these on every library
 * update, so results are rebuilt each time and nothing is cached. A group's shown name comes from
 * its first song.
 */
package app.simple.felicity.viewmodels.panels

import app.simple.felicity.repository.models.Album
import app.simple.felicity.repository.models.Artist
import app.simple.felicity.repository.models.Audio
import app.simple.felicity.repository.models.Folder
import app.simple.felicity.repository.models.Genre
import app.simple.felicity.repository.models.YearGroup

import java.io.File
import java.util.Locale

/**
 * Groups the library's songs into the albums, artists, genres, folders and years the panels list.
 * Blank tags are left out of every grouping; names are matched ignoring case.
 */
internal object LibraryGroups {

    /**
     * The key is the name trimmed and lower-cased with the root locale, or null for null, empty or
     * blank names. For example, " Rock " and "rock" share the key rock.
     */
    private fun key(name: String?): String? {
        return name?.trim()?.takeIf { it.isNotEmpty() }?.lowercase(Locale.ROOT)
    }

    /**
     * Each song contributes its path, or its uri when the path is null. Songs with neither are
     * left out.
     */
    private fun paths(songs: List<Audio>): List<String> {
        return songs.mapNotNull { it.path ?: it.uri }
    }

    fun albums(songs: List<Audio>): List<Album> {
        // A group's name and artist come from its first song. For example, "Abbey" and "abbey "
        // become one album named Abbey when the "Abbey" song comes first.
        return songs.groupBy { key(it.album) }.filterKeys { it != null }.values.map { tracks ->
            val first = tracks.first()
            // Only the first four characters of year are parsed, so "1999-05-01" gives 1999 and
            // text that is not a number is skipped. With no valid year, both firstYear and
            // lastYear stay 0.
            val years = tracks.mapNotNull { it.year?.take(4)?.toIntOrNull() }
            // id hashes the trimmed name. artistId hashes albumArtist whenever it is non-null,
            // even if blank, otherwise artist, and is 0 when both are null.
            Album(
                    id = first.album!!.trim().hashCode().toLong(),
                    name = first.album!!.trim(),
                    artist = first.albumArtist?.takeIf { it.isNotBlank() } ?: first.artist,
                    artistId = (first.albumArtist ?: first.artist)?.hashCode()?.toLong() ?: 0L,
                    songCount = tracks.size,
                    firstYear = years.minOrNull() ?: 0,
                    lastYear = years.maxOrNull() ?: 0,
                    tracks = paths(tracks))
        }.sortedBy { key(it.name) }
    }

    private fun artistsBy(songs: List<Audio>, tag: (Audio) -> String?): List<Artist> {
        // This helper is shared by artists, albumArtists and composers, and tag picks the field
        // that is grouped. albumCount counts the distinct non-blank album keys within each group.
        return songs.groupBy { key(tag(it)) }.filterKeys { it != null }.values.map { tracks ->
            val name = tag(tracks.first())!!.trim()
            Artist(
                    id = name.hashCode().toLong(),
                    name = name,
                    albumCount = tracks.mapNotNull { key(it.album) }.distinct().size,
                    trackCount = tracks.size,
                    songPaths = paths(tracks))
        }.sortedBy { key(it.name) }
    }

    fun artists(songs: List<Audio>): List<Artist> = artistsBy(songs) { it.artist }

    /**
     * A blank or missing album artist falls back to the song's artist.
     */
    fun albumArtists(songs: List<Audio>): List<Artist> = artistsBy(songs) { song -> song.albumArtist?.takeIf { it.isNotBlank() } ?: song.artist }

    fun composers(songs: List<Audio>): List<Artist> = artistsBy(songs) { it.composer }

    fun genres(songs: List<Audio>): List<Genre> {
        return songs.groupBy { key(it.genre) }.filterKeys { it != null }.values.map { tracks ->
            val name = tracks.first().genre!!.trim()
            Genre(id = name.hashCode(), name = name, tracks = paths(tracks), numberOfSongs = tracks.size)
        }.sortedBy { key(it.name) }
    }

    /**
     * One folder for each parent directory that directly holds songs.
     */
    fun folders(songs: List<Audio>): List<Folder> {
        // Only songs with a path count, grouped by parent directory. A directory whose name is
        // empty, such as /, is shown by its full path.
        return songs.filter { it.path != null }.groupBy { File(it.path!!).parent ?: "/" }.map { (path, tracks) ->
            Folder(name = File(path).name.ifEmpty { path }, path = path, songCount = tracks.size, songs = tracks)
        }.sortedBy { it.name.lowercase(Locale.ROOT) }
    }

    fun years(songs: List<Audio>): List<YearGroup> {
        // Songs are keyed by the first four trimmed characters of year. Keys that are not numbers
        // sort last through Int.MIN_VALUE.
        return songs.groupBy { it.year?.trim()?.take(4)?.takeIf { year -> year.isNotEmpty() } }
            .filterKeys { it != null }
            .map { (year, tracks) -> YearGroup(year = year, songCount = tracks.size, songs = tracks) }
            .sortedByDescending { it.year?.toIntOrNull() ?: Int.MIN_VALUE }
    }

    /**
     * Songs of [songs] whose tag [tag] names [name], ignoring case and surrounding blanks.
     */
    fun songsTagged(songs: List<Audio>, name: String?, tag: (Audio) -> String?): List<Audio> {
        // A null or blank name matches nothing and returns an empty list, rather than the songs
        // that have no tag.
        val wanted = key(name) ?: return emptyList()
        return songs.filter { key(tag(it)) == wanted }
    }
}
