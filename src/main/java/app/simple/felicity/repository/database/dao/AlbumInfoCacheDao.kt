/*
 * Caches MusicBrainz album info: insert stores it, get reads it by album key.
 */
package app.simple.felicity.repository.database.dao

import app.simple.felicity.repository.models.MusicBrainzAlbumInfo

interface AlbumInfoCacheDao {
    suspend fun insert(info: MusicBrainzAlbumInfo)

    suspend fun get(albumKey: String): MusicBrainzAlbumInfo?
}
