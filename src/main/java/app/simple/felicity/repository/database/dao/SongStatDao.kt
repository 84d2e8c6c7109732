package app.simple.felicity.repository.database.dao

import app.simple.felicity.repository.models.AudioStat
import app.simple.felicity.repository.models.AudioWithStat
import kotlinx.coroutines.flow.Flow

/**
 * Play, skip and replay counts of songs (song_stats, keyed by the song's hash).
 */
interface SongStatDao {
    // insert and getStatByHash block the calling thread.
    fun insert(stat: AudioStat): Long

    suspend fun update(stat: AudioStat)

    fun getStatByHash(audioHash: Long): AudioStat?

    fun observeStatByHash(audioHash: Long): Flow<AudioStat?>

    suspend fun deleteStatByHash(audioHash: Long)

    /** Available songs played at least once, most played first. */
    fun getMostPlayed(): Flow<List<AudioWithStat>>

    /** Available songs played at least once, last played first. */
    fun getRecentlyPlayed(): Flow<List<AudioWithStat>>

    /** Available songs skipped at least once, most skipped first. */
    fun getMostSkipped(): Flow<List<AudioWithStat>>
}
