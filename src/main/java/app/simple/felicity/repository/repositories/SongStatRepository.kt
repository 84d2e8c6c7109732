package app.simple.felicity.repository.repositories

import android.content.Context
import app.simple.felicity.repository.database.instances.AudioDatabase
import app.simple.felicity.repository.models.AudioStat
import app.simple.felicity.repository.models.AudioWithStat
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext

/**
 * Play statistics per song (keyed by the audio hash): plays, skips, last played, and the lists
 * built from them.
 */
class SongStatRepository(private val context: Context) {

    private val database get() = AudioDatabase.getInstance(context)
    private val dao get() = database.songStatDao()

    /** Counts one play of the song and stamps it as last played now. */
    suspend fun recordPlay(hash: Long) = withContext(Dispatchers.IO) {
        val stat = getOrCreate(hash)
        dao.update(stat.copy(playCount = stat.playCount + 1, lastPlayed = System.currentTimeMillis()))
    }

    /** Counts one skip of the song. */
    suspend fun recordSkip(hash: Long) = withContext(Dispatchers.IO) {
        val stat = getOrCreate(hash)
        dao.update(stat.copy(skipCount = stat.skipCount + 1))
    }

    /** Makes sure the song with this audio id has a stat row. */
    suspend fun ensureRowExists(audioId: Long) = withContext(Dispatchers.IO) {
        database.audioDao().getAudioById(audioId)?.let { getOrCreate(it.hash) }
        Unit
    }

    /** The stat row of the song with this audio id, again on every change. */
    @OptIn(kotlinx.coroutines.ExperimentalCoroutinesApi::class)
    fun getObserve(audioId: Long): Flow<AudioStat?> = flowOf(audioId).flatMapLatest { id ->
        val audio = withContext(Dispatchers.IO) { database.audioDao().getAudioById(id) }
        if (audio == null) {
            flowOf(null)
        } else {
            database.invalidationTracker.createFlow("song_stats").map { dao.getStatByHash(audio.hash) }
        }
    }

    fun getMostPlayed(): Flow<List<AudioWithStat>> = dao.getMostPlayed()

    fun getMostSkipped(): Flow<List<AudioWithStat>> = dao.getMostSkipped()

    fun getRecentlyPlayed(): Flow<List<AudioWithStat>> = dao.getRecentlyPlayed()

    private suspend fun getOrCreate(hash: Long): AudioStat {
        dao.getStatByHash(hash)?.let { return it }
        val id = dao.insert(AudioStat(audioHash = hash))
        return dao.getStatByHash(hash) ?: AudioStat(id = id, audioHash = hash)
    }
}
