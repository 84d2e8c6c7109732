/*
 * Maps rows of the audio table to and from Audio objects for Room. Three adapters turn an Audio
 * into bound statement arguments for insert, delete and update, and the row readers build a fresh
 * Audio from each result row. Every call goes through the RoomDatabase in db: blocking methods use
 * performBlocking, suspend methods use performSuspending, and the Flow methods use createFlow,
 * which reruns its query whenever the audio table changes. Writes ask for a writable connection
 * inside a transaction, while reads ask for a read-only connection without one. The insert and
 * update adapters bind the same 37 columns in the same order, so a new column has to be added to
 * both SQL strings, both bind methods and every reader at matching positions. Several methods pass
 * their work to helper objects built with a selector number.
 */
package app.simple.felicity.repository.database.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomRawQuery
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndex
import androidx.room.util.performBlocking
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import app.simple.felicity.repository.models.Audio
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow

/**
 * Room DAO over the audio table. Writes match rows by hash, except setFavorite, setAlwaysSkip and
 * updateAlwaysSkip, which match by id. Non-suspend methods block the calling thread. Suspend methods and the Flow
 * run through Room's coroutine support.
 */
class AudioDao_Impl(__db: RoomDatabase) : AudioDao {

    /**
     * Every method below reaches SQLite only through this database, which hands out the connection
     * and opens or skips the transaction that each call asks for.
     */
    private val db: RoomDatabase = __db

    /**
     * Writes one whole Audio row. As INSERT OR REPLACE, a row that collides with an existing key
     * or unique value replaces that row instead of failing, and insert returns the id SQLite gives
     * the new row.
     */
    private val insertAdapterOfAudio: EntityInsertAdapter<Audio> =
        object : EntityInsertAdapter<Audio>() {
            // The order of these 37 column names fixes the placeholder positions that bind fills:
            // the k-th name takes argument k, so name is 1, hash is 3 and replay_gain_album_peak
            // is 37.
            override fun createQuery(): String =
                "INSERT OR REPLACE INTO `audio` (`name`,`id`,`hash`,`title`,`artist`,`uri`,`track`,`album`,`size`,`author`,`album_artist`,`year`,`bitrate`,`duration`,`composer`,`date`,`disc_number`,`genre`,`date_added`,`date_modified`,`date_taken`,`album_id`,`track_number`,`compilation`,`mimeType`,`num_tracks`,`sampling_rate`,`bit_per_sample`,`writer`,`is_available`,`is_favorite`,`always_skip`,`path`,`replay_gain_track_gain`,`replay_gain_track_peak`,`replay_gain_album_gain`,`replay_gain_album_peak`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

            // Each nullable text property is bound as text when it is set and as SQL NULL when it
            // is null. Numeric properties are bound as 64-bit integers, widened with toLong first
            // where the property is narrower.
            override fun bind(statement: SQLiteStatement, entity: Audio) {
                // bindText returns Unit, which is not null, so the elvis branch runs only when
                // name itself is null. For example, name = null binds NULL at position 1 and
                // leaves the other positions untouched.
                entity.name?.let { statement.bindText(1, it) } ?: statement.bindNull(1)
                // id is bound as given, so its value decides which row id the inserted row gets.
                statement.bindLong(2, entity.id)
                // hash is written as column 3 and is also the key that the delete and update
                // adapters match on.
                statement.bindLong(3, entity.hash.toLong())
                entity.title?.let { statement.bindText(4, it) } ?: statement.bindNull(4)
                entity.artist?.let { statement.bindText(5, it) } ?: statement.bindNull(5)
                entity.uri?.let { statement.bindText(6, it) } ?: statement.bindNull(6)
                // track is widened from its property type to a long because SQLite statements take
                // integers only as 64-bit values.
                statement.bindLong(7, entity.track.toLong())
                entity.album?.let { statement.bindText(8, it) } ?: statement.bindNull(8)
                statement.bindLong(9, entity.size.toLong())
                entity.author?.let { statement.bindText(10, it) } ?: statement.bindNull(10)
                entity.albumArtist?.let { statement.bindText(11, it) } ?: statement.bindNull(11)
                // year is stored as text, not as a number, so any string the Audio holds is kept
                // unchanged.
                entity.year?.let { statement.bindText(12, it) } ?: statement.bindNull(12)
                statement.bindLong(13, entity.bitrate.toLong())
                statement.bindLong(14, entity.duration.toLong())
                entity.composer?.let { statement.bindText(15, it) } ?: statement.bindNull(15)
                entity.date?.let { statement.bindText(16, it) } ?: statement.bindNull(16)
                entity.discNumber?.let { statement.bindText(17, it) } ?: statement.bindNull(17)
                entity.genre?.let { statement.bindText(18, it) } ?: statement.bindNull(18)
                // The three date fields are plain integers here; nothing in this adapter converts
                // their units.
                statement.bindLong(19, entity.dateAdded.toLong())
                statement.bindLong(20, entity.dateModified.toLong())
                statement.bindLong(21, entity.dateTaken.toLong())
                statement.bindLong(22, entity.albumId.toLong())
                entity.trackNumber?.let { statement.bindText(23, it) } ?: statement.bindNull(23)
                entity.compilation?.let { statement.bindText(24, it) } ?: statement.bindNull(24)
                entity.mimeType?.let { statement.bindText(25, it) } ?: statement.bindNull(25)
                entity.numTracks?.let { statement.bindText(26, it) } ?: statement.bindNull(26)
                statement.bindLong(27, entity.sampleRate.toLong())
                statement.bindLong(28, entity.bitPerSample.toLong())
                entity.writer?.let { statement.bindText(29, it) } ?: statement.bindNull(29)
                // Booleans are stored as 1 or 0. The readers treat any non-zero value as true, so
                // a stored 2 still reads back as true.
                statement.bindLong(30, if (entity.isAvailable) 1L else 0L)
                statement.bindLong(31, if (entity.isFavorite) 1L else 0L)
                statement.bindLong(32, if (entity.alwaysSkip) 1L else 0L)
                entity.path?.let { statement.bindText(33, it) } ?: statement.bindNull(33)
                // The four replay gain values are text columns, written exactly as the Audio holds
                // them, with no parsing.
                entity.replayGainTrackGain?.let { statement.bindText(34, it) } ?: statement.bindNull(34)
                entity.replayGainTrackPeak?.let { statement.bindText(35, it) } ?: statement.bindNull(35)
                entity.replayGainAlbumGain?.let { statement.bindText(36, it) } ?: statement.bindNull(36)
                entity.replayGainAlbumPeak?.let { statement.bindText(37, it) } ?: statement.bindNull(37)
            }
        }

    /**
     * Deletes by hash alone, so every other field of the passed Audio is ignored: an Audio whose
     * hash equals a stored row's hash removes that row even when its title or path differ.
     */
    private val deleteAdapterOfAudio: EntityDeleteOrUpdateAdapter<Audio> =
        object : EntityDeleteOrUpdateAdapter<Audio>() {
            override fun createQuery(): String = "DELETE FROM `audio` WHERE `hash` = ?"

            // Only one argument is needed because the SQL has a single placeholder, the hash in
            // the WHERE clause.
            override fun bind(statement: SQLiteStatement, entity: Audio) {
                statement.bindLong(1, entity.hash.toLong())
            }
        }

    /**
     * Rewrites every column of the row whose hash matches. OR ABORT makes a constraint conflict
     * throw and undo this statement instead of replacing some other row.
     */
    private val updateAdapterOfAudio: EntityDeleteOrUpdateAdapter<Audio> =
        object : EntityDeleteOrUpdateAdapter<Audio>() {
            // The SET list repeats the insert column order exactly, and the extra placeholder
            // after WHERE is argument 38.
            override fun createQuery(): String =
                "UPDATE OR ABORT `audio` SET `name` = ?,`id` = ?,`hash` = ?,`title` = ?,`artist` = ?,`uri` = ?,`track` = ?,`album` = ?,`size` = ?,`author` = ?,`album_artist` = ?,`year` = ?,`bitrate` = ?,`duration` = ?,`composer` = ?,`date` = ?,`disc_number` = ?,`genre` = ?,`date_added` = ?,`date_modified` = ?,`date_taken` = ?,`album_id` = ?,`track_number` = ?,`compilation` = ?,`mimeType` = ?,`num_tracks` = ?,`sampling_rate` = ?,`bit_per_sample` = ?,`writer` = ?,`is_available` = ?,`is_favorite` = ?,`always_skip` = ?,`path` = ?,`replay_gain_track_gain` = ?,`replay_gain_track_peak` = ?,`replay_gain_album_gain` = ?,`replay_gain_album_peak` = ? WHERE `hash` = ?"

            // Positions 1 to 37 mirror the insert binding one for one. Changing the order here
            // without changing the SQL above would write values into the wrong columns.
            override fun bind(statement: SQLiteStatement, entity: Audio) {
                entity.name?.let { statement.bindText(1, it) } ?: statement.bindNull(1)
                statement.bindLong(2, entity.id)
                statement.bindLong(3, entity.hash.toLong())
                entity.title?.let { statement.bindText(4, it) } ?: statement.bindNull(4)
                entity.artist?.let { statement.bindText(5, it) } ?: statement.bindNull(5)
                entity.uri?.let { statement.bindText(6, it) } ?: statement.bindNull(6)
                statement.bindLong(7, entity.track.toLong())
                entity.album?.let { statement.bindText(8, it) } ?: statement.bindNull(8)
                statement.bindLong(9, entity.size.toLong())
                entity.author?.let { statement.bindText(10, it) } ?: statement.bindNull(10)
                entity.albumArtist?.let { statement.bindText(11, it) } ?: statement.bindNull(11)
                entity.year?.let { statement.bindText(12, it) } ?: statement.bindNull(12)
                statement.bindLong(13, entity.bitrate.toLong())
                statement.bindLong(14, entity.duration.toLong())
                entity.composer?.let { statement.bindText(15, it) } ?: statement.bindNull(15)
                entity.date?.let { statement.bindText(16, it) } ?: statement.bindNull(16)
                entity.discNumber?.let { statement.bindText(17, it) } ?: statement.bindNull(17)
                entity.genre?.let { statement.bindText(18, it) } ?: statement.bindNull(18)
                statement.bindLong(19, entity.dateAdded.toLong())
                statement.bindLong(20, entity.dateModified.toLong())
                statement.bindLong(21, entity.dateTaken.toLong())
                statement.bindLong(22, entity.albumId.toLong())
                entity.trackNumber?.let { statement.bindText(23, it) } ?: statement.bindNull(23)
                entity.compilation?.let { statement.bindText(24, it) } ?: statement.bindNull(24)
                entity.mimeType?.let { statement.bindText(25, it) } ?: statement.bindNull(25)
                entity.numTracks?.let { statement.bindText(26, it) } ?: statement.bindNull(26)
                statement.bindLong(27, entity.sampleRate.toLong())
                statement.bindLong(28, entity.bitPerSample.toLong())
                entity.writer?.let { statement.bindText(29, it) } ?: statement.bindNull(29)
                statement.bindLong(30, if (entity.isAvailable) 1L else 0L)
                statement.bindLong(31, if (entity.isFavorite) 1L else 0L)
                statement.bindLong(32, if (entity.alwaysSkip) 1L else 0L)
                entity.path?.let { statement.bindText(33, it) } ?: statement.bindNull(33)
                entity.replayGainTrackGain?.let { statement.bindText(34, it) } ?: statement.bindNull(34)
                entity.replayGainTrackPeak?.let { statement.bindText(35, it) } ?: statement.bindNull(35)
                entity.replayGainAlbumGain?.let { statement.bindText(36, it) } ?: statement.bindNull(36)
                entity.replayGainAlbumPeak?.let { statement.bindText(37, it) } ?: statement.bindNull(37)
                // The WHERE clause uses the same hash that was just written as column 3, so the
                // row keeps its key. An Audio carrying a new hash cannot move a row this way: the
                // WHERE would look for the new value and match no row, unless another row already
                // holds it.
                statement.bindLong(38, entity.hash.toLong())
            }
        }

    /**
     * Blocks the calling thread until the insert commits in its own writable transaction, then
     * returns the new row id.
     */
    override fun insert(audio: Audio): Long {
        val _result: Long = performBlocking(db, false, true) { _connection ->
            val _result_1: Long = insertAdapterOfAudio.insertAndReturnId(_connection, audio)
            // The id from insertAndReturnId becomes the value of the block, which performBlocking
            // passes back out.
            _result_1
        }
        return _result
    }

    /**
     * Blocks until the delete commits. If no row has this hash, nothing is removed and no error is
     * raised.
     */
    override fun delete(audio: Audio) {
        performBlocking(db, false, true) { _connection ->
            deleteAdapterOfAudio.handle(_connection, audio)
        }
    }

    /**
     * Blocks until committed. An Audio whose hash is not in the table updates zero rows, and
     * handle's row count is discarded, so the caller cannot tell.
     */
    override fun update(audio: Audio) {
        performBlocking(db, false, true) { _connection ->
            updateAdapterOfAudio.handle(_connection, audio)
        }
    }

    /**
     * All updates share one transaction, so if any of them throws, none of the list's changes are
     * kept. An empty list writes nothing but still runs the transaction block.
     */
    override suspend fun update(list: List<Audio>): Unit = performSuspending(db, false, true) { _connection ->
        list.forEach {
            // Each item is matched by its own hash. Two items with the same hash both run, and the
            // later one in the list wins.
            updateAdapterOfAudio.handle(_connection, it)
        }
    }

    /**
     * Changes only is_favorite of the row with this id, in a writable transaction. An unknown id
     * changes no row and raises no error.
     */
    override suspend fun setFavorite(id: Long, isFavorite: Boolean): Unit = performSuspending(db, false, true) { _connection ->
        val _sql: String = "UPDATE audio SET is_favorite = ? WHERE id = ?"
        // use closes the prepared statement after the step, even if binding or stepping throws.
        _connection.prepare(_sql).use { _stmt ->
            var _argIndex: Int = 1
            // Argument 1 is the new flag as 1 or 0 and argument 2 is the id, matching the order of
            // the two placeholders in the SQL.
            _stmt.bindLong(_argIndex, if (isFavorite) 1L else 0L)
            _argIndex = 2
            _stmt.bindLong(_argIndex, id)
            // A single step executes the UPDATE. An UPDATE yields no rows, so the returned Boolean
            // is not needed.
            _stmt.step()
        }
    }

    /**
     * Works like setFavorite but on always_skip: the same id match, the same 1 or 0 encoding, and
     * no error when the id is unknown.
     */
    override suspend fun setAlwaysSkip(id: Long, alwaysSkip: Boolean): Unit = performSuspending(db, false, true) { _connection ->
        val _sql: String = "UPDATE audio SET always_skip = ? WHERE id = ?"
        _connection.prepare(_sql).use { _stmt ->
            var _argIndex: Int = 1
            // true becomes 1 and false becomes 0, the same encoding the adapters and readers use
            // for this column.
            _stmt.bindLong(_argIndex, if (alwaysSkip) 1L else 0L)
            _argIndex = 2
            _stmt.bindLong(_argIndex, id)
            _stmt.step()
        }
    }

    /**
     * Returns available rows that are not favorites, ordered by title with SQLite's default binary
     * collation. Uppercase therefore sorts first (Zebra comes before apple), and rows with a NULL
     * title come before all others.
     */
    override fun getAllAudioList(): List<Audio> {
        val _sql: String = "SELECT * FROM audio WHERE is_available = 1 AND is_favorite = 0 ORDER BY title"
        // A read-only connection without a transaction is enough for one SELECT. The call blocks
        // until every row has been read into memory.
        return performBlocking(db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                // Looking the columns up by name, once before the loop, keeps the reader right
                // whatever order SELECT * returns them in, and the indices are reused for every
                // row.
                val _columnIndexOfName: Int = getColumnIndex(_stmt, "name")
                val _columnIndexOfId: Int = getColumnIndex(_stmt, "id")
                val _columnIndexOfHash: Int = getColumnIndex(_stmt, "hash")
                val _columnIndexOfTitle: Int = getColumnIndex(_stmt, "title")
                val _columnIndexOfArtist: Int = getColumnIndex(_stmt, "artist")
                val _columnIndexOfUri: Int = getColumnIndex(_stmt, "uri")
                val _columnIndexOfTrack: Int = getColumnIndex(_stmt, "track")
                val _columnIndexOfAlbum: Int = getColumnIndex(_stmt, "album")
                val _columnIndexOfSize: Int = getColumnIndex(_stmt, "size")
                val _columnIndexOfAuthor: Int = getColumnIndex(_stmt, "author")
                val _columnIndexOfAlbumArtist: Int = getColumnIndex(_stmt, "album_artist")
                val _columnIndexOfYear: Int = getColumnIndex(_stmt, "year")
                val _columnIndexOfBitrate: Int = getColumnIndex(_stmt, "bitrate")
                val _columnIndexOfDuration: Int = getColumnIndex(_stmt, "duration")
                val _columnIndexOfComposer: Int = getColumnIndex(_stmt, "composer")
                val _columnIndexOfDate: Int = getColumnIndex(_stmt, "date")
                val _columnIndexOfDiscNumber: Int = getColumnIndex(_stmt, "disc_number")
                val _columnIndexOfGenre: Int = getColumnIndex(_stmt, "genre")
                val _columnIndexOfDateAdded: Int = getColumnIndex(_stmt, "date_added")
                val _columnIndexOfDateModified: Int = getColumnIndex(_stmt, "date_modified")
                val _columnIndexOfDateTaken: Int = getColumnIndex(_stmt, "date_taken")
                val _columnIndexOfAlbumId: Int = getColumnIndex(_stmt, "album_id")
                val _columnIndexOfTrackNumber: Int = getColumnIndex(_stmt, "track_number")
                val _columnIndexOfCompilation: Int = getColumnIndex(_stmt, "compilation")
                val _columnIndexOfMimeType: Int = getColumnIndex(_stmt, "mimeType")
                val _columnIndexOfNumTracks: Int = getColumnIndex(_stmt, "num_tracks")
                val _columnIndexOfSampleRate: Int = getColumnIndex(_stmt, "sampling_rate")
                val _columnIndexOfBitPerSample: Int = getColumnIndex(_stmt, "bit_per_sample")
                val _columnIndexOfWriter: Int = getColumnIndex(_stmt, "writer")
                val _columnIndexOfIsAvailable: Int = getColumnIndex(_stmt, "is_available")
                val _columnIndexOfIsFavorite: Int = getColumnIndex(_stmt, "is_favorite")
                val _columnIndexOfAlwaysSkip: Int = getColumnIndex(_stmt, "always_skip")
                val _columnIndexOfPath: Int = getColumnIndex(_stmt, "path")
                val _columnIndexOfReplayGainTrackGain: Int = getColumnIndex(_stmt, "replay_gain_track_gain")
                val _columnIndexOfReplayGainTrackPeak: Int = getColumnIndex(_stmt, "replay_gain_track_peak")
                val _columnIndexOfReplayGainAlbumGain: Int = getColumnIndex(_stmt, "replay_gain_album_gain")
                val _columnIndexOfReplayGainAlbumPeak: Int = getColumnIndex(_stmt, "replay_gain_album_peak")
                // The list starts empty, so a query that matches nothing returns an empty list,
                // never null.
                val _result: MutableList<Audio> = mutableListOf()
                // step returns true while a row is ready and false once the result is exhausted,
                // which ends the loop.
                while (_stmt.step()) {
                    val _item: Audio
                    // A new Audio for each row, so no two entries in the list share state.
                    _item = Audio()
                    // getColumnIndex gives -1 when the result has no such column. The property
                    // then keeps the value Audio() gave it.
                    if (_columnIndexOfName != -1) {
                        // A NULL text column becomes a null property. getText is called only after
                        // isNull has ruled NULL out.
                        _item.name = if (_stmt.isNull(_columnIndexOfName)) null else _stmt.getText(_columnIndexOfName)
                    }
                    if (_columnIndexOfId != -1) {
                        // Integer columns are read with getLong and no NULL check. In SQLite a
                        // NULL read as an integer gives 0.
                        _item.id = _stmt.getLong(_columnIndexOfId)
                    }
                    if (_columnIndexOfHash != -1) {
                        // hash comes back as a long, the same width the adapters bind it with, so
                        // no precision is lost on a round trip.
                        _item.hash = _stmt.getLong(_columnIndexOfHash)
                    }
                    if (_columnIndexOfTitle != -1) {
                        _item.title = if (_stmt.isNull(_columnIndexOfTitle)) null else _stmt.getText(_columnIndexOfTitle)
                    }
                    if (_columnIndexOfArtist != -1) {
                        _item.artist = if (_stmt.isNull(_columnIndexOfArtist)) null else _stmt.getText(_columnIndexOfArtist)
                    }
                    if (_columnIndexOfUri != -1) {
                        _item.uri = if (_stmt.isNull(_columnIndexOfUri)) null else _stmt.getText(_columnIndexOfUri)
                    }
                    if (_columnIndexOfTrack != -1) {
                        // track is an Int, so the stored 64-bit value is narrowed with toInt. A
                        // value outside the Int range wraps: 2147483648 reads as -2147483648.
                        _item.track = _stmt.getLong(_columnIndexOfTrack).toInt()
                    }
                    if (_columnIndexOfAlbum != -1) {
                        _item.album = if (_stmt.isNull(_columnIndexOfAlbum)) null else _stmt.getText(_columnIndexOfAlbum)
                    }
                    if (_columnIndexOfSize != -1) {
                        _item.size = _stmt.getLong(_columnIndexOfSize)
                    }
                    if (_columnIndexOfAuthor != -1) {
                        _item.author = if (_stmt.isNull(_columnIndexOfAuthor)) null else _stmt.getText(_columnIndexOfAuthor)
                    }
                    if (_columnIndexOfAlbumArtist != -1) {
                        _item.albumArtist = if (_stmt.isNull(_columnIndexOfAlbumArtist)) null else _stmt.getText(_columnIndexOfAlbumArtist)
                    }
                    if (_columnIndexOfYear != -1) {
                        _item.year = if (_stmt.isNull(_columnIndexOfYear)) null else _stmt.getText(_columnIndexOfYear)
                    }
                    if (_columnIndexOfBitrate != -1) {
                        // bitrate is kept at full 64-bit width, unlike track.
                        _item.bitrate = _stmt.getLong(_columnIndexOfBitrate)
                    }
                    if (_columnIndexOfDuration != -1) {
                        _item.duration = _stmt.getLong(_columnIndexOfDuration)
                    }
                    if (_columnIndexOfComposer != -1) {
                        _item.composer = if (_stmt.isNull(_columnIndexOfComposer)) null else _stmt.getText(_columnIndexOfComposer)
                    }
                    if (_columnIndexOfDate != -1) {
                        _item.date = if (_stmt.isNull(_columnIndexOfDate)) null else _stmt.getText(_columnIndexOfDate)
                    }
                    if (_columnIndexOfDiscNumber != -1) {
                        _item.discNumber = if (_stmt.isNull(_columnIndexOfDiscNumber)) null else _stmt.getText(_columnIndexOfDiscNumber)
                    }
                    if (_columnIndexOfGenre != -1) {
                        _item.genre = if (_stmt.isNull(_columnIndexOfGenre)) null else _stmt.getText(_columnIndexOfGenre)
                    }
                    if (_columnIndexOfDateAdded != -1) {
                        _item.dateAdded = _stmt.getLong(_columnIndexOfDateAdded)
                    }
                    if (_columnIndexOfDateModified != -1) {
                        _item.dateModified = _stmt.getLong(_columnIndexOfDateModified)
                    }
                    if (_columnIndexOfDateTaken != -1) {
                        _item.dateTaken = _stmt.getLong(_columnIndexOfDateTaken)
                    }
                    if (_columnIndexOfAlbumId != -1) {
                        _item.albumId = _stmt.getLong(_columnIndexOfAlbumId)
                    }
                    if (_columnIndexOfTrackNumber != -1) {
                        _item.trackNumber = if (_stmt.isNull(_columnIndexOfTrackNumber)) null else _stmt.getText(_columnIndexOfTrackNumber)
                    }
                    if (_columnIndexOfCompilation != -1) {
                        _item.compilation = if (_stmt.isNull(_columnIndexOfCompilation)) null else _stmt.getText(_columnIndexOfCompilation)
                    }
                    if (_columnIndexOfMimeType != -1) {
                        _item.mimeType = if (_stmt.isNull(_columnIndexOfMimeType)) null else _stmt.getText(_columnIndexOfMimeType)
                    }
                    if (_columnIndexOfNumTracks != -1) {
                        _item.numTracks = if (_stmt.isNull(_columnIndexOfNumTracks)) null else _stmt.getText(_columnIndexOfNumTracks)
                    }
                    if (_columnIndexOfSampleRate != -1) {
                        _item.sampleRate = _stmt.getLong(_columnIndexOfSampleRate)
                    }
                    if (_columnIndexOfBitPerSample != -1) {
                        _item.bitPerSample = _stmt.getLong(_columnIndexOfBitPerSample)
                    }
                    if (_columnIndexOfWriter != -1) {
                        _item.writer = if (_stmt.isNull(_columnIndexOfWriter)) null else _stmt.getText(_columnIndexOfWriter)
                    }
                    if (_columnIndexOfIsAvailable != -1) {
                        // Any non-zero stored value reads as true, and only 0 or NULL reads as
                        // false.
                        _item.isAvailable = _stmt.getLong(_columnIndexOfIsAvailable).toInt() != 0
                    }
                    if (_columnIndexOfIsFavorite != -1) {
                        // The query above has already filtered on is_favorite = 0, so for this
                        // method the flag reads false on every row it returns.
                        _item.isFavorite = _stmt.getLong(_columnIndexOfIsFavorite).toInt() != 0
                    }
                    if (_columnIndexOfAlwaysSkip != -1) {
                        _item.alwaysSkip = _stmt.getLong(_columnIndexOfAlwaysSkip).toInt() != 0
                    }
                    if (_columnIndexOfPath != -1) {
                        _item.path = if (_stmt.isNull(_columnIndexOfPath)) null else _stmt.getText(_columnIndexOfPath)
                    }
                    if (_columnIndexOfReplayGainTrackGain != -1) {
                        _item.replayGainTrackGain = if (_stmt.isNull(_columnIndexOfReplayGainTrackGain)) null else _stmt.getText(_columnIndexOfReplayGainTrackGain)
                    }
                    if (_columnIndexOfReplayGainTrackPeak != -1) {
                        _item.replayGainTrackPeak = if (_stmt.isNull(_columnIndexOfReplayGainTrackPeak)) null else _stmt.getText(_columnIndexOfReplayGainTrackPeak)
                    }
                    if (_columnIndexOfReplayGainAlbumGain != -1) {
                        _item.replayGainAlbumGain = if (_stmt.isNull(_columnIndexOfReplayGainAlbumGain)) null else _stmt.getText(_columnIndexOfReplayGainAlbumGain)
                    }
                    if (_columnIndexOfReplayGainAlbumPeak != -1) {
                        _item.replayGainAlbumPeak = if (_stmt.isNull(_columnIndexOfReplayGainAlbumPeak)) null else _stmt.getText(_columnIndexOfReplayGainAlbumPeak)
                    }
                    // Rows are appended in the order step returns them, which is the ORDER BY
                    // title order of the SQL.
                    _result.add(_item)
                }
                // The finished list is the last expression of the try, so it becomes the value
                // that performBlocking returns.
                _result
            } finally {
                // Closing the statement in finally releases it even when reading a row throws.
                _stmt.close()
            }
        }
    }

    /**
     * Returns every row of the table, unavailable and favorite ones included, ordered by hash
     * ascending, which is the key the adapters match on.
     */
    override fun getAllAudioListAll(): List<Audio> {
        val _sql: String = "SELECT * FROM audio ORDER BY hash"
        // Like getAllAudioList, this blocks the caller on a read-only connection without a
        // transaction.
        return performBlocking(db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                // The index lookups repeat the ones in getAllAudioList. A column added to Audio
                // needs a lookup and an assignment in each reader here and in the companion
                // converter.
                val _columnIndexOfName: Int = getColumnIndex(_stmt, "name")
                val _columnIndexOfId: Int = getColumnIndex(_stmt, "id")
                val _columnIndexOfHash: Int = getColumnIndex(_stmt, "hash")
                val _columnIndexOfTitle: Int = getColumnIndex(_stmt, "title")
                val _columnIndexOfArtist: Int = getColumnIndex(_stmt, "artist")
                val _columnIndexOfUri: Int = getColumnIndex(_stmt, "uri")
                val _columnIndexOfTrack: Int = getColumnIndex(_stmt, "track")
                val _columnIndexOfAlbum: Int = getColumnIndex(_stmt, "album")
                val _columnIndexOfSize: Int = getColumnIndex(_stmt, "size")
                val _columnIndexOfAuthor: Int = getColumnIndex(_stmt, "author")
                val _columnIndexOfAlbumArtist: Int = getColumnIndex(_stmt, "album_artist")
                val _columnIndexOfYear: Int = getColumnIndex(_stmt, "year")
                val _columnIndexOfBitrate: Int = getColumnIndex(_stmt, "bitrate")
                val _columnIndexOfDuration: Int = getColumnIndex(_stmt, "duration")
                val _columnIndexOfComposer: Int = getColumnIndex(_stmt, "composer")
                val _columnIndexOfDate: Int = getColumnIndex(_stmt, "date")
                val _columnIndexOfDiscNumber: Int = getColumnIndex(_stmt, "disc_number")
                val _columnIndexOfGenre: Int = getColumnIndex(_stmt, "genre")
                val _columnIndexOfDateAdded: Int = getColumnIndex(_stmt, "date_added")
                val _columnIndexOfDateModified: Int = getColumnIndex(_stmt, "date_modified")
                val _columnIndexOfDateTaken: Int = getColumnIndex(_stmt, "date_taken")
                val _columnIndexOfAlbumId: Int = getColumnIndex(_stmt, "album_id")
                val _columnIndexOfTrackNumber: Int = getColumnIndex(_stmt, "track_number")
                val _columnIndexOfCompilation: Int = getColumnIndex(_stmt, "compilation")
                val _columnIndexOfMimeType: Int = getColumnIndex(_stmt, "mimeType")
                val _columnIndexOfNumTracks: Int = getColumnIndex(_stmt, "num_tracks")
                val _columnIndexOfSampleRate: Int = getColumnIndex(_stmt, "sampling_rate")
                val _columnIndexOfBitPerSample: Int = getColumnIndex(_stmt, "bit_per_sample")
                val _columnIndexOfWriter: Int = getColumnIndex(_stmt, "writer")
                val _columnIndexOfIsAvailable: Int = getColumnIndex(_stmt, "is_available")
                val _columnIndexOfIsFavorite: Int = getColumnIndex(_stmt, "is_favorite")
                val _columnIndexOfAlwaysSkip: Int = getColumnIndex(_stmt, "always_skip")
                val _columnIndexOfPath: Int = getColumnIndex(_stmt, "path")
                val _columnIndexOfReplayGainTrackGain: Int = getColumnIndex(_stmt, "replay_gain_track_gain")
                val _columnIndexOfReplayGainTrackPeak: Int = getColumnIndex(_stmt, "replay_gain_track_peak")
                val _columnIndexOfReplayGainAlbumGain: Int = getColumnIndex(_stmt, "replay_gain_album_gain")
                val _columnIndexOfReplayGainAlbumPeak: Int = getColumnIndex(_stmt, "replay_gain_album_peak")
                // Empty when the table has no rows, because the loop below then never adds
                // anything.
                val _result: MutableList<Audio> = mutableListOf()
                // Each step moves the statement to the next row in hash order and yields one
                // Audio.
                while (_stmt.step()) {
                    val _item: Audio
                    // Properties whose column is missing keep the values that Audio() set.
                    _item = Audio()
                    if (_columnIndexOfName != -1) {
                        // A NULL name stays null in the object instead of becoming an empty
                        // string.
                        _item.name = if (_stmt.isNull(_columnIndexOfName)) null else _stmt.getText(_columnIndexOfName)
                    }
                    if (_columnIndexOfId != -1) {
                        _item.id = _stmt.getLong(_columnIndexOfId)
                    }
                    if (_columnIndexOfHash != -1) {
                        // Rows come out ordered by this value, so consecutive list entries have
                        // non-decreasing hash.
                        _item.hash = _stmt.getLong(_columnIndexOfHash)
                    }
                    if (_columnIndexOfTitle != -1) {
                        _item.title = if (_stmt.isNull(_columnIndexOfTitle)) null else _stmt.getText(_columnIndexOfTitle)
                    }
                    if (_columnIndexOfArtist != -1) {
                        _item.artist = if (_stmt.isNull(_columnIndexOfArtist)) null else _stmt.getText(_columnIndexOfArtist)
                    }
                    if (_columnIndexOfUri != -1) {
                        _item.uri = if (_stmt.isNull(_columnIndexOfUri)) null else _stmt.getText(_columnIndexOfUri)
                    }
                    if (_columnIndexOfTrack != -1) {
                        // The same narrowing to Int as in getAllAudioList: values outside the Int
                        // range wrap.
                        _item.track = _stmt.getLong(_columnIndexOfTrack).toInt()
                    }
                    if (_columnIndexOfAlbum != -1) {
                        _item.album = if (_stmt.isNull(_columnIndexOfAlbum)) null else _stmt.getText(_columnIndexOfAlbum)
                    }
                    if (_columnIndexOfSize != -1) {
                        _item.size = _stmt.getLong(_columnIndexOfSize)
                    }
                    if (_columnIndexOfAuthor != -1) {
                        _item.author = if (_stmt.isNull(_columnIndexOfAuthor)) null else _stmt.getText(_columnIndexOfAuthor)
                    }
                    if (_columnIndexOfAlbumArtist != -1) {
                        _item.albumArtist = if (_stmt.isNull(_columnIndexOfAlbumArtist)) null else _stmt.getText(_columnIndexOfAlbumArtist)
                    }
                    if (_columnIndexOfYear != -1) {
                        _item.year = if (_stmt.isNull(_columnIndexOfYear)) null else _stmt.getText(_columnIndexOfYear)
                    }
                    if (_columnIndexOfBitrate != -1) {
                        _item.bitrate = _stmt.getLong(_columnIndexOfBitrate)
                    }
                    if (_columnIndexOfDuration != -1) {
                        _item.duration = _stmt.getLong(_columnIndexOfDuration)
                    }
                    if (_columnIndexOfComposer != -1) {
                        _item.composer = if (_stmt.isNull(_columnIndexOfComposer)) null else _stmt.getText(_columnIndexOfComposer)
                    }
                    if (_columnIndexOfDate != -1) {
                        _item.date = if (_stmt.isNull(_columnIndexOfDate)) null else _stmt.getText(_columnIndexOfDate)
                    }
                    if (_columnIndexOfDiscNumber != -1) {
                        _item.discNumber = if (_stmt.isNull(_columnIndexOfDiscNumber)) null else _stmt.getText(_columnIndexOfDiscNumber)
                    }
                    if (_columnIndexOfGenre != -1) {
                        _item.genre = if (_stmt.isNull(_columnIndexOfGenre)) null else _stmt.getText(_columnIndexOfGenre)
                    }
                    if (_columnIndexOfDateAdded != -1) {
                        _item.dateAdded = _stmt.getLong(_columnIndexOfDateAdded)
                    }
                    if (_columnIndexOfDateModified != -1) {
                        _item.dateModified = _stmt.getLong(_columnIndexOfDateModified)
                    }
                    if (_columnIndexOfDateTaken != -1) {
                        _item.dateTaken = _stmt.getLong(_columnIndexOfDateTaken)
                    }
                    if (_columnIndexOfAlbumId != -1) {
                        // album_id is the column that getAlbumCountForArtist counts distinct
                        // values of.
                        _item.albumId = _stmt.getLong(_columnIndexOfAlbumId)
                    }
                    if (_columnIndexOfTrackNumber != -1) {
                        _item.trackNumber = if (_stmt.isNull(_columnIndexOfTrackNumber)) null else _stmt.getText(_columnIndexOfTrackNumber)
                    }
                    if (_columnIndexOfCompilation != -1) {
                        _item.compilation = if (_stmt.isNull(_columnIndexOfCompilation)) null else _stmt.getText(_columnIndexOfCompilation)
                    }
                    if (_columnIndexOfMimeType != -1) {
                        _item.mimeType = if (_stmt.isNull(_columnIndexOfMimeType)) null else _stmt.getText(_columnIndexOfMimeType)
                    }
                    if (_columnIndexOfNumTracks != -1) {
                        _item.numTracks = if (_stmt.isNull(_columnIndexOfNumTracks)) null else _stmt.getText(_columnIndexOfNumTracks)
                    }
                    if (_columnIndexOfSampleRate != -1) {
                        _item.sampleRate = _stmt.getLong(_columnIndexOfSampleRate)
                    }
                    if (_columnIndexOfBitPerSample != -1) {
                        _item.bitPerSample = _stmt.getLong(_columnIndexOfBitPerSample)
                    }
                    if (_columnIndexOfWriter != -1) {
                        _item.writer = if (_stmt.isNull(_columnIndexOfWriter)) null else _stmt.getText(_columnIndexOfWriter)
                    }
                    if (_columnIndexOfIsAvailable != -1) {
                        // Unavailable rows are kept in this result, so callers can see
                        // is_available false on some entries.
                        _item.isAvailable = _stmt.getLong(_columnIndexOfIsAvailable).toInt() != 0
                    }
                    if (_columnIndexOfIsFavorite != -1) {
                        // Stored 1 becomes true and 0 becomes false. No other mapping is applied.
                        _item.isFavorite = _stmt.getLong(_columnIndexOfIsFavorite).toInt() != 0
                    }
                    if (_columnIndexOfAlwaysSkip != -1) {
                        _item.alwaysSkip = _stmt.getLong(_columnIndexOfAlwaysSkip).toInt() != 0
                    }
                    if (_columnIndexOfPath != -1) {
                        _item.path = if (_stmt.isNull(_columnIndexOfPath)) null else _stmt.getText(_columnIndexOfPath)
                    }
                    if (_columnIndexOfReplayGainTrackGain != -1) {
                        _item.replayGainTrackGain = if (_stmt.isNull(_columnIndexOfReplayGainTrackGain)) null else _stmt.getText(_columnIndexOfReplayGainTrackGain)
                    }
                    if (_columnIndexOfReplayGainTrackPeak != -1) {
                        _item.replayGainTrackPeak = if (_stmt.isNull(_columnIndexOfReplayGainTrackPeak)) null else _stmt.getText(_columnIndexOfReplayGainTrackPeak)
                    }
                    if (_columnIndexOfReplayGainAlbumGain != -1) {
                        _item.replayGainAlbumGain = if (_stmt.isNull(_columnIndexOfReplayGainAlbumGain)) null else _stmt.getText(_columnIndexOfReplayGainAlbumGain)
                    }
                    if (_columnIndexOfReplayGainAlbumPeak != -1) {
                        _item.replayGainAlbumPeak = if (_stmt.isNull(_columnIndexOfReplayGainAlbumPeak)) null else _stmt.getText(_columnIndexOfReplayGainAlbumPeak)
                    }
                    // Every row in the table ends up in the list, so its size equals the table's
                    // row count at the time of the read.
                    _result.add(_item)
                }
                // The list is handed back through performBlocking to the caller.
                _result
            } finally {
                // The statement is closed on both normal and failing paths.
                _stmt.close()
            }
        }
    }

    /**
     * Returns a Flow that emits a new list each time the audio table changes, limited to available
     * rows and ordered by title ignoring ASCII case. The last two OR branches match rows whose
     * artist_id equals artistId or whose album_id equals albumId.
     */
    override fun getFilteredAudio(artistId: Long, albumId: Long): Flow<List<Audio>> {
        // COLLATE NOCASE folds only ASCII letters, so apple sorts before Banana, while accented
        // letters still compare by their byte values.
        val _sql: String = "SELECT * FROM audio WHERE is_available = 1 AND (('0' = ? AND '0' = ?) OR (artist_id = ?) OR (album_id = ?)) ORDER BY title COLLATE NOCASE ASC"
        // createFlow reruns this block on each change to the audio table, so the statement is
        // prepared, bound and closed again for every emission. The false argument means the read
        // does not open a transaction.
        return createFlow(db, false, arrayOf("audio")) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                // The SQL uses each id twice, so artistId fills positions 1 and 3 and albumId
                // fills positions 2 and 4. Swapping either pair would compare an artist id against
                // album_id.
                var _argIndex: Int = 1
                _stmt.bindLong(_argIndex, artistId)
                _argIndex = 2
                _stmt.bindLong(_argIndex, albumId)
                _argIndex = 3
                _stmt.bindLong(_argIndex, artistId)
                _argIndex = 4
                _stmt.bindLong(_argIndex, albumId)
                // Column indices are looked up after binding and before the first step, once for
                // each run of the flow block.
                val _columnIndexOfName: Int = getColumnIndex(_stmt, "name")
                val _columnIndexOfId: Int = getColumnIndex(_stmt, "id")
                val _columnIndexOfHash: Int = getColumnIndex(_stmt, "hash")
                val _columnIndexOfTitle: Int = getColumnIndex(_stmt, "title")
                val _columnIndexOfArtist: Int = getColumnIndex(_stmt, "artist")
                val _columnIndexOfUri: Int = getColumnIndex(_stmt, "uri")
                val _columnIndexOfTrack: Int = getColumnIndex(_stmt, "track")
                val _columnIndexOfAlbum: Int = getColumnIndex(_stmt, "album")
                val _columnIndexOfSize: Int = getColumnIndex(_stmt, "size")
                val _columnIndexOfAuthor: Int = getColumnIndex(_stmt, "author")
                val _columnIndexOfAlbumArtist: Int = getColumnIndex(_stmt, "album_artist")
                val _columnIndexOfYear: Int = getColumnIndex(_stmt, "year")
                val _columnIndexOfBitrate: Int = getColumnIndex(_stmt, "bitrate")
                val _columnIndexOfDuration: Int = getColumnIndex(_stmt, "duration")
                val _columnIndexOfComposer: Int = getColumnIndex(_stmt, "composer")
                val _columnIndexOfDate: Int = getColumnIndex(_stmt, "date")
                val _columnIndexOfDiscNumber: Int = getColumnIndex(_stmt, "disc_number")
                val _columnIndexOfGenre: Int = getColumnIndex(_stmt, "genre")
                val _columnIndexOfDateAdded: Int = getColumnIndex(_stmt, "date_added")
                val _columnIndexOfDateModified: Int = getColumnIndex(_stmt, "date_modified")
                val _columnIndexOfDateTaken: Int = getColumnIndex(_stmt, "date_taken")
                val _columnIndexOfAlbumId: Int = getColumnIndex(_stmt, "album_id")
                val _columnIndexOfTrackNumber: Int = getColumnIndex(_stmt, "track_number")
                val _columnIndexOfCompilation: Int = getColumnIndex(_stmt, "compilation")
                val _columnIndexOfMimeType: Int = getColumnIndex(_stmt, "mimeType")
                val _columnIndexOfNumTracks: Int = getColumnIndex(_stmt, "num_tracks")
                val _columnIndexOfSampleRate: Int = getColumnIndex(_stmt, "sampling_rate")
                val _columnIndexOfBitPerSample: Int = getColumnIndex(_stmt, "bit_per_sample")
                val _columnIndexOfWriter: Int = getColumnIndex(_stmt, "writer")
                val _columnIndexOfIsAvailable: Int = getColumnIndex(_stmt, "is_available")
                val _columnIndexOfIsFavorite: Int = getColumnIndex(_stmt, "is_favorite")
                val _columnIndexOfAlwaysSkip: Int = getColumnIndex(_stmt, "always_skip")
                val _columnIndexOfPath: Int = getColumnIndex(_stmt, "path")
                val _columnIndexOfReplayGainTrackGain: Int = getColumnIndex(_stmt, "replay_gain_track_gain")
                val _columnIndexOfReplayGainTrackPeak: Int = getColumnIndex(_stmt, "replay_gain_track_peak")
                val _columnIndexOfReplayGainAlbumGain: Int = getColumnIndex(_stmt, "replay_gain_album_gain")
                val _columnIndexOfReplayGainAlbumPeak: Int = getColumnIndex(_stmt, "replay_gain_album_peak")
                // A fresh list on every emission, so a collector holding an earlier list never
                // sees it change.
                val _result: MutableList<Audio> = mutableListOf()
                // Walks the matching rows in case-insensitive title order.
                while (_stmt.step()) {
                    val _item: Audio
                    // Each emission builds new Audio objects; none are shared with earlier lists.
                    _item = Audio()
                    if (_columnIndexOfName != -1) {
                        _item.name = if (_stmt.isNull(_columnIndexOfName)) null else _stmt.getText(_columnIndexOfName)
                    }
                    if (_columnIndexOfId != -1) {
                        _item.id = _stmt.getLong(_columnIndexOfId)
                    }
                    if (_columnIndexOfHash != -1) {
                        _item.hash = _stmt.getLong(_columnIndexOfHash)
                    }
                    if (_columnIndexOfTitle != -1) {
                        _item.title = if (_stmt.isNull(_columnIndexOfTitle)) null else _stmt.getText(_columnIndexOfTitle)
                    }
                    if (_columnIndexOfArtist != -1) {
                        _item.artist = if (_stmt.isNull(_columnIndexOfArtist)) null else _stmt.getText(_columnIndexOfArtist)
                    }
                    if (_columnIndexOfUri != -1) {
                        _item.uri = if (_stmt.isNull(_columnIndexOfUri)) null else _stmt.getText(_columnIndexOfUri)
                    }
                    if (_columnIndexOfTrack != -1) {
                        // The same Int narrowing as the other readers, with the same wrap for
                        // out-of-range values.
                        _item.track = _stmt.getLong(_columnIndexOfTrack).toInt()
                    }
                    if (_columnIndexOfAlbum != -1) {
                        _item.album = if (_stmt.isNull(_columnIndexOfAlbum)) null else _stmt.getText(_columnIndexOfAlbum)
                    }
                    if (_columnIndexOfSize != -1) {
                        _item.size = _stmt.getLong(_columnIndexOfSize)
                    }
                    if (_columnIndexOfAuthor != -1) {
                        _item.author = if (_stmt.isNull(_columnIndexOfAuthor)) null else _stmt.getText(_columnIndexOfAuthor)
                    }
                    if (_columnIndexOfAlbumArtist != -1) {
                        _item.albumArtist = if (_stmt.isNull(_columnIndexOfAlbumArtist)) null else _stmt.getText(_columnIndexOfAlbumArtist)
                    }
                    if (_columnIndexOfYear != -1) {
                        _item.year = if (_stmt.isNull(_columnIndexOfYear)) null else _stmt.getText(_columnIndexOfYear)
                    }
                    if (_columnIndexOfBitrate != -1) {
                        _item.bitrate = _stmt.getLong(_columnIndexOfBitrate)
                    }
                    if (_columnIndexOfDuration != -1) {
                        _item.duration = _stmt.getLong(_columnIndexOfDuration)
                    }
                    if (_columnIndexOfComposer != -1) {
                        _item.composer = if (_stmt.isNull(_columnIndexOfComposer)) null else _stmt.getText(_columnIndexOfComposer)
                    }
                    if (_columnIndexOfDate != -1) {
                        _item.date = if (_stmt.isNull(_columnIndexOfDate)) null else _stmt.getText(_columnIndexOfDate)
                    }
                    if (_columnIndexOfDiscNumber != -1) {
                        _item.discNumber = if (_stmt.isNull(_columnIndexOfDiscNumber)) null else _stmt.getText(_columnIndexOfDiscNumber)
                    }
                    if (_columnIndexOfGenre != -1) {
                        _item.genre = if (_stmt.isNull(_columnIndexOfGenre)) null else _stmt.getText(_columnIndexOfGenre)
                    }
                    if (_columnIndexOfDateAdded != -1) {
                        _item.dateAdded = _stmt.getLong(_columnIndexOfDateAdded)
                    }
                    if (_columnIndexOfDateModified != -1) {
                        _item.dateModified = _stmt.getLong(_columnIndexOfDateModified)
                    }
                    if (_columnIndexOfDateTaken != -1) {
                        _item.dateTaken = _stmt.getLong(_columnIndexOfDateTaken)
                    }
                    if (_columnIndexOfAlbumId != -1) {
                        // album_id is read back here; it is also one of the two columns the WHERE
                        // clause compares against.
                        _item.albumId = _stmt.getLong(_columnIndexOfAlbumId)
                    }
                    if (_columnIndexOfTrackNumber != -1) {
                        _item.trackNumber = if (_stmt.isNull(_columnIndexOfTrackNumber)) null else _stmt.getText(_columnIndexOfTrackNumber)
                    }
                    if (_columnIndexOfCompilation != -1) {
                        _item.compilation = if (_stmt.isNull(_columnIndexOfCompilation)) null else _stmt.getText(_columnIndexOfCompilation)
                    }
                    if (_columnIndexOfMimeType != -1) {
                        _item.mimeType = if (_stmt.isNull(_columnIndexOfMimeType)) null else _stmt.getText(_columnIndexOfMimeType)
                    }
                    if (_columnIndexOfNumTracks != -1) {
                        _item.numTracks = if (_stmt.isNull(_columnIndexOfNumTracks)) null else _stmt.getText(_columnIndexOfNumTracks)
                    }
                    if (_columnIndexOfSampleRate != -1) {
                        _item.sampleRate = _stmt.getLong(_columnIndexOfSampleRate)
                    }
                    if (_columnIndexOfBitPerSample != -1) {
                        _item.bitPerSample = _stmt.getLong(_columnIndexOfBitPerSample)
                    }
                    if (_columnIndexOfWriter != -1) {
                        _item.writer = if (_stmt.isNull(_columnIndexOfWriter)) null else _stmt.getText(_columnIndexOfWriter)
                    }
                    if (_columnIndexOfIsAvailable != -1) {
                        // Always true for rows from this query, because the WHERE clause requires
                        // is_available = 1.
                        _item.isAvailable = _stmt.getLong(_columnIndexOfIsAvailable).toInt() != 0
                    }
                    if (_columnIndexOfIsFavorite != -1) {
                        _item.isFavorite = _stmt.getLong(_columnIndexOfIsFavorite).toInt() != 0
                    }
                    if (_columnIndexOfAlwaysSkip != -1) {
                        _item.alwaysSkip = _stmt.getLong(_columnIndexOfAlwaysSkip).toInt() != 0
                    }
                    if (_columnIndexOfPath != -1) {
                        _item.path = if (_stmt.isNull(_columnIndexOfPath)) null else _stmt.getText(_columnIndexOfPath)
                    }
                    if (_columnIndexOfReplayGainTrackGain != -1) {
                        _item.replayGainTrackGain = if (_stmt.isNull(_columnIndexOfReplayGainTrackGain)) null else _stmt.getText(_columnIndexOfReplayGainTrackGain)
                    }
                    if (_columnIndexOfReplayGainTrackPeak != -1) {
                        _item.replayGainTrackPeak = if (_stmt.isNull(_columnIndexOfReplayGainTrackPeak)) null else _stmt.getText(_columnIndexOfReplayGainTrackPeak)
                    }
                    if (_columnIndexOfReplayGainAlbumGain != -1) {
                        _item.replayGainAlbumGain = if (_stmt.isNull(_columnIndexOfReplayGainAlbumGain)) null else _stmt.getText(_columnIndexOfReplayGainAlbumGain)
                    }
                    if (_columnIndexOfReplayGainAlbumPeak != -1) {
                        _item.replayGainAlbumPeak = if (_stmt.isNull(_columnIndexOfReplayGainAlbumPeak)) null else _stmt.getText(_columnIndexOfReplayGainAlbumPeak)
                    }
                    // Appended in title order, so the emitted list keeps the ORDER BY of the SQL.
                    _result.add(_item)
                }
                // The list is returned from the block and emitted by the Flow.
                _result
            } finally {
                // Closed in finally, so a failing emission does not leave the statement open
                // before the next rerun.
                _stmt.close()
            }
        }
    }

    /**
     * Counts available, non-favorite rows whose artist contains the argument anywhere. SQLite's
     * LIKE ignores ASCII case, so Ann matches both Joanne and ANNA, and a % or _ inside the
     * argument acts as a wildcard. An empty argument matches every non-NULL artist.
     */
    override fun getTrackCountForArtist(artist: String): Int {
        val _sql: String = "SELECT COUNT(*) FROM audio WHERE is_available = 1 AND is_favorite = 0 AND artist LIKE '%' || ? || '%'"
        // Blocks on a read-only connection for one aggregate row.
        return performBlocking(db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                // The artist is bound as a parameter, not spliced into the SQL, so quotes in the
                // name cannot change the statement.
                _stmt.bindText(_argIndex, artist)
                val _result: Int
                // COUNT always produces one row, so the count is read here, and it is 0 when
                // nothing matches.
                if (_stmt.step()) {
                    // Column 0 is the only column of the result. The 64-bit count is narrowed to
                    // Int.
                    _result = _stmt.getLong(0).toInt()
                } else {
                    _result = 0
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Counts distinct album_id values among the same rows that getTrackCountForArtist counts. NULL
     * album ids are not counted, so rows with album ids 5, 5 and 8 give 2.
     */
    override fun getAlbumCountForArtist(artist: String): Int {
        val _sql: String = "SELECT COUNT(DISTINCT album_id) FROM audio WHERE is_available = 1 AND is_favorite = 0 AND artist LIKE '%' || ? || '%'"
        return performBlocking(db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                // Same binding and substring match as the track count, so the two counts always
                // describe the same set of rows.
                _stmt.bindText(_argIndex, artist)
                val _result: Int
                if (_stmt.step()) {
                    // A single aggregate row again, read from column 0 and narrowed to Int.
                    _result = _stmt.getLong(0).toInt()
                } else {
                    _result = 0
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Returns the paths of available, non-favorite rows whose artist contains the argument, with
     * the same case-insensitive substring match as the counts, ordered by track_number.
     */
    override fun getTrackPathsForArtist(artist: String): List<String> {
        val _sql: String = "SELECT path FROM audio WHERE is_available = 1 AND is_favorite = 0 AND artist LIKE '%' || ? || '%' ORDER BY track_number"
        return performBlocking(db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                // One parameter, bound as text, fills the LIKE pattern between the two % signs.
                _stmt.bindText(_argIndex, artist)
                // The list is empty when no row matches; the method never returns null.
                val _result: MutableList<String> = mutableListOf()
                while (_stmt.step()) {
                    val _item: String
                    // Column 0 is path, the only column selected.
                    _item = _stmt.getText(0)
                    // Paths are kept in track_number order and duplicates are not removed.
                    _result.add(_item)
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * The same substring match as getTrackPathsForArtist, but on genre. With no ORDER BY, the
     * paths come back in whatever order SQLite produces.
     */
    override fun getTrackPathsForGenre(genre: String): List<String> {
        val _sql: String = "SELECT path FROM audio WHERE is_available = 1 AND is_favorite = 0 AND genre LIKE '%' || ? || '%' "
        return performBlocking(db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                // A genre argument of Rock also matches Hard Rock and rock, because the pattern is
                // wrapped in % on both sides and LIKE ignores ASCII case.
                _stmt.bindText(_argIndex, genre)
                val _result: MutableList<String> = mutableListOf()
                // Reads one path per matching row until step reports the end.
                while (_stmt.step()) {
                    val _item: String
                    _item = _stmt.getText(0)
                    _result.add(_item)
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /** Body of update(list) in the other build; the same hash-keyed adapter as update. */
    internal val __updateAdapterOfAudio: EntityDeleteOrUpdateAdapter<Audio>
        get() = updateAdapterOfAudio

    /** INSERT OR IGNORE, with id 0 written as NULL so SQLite assigns one. */
    internal val __insertAdapterOfAudio_1: EntityInsertAdapter<Any?> = AudioDaoImplAdapter(0)

    /**
     * The whole list is written inside one writable transaction by AudioDaoImplWriteAudios, which
     * receives this DAO, the list and the selector 1. A failure part-way leaves none of the list
     * written.
     */
    override suspend fun insert(list: List<Audio>): Unit =
        performSuspending(db, false, true, AudioDaoImplWriteAudios(this, list, 1))

    /**
     * Sets always_skip on every row whose id is in the list, in one statement and one transaction.
     */
    override suspend fun updateAlwaysSkip(ids: List<Long>, alwaysSkip: Boolean) {
        // An empty list returns at once, before any connection or transaction is taken.
        if (ids.isEmpty()) return
        // Builds one placeholder per id, so ids [4, 9, 12] give WHERE id IN (?,?,?). The id values
        // are bound separately and never pasted into the SQL text.
        val sql = "UPDATE audio SET always_skip = ? WHERE id IN (" + ids.joinToString(",") { "?" } + ")"
        // ArrayList(ids) hands the binder a copy, so later changes to the caller's list do not
        // affect what is bound.
        performSuspending(db, false, true, AudioDaoImplBindIds(sql, alwaysSkip, ArrayList(ids)))
    }

    /**
     * Among rows that share a uri, keeps only the one with the largest id and deletes the rest:
     * for a uri held by ids 3, 7 and 9, rows 3 and 7 go. Uris that occur once are untouched, and
     * rows with a NULL uri are never deleted, because uri IN (...) is never true for NULL.
     */
    override suspend fun deleteDuplicates(): Unit = performSuspending(db, false, true) { _connection ->
        _connection.prepare("""
        DELETE FROM audio
        WHERE id NOT IN (
            SELECT id FROM audio
            GROUP BY uri
            HAVING id = MAX(id)
        )
        AND uri IN (
            SELECT uri FROM audio
            GROUP BY uri
            HAVING COUNT(*) > 1
        )
    """).use { it.step() }
        // The block's last expression would otherwise be the Boolean from step. Unit gives the
        // lambda the declared return type.
        Unit
    }

    /**
     * Runs read-only through AudioDaoQuery with selector 0, while getAudioByHash uses selector 2
     * with the hash. The as Audio? cast lets null through and throws ClassCastException on any
     * other non-Audio result.
     */
    override suspend fun getAudioById(id: Long): Audio? =
        performSuspending(db, true, false, AudioDaoQuery(0, id)) as Audio?

    override suspend fun getAudioByHash(hash: Long): Audio? =
        performSuspending(db, true, false, AudioDaoQuery(2, hash)) as Audio?

    override fun getAllAudio(): Flow<List<Audio>> = createFlow(db, false, arrayOf("audio")) {
        // Rerun on every change to the audio table. It returns available rows only, titles compare
        // ignoring ASCII case, and NULL titles come first.
        readAudios(it, "SELECT * FROM audio WHERE is_available = 1 ORDER BY title COLLATE NOCASE ASC")
    }

    /**
     * A one-shot read with the same SQL as getAllAudio, for callers that want the list once rather
     * than a stream. It suspends instead of blocking.
     */
    override suspend fun getAllAudioSync(): List<Audio> = performSuspending(db, true, false) {
        // readAudios closes its statement through use before the list is returned.
        readAudios(it, "SELECT * FROM audio WHERE is_available = 1 ORDER BY title COLLATE NOCASE ASC")
    }

    /**
     * The helper's result is not typed as a list of Audio, so the Flow is cast unchecked; a wrong
     * element type would only fail when an element is used. AudioDaoStatements gets selector 1
     * here, while the one-shot variant uses 0, getAllAudioByAlbum 2 and getAudioWithoutYear 3.
     */
    @Suppress("UNCHECKED_CAST")
    override fun getAllAudio(minDuration: Long, minSize: Long): Flow<List<Audio>> =
        createFlow(db, false, arrayOf("audio"), AudioDaoStatements(minDuration, minSize, 1)) as Flow<List<Audio>>

    /**
     * The same duration and size bounds as the Flow variant, with selector 0 and one read-only
     * pass.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun getAllAudioSync(minDuration: Long, minSize: Long): List<Audio> =
        performSuspending(db, true, false, AudioDaoStatements(minDuration, minSize, 0)) as List<Audio>

    /**
     * Selector 2 with the same two bounds, returned as a one-shot list through an unchecked cast.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun getAllAudioByAlbum(minDuration: Long, minSize: Long): List<Audio> =
        performSuspending(db, true, false, AudioDaoStatements(minDuration, minSize, 2)) as List<Audio>

    /**
     * Selector 3 with the same two bounds, returned through the same unchecked cast.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun getAudioWithoutYear(minDuration: Long, minSize: Long): List<Audio> =
        performSuspending(db, true, false, AudioDaoStatements(minDuration, minSize, 3)) as List<Audio>

    /**
     * Takes a third bound, minDateModified, beside the duration and size limits, and runs
     * read-only through AudioDaoImplSelectFiltered without any cast.
     */
    override suspend fun getRecentlyModified(minDuration: Long, minSize: Long, minDateModified: Long): List<Audio> =
        performSuspending(db, true, false, AudioDaoImplSelectFiltered(minDuration, minSize, minDateModified))

    /**
     * Only rows that are both favorite and available, in case-insensitive title order. A favorite
     * that becomes unavailable drops out of the next emission.
     */
    override fun getFavorites(): Flow<List<Audio>> = createFlow(db, false, arrayOf("audio")) {
        readAudios(it, "SELECT * FROM audio WHERE is_favorite = 1 AND is_available = 1 ORDER BY title COLLATE NOCASE ASC")
    }

    /**
     * Lists available rows flagged always_skip and re-emits after every change to the table,
     * including the changes made by setAlwaysSkip and updateAlwaysSkip.
     */
    override fun getAlwaysSkipped(): Flow<List<Audio>> = createFlow(db, false, arrayOf("audio")) {
        readAudios(it, "SELECT * FROM audio WHERE always_skip = 1 AND is_available = 1 ORDER BY title COLLATE NOCASE ASC")
    }

    /**
     * Each search and getBy method passes its own selector, from 0 to 11, and that number is the
     * only thing that tells the twelve queries apart.
     */
    override suspend fun searchByGenre(text: String, minDuration: Long, minSize: Long) = search(text, minDuration, minSize, 0)

    /**
     * Selector 1. The text and both bounds are passed on unchanged.
     */
    override suspend fun searchByArtist(text: String, minDuration: Long, minSize: Long) = search(text, minDuration, minSize, 1)

    /**
     * Selector 2, distinct from getByComposer, which uses 5 for the same column name.
     */
    override suspend fun searchByComposer(text: String, minDuration: Long, minSize: Long) = search(text, minDuration, minSize, 2)

    /**
     * Selector 3. Like the others, it returns a list and suspends instead of blocking.
     */
    override suspend fun searchByTitle(text: String, minDuration: Long, minSize: Long) = search(text, minDuration, minSize, 3)

    /**
     * Selector 4, while getByAlbum uses 6, so the two album lookups reach different branches.
     */
    override suspend fun searchByAlbum(text: String, minDuration: Long, minSize: Long) = search(text, minDuration, minSize, 4)

    /**
     * Selector 5. The argument is named pattern here but is passed on as is.
     */
    override suspend fun getByComposer(pattern: String, minDuration: Long, minSize: Long) = search(pattern, minDuration, minSize, 5)

    /**
     * Selector 6 with the album string unchanged.
     */
    override suspend fun getByAlbum(album: String, minDuration: Long, minSize: Long) = search(album, minDuration, minSize, 6)

    /**
     * Selector 7, separate from searchByGenre's 0.
     */
    override suspend fun getByGenre(genre: String, minDuration: Long, minSize: Long) = search(genre, minDuration, minSize, 7)

    /**
     * Selector 8. The year goes in as a string, matching the text year column that the insert
     * adapter binds.
     */
    override suspend fun getByYear(year: String, minDuration: Long, minSize: Long) = search(year, minDuration, minSize, 8)

    /**
     * Selector 9 for the album artist value.
     */
    override suspend fun getByAlbumArtist(albumArtist: String, minDuration: Long, minSize: Long) = search(albumArtist, minDuration, minSize, 9)

    /**
     * Selector 10, separate from searchByArtist's 1.
     */
    override suspend fun getByArtist(artist: String, minDuration: Long, minSize: Long) = search(artist, minDuration, minSize, 10)

    /**
     * Selector 11, the highest one in use.
     */
    override suspend fun getByUri(text: String, minDuration: Long, minSize: Long) = search(text, minDuration, minSize, 11)

    /**
     * Every search goes through this one read-only call. Only the text and the selector differ
     * between callers, and the duration and size bounds are passed through unchanged.
     */
    private suspend fun search(text: String, minDuration: Long, minSize: Long, queryId: Int): List<Audio> =
        performSuspending(db, true, false, AudioQueryFunction(minDuration, minSize, text, queryId))

    /**
     * Runs caller-supplied SQL read-only. The binding function fills its placeholders before the
     * first step, and each row goes through the companion converter, so a query that selects only
     * some columns yields Audio objects that keep their constructor defaults elsewhere.
     */
    override suspend fun rawQuery(query: RoomRawQuery): List<Audio> = performSuspending(db, true, false) { _connection ->
        _connection.prepare(query.sql).use { _stmt ->
            query.getBindingFunction().invoke(_stmt)
            // Empty when the query returns no rows.
            val _result = mutableListOf<Audio>()
            // Each step that finds a row converts exactly one Audio.
            while (_stmt.step()) {
                _result.add(__entityStatementConverter_appSimpleFelicityRepositoryModelsAudio(_stmt))
            }
            // The list leaves the use block, and use then closes the statement, also when a bind
            // or step throws.
            _result
        }
    }

    /** Runs a SELECT * on audio without arguments and reads every row. */
    private fun readAudios(connection: SQLiteConnection, sql: String): List<Audio> =
        connection.prepare(sql).use { _stmt ->
            val _result = mutableListOf<Audio>()
            // The converter takes only the statement, so it looks the column names up again for
            // every row.
            while (_stmt.step()) {
                _result.add(__entityStatementConverter_appSimpleFelicityRepositoryModelsAudio(_stmt))
            }
            // Returned after use has closed the statement. The list holds no reference to it.
            _result
        }

    /**
     * Holds members that need no DAO instance: the converter list and the row reader that rawQuery
     * and readAudios share.
     */
    companion object {
        /**
         * Returns an empty list because every Audio field here is bound and read directly as text
         * or integer, so no type converter class is involved.
         */
        public fun getRequiredConverters(): List<KClass<*>> = emptyList()

        // Reads one Audio row from a statement; columns missing from the result are skipped.
        public fun __entityStatementConverter_appSimpleFelicityRepositoryModelsAudio(statement: SQLiteStatement): Audio {
            // The index lookup runs on each call, so the reader works for any statement positioned
            // on a row, whatever columns that statement selects.
            val _columnIndexOfName: Int = getColumnIndex(statement, "name")
            val _columnIndexOfId: Int = getColumnIndex(statement, "id")
            val _columnIndexOfHash: Int = getColumnIndex(statement, "hash")
            val _columnIndexOfTitle: Int = getColumnIndex(statement, "title")
            val _columnIndexOfArtist: Int = getColumnIndex(statement, "artist")
            val _columnIndexOfUri: Int = getColumnIndex(statement, "uri")
            val _columnIndexOfTrack: Int = getColumnIndex(statement, "track")
            val _columnIndexOfAlbum: Int = getColumnIndex(statement, "album")
            val _columnIndexOfSize: Int = getColumnIndex(statement, "size")
            val _columnIndexOfAuthor: Int = getColumnIndex(statement, "author")
            val _columnIndexOfAlbumArtist: Int = getColumnIndex(statement, "album_artist")
            val _columnIndexOfYear: Int = getColumnIndex(statement, "year")
            val _columnIndexOfBitrate: Int = getColumnIndex(statement, "bitrate")
            val _columnIndexOfDuration: Int = getColumnIndex(statement, "duration")
            val _columnIndexOfComposer: Int = getColumnIndex(statement, "composer")
            val _columnIndexOfDate: Int = getColumnIndex(statement, "date")
            val _columnIndexOfDiscNumber: Int = getColumnIndex(statement, "disc_number")
            val _columnIndexOfGenre: Int = getColumnIndex(statement, "genre")
            val _columnIndexOfDateAdded: Int = getColumnIndex(statement, "date_added")
            val _columnIndexOfDateModified: Int = getColumnIndex(statement, "date_modified")
            val _columnIndexOfDateTaken: Int = getColumnIndex(statement, "date_taken")
            val _columnIndexOfAlbumId: Int = getColumnIndex(statement, "album_id")
            val _columnIndexOfTrackNumber: Int = getColumnIndex(statement, "track_number")
            val _columnIndexOfCompilation: Int = getColumnIndex(statement, "compilation")
            val _columnIndexOfMimeType: Int = getColumnIndex(statement, "mimeType")
            val _columnIndexOfNumTracks: Int = getColumnIndex(statement, "num_tracks")
            val _columnIndexOfSampleRate: Int = getColumnIndex(statement, "sampling_rate")
            val _columnIndexOfBitPerSample: Int = getColumnIndex(statement, "bit_per_sample")
            val _columnIndexOfWriter: Int = getColumnIndex(statement, "writer")
            val _columnIndexOfIsAvailable: Int = getColumnIndex(statement, "is_available")
            val _columnIndexOfIsFavorite: Int = getColumnIndex(statement, "is_favorite")
            val _columnIndexOfAlwaysSkip: Int = getColumnIndex(statement, "always_skip")
            val _columnIndexOfPath: Int = getColumnIndex(statement, "path")
            val _columnIndexOfReplayGainTrackGain: Int = getColumnIndex(statement, "replay_gain_track_gain")
            val _columnIndexOfReplayGainTrackPeak: Int = getColumnIndex(statement, "replay_gain_track_peak")
            val _columnIndexOfReplayGainAlbumGain: Int = getColumnIndex(statement, "replay_gain_album_gain")
            val _columnIndexOfReplayGainAlbumPeak: Int = getColumnIndex(statement, "replay_gain_album_peak")
            val _entity: Audio
            // Starts from Audio(), so a column absent from the statement leaves its property at
            // the constructor's value instead of null or 0.
            _entity = Audio()
            if (_columnIndexOfName != -1) {
                _entity.name = if (statement.isNull(_columnIndexOfName)) null else statement.getText(_columnIndexOfName)
            }
            if (_columnIndexOfId != -1) {
                // id is read without a NULL check. A NULL id reads as 0 through getLong.
                _entity.id = statement.getLong(_columnIndexOfId)
            }
            if (_columnIndexOfHash != -1) {
                _entity.hash = statement.getLong(_columnIndexOfHash)
            }
            if (_columnIndexOfTitle != -1) {
                _entity.title = if (statement.isNull(_columnIndexOfTitle)) null else statement.getText(_columnIndexOfTitle)
            }
            if (_columnIndexOfArtist != -1) {
                _entity.artist = if (statement.isNull(_columnIndexOfArtist)) null else statement.getText(_columnIndexOfArtist)
            }
            if (_columnIndexOfUri != -1) {
                _entity.uri = if (statement.isNull(_columnIndexOfUri)) null else statement.getText(_columnIndexOfUri)
            }
            if (_columnIndexOfTrack != -1) {
                // track is narrowed to Int here too, with the same wrap for stored values outside
                // the Int range.
                _entity.track = statement.getLong(_columnIndexOfTrack).toInt()
            }
            if (_columnIndexOfAlbum != -1) {
                _entity.album = if (statement.isNull(_columnIndexOfAlbum)) null else statement.getText(_columnIndexOfAlbum)
            }
            if (_columnIndexOfSize != -1) {
                _entity.size = statement.getLong(_columnIndexOfSize)
            }
            if (_columnIndexOfAuthor != -1) {
                _entity.author = if (statement.isNull(_columnIndexOfAuthor)) null else statement.getText(_columnIndexOfAuthor)
            }
            if (_columnIndexOfAlbumArtist != -1) {
                _entity.albumArtist = if (statement.isNull(_columnIndexOfAlbumArtist)) null else statement.getText(_columnIndexOfAlbumArtist)
            }
            if (_columnIndexOfYear != -1) {
                _entity.year = if (statement.isNull(_columnIndexOfYear)) null else statement.getText(_columnIndexOfYear)
            }
            if (_columnIndexOfBitrate != -1) {
                _entity.bitrate = statement.getLong(_columnIndexOfBitrate)
            }
            if (_columnIndexOfDuration != -1) {
                _entity.duration = statement.getLong(_columnIndexOfDuration)
            }
            if (_columnIndexOfComposer != -1) {
                _entity.composer = if (statement.isNull(_columnIndexOfComposer)) null else statement.getText(_columnIndexOfComposer)
            }
            if (_columnIndexOfDate != -1) {
                _entity.date = if (statement.isNull(_columnIndexOfDate)) null else statement.getText(_columnIndexOfDate)
            }
            if (_columnIndexOfDiscNumber != -1) {
                _entity.discNumber = if (statement.isNull(_columnIndexOfDiscNumber)) null else statement.getText(_columnIndexOfDiscNumber)
            }
            if (_columnIndexOfGenre != -1) {
                _entity.genre = if (statement.isNull(_columnIndexOfGenre)) null else statement.getText(_columnIndexOfGenre)
            }
            if (_columnIndexOfDateAdded != -1) {
                _entity.dateAdded = statement.getLong(_columnIndexOfDateAdded)
            }
            if (_columnIndexOfDateModified != -1) {
                _entity.dateModified = statement.getLong(_columnIndexOfDateModified)
            }
            if (_columnIndexOfDateTaken != -1) {
                _entity.dateTaken = statement.getLong(_columnIndexOfDateTaken)
            }
            if (_columnIndexOfAlbumId != -1) {
                _entity.albumId = statement.getLong(_columnIndexOfAlbumId)
            }
            if (_columnIndexOfTrackNumber != -1) {
                _entity.trackNumber = if (statement.isNull(_columnIndexOfTrackNumber)) null else statement.getText(_columnIndexOfTrackNumber)
            }
            if (_columnIndexOfCompilation != -1) {
                _entity.compilation = if (statement.isNull(_columnIndexOfCompilation)) null else statement.getText(_columnIndexOfCompilation)
            }
            if (_columnIndexOfMimeType != -1) {
                _entity.mimeType = if (statement.isNull(_columnIndexOfMimeType)) null else statement.getText(_columnIndexOfMimeType)
            }
            if (_columnIndexOfNumTracks != -1) {
                _entity.numTracks = if (statement.isNull(_columnIndexOfNumTracks)) null else statement.getText(_columnIndexOfNumTracks)
            }
            if (_columnIndexOfSampleRate != -1) {
                _entity.sampleRate = statement.getLong(_columnIndexOfSampleRate)
            }
            if (_columnIndexOfBitPerSample != -1) {
                _entity.bitPerSample = statement.getLong(_columnIndexOfBitPerSample)
            }
            if (_columnIndexOfWriter != -1) {
                _entity.writer = if (statement.isNull(_columnIndexOfWriter)) null else statement.getText(_columnIndexOfWriter)
            }
            if (_columnIndexOfIsAvailable != -1) {
                // Non-zero becomes true. This matches the 1 and 0 that the adapters and the
                // always-skip updates write.
                _entity.isAvailable = statement.getLong(_columnIndexOfIsAvailable).toInt() != 0
            }
            if (_columnIndexOfIsFavorite != -1) {
                _entity.isFavorite = statement.getLong(_columnIndexOfIsFavorite).toInt() != 0
            }
            if (_columnIndexOfAlwaysSkip != -1) {
                _entity.alwaysSkip = statement.getLong(_columnIndexOfAlwaysSkip).toInt() != 0
            }
            if (_columnIndexOfPath != -1) {
                _entity.path = if (statement.isNull(_columnIndexOfPath)) null else statement.getText(_columnIndexOfPath)
            }
            if (_columnIndexOfReplayGainTrackGain != -1) {
                _entity.replayGainTrackGain = if (statement.isNull(_columnIndexOfReplayGainTrackGain)) null else statement.getText(_columnIndexOfReplayGainTrackGain)
            }
            if (_columnIndexOfReplayGainTrackPeak != -1) {
                _entity.replayGainTrackPeak = if (statement.isNull(_columnIndexOfReplayGainTrackPeak)) null else statement.getText(_columnIndexOfReplayGainTrackPeak)
            }
            if (_columnIndexOfReplayGainAlbumGain != -1) {
                _entity.replayGainAlbumGain = if (statement.isNull(_columnIndexOfReplayGainAlbumGain)) null else statement.getText(_columnIndexOfReplayGainAlbumGain)
            }
            if (_columnIndexOfReplayGainAlbumPeak != -1) {
                _entity.replayGainAlbumPeak = if (statement.isNull(_columnIndexOfReplayGainAlbumPeak)) null else statement.getText(_columnIndexOfReplayGainAlbumPeak)
            }
            // The caller owns the returned object. The statement is not closed here; closing it is
            // left to the use block of the caller.
            return _entity
        }
    }
}
