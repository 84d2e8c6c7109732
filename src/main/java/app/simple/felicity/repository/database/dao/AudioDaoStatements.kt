/*
 * Runs one of six fixed SQL statements on a SQLiteConnection that is passed in as the only
 * argument. The statement is picked by kind, and first and second are bound as its two Long
 * parameters, in that order. Kinds 0 to 3 read audio rows that pass a minimum duration and size,
 * copy each row column by column into a new Audio, and return the rows as an ArrayList. Kind 4,
 * kind 5 and the else branch work on playlist tables: they delete a cross-reference, test whether
 * one exists, or stamp a playlist's date_modified. The three constructor values never change, and
 * each call prepares, binds, steps and closes its own statement, so nothing carries over from one
 * call to the next. A caller builds the object with values and a kind, then invokes it with an
 * open connection and casts the result to suit that kind.
 */
package app.simple.felicity.repository.database.dao

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import app.simple.felicity.repository.models.Audio

/**
 * Runs one of several audio and playlist statements on a [SQLiteConnection], chosen by [kind],
 * with [first] and [second] bound to the statement's two parameters in that order.
 */
class AudioDaoStatements(val first: Long, val second: Long, val kind: Int) : (Any?) -> Any? {
    /**
     * The return type depends on kind, so callers must cast to match. Kinds 0 to 3 return an
     * ArrayList<Audio>, kind 5 returns a Boolean, and kind 4 and every unmatched kind return Unit.
     * The argument must be a SQLiteConnection. Anything else throws a ClassCastException at the
     * cast, before any statement is prepared.
     */
    override fun invoke(o: Any?): Any? {
        // Only 0 through 5 are matched by value. Every other kind, negatives included, falls
        // through to the else branch and runs the playlist UPDATE. A mistyped kind therefore
        // writes to the database instead of failing.
        return when (kind) {
            // Kind 0 returns an ArrayList<Audio> typed as Any?, so a caller writes a cast such as
            // result as List<Audio>. Because of generic erasure, that cast checks only that the
            // object is a list, not what its elements are. If the object was built with kind 4, 5
            // or an unmatched kind, the same cast meets Unit or a Boolean and throws a
            // ClassCastException at once.
            0 -> {
                // The connection is only borrowed. This branch, like every other, prepares and
                // closes a statement on it but never closes the connection itself, so the
                // connection's lifetime and any transaction around the call stay with whoever
                // passed it in.
                val _connection = o as SQLiteConnection
                // Both bounds are inclusive. With first = 30 and second = 1024, a row whose
                // duration is exactly 30 and size exactly 1024 is kept. COLLATE NOCASE folds only
                // ASCII letters, so titles that differ only in non-ASCII case are compared as
                // different. In ascending order SQLite places NULL titles before all others.
                val _stmt = _connection.prepare("SELECT * FROM audio WHERE is_available = 1 AND duration >= ? AND size >= ? ORDER BY title COLLATE NOCASE ASC")
                // The finally below closes the statement on every path: a normal return, or an
                // exception from binding, column lookup, stepping or row mapping.
                try {
                    // Placeholders are numbered from 1 in the order they appear: 1 is the duration
                    // bound and 2 is the size bound. Both values are Long, so swapping them would
                    // compile and silently filter on the wrong columns.
                    var _argIndex = 1
                    // The bound is inclusive, but a row whose duration is SQL NULL never passes:
                    // NULL >= any value is NULL, and WHERE drops the row. So even first = 0 does
                    // not return every available row. It returns only rows with a non-NULL
                    // duration of at least 0, which also leaves out negative durations.
                    _stmt.bindLong(_argIndex, first)
                    _argIndex = 2
                    // Binding passes the value apart from the SQL text, so first and second can
                    // only change the two numbers being compared, never the shape of the
                    // statement. The NULL rule applies to size too: a row with a NULL size fails
                    // the comparison whatever second is.
                    _stmt.bindLong(_argIndex, second)
                    // Column positions are resolved once by name, before the loop, not per row.
                    // getColumnIndexOrThrow throws when the SELECT * result lacks the name.
                    // Renaming a column in the audio table makes this call fail on first use
                    // rather than map a wrong value.
                    val _columnIndexOfName = getColumnIndexOrThrow(_stmt, "name")
                    // Lookups go by name, so the order of columns in the table does not matter,
                    // and a column can move without touching this code. Only these 37 names are
                    // read. Any further column that SELECT * returns is ignored, and its value is
                    // not copied into the Audio.
                    val _columnIndexOfId = getColumnIndexOrThrow(_stmt, "id")
                    val _columnIndexOfHash = getColumnIndexOrThrow(_stmt, "hash")
                    // title drives the sort inside SQL, before any row reaches this code. The
                    // mapping below never reorders anything, so the list order is exactly the
                    // order in which the statement delivers rows.
                    val _columnIndexOfTitle = getColumnIndexOrThrow(_stmt, "title")
                    val _columnIndexOfArtist = getColumnIndexOrThrow(_stmt, "artist")
                    val _columnIndexOfUri = getColumnIndexOrThrow(_stmt, "uri")
                    val _columnIndexOfTrack = getColumnIndexOrThrow(_stmt, "track")
                    val _columnIndexOfAlbum = getColumnIndexOrThrow(_stmt, "album")
                    // Every row that reaches the loop already satisfies size >= second and
                    // duration >= first. The size and duration values later placed in each Audio
                    // therefore always meet the bounds the caller passed, and there is no need to
                    // check them again.
                    val _columnIndexOfSize = getColumnIndexOrThrow(_stmt, "size")
                    val _columnIndexOfAuthor = getColumnIndexOrThrow(_stmt, "author")
                    val _columnIndexOfAlbumArtist = getColumnIndexOrThrow(_stmt, "album_artist")
                    val _columnIndexOfYear = getColumnIndexOrThrow(_stmt, "year")
                    val _columnIndexOfBitrate = getColumnIndexOrThrow(_stmt, "bitrate")
                    val _columnIndexOfDuration = getColumnIndexOrThrow(_stmt, "duration")
                    val _columnIndexOfComposer = getColumnIndexOrThrow(_stmt, "composer")
                    // date is read as text, while date_added, date_modified and date_taken are
                    // read as numbers. If the declared type of any of these columns changes, its
                    // read call in the loop must change too. Otherwise SQLite quietly converts the
                    // stored value instead of failing.
                    val _columnIndexOfDate = getColumnIndexOrThrow(_stmt, "date")
                    // disc_number, track_number and num_tracks are text columns, while track is
                    // numeric. Each is read on its own and none is derived from another, so a
                    // single Audio can hold a track of 3 and a null track_number at the same time.
                    val _columnIndexOfDiscNumber = getColumnIndexOrThrow(_stmt, "disc_number")
                    val _columnIndexOfGenre = getColumnIndexOrThrow(_stmt, "genre")
                    val _columnIndexOfDateAdded = getColumnIndexOrThrow(_stmt, "date_added")
                    val _columnIndexOfDateModified = getColumnIndexOrThrow(_stmt, "date_modified")
                    val _columnIndexOfDateTaken = getColumnIndexOrThrow(_stmt, "date_taken")
                    val _columnIndexOfAlbumId = getColumnIndexOrThrow(_stmt, "album_id")
                    val _columnIndexOfTrackNumber = getColumnIndexOrThrow(_stmt, "track_number")
                    // compilation is kept as text, so Audio receives whatever string is stored,
                    // not a Boolean. The nonzero test that turns the three flag columns into
                    // Booleans is not applied to it.
                    val _columnIndexOfCompilation = getColumnIndexOrThrow(_stmt, "compilation")
                    // This column name is camel case, unlike the rest. The lookup is by exact
                    // name, so it has to keep matching the table definition.
                    val _columnIndexOfMimeType = getColumnIndexOrThrow(_stmt, "mimeType")
                    // num_tracks is read as text even though it holds a count. Audio receives the
                    // string unchanged, and no numeric check or conversion is made on it here.
                    val _columnIndexOfNumTracks = getColumnIndexOrThrow(_stmt, "num_tracks")
                    // The column is sampling_rate, but its value is stored through setSampleRate.
                    val _columnIndexOfSampleRate = getColumnIndexOrThrow(_stmt, "sampling_rate")
                    val _columnIndexOfBitPerSample = getColumnIndexOrThrow(_stmt, "bit_per_sample")
                    val _columnIndexOfWriter = getColumnIndexOrThrow(_stmt, "writer")
                    // is_available is required in two places: by this lookup and by the WHERE
                    // clause. If the column disappears, prepare already fails on the WHERE clause,
                    // before this lookup is ever reached.
                    val _columnIndexOfIsAvailable = getColumnIndexOrThrow(_stmt, "is_available")
                    val _columnIndexOfIsFavorite = getColumnIndexOrThrow(_stmt, "is_favorite")
                    val _columnIndexOfIsAlwaysSkip = getColumnIndexOrThrow(_stmt, "always_skip")
                    val _columnIndexOfPath = getColumnIndexOrThrow(_stmt, "path")
                    // The four replay-gain columns are read as text. Their values reach Audio as
                    // the stored strings, and this class never parses them as numbers.
                    val _columnIndexOfReplayGainTrackGain = getColumnIndexOrThrow(_stmt, "replay_gain_track_gain")
                    val _columnIndexOfReplayGainTrackPeak = getColumnIndexOrThrow(_stmt, "replay_gain_track_peak")
                    val _columnIndexOfReplayGainAlbumGain = getColumnIndexOrThrow(_stmt, "replay_gain_album_gain")
                    // This is the last of the 37 lookups, and all of them run before the first
                    // step(). A missing column therefore throws before a single row is read, so
                    // the caller never gets a list built from only some of the rows.
                    val _columnIndexOfReplayGainAlbumPeak = getColumnIndexOrThrow(_stmt, "replay_gain_album_peak")
                    // Stays empty when no row passes the filters. The caller then gets an empty
                    // list, never null.
                    val _result = ArrayList<Audio>()
                    // step() returns false once rows run out, which ends the loop. Each row is
                    // fully read before the next step moves the cursor.
                    while (_stmt.step()) {
                        // Declared without a value and assigned exactly once, after every column
                        // of the row has been read. Kotlin's definite-assignment rule refuses to
                        // compile any path that would add _item before that assignment.
                        val _item: Audio
                        // Text columns are checked with isNull first, so a SQL NULL arrives as a
                        // Kotlin null rather than being read as text.
                        val _tmpName: String?
                        if (_stmt.isNull(_columnIndexOfName)) {
                            // Asking isNull before getText keeps NULL apart from an empty string.
                            // A NULL name becomes null, while a stored '' becomes an empty String,
                            // and callers can tell the two apart.
                            _tmpName = null
                        } else {
                            _tmpName = _stmt.getText(_columnIndexOfName)
                        }
                        val _tmpId: Long
                        // Numeric columns are read with getLong and no isNull check. Under
                        // SQLite's conversion rules a NULL there reads as 0, so afterward a stored
                        // 0 and a missing value look the same.
                        _tmpId = _stmt.getLong(_columnIndexOfId)
                        val _tmpHash: Long
                        _tmpHash = _stmt.getLong(_columnIndexOfHash)
                        val _tmpTitle: String?
                        if (_stmt.isNull(_columnIndexOfTitle)) {
                            _tmpTitle = null
                        } else {
                            _tmpTitle = _stmt.getText(_columnIndexOfTitle)
                        }
                        val _tmpArtist: String?
                        if (_stmt.isNull(_columnIndexOfArtist)) {
                            _tmpArtist = null
                        } else {
                            _tmpArtist = _stmt.getText(_columnIndexOfArtist)
                        }
                        val _tmpUri: String?
                        if (_stmt.isNull(_columnIndexOfUri)) {
                            _tmpUri = null
                        } else {
                            _tmpUri = _stmt.getText(_columnIndexOfUri)
                        }
                        val _tmpTrack: Int
                        // track is narrowed to Int by keeping the low 32 bits. A stored 5 stays 5,
                        // but 4294967301 (2^32 + 5) also becomes 5.
                        _tmpTrack = _stmt.getLong(_columnIndexOfTrack).toInt()
                        val _tmpAlbum: String?
                        if (_stmt.isNull(_columnIndexOfAlbum)) {
                            _tmpAlbum = null
                        } else {
                            _tmpAlbum = _stmt.getText(_columnIndexOfAlbum)
                        }
                        val _tmpSize: Long
                        _tmpSize = _stmt.getLong(_columnIndexOfSize)
                        val _tmpAuthor: String?
                        if (_stmt.isNull(_columnIndexOfAuthor)) {
                            _tmpAuthor = null
                        } else {
                            _tmpAuthor = _stmt.getText(_columnIndexOfAuthor)
                        }
                        val _tmpAlbumArtist: String?
                        if (_stmt.isNull(_columnIndexOfAlbumArtist)) {
                            _tmpAlbumArtist = null
                        } else {
                            _tmpAlbumArtist = _stmt.getText(_columnIndexOfAlbumArtist)
                        }
                        val _tmpYear: String?
                        if (_stmt.isNull(_columnIndexOfYear)) {
                            _tmpYear = null
                        } else {
                            _tmpYear = _stmt.getText(_columnIndexOfYear)
                        }
                        val _tmpBitrate: Long
                        _tmpBitrate = _stmt.getLong(_columnIndexOfBitrate)
                        val _tmpDuration: Long
                        _tmpDuration = _stmt.getLong(_columnIndexOfDuration)
                        val _tmpComposer: String?
                        if (_stmt.isNull(_columnIndexOfComposer)) {
                            _tmpComposer = null
                        } else {
                            _tmpComposer = _stmt.getText(_columnIndexOfComposer)
                        }
                        val _tmpDate: String?
                        if (_stmt.isNull(_columnIndexOfDate)) {
                            _tmpDate = null
                        } else {
                            _tmpDate = _stmt.getText(_columnIndexOfDate)
                        }
                        val _tmpDiscNumber: String?
                        if (_stmt.isNull(_columnIndexOfDiscNumber)) {
                            _tmpDiscNumber = null
                        } else {
                            _tmpDiscNumber = _stmt.getText(_columnIndexOfDiscNumber)
                        }
                        val _tmpGenre: String?
                        if (_stmt.isNull(_columnIndexOfGenre)) {
                            _tmpGenre = null
                        } else {
                            _tmpGenre = _stmt.getText(_columnIndexOfGenre)
                        }
                        val _tmpDateAdded: Long
                        _tmpDateAdded = _stmt.getLong(_columnIndexOfDateAdded)
                        val _tmpDateModified: Long
                        _tmpDateModified = _stmt.getLong(_columnIndexOfDateModified)
                        val _tmpDateTaken: Long
                        _tmpDateTaken = _stmt.getLong(_columnIndexOfDateTaken)
                        val _tmpAlbumId: Long
                        // album_id is only copied into the Audio. None of the four list queries
                        // filters or sorts on it, so it has no effect on which rows come back or
                        // in what order.
                        _tmpAlbumId = _stmt.getLong(_columnIndexOfAlbumId)
                        val _tmpTrackNumber: String?
                        if (_stmt.isNull(_columnIndexOfTrackNumber)) {
                            _tmpTrackNumber = null
                        } else {
                            _tmpTrackNumber = _stmt.getText(_columnIndexOfTrackNumber)
                        }
                        val _tmpCompilation: String?
                        if (_stmt.isNull(_columnIndexOfCompilation)) {
                            _tmpCompilation = null
                        } else {
                            _tmpCompilation = _stmt.getText(_columnIndexOfCompilation)
                        }
                        val _tmpMimeType: String?
                        if (_stmt.isNull(_columnIndexOfMimeType)) {
                            _tmpMimeType = null
                        } else {
                            _tmpMimeType = _stmt.getText(_columnIndexOfMimeType)
                        }
                        val _tmpNumTracks: String?
                        if (_stmt.isNull(_columnIndexOfNumTracks)) {
                            _tmpNumTracks = null
                        } else {
                            _tmpNumTracks = _stmt.getText(_columnIndexOfNumTracks)
                        }
                        val _tmpSamplingRate: Long
                        _tmpSamplingRate = _stmt.getLong(_columnIndexOfSampleRate)
                        val _tmpBitPerSample: Long
                        _tmpBitPerSample = _stmt.getLong(_columnIndexOfBitPerSample)
                        val _tmpWriter: String?
                        if (_stmt.isNull(_columnIndexOfWriter)) {
                            _tmpWriter = null
                        } else {
                            _tmpWriter = _stmt.getText(_columnIndexOfWriter)
                        }
                        val _tmp_1: Int
                        // Flags are stored as integers, and any nonzero value becomes true, so a
                        // stored 2 reads as true just like 1. Because this query requires
                        // is_available = 1, this flag is always true in kinds 0 to 2.
                        _tmp_1 = _stmt.getLong(_columnIndexOfIsAvailable).toInt()
                        val _tmpIsAvailable: Boolean
                        _tmpIsAvailable = _tmp_1 != 0
                        val _tmp_2: Int
                        // toInt() runs before the zero test, so only the low 32 bits count. A
                        // stored 4294967296 (2^32) becomes 0 and reads as false, while 4294967297
                        // becomes 1 and reads as true. The same holds for all three flags.
                        _tmp_2 = _stmt.getLong(_columnIndexOfIsFavorite).toInt()
                        val _tmpIsFavorite: Boolean
                        _tmpIsFavorite = _tmp_2 != 0
                        val _tmp_3: Int
                        _tmp_3 = _stmt.getLong(_columnIndexOfIsAlwaysSkip).toInt()
                        val _tmpIsAlwaysSkip: Boolean
                        // always_skip is read but never filtered on in any of the four list
                        // queries. A track flagged to always skip still appears in the list, with
                        // the flag true in its Audio. is_favorite is mixed in the same way,
                        // whatever its value.
                        _tmpIsAlwaysSkip = _tmp_3 != 0
                        val _tmpPath: String?
                        if (_stmt.isNull(_columnIndexOfPath)) {
                            _tmpPath = null
                        } else {
                            _tmpPath = _stmt.getText(_columnIndexOfPath)
                        }
                        val _tmpReplayGainTrackGain: String?
                        if (_stmt.isNull(_columnIndexOfReplayGainTrackGain)) {
                            _tmpReplayGainTrackGain = null
                        } else {
                            _tmpReplayGainTrackGain = _stmt.getText(_columnIndexOfReplayGainTrackGain)
                        }
                        val _tmpReplayGainTrackPeak: String?
                        if (_stmt.isNull(_columnIndexOfReplayGainTrackPeak)) {
                            _tmpReplayGainTrackPeak = null
                        } else {
                            _tmpReplayGainTrackPeak = _stmt.getText(_columnIndexOfReplayGainTrackPeak)
                        }
                        val _tmpReplayGainAlbumGain: String?
                        if (_stmt.isNull(_columnIndexOfReplayGainAlbumGain)) {
                            _tmpReplayGainAlbumGain = null
                        } else {
                            _tmpReplayGainAlbumGain = _stmt.getText(_columnIndexOfReplayGainAlbumGain)
                        }
                        val _tmpReplayGainAlbumPeak: String?
                        if (_stmt.isNull(_columnIndexOfReplayGainAlbumPeak)) {
                            _tmpReplayGainAlbumPeak = null
                        } else {
                            _tmpReplayGainAlbumPeak = _stmt.getText(_columnIndexOfReplayGainAlbumPeak)
                        }
                        // All columns are read into locals before the Audio is built. If a read
                        // throws, no partly filled object is added to the list.
                        _item =
                            Audio().also { _tmpName.also(it::setName); _tmpId.also(it::setId); _tmpHash.also(it::setHash); _tmpTitle.also(it::setTitle); _tmpArtist.also(it::setArtist); _tmpUri.also(it::setUri); _tmpTrack.also(it::setTrack); _tmpAlbum.also(it::setAlbum); _tmpSize.also(it::setSize); _tmpAuthor.also(it::setAuthor); _tmpAlbumArtist.also(it::setAlbumArtist); _tmpYear.also(it::setYear); _tmpBitrate.also(it::setBitrate); _tmpDuration.also(it::setDuration); _tmpComposer.also(it::setComposer); _tmpDate.also(it::setDate); _tmpDiscNumber.also(it::setDiscNumber); _tmpGenre.also(it::setGenre); _tmpDateAdded.also(it::setDateAdded); _tmpDateModified.also(it::setDateModified); _tmpDateTaken.also(it::setDateTaken); _tmpAlbumId.also(it::setAlbumId); _tmpTrackNumber.also(it::setTrackNumber); _tmpCompilation.also(it::setCompilation); _tmpMimeType.also(it::setMimeType); _tmpNumTracks.also(it::setNumTracks); _tmpSamplingRate.also(it::setSampleRate); _tmpBitPerSample.also(it::setBitPerSample); _tmpWriter.also(it::setWriter); _tmpIsAvailable.also(it::setAvailable); _tmpIsFavorite.also(it::setFavorite); _tmpIsAlwaysSkip.also(it::setAlwaysSkip); _tmpPath.also(it::setPath); _tmpReplayGainTrackGain.also(it::setReplayGainTrackGain); _tmpReplayGainTrackPeak.also(it::setReplayGainTrackPeak); _tmpReplayGainAlbumGain.also(it::setReplayGainAlbumGain); _tmpReplayGainAlbumPeak.also(it::setReplayGainAlbumPeak) }
                        // Items are appended in the order step() delivers them, which here is the
                        // ORDER BY title order.
                        _result.add(_item)
                    }
                    // The list is the value of the try expression. The finally still runs before
                    // it is returned. Every row has already been copied into Audio objects, so
                    // closing the statement leaves the list intact.
                    _result
                } finally {
                    // Releases the prepared statement on both the success and the exception path.
                    // A fresh statement is prepared on every call.
                    _stmt.close()
                }
            }
            // Runs the same statement, binding and mapping as kind 0. For the same first and
            // second, both kinds return equal lists.
            1 -> {
                // Nothing in this class begins or commits a transaction. Two separate invocations
                // with the same first and second can therefore return different rows if the audio
                // table changes between them.
                val _connection = o as SQLiteConnection
                // Available tracks with duration at least first and size at least second, sorted
                // by title ignoring ASCII case, exactly as in kind 0.
                val _stmt = _connection.prepare("SELECT * FROM audio WHERE is_available = 1 AND duration >= ? AND size >= ? ORDER BY title COLLATE NOCASE ASC")
                // The try starts only after prepare returns. If prepare itself throws, for example
                // because the audio table is missing, no statement exists and nothing is closed.
                // The exception passes straight to the caller.
                try {
                    // Placeholder 1 takes first as the duration bound and 2 takes second as the
                    // size bound. Both are Long, so the compiler will not catch them being
                    // swapped.
                    var _argIndex = 1
                    // With first = 60000, a row whose duration is 59999 is left out and one at
                    // 60000 is kept. The comparison uses the stored number, so first must be in
                    // the same unit as the duration column.
                    _stmt.bindLong(_argIndex, first)
                    _argIndex = 2
                    // Passing 0 for second keeps every non-negative size. That turns the size
                    // filter off except for rows whose size is NULL or negative, which are still
                    // excluded.
                    _stmt.bindLong(_argIndex, second)
                    // Each lookup throws if the audio table no longer has a column of that name,
                    // so a schema rename surfaces here on first use.
                    val _columnIndexOfName = getColumnIndexOrThrow(_stmt, "name")
                    val _columnIndexOfId = getColumnIndexOrThrow(_stmt, "id")
                    val _columnIndexOfHash = getColumnIndexOrThrow(_stmt, "hash")
                    val _columnIndexOfTitle = getColumnIndexOrThrow(_stmt, "title")
                    val _columnIndexOfArtist = getColumnIndexOrThrow(_stmt, "artist")
                    val _columnIndexOfUri = getColumnIndexOrThrow(_stmt, "uri")
                    val _columnIndexOfTrack = getColumnIndexOrThrow(_stmt, "track")
                    val _columnIndexOfAlbum = getColumnIndexOrThrow(_stmt, "album")
                    val _columnIndexOfSize = getColumnIndexOrThrow(_stmt, "size")
                    val _columnIndexOfAuthor = getColumnIndexOrThrow(_stmt, "author")
                    val _columnIndexOfAlbumArtist = getColumnIndexOrThrow(_stmt, "album_artist")
                    val _columnIndexOfYear = getColumnIndexOrThrow(_stmt, "year")
                    val _columnIndexOfBitrate = getColumnIndexOrThrow(_stmt, "bitrate")
                    val _columnIndexOfDuration = getColumnIndexOrThrow(_stmt, "duration")
                    val _columnIndexOfComposer = getColumnIndexOrThrow(_stmt, "composer")
                    val _columnIndexOfDate = getColumnIndexOrThrow(_stmt, "date")
                    val _columnIndexOfDiscNumber = getColumnIndexOrThrow(_stmt, "disc_number")
                    val _columnIndexOfGenre = getColumnIndexOrThrow(_stmt, "genre")
                    val _columnIndexOfDateAdded = getColumnIndexOrThrow(_stmt, "date_added")
                    val _columnIndexOfDateModified = getColumnIndexOrThrow(_stmt, "date_modified")
                    val _columnIndexOfDateTaken = getColumnIndexOrThrow(_stmt, "date_taken")
                    val _columnIndexOfAlbumId = getColumnIndexOrThrow(_stmt, "album_id")
                    val _columnIndexOfTrackNumber = getColumnIndexOrThrow(_stmt, "track_number")
                    val _columnIndexOfCompilation = getColumnIndexOrThrow(_stmt, "compilation")
                    val _columnIndexOfMimeType = getColumnIndexOrThrow(_stmt, "mimeType")
                    val _columnIndexOfNumTracks = getColumnIndexOrThrow(_stmt, "num_tracks")
                    val _columnIndexOfSampleRate = getColumnIndexOrThrow(_stmt, "sampling_rate")
                    val _columnIndexOfBitPerSample = getColumnIndexOrThrow(_stmt, "bit_per_sample")
                    val _columnIndexOfWriter = getColumnIndexOrThrow(_stmt, "writer")
                    val _columnIndexOfIsAvailable = getColumnIndexOrThrow(_stmt, "is_available")
                    val _columnIndexOfIsFavorite = getColumnIndexOrThrow(_stmt, "is_favorite")
                    val _columnIndexOfIsAlwaysSkip = getColumnIndexOrThrow(_stmt, "always_skip")
                    val _columnIndexOfPath = getColumnIndexOrThrow(_stmt, "path")
                    val _columnIndexOfReplayGainTrackGain = getColumnIndexOrThrow(_stmt, "replay_gain_track_gain")
                    val _columnIndexOfReplayGainTrackPeak = getColumnIndexOrThrow(_stmt, "replay_gain_track_peak")
                    val _columnIndexOfReplayGainAlbumGain = getColumnIndexOrThrow(_stmt, "replay_gain_album_gain")
                    val _columnIndexOfReplayGainAlbumPeak = getColumnIndexOrThrow(_stmt, "replay_gain_album_peak")
                    // A new list is built on every call, so results from separate invocations
                    // never share storage. The caller may sort or change the list it receives
                    // without affecting later calls.
                    val _result = ArrayList<Audio>()
                    // Ends when step() returns false. With no matching rows, the empty list is
                    // returned.
                    while (_stmt.step()) {
                        // Each pass of the loop creates a fresh Audio and no object is reused
                        // across rows, so a result of 500 rows holds 500 distinct Audio instances.
                        val _item: Audio
                        val _tmpName: String?
                        if (_stmt.isNull(_columnIndexOfName)) {
                            _tmpName = null
                        } else {
                            _tmpName = _stmt.getText(_columnIndexOfName)
                        }
                        val _tmpId: Long
                        _tmpId = _stmt.getLong(_columnIndexOfId)
                        val _tmpHash: Long
                        _tmpHash = _stmt.getLong(_columnIndexOfHash)
                        val _tmpTitle: String?
                        if (_stmt.isNull(_columnIndexOfTitle)) {
                            _tmpTitle = null
                        } else {
                            _tmpTitle = _stmt.getText(_columnIndexOfTitle)
                        }
                        val _tmpArtist: String?
                        if (_stmt.isNull(_columnIndexOfArtist)) {
                            _tmpArtist = null
                        } else {
                            _tmpArtist = _stmt.getText(_columnIndexOfArtist)
                        }
                        val _tmpUri: String?
                        if (_stmt.isNull(_columnIndexOfUri)) {
                            _tmpUri = null
                        } else {
                            _tmpUri = _stmt.getText(_columnIndexOfUri)
                        }
                        val _tmpTrack: Int
                        // Keeps only the low 32 bits, so values above Int.MAX_VALUE wrap, for
                        // example 2^32 + 5 becomes 5.
                        _tmpTrack = _stmt.getLong(_columnIndexOfTrack).toInt()
                        val _tmpAlbum: String?
                        if (_stmt.isNull(_columnIndexOfAlbum)) {
                            _tmpAlbum = null
                        } else {
                            _tmpAlbum = _stmt.getText(_columnIndexOfAlbum)
                        }
                        val _tmpSize: Long
                        _tmpSize = _stmt.getLong(_columnIndexOfSize)
                        val _tmpAuthor: String?
                        if (_stmt.isNull(_columnIndexOfAuthor)) {
                            _tmpAuthor = null
                        } else {
                            _tmpAuthor = _stmt.getText(_columnIndexOfAuthor)
                        }
                        val _tmpAlbumArtist: String?
                        if (_stmt.isNull(_columnIndexOfAlbumArtist)) {
                            _tmpAlbumArtist = null
                        } else {
                            _tmpAlbumArtist = _stmt.getText(_columnIndexOfAlbumArtist)
                        }
                        val _tmpYear: String?
                        if (_stmt.isNull(_columnIndexOfYear)) {
                            _tmpYear = null
                        } else {
                            _tmpYear = _stmt.getText(_columnIndexOfYear)
                        }
                        val _tmpBitrate: Long
                        // bitrate, like the other numeric reads, is taken as a 64-bit Long and
                        // kept at full width. Only track and the three flags are narrowed to Int
                        // in this mapping.
                        _tmpBitrate = _stmt.getLong(_columnIndexOfBitrate)
                        val _tmpDuration: Long
                        _tmpDuration = _stmt.getLong(_columnIndexOfDuration)
                        val _tmpComposer: String?
                        if (_stmt.isNull(_columnIndexOfComposer)) {
                            _tmpComposer = null
                        } else {
                            _tmpComposer = _stmt.getText(_columnIndexOfComposer)
                        }
                        val _tmpDate: String?
                        if (_stmt.isNull(_columnIndexOfDate)) {
                            _tmpDate = null
                        } else {
                            _tmpDate = _stmt.getText(_columnIndexOfDate)
                        }
                        val _tmpDiscNumber: String?
                        if (_stmt.isNull(_columnIndexOfDiscNumber)) {
                            _tmpDiscNumber = null
                        } else {
                            _tmpDiscNumber = _stmt.getText(_columnIndexOfDiscNumber)
                        }
                        val _tmpGenre: String?
                        if (_stmt.isNull(_columnIndexOfGenre)) {
                            _tmpGenre = null
                        } else {
                            _tmpGenre = _stmt.getText(_columnIndexOfGenre)
                        }
                        val _tmpDateAdded: Long
                        _tmpDateAdded = _stmt.getLong(_columnIndexOfDateAdded)
                        val _tmpDateModified: Long
                        _tmpDateModified = _stmt.getLong(_columnIndexOfDateModified)
                        val _tmpDateTaken: Long
                        _tmpDateTaken = _stmt.getLong(_columnIndexOfDateTaken)
                        val _tmpAlbumId: Long
                        _tmpAlbumId = _stmt.getLong(_columnIndexOfAlbumId)
                        val _tmpTrackNumber: String?
                        if (_stmt.isNull(_columnIndexOfTrackNumber)) {
                            _tmpTrackNumber = null
                        } else {
                            _tmpTrackNumber = _stmt.getText(_columnIndexOfTrackNumber)
                        }
                        val _tmpCompilation: String?
                        if (_stmt.isNull(_columnIndexOfCompilation)) {
                            _tmpCompilation = null
                        } else {
                            _tmpCompilation = _stmt.getText(_columnIndexOfCompilation)
                        }
                        val _tmpMimeType: String?
                        if (_stmt.isNull(_columnIndexOfMimeType)) {
                            _tmpMimeType = null
                        } else {
                            _tmpMimeType = _stmt.getText(_columnIndexOfMimeType)
                        }
                        val _tmpNumTracks: String?
                        if (_stmt.isNull(_columnIndexOfNumTracks)) {
                            _tmpNumTracks = null
                        } else {
                            _tmpNumTracks = _stmt.getText(_columnIndexOfNumTracks)
                        }
                        val _tmpSampleRate: Long
                        _tmpSampleRate = _stmt.getLong(_columnIndexOfSampleRate)
                        val _tmpBitPerSample: Long
                        _tmpBitPerSample = _stmt.getLong(_columnIndexOfBitPerSample)
                        val _tmpWriter: String?
                        if (_stmt.isNull(_columnIndexOfWriter)) {
                            _tmpWriter = null
                        } else {
                            _tmpWriter = _stmt.getText(_columnIndexOfWriter)
                        }
                        val _tmp_1: Int
                        // Any nonzero integer maps to true. The WHERE clause already requires
                        // is_available = 1, so this one is always true in this branch.
                        _tmp_1 = _stmt.getLong(_columnIndexOfIsAvailable).toInt()
                        val _tmpIsAvailable: Boolean
                        _tmpIsAvailable = _tmp_1 != 0
                        val _tmp_2: Int
                        _tmp_2 = _stmt.getLong(_columnIndexOfIsFavorite).toInt()
                        val _tmpIsFavorite: Boolean
                        _tmpIsFavorite = _tmp_2 != 0
                        val _tmp_3: Int
                        _tmp_3 = _stmt.getLong(_columnIndexOfIsAlwaysSkip).toInt()
                        val _tmpIsAlwaysSkip: Boolean
                        _tmpIsAlwaysSkip = _tmp_3 != 0
                        val _tmpPath: String?
                        if (_stmt.isNull(_columnIndexOfPath)) {
                            _tmpPath = null
                        } else {
                            _tmpPath = _stmt.getText(_columnIndexOfPath)
                        }
                        val _tmpReplayGainTrackGain: String?
                        if (_stmt.isNull(_columnIndexOfReplayGainTrackGain)) {
                            _tmpReplayGainTrackGain = null
                        } else {
                            _tmpReplayGainTrackGain = _stmt.getText(_columnIndexOfReplayGainTrackGain)
                        }
                        val _tmpReplayGainTrackPeak: String?
                        if (_stmt.isNull(_columnIndexOfReplayGainTrackPeak)) {
                            _tmpReplayGainTrackPeak = null
                        } else {
                            _tmpReplayGainTrackPeak = _stmt.getText(_columnIndexOfReplayGainTrackPeak)
                        }
                        val _tmpReplayGainAlbumGain: String?
                        if (_stmt.isNull(_columnIndexOfReplayGainAlbumGain)) {
                            _tmpReplayGainAlbumGain = null
                        } else {
                            _tmpReplayGainAlbumGain = _stmt.getText(_columnIndexOfReplayGainAlbumGain)
                        }
                        val _tmpReplayGainAlbumPeak: String?
                        if (_stmt.isNull(_columnIndexOfReplayGainAlbumPeak)) {
                            _tmpReplayGainAlbumPeak = null
                        } else {
                            _tmpReplayGainAlbumPeak = _stmt.getText(_columnIndexOfReplayGainAlbumPeak)
                        }
                        // The Audio is created with its no-argument constructor and then filled by
                        // 37 setter calls. A property without a setter call here keeps whatever
                        // the constructor gives it. A new column therefore needs a lookup, a read
                        // and a setter entry before its value reaches the object.
                        _item =
                            Audio().also { _tmpName.also(it::setName); _tmpId.also(it::setId); _tmpHash.also(it::setHash); _tmpTitle.also(it::setTitle); _tmpArtist.also(it::setArtist); _tmpUri.also(it::setUri); _tmpTrack.also(it::setTrack); _tmpAlbum.also(it::setAlbum); _tmpSize.also(it::setSize); _tmpAuthor.also(it::setAuthor); _tmpAlbumArtist.also(it::setAlbumArtist); _tmpYear.also(it::setYear); _tmpBitrate.also(it::setBitrate); _tmpDuration.also(it::setDuration); _tmpComposer.also(it::setComposer); _tmpDate.also(it::setDate); _tmpDiscNumber.also(it::setDiscNumber); _tmpGenre.also(it::setGenre); _tmpDateAdded.also(it::setDateAdded); _tmpDateModified.also(it::setDateModified); _tmpDateTaken.also(it::setDateTaken); _tmpAlbumId.also(it::setAlbumId); _tmpTrackNumber.also(it::setTrackNumber); _tmpCompilation.also(it::setCompilation); _tmpMimeType.also(it::setMimeType); _tmpNumTracks.also(it::setNumTracks); _tmpSampleRate.also(it::setSampleRate); _tmpBitPerSample.also(it::setBitPerSample); _tmpWriter.also(it::setWriter); _tmpIsAvailable.also(it::setAvailable); _tmpIsFavorite.also(it::setFavorite); _tmpIsAlwaysSkip.also(it::setAlwaysSkip); _tmpPath.also(it::setPath); _tmpReplayGainTrackGain.also(it::setReplayGainTrackGain); _tmpReplayGainTrackPeak.also(it::setReplayGainTrackPeak); _tmpReplayGainAlbumGain.also(it::setReplayGainAlbumGain); _tmpReplayGainAlbumPeak.also(it::setReplayGainAlbumPeak) }
                        // With titles 'b', 'A' and 'C', the list ends up A, b, C. NOCASE compares
                        // the letters as if all were lowercase, so a < b < c however each title is
                        // capitalised.
                        _result.add(_item)
                    }
                    // The try expression's value is returned only after finally has closed the
                    // statement. The Audio objects do not depend on the open statement.
                    _result
                } finally {
                    // The statement lives in a local that is never stored or returned. Once it is
                    // closed here, nothing can step it again, and the next call prepares a new
                    // one.
                    _stmt.close()
                }
            }
            // Same filters as kinds 0 and 1, but the ordering groups by album.
            2 -> {
                // Of the four list branches, this is the only one with two sort keys. The cast,
                // binding and row mapping match kinds 0 and 1 exactly, so a change to one mapping
                // has to be repeated in each branch to keep them equal.
                val _connection = o as SQLiteConnection
                // Sorts by album first, then by title within each album, both ignoring ASCII case.
                // Tracks whose album is NULL come before all named albums, and ties on both album
                // and title keep no defined order.
                val _stmt = _connection.prepare("SELECT * FROM audio WHERE is_available = 1 AND duration >= ? AND size >= ? ORDER BY album COLLATE NOCASE ASC, title COLLATE NOCASE ASC")
                try {
                    // As in the other list queries, placeholder 1 is the duration bound from first
                    // and placeholder 2 is the size bound from second.
                    var _argIndex = 1
                    _stmt.bindLong(_argIndex, first)
                    _argIndex = 2
                    // second is the minimum size, as in kinds 0 and 1. Both bounds are applied
                    // before sorting, so they decide which rows are ordered, never the order of
                    // the rows that remain.
                    _stmt.bindLong(_argIndex, second)
                    val _columnIndexOfName = getColumnIndexOrThrow(_stmt, "name")
                    val _columnIndexOfId = getColumnIndexOrThrow(_stmt, "id")
                    val _columnIndexOfHash = getColumnIndexOrThrow(_stmt, "hash")
                    val _columnIndexOfTitle = getColumnIndexOrThrow(_stmt, "title")
                    val _columnIndexOfArtist = getColumnIndexOrThrow(_stmt, "artist")
                    val _columnIndexOfUri = getColumnIndexOrThrow(_stmt, "uri")
                    val _columnIndexOfTrack = getColumnIndexOrThrow(_stmt, "track")
                    // album is the main sort key, but album_id plays no part in the ordering. Two
                    // albums with different ids but the same name, or with names that differ only
                    // in ASCII case such as 'Live' and 'LIVE', form one run, and their tracks are
                    // interleaved by title.
                    val _columnIndexOfAlbum = getColumnIndexOrThrow(_stmt, "album")
                    val _columnIndexOfSize = getColumnIndexOrThrow(_stmt, "size")
                    val _columnIndexOfAuthor = getColumnIndexOrThrow(_stmt, "author")
                    val _columnIndexOfAlbumArtist = getColumnIndexOrThrow(_stmt, "album_artist")
                    val _columnIndexOfYear = getColumnIndexOrThrow(_stmt, "year")
                    val _columnIndexOfBitrate = getColumnIndexOrThrow(_stmt, "bitrate")
                    val _columnIndexOfDuration = getColumnIndexOrThrow(_stmt, "duration")
                    val _columnIndexOfComposer = getColumnIndexOrThrow(_stmt, "composer")
                    val _columnIndexOfDate = getColumnIndexOrThrow(_stmt, "date")
                    val _columnIndexOfDiscNumber = getColumnIndexOrThrow(_stmt, "disc_number")
                    val _columnIndexOfGenre = getColumnIndexOrThrow(_stmt, "genre")
                    val _columnIndexOfDateAdded = getColumnIndexOrThrow(_stmt, "date_added")
                    val _columnIndexOfDateModified = getColumnIndexOrThrow(_stmt, "date_modified")
                    val _columnIndexOfDateTaken = getColumnIndexOrThrow(_stmt, "date_taken")
                    val _columnIndexOfAlbumId = getColumnIndexOrThrow(_stmt, "album_id")
                    val _columnIndexOfTrackNumber = getColumnIndexOrThrow(_stmt, "track_number")
                    val _columnIndexOfCompilation = getColumnIndexOrThrow(_stmt, "compilation")
                    val _columnIndexOfMimeType = getColumnIndexOrThrow(_stmt, "mimeType")
                    val _columnIndexOfNumTracks = getColumnIndexOrThrow(_stmt, "num_tracks")
                    val _columnIndexOfSampleRate = getColumnIndexOrThrow(_stmt, "sampling_rate")
                    val _columnIndexOfBitPerSample = getColumnIndexOrThrow(_stmt, "bit_per_sample")
                    val _columnIndexOfWriter = getColumnIndexOrThrow(_stmt, "writer")
                    val _columnIndexOfIsAvailable = getColumnIndexOrThrow(_stmt, "is_available")
                    val _columnIndexOfIsFavorite = getColumnIndexOrThrow(_stmt, "is_favorite")
                    val _columnIndexOfIsAlwaysSkip = getColumnIndexOrThrow(_stmt, "always_skip")
                    val _columnIndexOfPath = getColumnIndexOrThrow(_stmt, "path")
                    val _columnIndexOfReplayGainTrackGain = getColumnIndexOrThrow(_stmt, "replay_gain_track_gain")
                    val _columnIndexOfReplayGainTrackPeak = getColumnIndexOrThrow(_stmt, "replay_gain_track_peak")
                    val _columnIndexOfReplayGainAlbumGain = getColumnIndexOrThrow(_stmt, "replay_gain_album_gain")
                    val _columnIndexOfReplayGainAlbumPeak = getColumnIndexOrThrow(_stmt, "replay_gain_album_peak")
                    // Filled in album-then-title order. It is empty, not null, when nothing
                    // matches.
                    val _result = ArrayList<Audio>()
                    // A worked order: rows (Blue, x), (NULL, z) and (apple, y) come out as (NULL,
                    // z), (apple, y), (Blue, x). The NULL album sorts first, and NOCASE places
                    // apple before Blue even though uppercase B comes before lowercase a in plain
                    // byte order.
                    while (_stmt.step()) {
                        val _item: Audio
                        val _tmpName: String?
                        if (_stmt.isNull(_columnIndexOfName)) {
                            _tmpName = null
                        } else {
                            _tmpName = _stmt.getText(_columnIndexOfName)
                        }
                        val _tmpId: Long
                        _tmpId = _stmt.getLong(_columnIndexOfId)
                        val _tmpHash: Long
                        _tmpHash = _stmt.getLong(_columnIndexOfHash)
                        val _tmpTitle: String?
                        if (_stmt.isNull(_columnIndexOfTitle)) {
                            _tmpTitle = null
                        } else {
                            _tmpTitle = _stmt.getText(_columnIndexOfTitle)
                        }
                        val _tmpArtist: String?
                        if (_stmt.isNull(_columnIndexOfArtist)) {
                            _tmpArtist = null
                        } else {
                            _tmpArtist = _stmt.getText(_columnIndexOfArtist)
                        }
                        val _tmpUri: String?
                        if (_stmt.isNull(_columnIndexOfUri)) {
                            _tmpUri = null
                        } else {
                            _tmpUri = _stmt.getText(_columnIndexOfUri)
                        }
                        val _tmpTrack: Int
                        // Narrowed to Int by dropping the high 32 bits, as in the other list
                        // branches.
                        _tmpTrack = _stmt.getLong(_columnIndexOfTrack).toInt()
                        val _tmpAlbum: String?
                        if (_stmt.isNull(_columnIndexOfAlbum)) {
                            _tmpAlbum = null
                        } else {
                            // An empty-string album is not NULL. It sorts after NULL albums and
                            // before every named album, and it reaches Audio as an empty string
                            // rather than null, so code that tests for a missing album has to
                            // check for both.
                            _tmpAlbum = _stmt.getText(_columnIndexOfAlbum)
                        }
                        val _tmpSize: Long
                        _tmpSize = _stmt.getLong(_columnIndexOfSize)
                        val _tmpAuthor: String?
                        if (_stmt.isNull(_columnIndexOfAuthor)) {
                            _tmpAuthor = null
                        } else {
                            _tmpAuthor = _stmt.getText(_columnIndexOfAuthor)
                        }
                        val _tmpAlbumArtist: String?
                        if (_stmt.isNull(_columnIndexOfAlbumArtist)) {
                            _tmpAlbumArtist = null
                        } else {
                            _tmpAlbumArtist = _stmt.getText(_columnIndexOfAlbumArtist)
                        }
                        val _tmpYear: String?
                        if (_stmt.isNull(_columnIndexOfYear)) {
                            _tmpYear = null
                        } else {
                            _tmpYear = _stmt.getText(_columnIndexOfYear)
                        }
                        val _tmpBitrate: Long
                        _tmpBitrate = _stmt.getLong(_columnIndexOfBitrate)
                        val _tmpDuration: Long
                        _tmpDuration = _stmt.getLong(_columnIndexOfDuration)
                        val _tmpComposer: String?
                        if (_stmt.isNull(_columnIndexOfComposer)) {
                            _tmpComposer = null
                        } else {
                            _tmpComposer = _stmt.getText(_columnIndexOfComposer)
                        }
                        val _tmpDate: String?
                        if (_stmt.isNull(_columnIndexOfDate)) {
                            _tmpDate = null
                        } else {
                            _tmpDate = _stmt.getText(_columnIndexOfDate)
                        }
                        val _tmpDiscNumber: String?
                        if (_stmt.isNull(_columnIndexOfDiscNumber)) {
                            _tmpDiscNumber = null
                        } else {
                            _tmpDiscNumber = _stmt.getText(_columnIndexOfDiscNumber)
                        }
                        val _tmpGenre: String?
                        if (_stmt.isNull(_columnIndexOfGenre)) {
                            _tmpGenre = null
                        } else {
                            _tmpGenre = _stmt.getText(_columnIndexOfGenre)
                        }
                        val _tmpDateAdded: Long
                        _tmpDateAdded = _stmt.getLong(_columnIndexOfDateAdded)
                        val _tmpDateModified: Long
                        _tmpDateModified = _stmt.getLong(_columnIndexOfDateModified)
                        val _tmpDateTaken: Long
                        _tmpDateTaken = _stmt.getLong(_columnIndexOfDateTaken)
                        val _tmpAlbumId: Long
                        _tmpAlbumId = _stmt.getLong(_columnIndexOfAlbumId)
                        val _tmpTrackNumber: String?
                        if (_stmt.isNull(_columnIndexOfTrackNumber)) {
                            _tmpTrackNumber = null
                        } else {
                            _tmpTrackNumber = _stmt.getText(_columnIndexOfTrackNumber)
                        }
                        val _tmpCompilation: String?
                        if (_stmt.isNull(_columnIndexOfCompilation)) {
                            _tmpCompilation = null
                        } else {
                            _tmpCompilation = _stmt.getText(_columnIndexOfCompilation)
                        }
                        val _tmpMimeType: String?
                        if (_stmt.isNull(_columnIndexOfMimeType)) {
                            _tmpMimeType = null
                        } else {
                            _tmpMimeType = _stmt.getText(_columnIndexOfMimeType)
                        }
                        val _tmpNumTracks: String?
                        if (_stmt.isNull(_columnIndexOfNumTracks)) {
                            _tmpNumTracks = null
                        } else {
                            _tmpNumTracks = _stmt.getText(_columnIndexOfNumTracks)
                        }
                        val _tmpSampleRate: Long
                        _tmpSampleRate = _stmt.getLong(_columnIndexOfSampleRate)
                        val _tmpBitPerSample: Long
                        _tmpBitPerSample = _stmt.getLong(_columnIndexOfBitPerSample)
                        val _tmpWriter: String?
                        if (_stmt.isNull(_columnIndexOfWriter)) {
                            _tmpWriter = null
                        } else {
                            _tmpWriter = _stmt.getText(_columnIndexOfWriter)
                        }
                        val _tmp_1: Int
                        // Nonzero becomes true. Always true here, because the query keeps only
                        // rows with is_available = 1.
                        _tmp_1 = _stmt.getLong(_columnIndexOfIsAvailable).toInt()
                        val _tmpIsAvailable: Boolean
                        _tmpIsAvailable = _tmp_1 != 0
                        val _tmp_2: Int
                        _tmp_2 = _stmt.getLong(_columnIndexOfIsFavorite).toInt()
                        val _tmpIsFavorite: Boolean
                        _tmpIsFavorite = _tmp_2 != 0
                        val _tmp_3: Int
                        _tmp_3 = _stmt.getLong(_columnIndexOfIsAlwaysSkip).toInt()
                        val _tmpIsAlwaysSkip: Boolean
                        _tmpIsAlwaysSkip = _tmp_3 != 0
                        val _tmpPath: String?
                        if (_stmt.isNull(_columnIndexOfPath)) {
                            _tmpPath = null
                        } else {
                            _tmpPath = _stmt.getText(_columnIndexOfPath)
                        }
                        val _tmpReplayGainTrackGain: String?
                        if (_stmt.isNull(_columnIndexOfReplayGainTrackGain)) {
                            _tmpReplayGainTrackGain = null
                        } else {
                            _tmpReplayGainTrackGain = _stmt.getText(_columnIndexOfReplayGainTrackGain)
                        }
                        val _tmpReplayGainTrackPeak: String?
                        if (_stmt.isNull(_columnIndexOfReplayGainTrackPeak)) {
                            _tmpReplayGainTrackPeak = null
                        } else {
                            _tmpReplayGainTrackPeak = _stmt.getText(_columnIndexOfReplayGainTrackPeak)
                        }
                        val _tmpReplayGainAlbumGain: String?
                        if (_stmt.isNull(_columnIndexOfReplayGainAlbumGain)) {
                            _tmpReplayGainAlbumGain = null
                        } else {
                            _tmpReplayGainAlbumGain = _stmt.getText(_columnIndexOfReplayGainAlbumGain)
                        }
                        val _tmpReplayGainAlbumPeak: String?
                        if (_stmt.isNull(_columnIndexOfReplayGainAlbumPeak)) {
                            _tmpReplayGainAlbumPeak = null
                        } else {
                            _tmpReplayGainAlbumPeak = _stmt.getText(_columnIndexOfReplayGainAlbumPeak)
                        }
                        // album and title are stored in the Audio exactly as they are in the
                        // table, not in their NOCASE form. Case folding affects only the sort, so
                        // 'apple' keeps its lowercase a in the object.
                        _item =
                            Audio().also { _tmpName.also(it::setName); _tmpId.also(it::setId); _tmpHash.also(it::setHash); _tmpTitle.also(it::setTitle); _tmpArtist.also(it::setArtist); _tmpUri.also(it::setUri); _tmpTrack.also(it::setTrack); _tmpAlbum.also(it::setAlbum); _tmpSize.also(it::setSize); _tmpAuthor.also(it::setAuthor); _tmpAlbumArtist.also(it::setAlbumArtist); _tmpYear.also(it::setYear); _tmpBitrate.also(it::setBitrate); _tmpDuration.also(it::setDuration); _tmpComposer.also(it::setComposer); _tmpDate.also(it::setDate); _tmpDiscNumber.also(it::setDiscNumber); _tmpGenre.also(it::setGenre); _tmpDateAdded.also(it::setDateAdded); _tmpDateModified.also(it::setDateModified); _tmpDateTaken.also(it::setDateTaken); _tmpAlbumId.also(it::setAlbumId); _tmpTrackNumber.also(it::setTrackNumber); _tmpCompilation.also(it::setCompilation); _tmpMimeType.also(it::setMimeType); _tmpNumTracks.also(it::setNumTracks); _tmpSampleRate.also(it::setSampleRate); _tmpBitPerSample.also(it::setBitPerSample); _tmpWriter.also(it::setWriter); _tmpIsAvailable.also(it::setAvailable); _tmpIsFavorite.also(it::setFavorite); _tmpIsAlwaysSkip.also(it::setAlwaysSkip); _tmpPath.also(it::setPath); _tmpReplayGainTrackGain.also(it::setReplayGainTrackGain); _tmpReplayGainTrackPeak.also(it::setReplayGainTrackPeak); _tmpReplayGainAlbumGain.also(it::setReplayGainAlbumGain); _tmpReplayGainAlbumPeak.also(it::setReplayGainAlbumPeak) }
                        _result.add(_item)
                    }
                    // The list goes back as Any?. Kinds 0 to 3 all yield ArrayList<Audio>, so one
                    // cast serves any of them. The same cast applied to the result of kind 4, 5 or
                    // the else branch throws at once.
                    _result
                } finally {
                    // Runs whether mapping finished or threw, so the statement is never left open
                    // by this branch.
                    _stmt.close()
                }
            }
            // Lists tracks whose year is missing, with the same inclusive duration and size bounds
            // as the other list queries.
            3 -> {
                // Kind 3 has no availability filter, so it returns year-less tracks that kinds 0
                // to 2 would hide, including rows whose is_available is 0.
                val _connection = o as SQLiteConnection
                // The embedded newlines and indentation are only whitespace to SQLite. Unlike
                // kinds 0 to 2, there is no is_available = 1 filter, so unavailable tracks are
                // included. There is also no ORDER BY, so row order is whatever SQLite produces.
                val _stmt = _connection.prepare("\n" +
                        "    SELECT * FROM audio \n" +
                        "    WHERE (year IS NULL OR year = '') \n" +
                        "    AND duration >= ? \n" +
                        "    AND size >= ?\n" +
                        "    ")
                // year = '' matches only the exact empty string. A year stored as a single space
                // or as '0' is neither NULL nor empty, so that row is left out of the result.
                try {
                    var _argIndex = 1
                    // As in kinds 0 to 2, first is the minimum duration and second is the minimum
                    // size. The same pair can be passed to any of the four list queries.
                    _stmt.bindLong(_argIndex, first)
                    _argIndex = 2
                    // second is the minimum size, as in the other list queries. Under SQL's NULL
                    // comparison rule, a year-less track whose size is NULL is still excluded,
                    // even with second = 0.
                    _stmt.bindLong(_argIndex, second)
                    val _columnIndexOfName = getColumnIndexOrThrow(_stmt, "name")
                    val _columnIndexOfId = getColumnIndexOrThrow(_stmt, "id")
                    val _columnIndexOfHash = getColumnIndexOrThrow(_stmt, "hash")
                    val _columnIndexOfTitle = getColumnIndexOrThrow(_stmt, "title")
                    val _columnIndexOfArtist = getColumnIndexOrThrow(_stmt, "artist")
                    val _columnIndexOfUri = getColumnIndexOrThrow(_stmt, "uri")
                    val _columnIndexOfTrack = getColumnIndexOrThrow(_stmt, "track")
                    val _columnIndexOfAlbum = getColumnIndexOrThrow(_stmt, "album")
                    val _columnIndexOfSize = getColumnIndexOrThrow(_stmt, "size")
                    val _columnIndexOfAuthor = getColumnIndexOrThrow(_stmt, "author")
                    val _columnIndexOfAlbumArtist = getColumnIndexOrThrow(_stmt, "album_artist")
                    // year is required twice: by the WHERE clause, which fails at prepare time if
                    // the column is missing, and by this lookup. Renaming the column therefore
                    // means changing both the SQL and this name.
                    val _columnIndexOfYear = getColumnIndexOrThrow(_stmt, "year")
                    val _columnIndexOfBitrate = getColumnIndexOrThrow(_stmt, "bitrate")
                    val _columnIndexOfDuration = getColumnIndexOrThrow(_stmt, "duration")
                    val _columnIndexOfComposer = getColumnIndexOrThrow(_stmt, "composer")
                    val _columnIndexOfDate = getColumnIndexOrThrow(_stmt, "date")
                    val _columnIndexOfDiscNumber = getColumnIndexOrThrow(_stmt, "disc_number")
                    val _columnIndexOfGenre = getColumnIndexOrThrow(_stmt, "genre")
                    val _columnIndexOfDateAdded = getColumnIndexOrThrow(_stmt, "date_added")
                    val _columnIndexOfDateModified = getColumnIndexOrThrow(_stmt, "date_modified")
                    val _columnIndexOfDateTaken = getColumnIndexOrThrow(_stmt, "date_taken")
                    val _columnIndexOfAlbumId = getColumnIndexOrThrow(_stmt, "album_id")
                    val _columnIndexOfTrackNumber = getColumnIndexOrThrow(_stmt, "track_number")
                    val _columnIndexOfCompilation = getColumnIndexOrThrow(_stmt, "compilation")
                    val _columnIndexOfMimeType = getColumnIndexOrThrow(_stmt, "mimeType")
                    val _columnIndexOfNumTracks = getColumnIndexOrThrow(_stmt, "num_tracks")
                    val _columnIndexOfSampleRate = getColumnIndexOrThrow(_stmt, "sampling_rate")
                    val _columnIndexOfBitPerSample = getColumnIndexOrThrow(_stmt, "bit_per_sample")
                    val _columnIndexOfWriter = getColumnIndexOrThrow(_stmt, "writer")
                    val _columnIndexOfIsAvailable = getColumnIndexOrThrow(_stmt, "is_available")
                    val _columnIndexOfIsFavorite = getColumnIndexOrThrow(_stmt, "is_favorite")
                    val _columnIndexOfIsAlwaysSkip = getColumnIndexOrThrow(_stmt, "always_skip")
                    val _columnIndexOfPath = getColumnIndexOrThrow(_stmt, "path")
                    val _columnIndexOfReplayGainTrackGain = getColumnIndexOrThrow(_stmt, "replay_gain_track_gain")
                    val _columnIndexOfReplayGainTrackPeak = getColumnIndexOrThrow(_stmt, "replay_gain_track_peak")
                    val _columnIndexOfReplayGainAlbumGain = getColumnIndexOrThrow(_stmt, "replay_gain_album_gain")
                    val _columnIndexOfReplayGainAlbumPeak = getColumnIndexOrThrow(_stmt, "replay_gain_album_peak")
                    // Empty when every track has a year or fails the duration and size bounds.
                    val _result = ArrayList<Audio>()
                    // Without an ORDER BY, the row order is not guaranteed and can change when the
                    // data or the indexes change. A caller that shows this list in a stable order
                    // has to sort it itself.
                    while (_stmt.step()) {
                        val _item: Audio
                        val _tmpName: String?
                        if (_stmt.isNull(_columnIndexOfName)) {
                            _tmpName = null
                        } else {
                            _tmpName = _stmt.getText(_columnIndexOfName)
                        }
                        val _tmpId: Long
                        _tmpId = _stmt.getLong(_columnIndexOfId)
                        val _tmpHash: Long
                        _tmpHash = _stmt.getLong(_columnIndexOfHash)
                        val _tmpTitle: String?
                        if (_stmt.isNull(_columnIndexOfTitle)) {
                            _tmpTitle = null
                        } else {
                            _tmpTitle = _stmt.getText(_columnIndexOfTitle)
                        }
                        val _tmpArtist: String?
                        if (_stmt.isNull(_columnIndexOfArtist)) {
                            _tmpArtist = null
                        } else {
                            _tmpArtist = _stmt.getText(_columnIndexOfArtist)
                        }
                        val _tmpUri: String?
                        if (_stmt.isNull(_columnIndexOfUri)) {
                            _tmpUri = null
                        } else {
                            _tmpUri = _stmt.getText(_columnIndexOfUri)
                        }
                        val _tmpTrack: Int
                        _tmpTrack = _stmt.getLong(_columnIndexOfTrack).toInt()
                        val _tmpAlbum: String?
                        if (_stmt.isNull(_columnIndexOfAlbum)) {
                            _tmpAlbum = null
                        } else {
                            _tmpAlbum = _stmt.getText(_columnIndexOfAlbum)
                        }
                        val _tmpSize: Long
                        _tmpSize = _stmt.getLong(_columnIndexOfSize)
                        val _tmpAuthor: String?
                        if (_stmt.isNull(_columnIndexOfAuthor)) {
                            _tmpAuthor = null
                        } else {
                            _tmpAuthor = _stmt.getText(_columnIndexOfAuthor)
                        }
                        val _tmpAlbumArtist: String?
                        if (_stmt.isNull(_columnIndexOfAlbumArtist)) {
                            _tmpAlbumArtist = null
                        } else {
                            _tmpAlbumArtist = _stmt.getText(_columnIndexOfAlbumArtist)
                        }
                        // Given the WHERE clause, this is null or empty text for every row this
                        // branch returns.
                        val _tmpYear: String?
                        if (_stmt.isNull(_columnIndexOfYear)) {
                            // A NULL year reaches Audio as null, while an empty stored year goes
                            // through getText below and arrives as an empty string. This branch
                            // can therefore return both forms of a missing year in one list.
                            _tmpYear = null
                        } else {
                            _tmpYear = _stmt.getText(_columnIndexOfYear)
                        }
                        val _tmpBitrate: Long
                        _tmpBitrate = _stmt.getLong(_columnIndexOfBitrate)
                        val _tmpDuration: Long
                        _tmpDuration = _stmt.getLong(_columnIndexOfDuration)
                        val _tmpComposer: String?
                        if (_stmt.isNull(_columnIndexOfComposer)) {
                            _tmpComposer = null
                        } else {
                            _tmpComposer = _stmt.getText(_columnIndexOfComposer)
                        }
                        val _tmpDate: String?
                        if (_stmt.isNull(_columnIndexOfDate)) {
                            _tmpDate = null
                        } else {
                            _tmpDate = _stmt.getText(_columnIndexOfDate)
                        }
                        val _tmpDiscNumber: String?
                        if (_stmt.isNull(_columnIndexOfDiscNumber)) {
                            _tmpDiscNumber = null
                        } else {
                            _tmpDiscNumber = _stmt.getText(_columnIndexOfDiscNumber)
                        }
                        val _tmpGenre: String?
                        if (_stmt.isNull(_columnIndexOfGenre)) {
                            _tmpGenre = null
                        } else {
                            _tmpGenre = _stmt.getText(_columnIndexOfGenre)
                        }
                        val _tmpDateAdded: Long
                        _tmpDateAdded = _stmt.getLong(_columnIndexOfDateAdded)
                        val _tmpDateModified: Long
                        _tmpDateModified = _stmt.getLong(_columnIndexOfDateModified)
                        val _tmpDateTaken: Long
                        _tmpDateTaken = _stmt.getLong(_columnIndexOfDateTaken)
                        val _tmpAlbumId: Long
                        _tmpAlbumId = _stmt.getLong(_columnIndexOfAlbumId)
                        val _tmpTrackNumber: String?
                        if (_stmt.isNull(_columnIndexOfTrackNumber)) {
                            _tmpTrackNumber = null
                        } else {
                            _tmpTrackNumber = _stmt.getText(_columnIndexOfTrackNumber)
                        }
                        val _tmpCompilation: String?
                        if (_stmt.isNull(_columnIndexOfCompilation)) {
                            _tmpCompilation = null
                        } else {
                            _tmpCompilation = _stmt.getText(_columnIndexOfCompilation)
                        }
                        val _tmpMimeType: String?
                        if (_stmt.isNull(_columnIndexOfMimeType)) {
                            _tmpMimeType = null
                        } else {
                            _tmpMimeType = _stmt.getText(_columnIndexOfMimeType)
                        }
                        val _tmpNumTracks: String?
                        if (_stmt.isNull(_columnIndexOfNumTracks)) {
                            _tmpNumTracks = null
                        } else {
                            _tmpNumTracks = _stmt.getText(_columnIndexOfNumTracks)
                        }
                        val _tmpSampleRate: Long
                        _tmpSampleRate = _stmt.getLong(_columnIndexOfSampleRate)
                        val _tmpBitPerSample: Long
                        _tmpBitPerSample = _stmt.getLong(_columnIndexOfBitPerSample)
                        val _tmpWriter: String?
                        if (_stmt.isNull(_columnIndexOfWriter)) {
                            _tmpWriter = null
                        } else {
                            _tmpWriter = _stmt.getText(_columnIndexOfWriter)
                        }
                        val _tmp_1: Int
                        // This branch does not filter on is_available, so unlike kinds 0 to 2 this
                        // flag can be false here.
                        _tmp_1 = _stmt.getLong(_columnIndexOfIsAvailable).toInt()
                        val _tmpIsAvailable: Boolean
                        _tmpIsAvailable = _tmp_1 != 0
                        val _tmp_2: Int
                        _tmp_2 = _stmt.getLong(_columnIndexOfIsFavorite).toInt()
                        val _tmpIsFavorite: Boolean
                        _tmpIsFavorite = _tmp_2 != 0
                        val _tmp_3: Int
                        _tmp_3 = _stmt.getLong(_columnIndexOfIsAlwaysSkip).toInt()
                        val _tmpIsAlwaysSkip: Boolean
                        _tmpIsAlwaysSkip = _tmp_3 != 0
                        val _tmpPath: String?
                        if (_stmt.isNull(_columnIndexOfPath)) {
                            _tmpPath = null
                        } else {
                            _tmpPath = _stmt.getText(_columnIndexOfPath)
                        }
                        val _tmpReplayGainTrackGain: String?
                        if (_stmt.isNull(_columnIndexOfReplayGainTrackGain)) {
                            _tmpReplayGainTrackGain = null
                        } else {
                            _tmpReplayGainTrackGain = _stmt.getText(_columnIndexOfReplayGainTrackGain)
                        }
                        val _tmpReplayGainTrackPeak: String?
                        if (_stmt.isNull(_columnIndexOfReplayGainTrackPeak)) {
                            _tmpReplayGainTrackPeak = null
                        } else {
                            _tmpReplayGainTrackPeak = _stmt.getText(_columnIndexOfReplayGainTrackPeak)
                        }
                        val _tmpReplayGainAlbumGain: String?
                        if (_stmt.isNull(_columnIndexOfReplayGainAlbumGain)) {
                            _tmpReplayGainAlbumGain = null
                        } else {
                            _tmpReplayGainAlbumGain = _stmt.getText(_columnIndexOfReplayGainAlbumGain)
                        }
                        val _tmpReplayGainAlbumPeak: String?
                        if (_stmt.isNull(_columnIndexOfReplayGainAlbumPeak)) {
                            _tmpReplayGainAlbumPeak = null
                        } else {
                            _tmpReplayGainAlbumPeak = _stmt.getText(_columnIndexOfReplayGainAlbumPeak)
                        }
                        _item =
                            Audio().also { _tmpName.also(it::setName); _tmpId.also(it::setId); _tmpHash.also(it::setHash); _tmpTitle.also(it::setTitle); _tmpArtist.also(it::setArtist); _tmpUri.also(it::setUri); _tmpTrack.also(it::setTrack); _tmpAlbum.also(it::setAlbum); _tmpSize.also(it::setSize); _tmpAuthor.also(it::setAuthor); _tmpAlbumArtist.also(it::setAlbumArtist); _tmpYear.also(it::setYear); _tmpBitrate.also(it::setBitrate); _tmpDuration.also(it::setDuration); _tmpComposer.also(it::setComposer); _tmpDate.also(it::setDate); _tmpDiscNumber.also(it::setDiscNumber); _tmpGenre.also(it::setGenre); _tmpDateAdded.also(it::setDateAdded); _tmpDateModified.also(it::setDateModified); _tmpDateTaken.also(it::setDateTaken); _tmpAlbumId.also(it::setAlbumId); _tmpTrackNumber.also(it::setTrackNumber); _tmpCompilation.also(it::setCompilation); _tmpMimeType.also(it::setMimeType); _tmpNumTracks.also(it::setNumTracks); _tmpSampleRate.also(it::setSampleRate); _tmpBitPerSample.also(it::setBitPerSample); _tmpWriter.also(it::setWriter); _tmpIsAvailable.also(it::setAvailable); _tmpIsFavorite.also(it::setFavorite); _tmpIsAlwaysSkip.also(it::setAlwaysSkip); _tmpPath.also(it::setPath); _tmpReplayGainTrackGain.also(it::setReplayGainTrackGain); _tmpReplayGainTrackPeak.also(it::setReplayGainTrackPeak); _tmpReplayGainAlbumGain.also(it::setReplayGainAlbumGain); _tmpReplayGainAlbumPeak.also(it::setReplayGainAlbumPeak) }
                        // Because availability is not filtered, a caller that wants only available
                        // tracks must check the available flag of each Audio in this list.
                        _result.add(_item)
                    }
                    // Returned after finally closes the statement. The rows have already been
                    // copied out, so the list is unaffected.
                    _result
                } finally {
                    // The statement is closed on both paths. If the scan fails partway, the partly
                    // filled list is discarded together with the statement, so the caller never
                    // receives a half-built result.
                    _stmt.close()
                }
            }
            // Removes one audio entry from one playlist, keyed by playlist id and audio hash
            // rather than by audio id.
            4 -> {
                // This branch writes. If the write is refused, for example on a read-only
                // connection, the exception comes from prepare or step. It passes through the
                // finally, which closes any prepared statement, and reaches the caller unchanged.
                val _connection = o as SQLiteConnection
                // Removes every row for this playlist id and audio hash pair, so duplicated pairs
                // all disappear in one call. first is the playlist id and second is the audio
                // hash, matching the placeholder order.
                val _stmt = _connection.prepare("DELETE FROM playlist_song_cross_ref WHERE playlist_id = ? AND audio_hash = ?")
                // The try covers the two bindings and the single step, and each of them can throw.
                // Either way the statement is closed before the exception leaves the branch.
                try {
                    var _argIndex = 1
                    // first is the playlist id. With first = 3 and second = 99, every row for
                    // playlist 3 with hash 99 is removed, while a row for playlist 4 with the same
                    // hash 99 stays.
                    _stmt.bindLong(_argIndex, first)
                    _argIndex = 2
                    // second is an audio hash, not an audio id. Passing an id here deletes a row
                    // only if some entry in that playlist happens to store that number as its
                    // hash.
                    _stmt.bindLong(_argIndex, second)
                    // A DELETE returns no rows, so step() reports false and that value is ignored.
                    // A pair that is not present deletes nothing and is not reported.
                    _stmt.step()
                } finally {
                    // The delete has run by the time the statement is closed. Whether it is
                    // already committed depends on the connection's transaction, which this branch
                    // neither starts nor ends.
                    _stmt.close()
                }
                // Unit is the branch result. The number of removed rows never reaches the caller.
                Unit
            }
            // Reports whether a playlist already contains the given audio hash, with first as the
            // playlist id and second as the hash.
            5 -> {
                // This query reads only the cross-reference table and joins nothing. It reports
                // true for a hash listed in the playlist even if no audio row currently has that
                // hash.
                val _connection = o as SQLiteConnection
                // COUNT(*) > 0 always produces exactly one row holding 0 or 1, even when nothing
                // matches. Duplicate pairs do not change the answer: three matching rows still
                // yield 1.
                val _stmt = _connection.prepare("SELECT COUNT(*) > 0 FROM playlist_song_cross_ref WHERE playlist_id = ? AND audio_hash = ?")
                // The try expression's value becomes the branch result, a Boolean boxed as Any?. A
                // caller reads it with as Boolean, which throws if the object was built with a
                // list or Unit kind.
                try {
                    var _argIndex = 1
                    // Placeholders are filled in SQL order, playlist_id first and audio_hash
                    // second, which is the same pairing kind 4 uses. The same first and second
                    // therefore ask about exactly the entries kind 4 would delete.
                    _stmt.bindLong(_argIndex, first)
                    _argIndex = 2
                    // With first = 3 and second = 99 and two matching rows, COUNT is 2, the
                    // comparison 2 > 0 gives 1, and the branch returns true. With no match, COUNT
                    // is 0, the comparison gives 0, and the branch returns false.
                    _stmt.bindLong(_argIndex, second)
                    // Result columns are numbered from 0 while placeholders start at 1, hence
                    // getLong(0). The && short-circuits, so getLong is never called without a
                    // current row. Because the aggregate always returns a row, false in practice
                    // means the stored comparison was 0.
                    _stmt.step() && _stmt.getLong(0).toInt() != 0
                } finally {
                    // Closes the statement after the Boolean has been computed, including when
                    // step() or getLong throws.
                    _stmt.close()
                }
            }
            else -> {
                // first is stored in date_modified exactly as given, and nothing in this class
                // reads a clock. With first = 12345, the playlist's date_modified becomes 12345.
                val _connection = o as SQLiteConnection
                // In this branch first is the new date_modified value and second is the playlist
                // id. The binding follows the order of the placeholders in the SQL. Passing an id
                // first would write it into date_modified for whichever playlist has the given
                // timestamp as its id.
                val _stmt = _connection.prepare("UPDATE playlists SET date_modified = ? WHERE id = ?")
                try {
                    var _argIndex = 1
                    // first is a non-null Long, so this branch always writes an integer and can
                    // never set date_modified to NULL.
                    _stmt.bindLong(_argIndex, first)
                    _argIndex = 2
                    // Every playlists row whose id equals second is updated. With second = 7, only
                    // rows with id 7 change, and every other playlist keeps its date_modified.
                    _stmt.bindLong(_argIndex, second)
                    // An UPDATE yields no rows, so the Boolean from step() is discarded. An id
                    // that matches no playlist changes nothing and raises no error.
                    _stmt.step()
                } finally {
                    // As in kind 4, closing ends this statement's work. Committing the update is
                    // left to whatever transaction the connection has open, if any.
                    _stmt.close()
                }
                // The branch evaluates to Unit, not to the result of step(). The caller learns
                // nothing about whether a playlist row was touched.
                Unit
            }
        }
    }
}
