package app.simple.felicity.repository.database.dao

import app.simple.felicity.repository.models.AudioStat
import app.simple.felicity.repository.models.AudioWithStat
import kotlinx.coroutines.flow.Flow

/**
 * Play, skip and replay counts of songs (song_stats, keyed by the song's hash).
 */
interface SongStatDao {
    suspend fun insert(stat: AudioStat): Long

    suspend fun update(stat: AudioStat)

    suspend fun getStatByHash(audioHash: Long): AudioStat?

    suspend fun deleteStatByHash(audioHash: Long)

    /** Available songs played at least once, most played first. */
    fun getMostPlayed(): Flow<List<AudioWithStat>>

    /** Available songs played at least once, last played first. */
    fun getRecentlyPlayed(): Flow<List<AudioWithStat>>

    /** Available songs skipped at least once, most skipped first. */
    fun getMostSkipped(): Flow<List<AudioWithStat>>
}
