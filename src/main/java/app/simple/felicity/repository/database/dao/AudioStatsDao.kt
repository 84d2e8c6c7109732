/*
 * Sets is_favorite and is_available on audio rows that match a song, as one write transaction
 * through Room.
 */
package app.simple.felicity.repository.database.dao

import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import app.simple.felicity.repository.models.AudioStats

/**
 * Writes a song's favourite and availability flags, finding the song by its path or uri.
 */
interface AudioStatsDao {
    suspend fun updateAudioStat(stats: AudioStats)
}

class AudioStatsDao_Impl(private val __db: RoomDatabase) : AudioStatsDao {
    override suspend fun updateAudioStat(stats: AudioStats) {
        performSuspending(__db, false, true) { _connection ->
            _connection.prepare("UPDATE audio SET is_favorite = ?, is_available = ? WHERE path = ? OR uri = ?").use {
                // Booleans are stored as 1 or 0.
                it.bindLong(1, if (stats.isFavorite) 1L else 0L)
                it.bindLong(2, if (stats.isAvailable) 1L else 0L)
                // The same path fills both placeholders, so any row whose path or uri equals it is
                // updated.
                it.bindText(3, stats.path)
                it.bindText(4, stats.path)
                it.step()
            }
        }
    }
}
