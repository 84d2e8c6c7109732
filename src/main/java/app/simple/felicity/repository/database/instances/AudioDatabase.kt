package app.simple.felicity.repository.database.instances

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import app.simple.felicity.repository.database.dao.AlbumArtColorsDao
import app.simple.felicity.repository.database.dao.AlbumInfoCacheDao
import app.simple.felicity.repository.database.dao.ArtistInfoCacheDao
import app.simple.felicity.repository.database.dao.AudioDao
import app.simple.felicity.repository.database.dao.BookmarkDao_Impl
import app.simple.felicity.repository.database.dao.EqualizerPresetDao
import app.simple.felicity.repository.database.dao.PlaybackQueueDao
import app.simple.felicity.repository.database.dao.PlaybackStateDao
import app.simple.felicity.repository.database.dao.PlaylistDao
import app.simple.felicity.repository.database.dao.SavedQueueDao
import app.simple.felicity.repository.database.dao.SongStatDao
import app.simple.felicity.repository.database.dao.WaveformDao

/**
 * The app's Room database: the song library and what is kept per song (bookmarks, playlists,
 * play statistics, saved queues, cover colours, artist and album info, waveforms), the playback
 * state and the equalizer presets. One instance per process, made on first use.
 */
abstract class AudioDatabase : RoomDatabase() {
    abstract fun audioDao(): AudioDao

    abstract fun bookmarkDao(): BookmarkDao_Impl

    abstract fun playbackStateDao(): PlaybackStateDao

    abstract fun playlistDao(): PlaylistDao

    abstract fun savedQueueDao(): SavedQueueDao

    abstract fun playbackQueueDao(): PlaybackQueueDao

    abstract fun songStatDao(): SongStatDao

    abstract fun albumArtColorsDao(): AlbumArtColorsDao

    abstract fun albumInfoCacheDao(): AlbumInfoCacheDao

    abstract fun artistInfoCacheDao(): ArtistInfoCacheDao

    abstract fun waveformDao(): WaveformDao

    abstract fun equalizerPresetDao(): EqualizerPresetDao

    companion object {
        const val NAME = "audio_database"

        /** Schema version; another version drops and rebuilds the tables (there are no migrations). */
        const val VERSION = 1

        @Volatile
        private var instance: AudioDatabase? = null

        @JvmStatic
        fun getInstance(context: Context): AudioDatabase = instance ?: synchronized(this) {
            instance ?: Room.databaseBuilder(context.applicationContext, NAME) { AudioDatabase_Impl() }
                .fallbackToDestructiveMigration(true)
                .build()
                .also { instance = it }
        }

        /** The instance if one was made already, else null. */
        @JvmStatic
        fun getInstanceIfOpen(): AudioDatabase? = instance
    }
}
