/*
 * Implements the song statistics DAO on Room. Inserts and updates go through the shared adapters,
 * single-stat reads and deletes go through AudioDaoQuery objects, and the three ranked lists come
 * from one joined query read by readAudioWithStat. The lists are Flows over audio and song_stats,
 * so they emit again when either table changes.
 */
package app.simple.felicity.repository.database.dao

import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.performBlocking
import androidx.room.util.performSuspending
import app.simple.felicity.repository.models.AudioStat
import app.simple.felicity.repository.models.AudioWithStat
import kotlinx.coroutines.flow.Flow

class SongStatDao_Impl(__db: RoomDatabase) : SongStatDao {
    private val __db: RoomDatabase = __db

    private val __insertAdapterOfAudioStat = AudioInsertAdapter(12)

    private val __updateAdapterOfAudioStat = AudioDeleteAdapter(6)

    /**
     * Runs on the calling thread in a write transaction and returns the row id of the inserted
     * stat.
     */
    override fun insert(stat: AudioStat): Long = performBlocking(__db, false, true) {
        __insertAdapterOfAudioStat.insertAndReturnId(it, stat)
    }

    override suspend fun update(stat: AudioStat) {
        performSuspending(__db, false, true) { __updateAdapterOfAudioStat.handle(it, stat) }
    }

    /**
     * A read-only call made without a transaction; the cast gives null when the query result is
     * null.
     */
    override fun getStatByHash(audioHash: Long): AudioStat? =
        performBlocking(__db, true, false, AudioDaoQuery(9, audioHash)) as AudioStat?

    @Suppress("UNCHECKED_CAST")
    override fun observeStatByHash(audioHash: Long): Flow<AudioStat?> =
        createFlow(__db, false, arrayOf("song_stats"), AudioDaoQuery(9, audioHash)) as Flow<AudioStat?>

    override suspend fun deleteStatByHash(audioHash: Long) {
        performSuspending(__db, false, true, AudioDaoQuery(10, audioHash))
    }

    override fun getMostPlayed(): Flow<List<AudioWithStat>> =
        statFlow("s.playCount > 0 ORDER BY s.playCount DESC, s.lastPlayed DESC")

    override fun getRecentlyPlayed(): Flow<List<AudioWithStat>> =
        statFlow("s.playCount > 0 ORDER BY s.lastPlayed DESC")

    override fun getMostSkipped(): Flow<List<AudioWithStat>> =
        statFlow("s.skipCount > 0 ORDER BY s.skipCount DESC, s.lastPlayed DESC")

    /** Available songs joined with their stats; condition is a fixed filter and order. */
    private fun statFlow(condition: String): Flow<List<AudioWithStat>> =
        createFlow(__db, false, arrayOf("audio", "song_stats")) {
            // The inner join leaves out songs that have no song_stats row. condition is appended
            // after AND, with no bound arguments.
            queryList(it, "SELECT a.*, s.lastPlayed, s.playCount, s.skipCount, s.replayCount FROM audio a " +
                    "INNER JOIN song_stats s ON a.hash = s.audioHash WHERE a.is_available = 1 AND " + condition,
                    emptyArray(), ::readAudioWithStat)
        }
}
