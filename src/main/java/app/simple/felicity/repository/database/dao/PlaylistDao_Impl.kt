/*
 * Implements the playlist DAO on a Room database and runs each call through performSuspending. The
 * flags false/true open a write transaction, and true/false open a read-only connection with no
 * transaction. Single-row inserts, updates and deletes go through shared adapter objects chosen by
 * integer ids, held in fields that PlaylistDaoBlock reaches into. Other queries are delegated to
 * callback objects built from selector ids, or written inline. The two Flow methods re-run
 * whenever a listed table changes. getPlaylistsWithSongs reads the playlists first and then fills
 * each one's song list through the batched relation fetch on the same connection.
 */
package app.simple.felicity.repository.database.dao

import androidx.collection.LongSparseArray
import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

import androidx.room.coroutines.createFlow
import app.simple.felicity.repository.models.Audio
import app.simple.felicity.repository.models.Playlist
import app.simple.felicity.repository.models.PlaylistSongCrossRef
import app.simple.felicity.repository.models.PlaylistWithSongs
import kotlinx.coroutines.flow.Flow

class PlaylistDao_Impl(__db: RoomDatabase) : PlaylistDao {
    private val __db: RoomDatabase

    /**
     * These fields are not private, so PlaylistDaoBlock, which receives this DAO, can call the
     * adapters on the connection it is handed.
     */
    val __insertAdapterOfPlaylist: AudioDaoInsertAdapter

    val __insertAdapterOfPlaylistSongCrossRef: AudioDaoInsertAdapter

    val __deleteAdapterOfPlaylist: AudioDaoAdapter

    val __updateAdapterOfPlaylist: AudioDaoAdapter

    init {
        this.__db = __db
        // 4 and 5 select the playlists DELETE and UPDATE statements in AudioDaoAdapter; the insert
        // adapters are chosen by 9 and 10.
        this.__insertAdapterOfPlaylist = AudioDaoInsertAdapter(9)
        this.__insertAdapterOfPlaylistSongCrossRef = AudioDaoInsertAdapter(10)
        this.__deleteAdapterOfPlaylist = AudioDaoAdapter(4)
        this.__updateAdapterOfPlaylist = AudioDaoAdapter(5)
    }

    /**
     * Fills the lists in _map, which is keyed by playlist id, with the audio rows linked to each
     * playlist through playlist_song_cross_ref. It returns nothing and mutates the lists in place.
     * A key whose value is null is still queried, but its rows are skipped. An empty map returns
     * at once without touching the database.
     */
    fun __fetchRelationshipaudioAsappSimpleFelicityRepositoryModelsAudio(_connection: SQLiteConnection, _map: LongSparseArray<MutableList<Audio>?>) {
        if (_map.isEmpty()) return
        // SQLite has a long-standing default limit of 999 bound parameters per statement, so
        // larger maps are split. With 2,500 keys the loop recurses with batches of 999, 999 and
        // finally 502, and each batch is small enough to take the query path below.
        if (_map.size() > 999) {
            // Query the keys in batches of at most 999
            val _tmpInnerMap: LongSparseArray<MutableList<Audio>?> = LongSparseArray(999)
            var _tmpIndex: Int = 0
            var _mapIndex: Int = 0
            val _limit: Int = _map.size()
            while (_mapIndex < _limit) {
                // The inner map holds the same list objects as _map, so rows added during a batch
                // land in the caller's lists.
                _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex))
                _tmpIndex++
                if (_tmpIndex == 999) {
                    __fetchRelationshipaudioAsappSimpleFelicityRepositoryModelsAudio(_connection, _tmpInnerMap)
                    // Clearing drops only the inner map's references, not the lists themselves, so
                    // the same inner map is reused for the next batch.
                    _tmpInnerMap.clear()
                    _tmpIndex = 0
                }
                _mapIndex++
            }
            // Flushes the last partial batch. When the key count is an exact multiple of 999, the
            // counter is already zero and nothing more runs.
            if (_tmpIndex > 0) {
                __fetchRelationshipaudioAsappSimpleFelicityRepositoryModelsAudio(_connection, _tmpInnerMap)
            }
            return
        }
        val _stringBuilder: StringBuilder = StringBuilder()
        // Selects the 37 audio columns in the same order as the Audio update in AudioDaoAdapter,
        // then the junction's playlist_id. The join matches on audio_hash against audio.hash.
        _stringBuilder.append("SELECT `audio`.`name` AS `name`,`audio`.`id` AS `id`,`audio`.`hash` AS `hash`,`audio`.`title` AS `title`,`audio`.`artist` AS `artist`,`audio`.`uri` AS `uri`,`audio`.`track` AS `track`,`audio`.`album` AS `album`,`audio`.`size` AS `size`,`audio`.`author` AS `author`,`audio`.`album_artist` AS `album_artist`,`audio`.`year` AS `year`,`audio`.`bitrate` AS `bitrate`,`audio`.`duration` AS `duration`,`audio`.`composer` AS `composer`,`audio`.`date` AS `date`,`audio`.`disc_number` AS `disc_number`,`audio`.`genre` AS `genre`,`audio`.`date_added` AS `date_added`,`audio`.`date_modified` AS `date_modified`,`audio`.`date_taken` AS `date_taken`,`audio`.`album_id` AS `album_id`,`audio`.`track_number` AS `track_number`,`audio`.`compilation` AS `compilation`,`audio`.`mimeType` AS `mimeType`,`audio`.`num_tracks` AS `num_tracks`,`audio`.`sampling_rate` AS `sampling_rate`,`audio`.`bit_per_sample` AS `bit_per_sample`,`audio`.`writer` AS `writer`,`audio`.`is_available` AS `is_available`,`audio`.`is_favorite` AS `is_favorite`,`audio`.`always_skip` AS `always_skip`,`audio`.`path` AS `path`,`audio`.`replay_gain_track_gain` AS `replay_gain_track_gain`,`audio`.`replay_gain_track_peak` AS `replay_gain_track_peak`,`audio`.`replay_gain_album_gain` AS `replay_gain_album_gain`,`audio`.`replay_gain_album_peak` AS `replay_gain_album_peak`,_junction.`playlist_id` FROM `playlist_song_cross_ref` AS _junction INNER JOIN `audio` ON (_junction.`audio_hash` = `audio`.`hash`) WHERE _junction.`playlist_id` IN (")
        val _inputSize: Int = _map.size()
        // Builds one placeholder per key, separated by commas; for 3 keys the clause ends as IN
        // (?,?,?).
        for (i in 0..<_inputSize) {
            _stringBuilder.append("?")
            if (i < _inputSize - 1) {
                _stringBuilder.append(",")
            }
        }
        _stringBuilder.append(")")
        val _stmt: SQLiteStatement = _connection.prepare(_stringBuilder.toString())
        var _argIndex: Int = 1
        // Keys are bound in keyAt order, one per placeholder, starting at index 1.
        for (i in 0..<_map.size()) {
            val _item: Long = _map.keyAt(i)
            _stmt.bindLong(_argIndex, _item)
            _argIndex++
        }
        try {
            // Column 37 (0-based) is _junction.playlist_id, the 38th selected column, and it
            // routes each row to its playlist's list.
            val _itemKeyIndex: Int = 37
            while (_stmt.step()) {
                val _key: Long = _stmt.getLong(_itemKeyIndex)
                val _tmpRelation: MutableList<Audio>? = _map.get(_key)
                // A song that sits in several requested playlists comes back as one row per
                // playlist, and each row builds its own Audio object.
                if (_tmpRelation != null) {
                    val _item_1: Audio
                    val _tmpName: String?
                    if (_stmt.isNull(0)) {
                        _tmpName = null
                    } else {
                        _tmpName = _stmt.getText(0)
                    }
                    val _tmpId: Long
                    _tmpId = _stmt.getLong(1)
                    val _tmpHash: Long
                    _tmpHash = _stmt.getLong(2)
                    val _tmpTitle: String?
                    if (_stmt.isNull(3)) {
                        _tmpTitle = null
                    } else {
                        _tmpTitle = _stmt.getText(3)
                    }
                    val _tmpArtist: String?
                    if (_stmt.isNull(4)) {
                        _tmpArtist = null
                    } else {
                        _tmpArtist = _stmt.getText(4)
                    }
                    val _tmpUri: String?
                    if (_stmt.isNull(5)) {
                        _tmpUri = null
                    } else {
                        _tmpUri = _stmt.getText(5)
                    }
                    val _tmpTrack: Int
                    // Integer columns are read as Long and narrowed with toInt where the property
                    // is an Int.
                    _tmpTrack = _stmt.getLong(6).toInt()
                    val _tmpAlbum: String?
                    if (_stmt.isNull(7)) {
                        _tmpAlbum = null
                    } else {
                        _tmpAlbum = _stmt.getText(7)
                    }
                    val _tmpSize: Long
                    _tmpSize = _stmt.getLong(8)
                    val _tmpAuthor: String?
                    if (_stmt.isNull(9)) {
                        _tmpAuthor = null
                    } else {
                        _tmpAuthor = _stmt.getText(9)
                    }
                    val _tmpAlbumArtist: String?
                    if (_stmt.isNull(10)) {
                        _tmpAlbumArtist = null
                    } else {
                        _tmpAlbumArtist = _stmt.getText(10)
                    }
                    val _tmpYear: String?
                    if (_stmt.isNull(11)) {
                        _tmpYear = null
                    } else {
                        _tmpYear = _stmt.getText(11)
                    }
                    val _tmpBitrate: Long
                    _tmpBitrate = _stmt.getLong(12)
                    val _tmpDuration: Long
                    _tmpDuration = _stmt.getLong(13)
                    val _tmpComposer: String?
                    if (_stmt.isNull(14)) {
                        _tmpComposer = null
                    } else {
                        _tmpComposer = _stmt.getText(14)
                    }
                    val _tmpDate: String?
                    if (_stmt.isNull(15)) {
                        _tmpDate = null
                    } else {
                        _tmpDate = _stmt.getText(15)
                    }
                    val _tmpDiscNumber: String?
                    if (_stmt.isNull(16)) {
                        _tmpDiscNumber = null
                    } else {
                        _tmpDiscNumber = _stmt.getText(16)
                    }
                    val _tmpGenre: String?
                    if (_stmt.isNull(17)) {
                        _tmpGenre = null
                    } else {
                        _tmpGenre = _stmt.getText(17)
                    }
                    val _tmpDateAdded: Long
                    _tmpDateAdded = _stmt.getLong(18)
                    val _tmpDateModified: Long
                    _tmpDateModified = _stmt.getLong(19)
                    val _tmpDateTaken: Long
                    _tmpDateTaken = _stmt.getLong(20)
                    val _tmpAlbumId: Long
                    _tmpAlbumId = _stmt.getLong(21)
                    val _tmpTrackNumber: String?
                    if (_stmt.isNull(22)) {
                        _tmpTrackNumber = null
                    } else {
                        _tmpTrackNumber = _stmt.getText(22)
                    }
                    val _tmpCompilation: String?
                    if (_stmt.isNull(23)) {
                        _tmpCompilation = null
                    } else {
                        _tmpCompilation = _stmt.getText(23)
                    }
                    val _tmpMimeType: String?
                    if (_stmt.isNull(24)) {
                        _tmpMimeType = null
                    } else {
                        _tmpMimeType = _stmt.getText(24)
                    }
                    val _tmpNumTracks: String?
                    if (_stmt.isNull(25)) {
                        _tmpNumTracks = null
                    } else {
                        _tmpNumTracks = _stmt.getText(25)
                    }
                    val _tmpSampleRate: Long
                    _tmpSampleRate = _stmt.getLong(26)
                    val _tmpBitPerSample: Long
                    _tmpBitPerSample = _stmt.getLong(27)
                    val _tmpWriter: String?
                    if (_stmt.isNull(28)) {
                        _tmpWriter = null
                    } else {
                        _tmpWriter = _stmt.getText(28)
                    }
                    val _tmpIsAvailable: Boolean
                    val _tmp: Int
                    _tmp = _stmt.getLong(29).toInt()
                    // Any nonzero value reads as true, which matches the 1/0 encoding written by
                    // AudioDaoAdapter.
                    _tmpIsAvailable = _tmp != 0
                    val _tmpIsFavorite: Boolean
                    val _tmp_1: Int
                    _tmp_1 = _stmt.getLong(30).toInt()
                    _tmpIsFavorite = _tmp_1 != 0
                    val _tmpIsAlwaysSkip: Boolean
                    val _tmp_2: Int
                    _tmp_2 = _stmt.getLong(31).toInt()
                    _tmpIsAlwaysSkip = _tmp_2 != 0
                    val _tmpPath: String?
                    if (_stmt.isNull(32)) {
                        _tmpPath = null
                    } else {
                        _tmpPath = _stmt.getText(32)
                    }
                    val _tmpReplayGainTrackGain: String?
                    if (_stmt.isNull(33)) {
                        _tmpReplayGainTrackGain = null
                    } else {
                        _tmpReplayGainTrackGain = _stmt.getText(33)
                    }
                    val _tmpReplayGainTrackPeak: String?
                    if (_stmt.isNull(34)) {
                        _tmpReplayGainTrackPeak = null
                    } else {
                        _tmpReplayGainTrackPeak = _stmt.getText(34)
                    }
                    val _tmpReplayGainAlbumGain: String?
                    if (_stmt.isNull(35)) {
                        _tmpReplayGainAlbumGain = null
                    } else {
                        _tmpReplayGainAlbumGain = _stmt.getText(35)
                    }
                    val _tmpReplayGainAlbumPeak: String?
                    if (_stmt.isNull(36)) {
                        _tmpReplayGainAlbumPeak = null
                    } else {
                        _tmpReplayGainAlbumPeak = _stmt.getText(36)
                    }
                    // Audio is constructed empty and then filled property by property, so every
                    // value read above, null or not, is assigned.
                    _item_1 = Audio()
                    _item_1.name = _tmpName
                    _item_1.id = _tmpId
                    _item_1.hash = _tmpHash
                    _item_1.title = _tmpTitle
                    _item_1.artist = _tmpArtist
                    _item_1.uri = _tmpUri
                    _item_1.track = _tmpTrack
                    _item_1.album = _tmpAlbum
                    _item_1.size = _tmpSize
                    _item_1.author = _tmpAuthor
                    _item_1.albumArtist = _tmpAlbumArtist
                    _item_1.year = _tmpYear
                    _item_1.bitrate = _tmpBitrate
                    _item_1.duration = _tmpDuration
                    _item_1.composer = _tmpComposer
                    _item_1.date = _tmpDate
                    _item_1.discNumber = _tmpDiscNumber
                    _item_1.genre = _tmpGenre
                    _item_1.dateAdded = _tmpDateAdded
                    _item_1.dateModified = _tmpDateModified
                    _item_1.dateTaken = _tmpDateTaken
                    _item_1.albumId = _tmpAlbumId
                    _item_1.trackNumber = _tmpTrackNumber
                    _item_1.compilation = _tmpCompilation
                    _item_1.mimeType = _tmpMimeType
                    _item_1.numTracks = _tmpNumTracks
                    _item_1.sampleRate = _tmpSampleRate
                    _item_1.bitPerSample = _tmpBitPerSample
                    _item_1.writer = _tmpWriter
                    _item_1.isAvailable = _tmpIsAvailable
                    _item_1.isFavorite = _tmpIsFavorite
                    _item_1.isAlwaysSkip = _tmpIsAlwaysSkip
                    _item_1.path = _tmpPath
                    _item_1.replayGainTrackGain = _tmpReplayGainTrackGain
                    _item_1.replayGainTrackPeak = _tmpReplayGainTrackPeak
                    _item_1.replayGainAlbumGain = _tmpReplayGainAlbumGain
                    _item_1.replayGainAlbumPeak = _tmpReplayGainAlbumPeak
                    // Songs are appended in row order. The query has no ORDER BY, so the lists are
                    // not sorted by position.
                    _tmpRelation.add(_item_1)
                }
            }
        } finally {
            // Closes the statement once all rows are read, whether stepping finishes normally or
            // throws.
            _stmt.close()
        }
    }

    /**
     * Sets only date_modified of one playlist to epochMs inside a write transaction. An unknown id
     * updates no row and raises nothing.
     */
    override suspend fun touchModified(id: Long, epochMs: Long) {
        performSuspending(__db, false, true) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare("UPDATE playlists SET date_modified = ? WHERE id = ?")
            try {
                _stmt.bindLong(1, epochMs)
                _stmt.bindLong(2, id)
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * PlaylistDaoBlock with 0 returns the id from insertAndReturnId typed as Any, so the cast to
     * Long recovers it.
     */
    override suspend fun insertPlaylist(playlist: Playlist): Long =
        performSuspending(__db, false, true, PlaylistDaoBlock(this, playlist, 0)) as Long

    override suspend fun updatePlaylist(playlist: Playlist) {
        // Selector 1 runs the playlists UPDATE from AudioDaoAdapter, which matches by id and
        // rewrites every column.
        performSuspending(__db, false, true, PlaylistDaoBlock(this, playlist, 1))
    }

    override suspend fun deletePlaylist(playlist: Playlist) {
        // Selector 2 deletes by id only; no other field of the passed playlist is consulted.
        performSuspending(__db, false, true, PlaylistDaoBlock(this, playlist, 2))
    }

    override suspend fun updateSort(playlistId: Long, sortOrder: Int, sortStyle: Int) {
        // Changes only sort_order and sort_style; date_modified is left as it is.
        performSuspending(__db, false, true, PlaylistDaoSortBlock(playlistId, sortOrder, sortStyle))
    }

    override suspend fun addSong(crossRef: PlaylistSongCrossRef) {
        // Inserts one cross-reference row in a write transaction through the adapter built with
        // 10.
        performSuspending(__db, false, true) { __insertAdapterOfPlaylistSongCrossRef.insert(it, crossRef) }
    }

    override suspend fun removeSong(playlistId: Long, audioHash: Long) {
        // Removal and the membership check below both use AudioDaoStatements, with selectors 4 and
        // 5. Removal runs in a write transaction, and the check runs read-only.
        performSuspending(__db, false, true, AudioDaoStatements(playlistId, audioHash, 4))
    }

    override suspend fun isSongInPlaylist(playlistId: Long, audioHash: Long): Boolean =
        performSuspending(__db, true, false, AudioDaoStatements(playlistId, audioHash, 5)) as Boolean

    /**
     * The callback's result comes back untyped and is cast to Int here.
     */
    override suspend fun getMaxPosition(playlistId: Long): Int =
        performSuspending(__db, true, false, AudioDaoQuery(5, playlistId)) as Int

    /**
     * COUNT(*) without GROUP BY always yields exactly one row, so the ?: 0 only guards an empty
     * result list. A playlist with no songs, or an unknown id, counts 0.
     */
    override suspend fun getSongCount(playlistId: Long): Int = performSuspending(__db, true, false) {
        queryList(it, "SELECT COUNT(*) FROM playlist_song_cross_ref WHERE playlist_id = ?", arrayOf(playlistId)) { s ->
            s.getLong(0).toInt()
        }.firstOrNull() ?: 0
    }

    /**
     * The cast is unchecked because performSuspending hands back the callback's untyped result,
     * and the list elements are not checked at runtime.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun getSongsInPlaylist(playlistId: Long): List<Audio> =
        performSuspending(__db, true, false, AudioDaoQuery(6, playlistId)) as List<Audio>

    /**
     * Runs selector 7 with the write flags (not read-only, in a transaction), unlike the read-only
     * selectors 5, 6 and 8 around it.
     */
    override suspend fun clearPlaylist(playlistId: Long) {
        performSuspending(__db, false, true, AudioDaoQuery(7, playlistId))
    }

    /**
     * A null result passes through the cast to Playlist?, and a non-null result must be a
     * Playlist.
     */
    override suspend fun getPlaylistById(id: Long): Playlist? =
        performSuspending(__db, true, false, AudioDaoQuery(8, id)) as Playlist?

    override fun getAllPlaylists(): Flow<List<Playlist>> = createFlow(__db, false, arrayOf("playlists")) {
        // is_pinned DESC puts pinned playlists (stored as 1) before unpinned ones (0). Names then
        // sort ascending under NOCASE, which folds only ASCII letters. This flow re-runs only when
        // the playlists table changes.
        queryList(it, "SELECT * FROM playlists ORDER BY is_pinned DESC, name COLLATE NOCASE ASC", emptyArray(), ::readPlaylist)
    }

    /**
     * Every playlist with its songs, in the order the relation query returns the junction rows
     * (not sorted by position; getSongsInPlaylist gives position order).
     */
    override fun getPlaylistsWithSongs(): Flow<List<PlaylistWithSongs>> =
        createFlow(__db, true, arrayOf("playlist_song_cross_ref", "audio", "playlists")) { _connection ->
            val playlists = queryList(_connection, "SELECT * FROM playlists ORDER BY is_pinned DESC, name COLLATE NOCASE ASC", emptyArray(), ::readPlaylist)
            // Every playlist gets an empty list up front. The relation fetch can then append to
            // it, and a playlist with no songs still maps to an empty list instead of being
            // dropped.
            val _map = LongSparseArray<MutableList<Audio>?>()
            playlists.forEach { _map.put(it.id, mutableListOf()) }
            // Runs on the same connection inside the transaction that createFlow's true flag
            // opens, so the playlist read and the song read see one consistent state.
            __fetchRelationshipaudioAsappSimpleFelicityRepositoryModelsAudio(_connection, _map)
            // Pairs each playlist with its filled list; the ?: fallback covers an id that is
            // missing from the map.
            playlists.map { PlaylistWithSongs(it, _map.get(it.id) ?: mutableListOf()) }
        }
}
