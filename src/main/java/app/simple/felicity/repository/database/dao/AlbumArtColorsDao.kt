/*
 * Stores album art colours and looks them up by audio hash.
 */
package app.simple.felicity.repository.database.dao

import app.simple.felicity.repository.models.AlbumArtColors

interface AlbumArtColorsDao {
    suspend fun insert(colors: AlbumArtColors)

    suspend fun getColors(audioHash: Long): AlbumArtColors?
}
