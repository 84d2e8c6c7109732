/*
 * Caches MusicBrainz artist info: insert stores it, get reads it by artist name.
 */
package app.simple.felicity.repository.database.dao

import app.simple.felicity.repository.models.MusicBrainzArtistInfo

interface ArtistInfoCacheDao {
    suspend fun insert(info: MusicBrainzArtistInfo)

    suspend fun get(artistName: String): MusicBrainzArtistInfo?
}
