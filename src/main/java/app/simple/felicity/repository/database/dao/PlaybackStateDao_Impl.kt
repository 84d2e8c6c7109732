/*
 * Saves and loads playback state on the Room database. save writes inside a transaction through
 * the insert adapter built with 8, and the read-only query returns the most recent row.
 */
package app.simple.felicity.repository.database.dao

import androidx.room.RoomDatabase
import androidx.room.util.performSuspending

import app.simple.felicity.repository.models.PlaybackState

class PlaybackStateDao_Impl(__db: RoomDatabase) : PlaybackStateDao {
    private val __db: RoomDatabase

    private val __insertAdapterOfPlaybackState: AudioDaoInsertAdapter

    init {
        this.__db = __db
        this.__insertAdapterOfPlaybackState = AudioDaoInsertAdapter(8)
    }

    override suspend fun save(state: PlaybackState) {
        performSuspending(__db, false, true) { _connection ->
            __insertAdapterOfPlaybackState.insert(_connection, state)
        }
    }

    override suspend fun getPlaybackStateSync(): PlaybackState? = performSuspending(__db, true, false) {
        // Newest row by updatedAt. LIMIT 1 together with firstOrNull gives null when the table is
        // empty.
        queryList(it, "SELECT * FROM playback_state ORDER BY updatedAt DESC LIMIT 1", emptyArray(), ::readPlaybackState).firstOrNull()
    }
}
