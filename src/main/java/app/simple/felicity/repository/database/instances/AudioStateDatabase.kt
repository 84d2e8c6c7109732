package app.simple.felicity.repository.database.instances

import app.simple.felicity.repository.database.dao.AudioStatsDao
import app.simple.felicity.repository.database.dao.AudioStatsDao_Impl

/**
 * The song-state entry point of the player screen. The flags live in the audio table of
 * [AudioDatabase], so this works on that database once it is open.
 */
class AudioStateDatabase private constructor(private val database: AudioDatabase) {
    private val audioStatsDao: AudioStatsDao by lazy { AudioStatsDao_Impl(database) }

    fun audioStatsDao(): AudioStatsDao = audioStatsDao

    companion object {
        /** Null until AudioDatabase.getInstance(context) has been called once. */
        @JvmStatic
        fun getInstance(): AudioStateDatabase? = AudioDatabase.getInstanceIfOpen()?.let { AudioStateDatabase(it) }
    }
}
