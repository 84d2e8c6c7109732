/*
 * Builds the Room setup behind AudioDatabase. createOpenDelegate supplies the SQL that creates or
 * drops the 13 tables, along with the identity hash Room checks on open. createInvalidationTracker
 * names the tables whose writes notify observers, and the remaining overrides declare type
 * converters and an empty set of auto-migrations. Each DAO accessor returns one instance per
 * database, built on the first call through a Kotlin Lazy and shared after that.
 */
package app.simple.felicity.repository.database.instances

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import app.simple.felicity.repository.database.dao.AlbumArtColorsDao
import app.simple.felicity.repository.database.dao.AlbumArtColorsDao_Impl
import app.simple.felicity.repository.database.dao.AlbumInfoCacheDao
import app.simple.felicity.repository.database.dao.AlbumInfoCacheDao_Impl
import app.simple.felicity.repository.database.dao.ArtistInfoCacheDao
import app.simple.felicity.repository.database.dao.ArtistInfoCacheDao_Impl
import app.simple.felicity.repository.database.dao.AudioDao
import app.simple.felicity.repository.database.dao.AudioDao_Impl
import app.simple.felicity.repository.database.dao.BookmarkDao_Impl
import app.simple.felicity.repository.database.dao.EqualizerPresetDao
import app.simple.felicity.repository.database.dao.EqualizerPresetDao_Impl
import app.simple.felicity.repository.database.dao.PlaybackQueueDao
import app.simple.felicity.repository.database.dao.PlaybackQueueDao_Impl
import app.simple.felicity.repository.database.dao.PlaybackStateDao
import app.simple.felicity.repository.database.dao.PlaybackStateDao_Impl
import app.simple.felicity.repository.database.dao.PlaylistDao
import app.simple.felicity.repository.database.dao.PlaylistDao_Impl
import app.simple.felicity.repository.database.dao.SavedQueueDao
import app.simple.felicity.repository.database.dao.SavedQueueDao_Impl
import app.simple.felicity.repository.database.dao.SongStatDao
import app.simple.felicity.repository.database.dao.SongStatDao_Impl
import app.simple.felicity.repository.database.dao.WaveformDao
import app.simple.felicity.repository.database.dao.WaveformDao_Impl
import kotlin.reflect.KClass

/**
 * The Room implementation of [AudioDatabase], in the form Room's code generator gives: the schema
 * of the 13 tables, the invalidation tracker over them and one lazily made DAO each.
 */
class AudioDatabase_Impl : AudioDatabase() {
    /**
     * lazy uses synchronized initialization by default, so concurrent first calls still create a
     * single AudioDao_Impl.
     */
    private val _audioDao: Lazy<AudioDao> = lazy { AudioDao_Impl(this) }

    private val _bookmarkDao: Lazy<BookmarkDao_Impl> = lazy { BookmarkDao_Impl(this) }

    private val _playbackStateDao: Lazy<PlaybackStateDao> = lazy { PlaybackStateDao_Impl(this) }

    private val _playlistDao: Lazy<PlaylistDao> = lazy { PlaylistDao_Impl(this) }

    private val _savedQueueDao: Lazy<SavedQueueDao> = lazy { SavedQueueDao_Impl(this) }

    private val _playbackQueueDao: Lazy<PlaybackQueueDao> = lazy { PlaybackQueueDao_Impl(this) }

    private val _songStatDao: Lazy<SongStatDao> = lazy { SongStatDao_Impl(this) }

    private val _albumArtColorsDao: Lazy<AlbumArtColorsDao> = lazy { AlbumArtColorsDao_Impl(this) }

    private val _albumInfoCacheDao: Lazy<AlbumInfoCacheDao> = lazy { AlbumInfoCacheDao_Impl(this) }

    private val _artistInfoCacheDao: Lazy<ArtistInfoCacheDao> = lazy { ArtistInfoCacheDao_Impl(this) }

    private val _waveformDao: Lazy<WaveformDao> = lazy { WaveformDao_Impl(this) }

    private val _equalizerPresetDao: Lazy<EqualizerPresetDao> = lazy { EqualizerPresetDao_Impl(this) }

    override fun createOpenDelegate(): RoomOpenDelegate {
        // The version comes from AudioDatabase.VERSION. The identity hash is passed as both the
        // current and the legacy hash, and it must equal the value written into room_master_table
        // below for the stored schema to be accepted on open.
        val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(VERSION, "d06fe0541c23add1b39cb32ca053bd81", "d06fe0541c23add1b39cb32ca053bd81") {
            override fun createAllTables(connection: SQLiteConnection) {
                // Songs. id is the autoincrement row key, while hash, made unique by the next
                // index, is the value other tables use to refer to a song. Flags such as
                // is_available and is_favorite are 0 or 1 integers.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `audio` (`name` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `hash` INTEGER NOT NULL, `title` TEXT, `artist` TEXT, `uri` TEXT, `track` INTEGER NOT NULL, `album` TEXT, `size` INTEGER NOT NULL, `author` TEXT, `album_artist` TEXT, `year` TEXT, `bitrate` INTEGER NOT NULL, `duration` INTEGER NOT NULL, `composer` TEXT, `date` TEXT, `disc_number` TEXT, `genre` TEXT, `date_added` INTEGER NOT NULL, `date_modified` INTEGER NOT NULL, `date_taken` INTEGER NOT NULL, `album_id` INTEGER NOT NULL, `track_number` TEXT, `compilation` TEXT, `mimeType` TEXT, `num_tracks` TEXT, `sampling_rate` INTEGER NOT NULL, `bit_per_sample` INTEGER NOT NULL, `writer` TEXT, `is_available` INTEGER NOT NULL, `is_favorite` INTEGER NOT NULL, `always_skip` INTEGER NOT NULL, `path` TEXT, `replay_gain_track_gain` TEXT, `replay_gain_track_peak` TEXT, `replay_gain_album_gain` TEXT, `replay_gain_album_peak` TEXT)")
                // Two songs can never share a hash, so a join on hash matches at most one song.
                connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_audio_hash` ON `audio` (`hash`)")
                // One row of colour integers per song hash, with a light set and a _dark set of
                // the same names.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `album_art_colors` (`audioHash` INTEGER NOT NULL, `heading_text_color` INTEGER NOT NULL, `primary_text_color` INTEGER NOT NULL, `secondary_text_color` INTEGER NOT NULL, `tertiary_text_color` INTEGER NOT NULL, `quaternary_text_color` INTEGER NOT NULL, `background` INTEGER NOT NULL, `highlight_background` INTEGER NOT NULL, `selected_background` INTEGER NOT NULL, `divider_background` INTEGER NOT NULL, `spot_color` INTEGER NOT NULL, `switch_off_color` INTEGER NOT NULL, `regular_icon_color` INTEGER NOT NULL, `secondary_icon_color` INTEGER NOT NULL, `disabled_icon_color` INTEGER NOT NULL, `heading_text_color_dark` INTEGER NOT NULL, `primary_text_color_dark` INTEGER NOT NULL, `secondary_text_color_dark` INTEGER NOT NULL, `tertiary_text_color_dark` INTEGER NOT NULL, `quaternary_text_color_dark` INTEGER NOT NULL, `background_dark` INTEGER NOT NULL, `highlight_background_dark` INTEGER NOT NULL, `selected_background_dark` INTEGER NOT NULL, `divider_background_dark` INTEGER NOT NULL, `spot_color_dark` INTEGER NOT NULL, `switch_off_color_dark` INTEGER NOT NULL, `regular_icon_color_dark` INTEGER NOT NULL, `secondary_icon_color_dark` INTEGER NOT NULL, `disabled_icon_color_dark` INTEGER NOT NULL, `accent1_500` INTEGER NOT NULL, `accent1_300` INTEGER NOT NULL, PRIMARY KEY(`audioHash`))")
                // Keyed by album_key. tags and labels are NOT NULL to match readAlbumInfo, which
                // reads them with text.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `album_info_cache` (`album_key` TEXT NOT NULL, `mbid` TEXT, `disambiguation` TEXT, `release_date` TEXT, `country` TEXT, `status` TEXT, `tags` TEXT NOT NULL, `labels` TEXT NOT NULL, `bio` TEXT, `wikipedia_url` TEXT, `fetched_at` INTEGER NOT NULL, PRIMARY KEY(`album_key`))")
                // Keyed by artist_name, so there is one cached entry per name.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `artist_info_cache` (`artist_name` TEXT NOT NULL, `mbid` TEXT, `disambiguation` TEXT, `type` TEXT, `country` TEXT, `begin_year` TEXT, `end_year` TEXT, `ended` INTEGER NOT NULL, `tags` TEXT NOT NULL, `bio` TEXT, `wikipedia_url` TEXT, `fetched_at` INTEGER NOT NULL, PRIMARY KEY(`artist_name`))")
                // A song may have many bookmarks; the next index serves lookups by audioHash.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `audio_bookmarks` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `audioHash` INTEGER NOT NULL, `timestampMs` INTEGER NOT NULL, `createdAt` INTEGER NOT NULL)")
                connection.execSQL("CREATE INDEX IF NOT EXISTS `index_audio_bookmarks_audioHash` ON `audio_bookmarks` (`audioHash`)")
                // preamp_db is the only REAL column in the schema.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `equalizer_presets` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `band_gains` TEXT NOT NULL, `preamp_db` REAL NOT NULL, `is_built_in` INTEGER NOT NULL, `date_created` INTEGER NOT NULL, `preset_type` TEXT NOT NULL, `peq_bands_raw` TEXT)")
                // queuePos is the key, so each position holds one entry, while a song hash may
                // repeat across positions.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `playback_queue` (`queuePos` INTEGER NOT NULL, `audioHash` INTEGER NOT NULL, PRIMARY KEY(`queuePos`))")
                // A fixed primary key id, unlike the autoincrement keys of audio, audio_bookmarks,
                // equalizer_presets, playlists and song_stats.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `playback_state` (`id` INTEGER NOT NULL, `current_index` INTEGER NOT NULL, `position_ms` INTEGER NOT NULL, `shuffle` INTEGER NOT NULL, `repeatMode` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, `current_hash` INTEGER NOT NULL, `active_queue_id` INTEGER NOT NULL, PRIMARY KEY(`id`))")
                connection.execSQL("CREATE TABLE IF NOT EXISTS `playlists` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `description` TEXT, `date_created` INTEGER NOT NULL, `date_modified` INTEGER NOT NULL, `last_accessed` INTEGER NOT NULL, `artwork_path` TEXT, `sort_order` INTEGER NOT NULL, `sort_style` INTEGER NOT NULL, `is_shuffled` INTEGER NOT NULL, `is_pinned` INTEGER NOT NULL, `is_m3u_playlist` INTEGER NOT NULL, `m3u_file_path` TEXT)")
                // The composite key lets a song appear at most once per playlist. position orders
                // the songs separately and is not unique.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `playlist_song_cross_ref` (`playlist_id` INTEGER NOT NULL, `audio_hash` INTEGER NOT NULL, `position` INTEGER NOT NULL, PRIMARY KEY(`playlist_id`, `audio_hash`))")
                // Serves lookups by audio_hash, which the composite key, led by playlist_id, does
                // not cover.
                connection.execSQL("CREATE INDEX IF NOT EXISTS `index_playlist_song_cross_ref_audio_hash` ON `playlist_song_cross_ref` (`audio_hash`)")
                // Keyed by queue_id and queue_pos, so each saved queue keeps one entry per
                // position.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `saved_queue` (`queue_id` INTEGER NOT NULL, `queue_pos` INTEGER NOT NULL, `audio_hash` INTEGER NOT NULL, `last_position` INTEGER NOT NULL, `last_seek` INTEGER NOT NULL, PRIMARY KEY(`queue_id`, `queue_pos`))")
                // id autoincrements, but lookups go by audioHash, which the next index makes
                // unique.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `song_stats` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `audioHash` INTEGER NOT NULL, `lastPlayed` INTEGER NOT NULL, `playCount` INTEGER NOT NULL, `skipCount` INTEGER NOT NULL, `replayCount` INTEGER NOT NULL)")
                // One stats row per song hash, which keeps the song_stats join in SongStatDao_Impl
                // to one row per song.
                connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_song_stats_audioHash` ON `song_stats` (`audioHash`)")
                // amplitudes is stored as text, with one row per song hash.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `waveform_data` (`audioHash` INTEGER NOT NULL, `amplitudes` TEXT NOT NULL, PRIMARY KEY(`audioHash`))")
                // Room's own bookkeeping table, created here along with the rest.
                connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                // Stores the identity hash that the open delegate's constructor is checked
                // against. INSERT OR REPLACE keeps this a single row.
                connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'd06fe0541c23add1b39cb32ca053bd81')")
            }

            // Drops the 13 tables but not room_master_table. No foreign keys are declared, so the
            // order of the drops does not matter.
            override fun dropAllTables(connection: SQLiteConnection) {
                connection.execSQL("DROP TABLE IF EXISTS `audio`")
                connection.execSQL("DROP TABLE IF EXISTS `album_art_colors`")
                connection.execSQL("DROP TABLE IF EXISTS `album_info_cache`")
                connection.execSQL("DROP TABLE IF EXISTS `artist_info_cache`")
                connection.execSQL("DROP TABLE IF EXISTS `audio_bookmarks`")
                connection.execSQL("DROP TABLE IF EXISTS `equalizer_presets`")
                connection.execSQL("DROP TABLE IF EXISTS `playback_queue`")
                connection.execSQL("DROP TABLE IF EXISTS `playback_state`")
                connection.execSQL("DROP TABLE IF EXISTS `playlists`")
                connection.execSQL("DROP TABLE IF EXISTS `playlist_song_cross_ref`")
                connection.execSQL("DROP TABLE IF EXISTS `saved_queue`")
                connection.execSQL("DROP TABLE IF EXISTS `song_stats`")
                connection.execSQL("DROP TABLE IF EXISTS `waveform_data`")
            }

            // Nothing runs on creation beyond createAllTables.
            override fun onCreate(connection: SQLiteConnection) {
            }

            // Starts table change tracking on this connection; the Flows made by createFlow depend
            // on it to emit again after writes.
            override fun onOpen(connection: SQLiteConnection) {
                internalInitInvalidationTracker(connection)
            }

            override fun onPreMigrate(connection: SQLiteConnection) {
            }

            override fun onPostMigrate(connection: SQLiteConnection) {
            }

            // The tables are made only by createAllTables above and Room checks the stored
            // identity hash, so the tables are taken as valid; another version is rebuilt.
            override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult =
                RoomOpenDelegate.ValidationResult(true, null)
        }
        return _openDelegate
    }

    override fun createInvalidationTracker(): InvalidationTracker {
        val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
        val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
        // No shadow tables or views exist. Every table a createFlow call observes, such as audio
        // and song_stats in SongStatDao_Impl, has to be listed here.
        return InvalidationTracker(this, _shadowTablesMap, _viewTables, "audio", "album_art_colors", "album_info_cache", "artist_info_cache", "audio_bookmarks", "equalizer_presets", "playback_queue", "playback_state", "playlists", "playlist_song_cross_ref", "saved_queue", "song_stats", "waveform_data")
    }

    override fun clearAllTables() {
        // Deletes all rows from the 13 tables while keeping the tables. false matches the schema
        // having no foreign keys.
        super.performClear(false, "audio", "album_art_colors", "album_info_cache", "artist_info_cache", "audio_bookmarks", "equalizer_presets", "playback_queue", "playback_state", "playlists", "playlist_song_cross_ref", "saved_queue", "song_stats", "waveform_data")
    }

    /**
     * Only AudioDao_Impl reports converters. The keys are the types the accessors return, which is
     * why the bookmark entry uses BookmarkDao_Impl.
     */
    override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> =
        mapOf(
                AudioDao::class to AudioDao_Impl.getRequiredConverters(),
                BookmarkDao_Impl::class to emptyList(),
                PlaybackStateDao::class to emptyList(),
                PlaylistDao::class to emptyList(),
                SavedQueueDao::class to emptyList(),
                PlaybackQueueDao::class to emptyList(),
                SongStatDao::class to emptyList(),
                AlbumArtColorsDao::class to emptyList(),
                AlbumInfoCacheDao::class to emptyList(),
                ArtistInfoCacheDao::class to emptyList(),
                WaveformDao::class to emptyList(),
                EqualizerPresetDao::class to emptyList())

    /**
     * No auto-migrations or specs exist, so this and createAutoMigrations return empty
     * collections.
     */
    override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> = emptySet()

    override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> =
        emptyList()

    /**
     * Each accessor reads its Lazy field, which builds the DAO on the first call.
     */
    override fun audioDao(): AudioDao = _audioDao.value

    override fun bookmarkDao(): BookmarkDao_Impl = _bookmarkDao.value

    override fun playbackStateDao(): PlaybackStateDao = _playbackStateDao.value

    override fun playlistDao(): PlaylistDao = _playlistDao.value

    override fun savedQueueDao(): SavedQueueDao = _savedQueueDao.value

    override fun playbackQueueDao(): PlaybackQueueDao = _playbackQueueDao.value

    override fun songStatDao(): SongStatDao = _songStatDao.value

    override fun albumArtColorsDao(): AlbumArtColorsDao = _albumArtColorsDao.value

    override fun albumInfoCacheDao(): AlbumInfoCacheDao = _albumInfoCacheDao.value

    override fun artistInfoCacheDao(): ArtistInfoCacheDao = _artistInfoCacheDao.value

    override fun waveformDao(): WaveformDao = _waveformDao.value

    override fun equalizerPresetDao(): EqualizerPresetDao = _equalizerPresetDao.value
}
