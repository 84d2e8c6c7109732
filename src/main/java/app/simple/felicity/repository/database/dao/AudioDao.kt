package app.simple.felicity.repository.database.dao

import androidx.room.RoomRawQuery
import app.simple.felicity.repository.models.Audio
import kotlinx.coroutines.flow.Flow

/**
 * Queries and writes on the audio table. minDuration (ms) and minSize (bytes) are the library's
 * filters for too short or too small files. Flows re-emit whenever the audio table changes.
 */
interface AudioDao {
    /** Writes the song with the id it has (INSERT OR REPLACE); new songs go through insert(list). */
    fun insert(audio: Audio): Long

    /** Inserts the songs whose id is 0 or not yet stored; existing ids are left alone. */
    suspend fun insert(list: List<Audio>)

    fun delete(audio: Audio)

    fun update(audio: Audio)

    suspend fun update(list: List<Audio>)

    suspend fun setFavorite(id: Long, isFavorite: Boolean)

    suspend fun setAlwaysSkip(id: Long, alwaysSkip: Boolean)

    suspend fun updateAlwaysSkip(ids: List<Long>, alwaysSkip: Boolean)

    /** Removes rows that share a uri with a newer row (higher id). */
    suspend fun deleteDuplicates()

    fun getAllAudioList(): List<Audio>

    fun getAllAudioListAll(): List<Audio>

    /** Its SQL names an artist_id column that the audio table does not have: collecting fails. */
    fun getFilteredAudio(artistId: Long, albumId: Long): Flow<List<Audio>>

    fun getTrackCountForArtist(artist: String): Int

    fun getAlbumCountForArtist(artist: String): Int

    fun getTrackPathsForArtist(artist: String): List<String>

    fun getTrackPathsForGenre(genre: String): List<String>

    suspend fun getAudioById(id: Long): Audio?

    suspend fun getAudioByHash(hash: Long): Audio?

    /** Every available song by title. */
    fun getAllAudio(): Flow<List<Audio>>

    suspend fun getAllAudioSync(): List<Audio>

    fun getAllAudio(minDuration: Long, minSize: Long): Flow<List<Audio>>

    suspend fun getAllAudioSync(minDuration: Long, minSize: Long): List<Audio>

    suspend fun getAllAudioByAlbum(minDuration: Long, minSize: Long): List<Audio>

    /** Songs without a year tag (any availability). */
    suspend fun getAudioWithoutYear(minDuration: Long, minSize: Long): List<Audio>

    /** Available songs modified at or after minDateModified, newest first. */
    suspend fun getRecentlyModified(minDuration: Long, minSize: Long, minDateModified: Long): List<Audio>

    fun getFavorites(): Flow<List<Audio>>

    fun getAlwaysSkipped(): Flow<List<Audio>>

    /** Available songs whose genre, artist, composer, title or album contains text. */
    suspend fun searchByGenre(text: String, minDuration: Long, minSize: Long): List<Audio>

    suspend fun searchByArtist(text: String, minDuration: Long, minSize: Long): List<Audio>

    suspend fun searchByComposer(text: String, minDuration: Long, minSize: Long): List<Audio>

    suspend fun searchByTitle(text: String, minDuration: Long, minSize: Long): List<Audio>

    suspend fun searchByAlbum(text: String, minDuration: Long, minSize: Long): List<Audio>

    /** Songs whose composer matches the LIKE pattern. */
    suspend fun getByComposer(pattern: String, minDuration: Long, minSize: Long): List<Audio>

    suspend fun getByAlbum(album: String, minDuration: Long, minSize: Long): List<Audio>

    suspend fun getByGenre(genre: String, minDuration: Long, minSize: Long): List<Audio>

    suspend fun getByYear(year: String, minDuration: Long, minSize: Long): List<Audio>

    suspend fun getByAlbumArtist(albumArtist: String, minDuration: Long, minSize: Long): List<Audio>

    suspend fun getByArtist(artist: String, minDuration: Long, minSize: Long): List<Audio>

    /** Songs whose uri contains text, e.g. a folder's songs. */
    suspend fun getByUri(text: String, minDuration: Long, minSize: Long): List<Audio>

    /** Runs a SELECT on the audio table given by the caller. */
    suspend fun rawQuery(query: RoomRawQuery): List<Audio>
}
