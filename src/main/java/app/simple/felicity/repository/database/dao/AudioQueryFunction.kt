/*
 * Runs one of twelve parameterised searches over the audio table on a connection the caller
 * supplies, and returns the matching rows as Audio objects. The instance holds the search text, a
 * minimum duration, a minimum size and a selector. invoke uses the selector only to choose which
 * column is matched and how. Every branch then follows the same path: prepare a statement, bind
 * three arguments, resolve column positions by name, copy each row onto a new Audio, and close the
 * statement in a finally block. Selectors 0 to 4 also require is_available = 1 and sort by title;
 * the others do neither.
 */
package app.simple.felicity.repository.database.dao

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import app.simple.felicity.repository.models.Audio

/**
 * Runs one of the audio search queries, picked by [queryId], and maps every row to an [Audio].
 */
class AudioQueryFunction(private val minDuration: Long, private val minSize: Long, private val text: String, private val queryId: Int) :
    Function1<SQLiteConnection, ArrayList<Audio>> {

    /**
     * Accepts the same four values with the search text first and forwards them to the primary
     * constructor in that constructor's own order. The two signatures differ in their first
     * parameter type, String versus Long, so every call resolves to exactly one of them.
     * minDuration and minSize are both Long in both signatures, though. Swapping them at a call
     * site still compiles, and the query then filters duration by the size limit and size by the
     * duration limit.
     */
    constructor(text: String, minDuration: Long, minSize: Long, queryId: Int) : this(minDuration, minSize, text, queryId)

    /**
     * Implements Function1, so an instance can be passed to anything that expects a
     * (SQLiteConnection) -> ArrayList<Audio>. Each call prepares exactly one statement on the
     * given connection and closes only that statement. The connection itself stays open, and its
     * threading and transaction context remain the caller's concern. No field is changed, so
     * repeated calls with the same instance run the same search.
     */
    override fun invoke(connection: SQLiteConnection): ArrayList<Audio> {
        // The when is used as an expression, so the list that the chosen branch yields is returned
        // unchanged. Only 0 through 10 are listed. Any other selector, for example 11 or -1, falls
        // to else and runs the uri substring search, so an unexpected selector still returns rows
        // instead of throwing.
        return when (queryId) {
            0 -> {
                // Selector 0 matches genre as a substring. The SQL itself wraps the bound value as
                // '%' || ? || '%', so the text is bound unmodified. Example with text "rock",
                // minDuration 180000 and minSize 0: an available row with genre "Hard Rock" and
                // duration 200000 passes, because LIKE ignores ASCII case. The same row with
                // duration 179999 fails. A row whose genre is NULL never matches, since NULL LIKE
                // anything is not true.
                val _stmt: SQLiteStatement =
                    connection.prepare("SELECT * FROM audio WHERE is_available = 1 AND duration >= ? AND size >= ? AND genre LIKE '%' || ? || '%' ORDER BY title COLLATE NOCASE ASC")
                // The finally closes the statement on every exit, including an exception from
                // binding, column lookup or stepping. Because try is an expression here, its last
                // value, the filled list, becomes the value of this when branch once finally has
                // run.
                try {
                    // Placeholders are numbered from 1 in the order they appear in the SQL text: 1
                    // is the duration bound, 2 the size bound and 3 the genre pattern. If the SQL
                    // is edited without renumbering these calls, a column is compared against the
                    // wrong value instead of raising an error.
                    var _argIndex: Int = 1
                    // Both lower bounds are inclusive (>=), so a track whose duration equals
                    // minDuration exactly, say 30000 against 30000, is kept. A row whose duration
                    // or size is NULL never passes, because comparing NULL yields no match. The
                    // values are compared in whatever unit the columns store.
                    _stmt.bindLong(_argIndex, minDuration)
                    _argIndex = 2
                    _stmt.bindLong(_argIndex, minSize)
                    _argIndex = 3
                    // The search text enters as a bound value, so quotes inside it cannot change
                    // the statement's structure. The percent sign and underscore still act as LIKE
                    // wildcards inside the value, so text "a_b" also matches a genre containing
                    // "aXb".
                    _stmt.bindText(_argIndex, text)
                    // Every column position is resolved by name once, before the first row, and
                    // reused for each row. getColumnIndexOrThrow throws as soon as SELECT * fails
                    // to yield one of these names. A renamed column therefore stops the query
                    // before any Audio exists, and the finally still closes the statement. Extra
                    // columns added to the table are ignored, because nothing here asks for them.
                    val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
                    val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                    val _columnIndexOfHash: Int = getColumnIndexOrThrow(_stmt, "hash")
                    val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
                    val _columnIndexOfArtist: Int = getColumnIndexOrThrow(_stmt, "artist")
                    val _columnIndexOfUri: Int = getColumnIndexOrThrow(_stmt, "uri")
                    val _columnIndexOfTrack: Int = getColumnIndexOrThrow(_stmt, "track")
                    val _columnIndexOfAlbum: Int = getColumnIndexOrThrow(_stmt, "album")
                    val _columnIndexOfSize: Int = getColumnIndexOrThrow(_stmt, "size")
                    val _columnIndexOfAuthor: Int = getColumnIndexOrThrow(_stmt, "author")
                    val _columnIndexOfAlbumArtist: Int = getColumnIndexOrThrow(_stmt, "album_artist")
                    val _columnIndexOfYear: Int = getColumnIndexOrThrow(_stmt, "year")
                    val _columnIndexOfBitrate: Int = getColumnIndexOrThrow(_stmt, "bitrate")
                    val _columnIndexOfDuration: Int = getColumnIndexOrThrow(_stmt, "duration")
                    val _columnIndexOfComposer: Int = getColumnIndexOrThrow(_stmt, "composer")
                    val _columnIndexOfDate: Int = getColumnIndexOrThrow(_stmt, "date")
                    // The table column disc_number feeds the model's disc number. The name string
                    // here, not the variable name, is what ties the two together, so a rename has
                    // to change this string.
                    val _columnIndexOfDisc: Int = getColumnIndexOrThrow(_stmt, "disc_number")
                    val _columnIndexOfGenre: Int = getColumnIndexOrThrow(_stmt, "genre")
                    val _columnIndexOfDateAdded: Int = getColumnIndexOrThrow(_stmt, "date_added")
                    val _columnIndexOfDateModified: Int = getColumnIndexOrThrow(_stmt, "date_modified")
                    val _columnIndexOfDateTaken: Int = getColumnIndexOrThrow(_stmt, "date_taken")
                    val _columnIndexOfAlbumId: Int = getColumnIndexOrThrow(_stmt, "album_id")
                    val _columnIndexOfTrackNumber: Int = getColumnIndexOrThrow(_stmt, "track_number")
                    val _columnIndexOfCompilation: Int = getColumnIndexOrThrow(_stmt, "compilation")
                    // Unlike the snake_case names around it, this column is spelled mimeType.
                    // Lookup is by exact name, so changing the table's spelling without changing
                    // this string makes the lookup throw.
                    val _columnIndexOfMimeType: Int = getColumnIndexOrThrow(_stmt, "mimeType")
                    val _columnIndexOfNumTracks: Int = getColumnIndexOrThrow(_stmt, "num_tracks")
                    // sampling_rate is later stored as the model's sampleRate. The column and
                    // property names differ, so a rename needs both searched for.
                    val _columnIndexOfSamplingRate: Int = getColumnIndexOrThrow(_stmt, "sampling_rate")
                    val _columnIndexOfBitPerSample: Int = getColumnIndexOrThrow(_stmt, "bit_per_sample")
                    val _columnIndexOfWriter: Int = getColumnIndexOrThrow(_stmt, "writer")
                    val _columnIndexOfIsAvailable: Int = getColumnIndexOrThrow(_stmt, "is_available")
                    val _columnIndexOfIsFavorite: Int = getColumnIndexOrThrow(_stmt, "is_favorite")
                    val _columnIndexOfAlwaysSkip: Int = getColumnIndexOrThrow(_stmt, "always_skip")
                    val _columnIndexOfPath: Int = getColumnIndexOrThrow(_stmt, "path")
                    // The four replay gain columns are looked up like the rest. They are later
                    // read as text, so they reach the model in whatever textual form was stored;
                    // this class does no numeric parsing of them.
                    val _columnIndexOfReplayGainTrackGain: Int =
                        getColumnIndexOrThrow(_stmt, "replay_gain_track_gain")
                    val _columnIndexOfReplayGainTrackPeak: Int =
                        getColumnIndexOrThrow(_stmt, "replay_gain_track_peak")
                    val _columnIndexOfReplayGainAlbumGain: Int =
                        getColumnIndexOrThrow(_stmt, "replay_gain_album_gain")
                    val _columnIndexOfReplayGainAlbumPeak: Int =
                        getColumnIndexOrThrow(_stmt, "replay_gain_album_peak")
                    // Starts empty. If no row passes the WHERE clause, the loop body never runs
                    // and this empty list is returned, never null.
                    val _result: ArrayList<Audio> = ArrayList<Audio>()
                    // step() moves to the next result row and returns false when none remain, so
                    // each pass handles exactly one row. Rows arrive in title order ignoring ASCII
                    // case. A row whose title is NULL sorts before every titled row in ascending
                    // order.
                    while (_stmt.step()) {
                        val _item: Audio
                        // Every nullable text column follows this pattern. isNull is checked first
                        // so that an SQL NULL becomes a Kotlin null rather than being read through
                        // getText.
                        val _tmpName: String?
                        if (_stmt.isNull(_columnIndexOfName)) {
                            _tmpName = null
                        } else {
                            _tmpName = _stmt.getText(_columnIndexOfName)
                        }
                        // name is read on its own and is not derived from title or path. Both name
                        // and title can be null independently.
                        val _tmpId: Long
                        // id is read without a null check into a non-null Long. SQLite's integer
                        // accessor reports NULL as 0, so a missing id would appear as 0 rather
                        // than as an error.
                        _tmpId = _stmt.getLong(_columnIndexOfId)
                        val _tmpHash: Long
                        // hash is taken as a 64-bit integer exactly as stored; this class neither
                        // computes nor checks it.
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
                        // The track column is read as a Long and narrowed to Int. toInt keeps only
                        // the low 32 bits: 12 stays 12, and a stored 4294967308 would also arrive
                        // as 12.
                        _tmpTrack = _stmt.getLong(_columnIndexOfTrack).toInt()
                        val _tmpAlbum: String?
                        if (_stmt.isNull(_columnIndexOfAlbum)) {
                            _tmpAlbum = null
                        } else {
                            _tmpAlbum = _stmt.getText(_columnIndexOfAlbum)
                        }
                        // size in every row returned here is at least minSize, since the WHERE
                        // clause already enforced that bound. With minSize 1048576, no item has a
                        // smaller size.
                        val _tmpSize: Long
                        _tmpSize = _stmt.getLong(_columnIndexOfSize)
                        // author, composer and writer are three separate text columns. Each is
                        // read independently and none falls back to another when null.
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
                            // year is read as text, not as a number, so a value such as "1999"
                            // reaches the model exactly as stored.
                            _tmpYear = _stmt.getText(_columnIndexOfYear)
                        }
                        // bitrate, like the other unchecked Long reads, becomes 0 if the stored
                        // value is NULL.
                        val _tmpBitrate: Long
                        _tmpBitrate = _stmt.getLong(_columnIndexOfBitrate)
                        // duration here is never below minDuration, because the query filtered on
                        // it. With minDuration 60000, every item carries 60000 or more.
                        val _tmpDuration: Long
                        _tmpDuration = _stmt.getLong(_columnIndexOfDuration)
                        val _tmpComposer: String?
                        if (_stmt.isNull(_columnIndexOfComposer)) {
                            _tmpComposer = null
                        } else {
                            _tmpComposer = _stmt.getText(_columnIndexOfComposer)
                        }
                        // The date column is text. date_added, date_modified and date_taken
                        // further down are integers, and only those three turn a NULL into 0.
                        val _tmpDate: String?
                        if (_stmt.isNull(_columnIndexOfDate)) {
                            _tmpDate = null
                        } else {
                            _tmpDate = _stmt.getText(_columnIndexOfDate)
                        }
                        val _tmpDiscNumber: String?
                        if (_stmt.isNull(_columnIndexOfDisc)) {
                            _tmpDiscNumber = null
                        } else {
                            _tmpDiscNumber = _stmt.getText(_columnIndexOfDisc)
                        }
                        // genre was matched by the LIKE pattern in this branch, so it is never
                        // NULL in these rows. The isNull check is kept so every text column is
                        // read the same way.
                        val _tmpGenre: String?
                        if (_stmt.isNull(_columnIndexOfGenre)) {
                            _tmpGenre = null
                        } else {
                            _tmpGenre = _stmt.getText(_columnIndexOfGenre)
                        }
                        // date_added, date_modified and date_taken are read as raw Longs with no
                        // unit conversion; whatever epoch or unit the table uses is passed
                        // through.
                        val _tmpDateAdded: Long
                        _tmpDateAdded = _stmt.getLong(_columnIndexOfDateAdded)
                        val _tmpDateModified: Long
                        _tmpDateModified = _stmt.getLong(_columnIndexOfDateModified)
                        val _tmpDateTaken: Long
                        _tmpDateTaken = _stmt.getLong(_columnIndexOfDateTaken)
                        val _tmpAlbumId: Long
                        _tmpAlbumId = _stmt.getLong(_columnIndexOfAlbumId)
                        // track_number is a text column separate from the integer track read
                        // earlier. Both reach the model, one through setTrackNumber and one
                        // through track.
                        val _tmpTrackNumber: String?
                        if (_stmt.isNull(_columnIndexOfTrackNumber)) {
                            _tmpTrackNumber = null
                        } else {
                            _tmpTrackNumber = _stmt.getText(_columnIndexOfTrackNumber)
                        }
                        // compilation is kept as nullable text rather than a flag. It is therefore
                        // not decoded with the non-zero rule used for the three boolean columns.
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
                        // num_tracks is also nullable text rather than a count, so its string is
                        // passed through without parsing.
                        val _tmpNumTracks: String?
                        if (_stmt.isNull(_columnIndexOfNumTracks)) {
                            _tmpNumTracks = null
                        } else {
                            _tmpNumTracks = _stmt.getText(_columnIndexOfNumTracks)
                        }
                        // sampling_rate and bit_per_sample are plain Longs and default to 0 when
                        // NULL.
                        val _tmpSampleRate: Long
                        _tmpSampleRate = _stmt.getLong(_columnIndexOfSamplingRate)
                        val _tmpBitPerSample: Long
                        _tmpBitPerSample = _stmt.getLong(_columnIndexOfBitPerSample)
                        val _tmpWriter: String?
                        if (_stmt.isNull(_columnIndexOfWriter)) {
                            _tmpWriter = null
                        } else {
                            _tmpWriter = _stmt.getText(_columnIndexOfWriter)
                        }
                        // SQLite has no boolean type, so the three flag columns are stored as
                        // integers and decoded as "non-zero means true". 1 gives true, 0 gives
                        // false, and any other non-zero value such as 2 also gives true.
                        val _tmpAvailable: Boolean
                        val _tmp: Int
                        // The WHERE clause already requires is_available = 1, so _tmpAvailable is
                        // true for every row this branch returns. The read is still needed to fill
                        // the model.
                        _tmp = _stmt.getLong(_columnIndexOfIsAvailable).toInt()
                        _tmpAvailable = _tmp != 0
                        val _tmpFavorite: Boolean
                        val _tmp_1: Int
                        _tmp_1 = _stmt.getLong(_columnIndexOfIsFavorite).toInt()
                        _tmpFavorite = _tmp_1 != 0
                        // always_skip is not part of this WHERE clause, so tracks flagged with it
                        // are still returned by the genre search.
                        val _tmpAlwaysSkip: Boolean
                        val _tmp_2: Int
                        _tmp_2 = _stmt.getLong(_columnIndexOfAlwaysSkip).toInt()
                        _tmpAlwaysSkip = _tmp_2 != 0
                        // path is a separate column from uri and is read as stored; the two are
                        // not checked against each other.
                        val _tmpPath: String?
                        if (_stmt.isNull(_columnIndexOfPath)) {
                            _tmpPath = null
                        } else {
                            _tmpPath = _stmt.getText(_columnIndexOfPath)
                        }
                        // Replay gain values stay strings, exactly as stored. NULL becomes null,
                        // so a track with no such value can be told apart from one that has text
                        // stored.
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
                            _tmpReplayGainTrackPeak =
                                _stmt.getText(_columnIndexOfReplayGainTrackPeak)
                        }
                        val _tmpReplayGainAlbumGain: String?
                        if (_stmt.isNull(_columnIndexOfReplayGainAlbumGain)) {
                            _tmpReplayGainAlbumGain = null
                        } else {
                            _tmpReplayGainAlbumGain =
                                _stmt.getText(_columnIndexOfReplayGainAlbumGain)
                        }
                        val _tmpReplayGainAlbumPeak: String?
                        if (_stmt.isNull(_columnIndexOfReplayGainAlbumPeak)) {
                            _tmpReplayGainAlbumPeak = null
                        } else {
                            _tmpReplayGainAlbumPeak =
                                _stmt.getText(_columnIndexOfReplayGainAlbumPeak)
                        }
                        // A fresh Audio is created for each row only after every column has been
                        // read. No instance is shared between rows, so a later row cannot
                        // overwrite an earlier one's values.
                        _item = Audio()
                        // Every value read above is copied onto the model here. A column that is
                        // read but not assigned would simply be lost, and the field would keep
                        // whatever Audio() sets.
                        _item.setName(_tmpName)
                        _item.id = _tmpId
                        _item.hash = _tmpHash
                        _item.setTitle(_tmpTitle)
                        _item.setArtist(_tmpArtist)
                        _item.setUri(_tmpUri)
                        // The narrowed Int from the track column is stored directly; no further
                        // range check happens.
                        _item.track = _tmpTrack
                        _item.setAlbum(_tmpAlbum)
                        _item.size = _tmpSize
                        _item.setAuthor(_tmpAuthor)
                        _item.setAlbumArtist(_tmpAlbumArtist)
                        _item.setYear(_tmpYear)
                        _item.bitrate = _tmpBitrate
                        _item.duration = _tmpDuration
                        _item.setComposer(_tmpComposer)
                        _item.setDate(_tmpDate)
                        _item.setDiscNumber(_tmpDiscNumber)
                        _item.setGenre(_tmpGenre)
                        _item.dateAdded = _tmpDateAdded
                        _item.dateModified = _tmpDateModified
                        _item.dateTaken = _tmpDateTaken
                        _item.albumId = _tmpAlbumId
                        _item.setTrackNumber(_tmpTrackNumber)
                        _item.setCompilation(_tmpCompilation)
                        _item.setMimeType(_tmpMimeType)
                        _item.setNumTracks(_tmpNumTracks)
                        _item.sampleRate = _tmpSampleRate
                        _item.bitPerSample = _tmpBitPerSample
                        _item.setWriter(_tmpWriter)
                        // Stores the decoded availability, which in this branch is always true.
                        _item.isAvailable = _tmpAvailable
                        _item.isFavorite = _tmpFavorite
                        _item.setAlwaysSkip(_tmpAlwaysSkip)
                        _item.setPath(_tmpPath)
                        _item.setReplayGainTrackGain(_tmpReplayGainTrackGain)
                        _item.setReplayGainTrackPeak(_tmpReplayGainTrackPeak)
                        _item.setReplayGainAlbumGain(_tmpReplayGainAlbumGain)
                        _item.setReplayGainAlbumPeak(_tmpReplayGainAlbumPeak)
                        // Rows are appended in step order, so the list keeps the SQL ordering by
                        // title.
                        _result.add(_item)
                    }
                    // This is the try block's value. The caller receives the list only after
                    // close() below has run.
                    _result
                } finally {
                    // Releases the prepared statement. Without it, each search would leave an open
                    // statement on the caller's connection.
                    _stmt.close()
                }
            }
            // Selectors 1 to 4 share selector 0's bind order, availability filter and title sort.
            // They match artist, composer, title and album respectively.
            1 -> queryArtistSortedByTitle(connection)
            2 -> queryComposerSortedByTitle(connection)
            3 -> queryTitleSortedByTitle(connection)
            4 -> queryAlbumSortedByTitle(connection)
            // From 5 on, the text is the first bound argument rather than the third, and the
            // matched column decides whether the test is a pattern, an equality or a substring.
            5 -> queryComposer(connection)
            // 6, 7 and 8 compare album, genre and year for exact equality rather than as
            // substrings, so partial text returns nothing.
            6 -> queryAlbum(connection)
            7 -> queryGenre(connection)
            8 -> queryYear(connection)
            // 9 and 10 are substring searches on album_artist and artist. Unlike selector 1, they
            // also return unavailable rows and leave the order unspecified.
            9 -> queryAlbumArtist(connection)
            10 -> queryArtist(connection)
            else -> queryUri(connection)
        }
    }

    /**
     * Selector 1 returns available rows whose artist contains the search text, ordered by title.
     * Apart from the matched column it is identical to selector 0, including bind order and row
     * mapping. A change to the mapping has to be made in every query method to keep results
     * consistent across selectors.
     */
    private fun queryArtistSortedByTitle(connection: SQLiteConnection): ArrayList<Audio> {
        // The artist column is matched, not album_artist, so a track whose album artist contains
        // the text but whose own artist does not is left out. With text "beat", an artist "The
        // Beatles" matches because the substring comparison ignores ASCII case.
        val _stmt: SQLiteStatement =
            connection.prepare("SELECT * FROM audio WHERE is_available = 1 AND duration >= ? AND size >= ? AND artist LIKE '%' || ? || '%' ORDER BY title COLLATE NOCASE ASC")
        // Wrapping everything after prepare in try/finally closes the statement whether this
        // method returns normally or throws.
        try {
            // Argument order follows the placeholders: 1 and 2 are the numeric lower bounds, and 3
            // is the text that the SQL surrounds with wildcards.
            var _argIndex: Int = 1
            _stmt.bindLong(_argIndex, minDuration)
            _argIndex = 2
            _stmt.bindLong(_argIndex, minSize)
            _argIndex = 3
            // text is a non-null String, so bindText always receives a value. The '%' wildcards
            // are added in SQL, not here.
            _stmt.bindText(_argIndex, text)
            // Positions are fetched once by name. Looking them up inside the loop would give the
            // same numbers but repeat the work for every row.
            val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
            val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
            val _columnIndexOfHash: Int = getColumnIndexOrThrow(_stmt, "hash")
            val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
            val _columnIndexOfArtist: Int = getColumnIndexOrThrow(_stmt, "artist")
            val _columnIndexOfUri: Int = getColumnIndexOrThrow(_stmt, "uri")
            val _columnIndexOfTrack: Int = getColumnIndexOrThrow(_stmt, "track")
            val _columnIndexOfAlbum: Int = getColumnIndexOrThrow(_stmt, "album")
            val _columnIndexOfSize: Int = getColumnIndexOrThrow(_stmt, "size")
            val _columnIndexOfAuthor: Int = getColumnIndexOrThrow(_stmt, "author")
            val _columnIndexOfAlbumArtist: Int = getColumnIndexOrThrow(_stmt, "album_artist")
            val _columnIndexOfYear: Int = getColumnIndexOrThrow(_stmt, "year")
            val _columnIndexOfBitrate: Int = getColumnIndexOrThrow(_stmt, "bitrate")
            val _columnIndexOfDuration: Int = getColumnIndexOrThrow(_stmt, "duration")
            val _columnIndexOfComposer: Int = getColumnIndexOrThrow(_stmt, "composer")
            val _columnIndexOfDate: Int = getColumnIndexOrThrow(_stmt, "date")
            val _columnIndexOfDisc: Int = getColumnIndexOrThrow(_stmt, "disc_number")
            val _columnIndexOfGenre: Int = getColumnIndexOrThrow(_stmt, "genre")
            val _columnIndexOfDateAdded: Int = getColumnIndexOrThrow(_stmt, "date_added")
            val _columnIndexOfDateModified: Int = getColumnIndexOrThrow(_stmt, "date_modified")
            val _columnIndexOfDateTaken: Int = getColumnIndexOrThrow(_stmt, "date_taken")
            val _columnIndexOfAlbumId: Int = getColumnIndexOrThrow(_stmt, "album_id")
            val _columnIndexOfTrackNumber: Int = getColumnIndexOrThrow(_stmt, "track_number")
            val _columnIndexOfCompilation: Int = getColumnIndexOrThrow(_stmt, "compilation")
            val _columnIndexOfMimeType: Int = getColumnIndexOrThrow(_stmt, "mimeType")
            val _columnIndexOfNumTracks: Int = getColumnIndexOrThrow(_stmt, "num_tracks")
            val _columnIndexOfSamplingRate: Int = getColumnIndexOrThrow(_stmt, "sampling_rate")
            val _columnIndexOfBitPerSample: Int = getColumnIndexOrThrow(_stmt, "bit_per_sample")
            val _columnIndexOfWriter: Int = getColumnIndexOrThrow(_stmt, "writer")
            val _columnIndexOfIsAvailable: Int = getColumnIndexOrThrow(_stmt, "is_available")
            val _columnIndexOfIsFavorite: Int = getColumnIndexOrThrow(_stmt, "is_favorite")
            val _columnIndexOfAlwaysSkip: Int = getColumnIndexOrThrow(_stmt, "always_skip")
            val _columnIndexOfPath: Int = getColumnIndexOrThrow(_stmt, "path")
            val _columnIndexOfReplayGainTrackGain: Int =
                getColumnIndexOrThrow(_stmt, "replay_gain_track_gain")
            val _columnIndexOfReplayGainTrackPeak: Int =
                getColumnIndexOrThrow(_stmt, "replay_gain_track_peak")
            val _columnIndexOfReplayGainAlbumGain: Int =
                getColumnIndexOrThrow(_stmt, "replay_gain_album_gain")
            val _columnIndexOfReplayGainAlbumPeak: Int =
                getColumnIndexOrThrow(_stmt, "replay_gain_album_peak")
            // The list grows by one element per row, and zero matches yield an empty list.
            val _result: ArrayList<Audio> = ArrayList<Audio>()
            // Rows come back ordered by title using NOCASE, which folds only ASCII letters.
            // "apple" and "Apple" sort together, while accented letters are compared by their raw
            // values.
            while (_stmt.step()) {
                val _item: Audio
                val _tmpName: String?
                if (_stmt.isNull(_columnIndexOfName)) {
                    _tmpName = null
                } else {
                    _tmpName = _stmt.getText(_columnIndexOfName)
                }
                // id comes back as a plain Long; because this read has no null check, the model
                // always receives a number.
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
                // artist was matched by the pattern, so this column is never NULL here and the
                // null branch cannot be taken for it in this query.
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
                // album_artist is read separately from artist even though only artist is searched.
                // Both reach the model unchanged.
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
                if (_stmt.isNull(_columnIndexOfDisc)) {
                    _tmpDiscNumber = null
                } else {
                    _tmpDiscNumber = _stmt.getText(_columnIndexOfDisc)
                }
                val _tmpGenre: String?
                if (_stmt.isNull(_columnIndexOfGenre)) {
                    _tmpGenre = null
                } else {
                    _tmpGenre = _stmt.getText(_columnIndexOfGenre)
                }
                // The three date_ columns are integers. A NULL in any of them becomes 0, because
                // these reads skip the isNull check.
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
                _tmpSampleRate = _stmt.getLong(_columnIndexOfSamplingRate)
                val _tmpBitPerSample: Long
                _tmpBitPerSample = _stmt.getLong(_columnIndexOfBitPerSample)
                val _tmpWriter: String?
                if (_stmt.isNull(_columnIndexOfWriter)) {
                    _tmpWriter = null
                } else {
                    _tmpWriter = _stmt.getText(_columnIndexOfWriter)
                }
                // Because this query filters on is_available = 1, this decodes to true for every
                // row. is_favorite and always_skip can still hold either value.
                val _tmpAvailable: Boolean
                val _tmp: Int
                _tmp = _stmt.getLong(_columnIndexOfIsAvailable).toInt()
                _tmpAvailable = _tmp != 0
                val _tmpFavorite: Boolean
                val _tmp_1: Int
                _tmp_1 = _stmt.getLong(_columnIndexOfIsFavorite).toInt()
                _tmpFavorite = _tmp_1 != 0
                val _tmpAlwaysSkip: Boolean
                val _tmp_2: Int
                _tmp_2 = _stmt.getLong(_columnIndexOfAlwaysSkip).toInt()
                _tmpAlwaysSkip = _tmp_2 != 0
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
                // Each row gets its own Audio, built only after all of that row's columns are
                // read.
                _item = Audio()
                _item.setName(_tmpName)
                _item.id = _tmpId
                _item.hash = _tmpHash
                _item.setTitle(_tmpTitle)
                _item.setArtist(_tmpArtist)
                _item.setUri(_tmpUri)
                _item.track = _tmpTrack
                _item.setAlbum(_tmpAlbum)
                _item.size = _tmpSize
                _item.setAuthor(_tmpAuthor)
                _item.setAlbumArtist(_tmpAlbumArtist)
                _item.setYear(_tmpYear)
                _item.bitrate = _tmpBitrate
                _item.duration = _tmpDuration
                _item.setComposer(_tmpComposer)
                _item.setDate(_tmpDate)
                _item.setDiscNumber(_tmpDiscNumber)
                _item.setGenre(_tmpGenre)
                _item.dateAdded = _tmpDateAdded
                _item.dateModified = _tmpDateModified
                _item.dateTaken = _tmpDateTaken
                _item.albumId = _tmpAlbumId
                _item.setTrackNumber(_tmpTrackNumber)
                _item.setCompilation(_tmpCompilation)
                _item.setMimeType(_tmpMimeType)
                _item.setNumTracks(_tmpNumTracks)
                _item.sampleRate = _tmpSampleRate
                _item.bitPerSample = _tmpBitPerSample
                _item.setWriter(_tmpWriter)
                _item.isAvailable = _tmpAvailable
                _item.isFavorite = _tmpFavorite
                _item.setAlwaysSkip(_tmpAlwaysSkip)
                _item.setPath(_tmpPath)
                _item.setReplayGainTrackGain(_tmpReplayGainTrackGain)
                _item.setReplayGainTrackPeak(_tmpReplayGainTrackPeak)
                _item.setReplayGainAlbumGain(_tmpReplayGainAlbumGain)
                _item.setReplayGainAlbumPeak(_tmpReplayGainAlbumPeak)
                // The item joins the list in title order.
                _result.add(_item)
            }
            // The caller alone holds the returned list. The statement that produced it is closed
            // by the finally below before control returns.
            return _result
        } finally {
            // Runs on both the normal return and any exception; closing does not affect the list
            // already built.
            _stmt.close()
        }
    }

    /**
     * Selector 2 returns available rows whose composer contains the search text, ordered by title,
     * with the same bind order and row mapping as selector 1.
     */
    private fun queryComposerSortedByTitle(connection: SQLiteConnection): ArrayList<Audio> {
        // Rows with a NULL composer can never match, whatever the text, since NULL LIKE anything
        // is not true. With text "smith", composers "John Smith" and "SMITHSON" both match,
        // because the test is a substring comparison that ignores ASCII case.
        val _stmt: SQLiteStatement =
            connection.prepare("SELECT * FROM audio WHERE is_available = 1 AND duration >= ? AND size >= ? AND composer LIKE '%' || ? || '%' ORDER BY title COLLATE NOCASE ASC")
        // The finally at the end of this try closes the statement on every path.
        try {
            // Positions 1 and 2 carry the numeric bounds. minDuration 0 and minSize 0 admit every
            // non-negative duration and size, but a NULL in either column still excludes the row.
            var _argIndex: Int = 1
            _stmt.bindLong(_argIndex, minDuration)
            _argIndex = 2
            _stmt.bindLong(_argIndex, minSize)
            _argIndex = 3
            // Binding text last fills the third placeholder, the one between the two wildcard
            // concatenations.
            _stmt.bindText(_argIndex, text)
            // These lookups run once per call. The resulting ints are valid only for this
            // statement.
            val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
            val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
            val _columnIndexOfHash: Int = getColumnIndexOrThrow(_stmt, "hash")
            val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
            val _columnIndexOfArtist: Int = getColumnIndexOrThrow(_stmt, "artist")
            val _columnIndexOfUri: Int = getColumnIndexOrThrow(_stmt, "uri")
            val _columnIndexOfTrack: Int = getColumnIndexOrThrow(_stmt, "track")
            val _columnIndexOfAlbum: Int = getColumnIndexOrThrow(_stmt, "album")
            val _columnIndexOfSize: Int = getColumnIndexOrThrow(_stmt, "size")
            val _columnIndexOfAuthor: Int = getColumnIndexOrThrow(_stmt, "author")
            val _columnIndexOfAlbumArtist: Int = getColumnIndexOrThrow(_stmt, "album_artist")
            val _columnIndexOfYear: Int = getColumnIndexOrThrow(_stmt, "year")
            val _columnIndexOfBitrate: Int = getColumnIndexOrThrow(_stmt, "bitrate")
            val _columnIndexOfDuration: Int = getColumnIndexOrThrow(_stmt, "duration")
            // The composer position is looked up like every other column. Its value is read back
            // from each row, not copied from text, so stored case and extra characters are kept.
            val _columnIndexOfComposer: Int = getColumnIndexOrThrow(_stmt, "composer")
            val _columnIndexOfDate: Int = getColumnIndexOrThrow(_stmt, "date")
            val _columnIndexOfDisc: Int = getColumnIndexOrThrow(_stmt, "disc_number")
            val _columnIndexOfGenre: Int = getColumnIndexOrThrow(_stmt, "genre")
            val _columnIndexOfDateAdded: Int = getColumnIndexOrThrow(_stmt, "date_added")
            val _columnIndexOfDateModified: Int = getColumnIndexOrThrow(_stmt, "date_modified")
            val _columnIndexOfDateTaken: Int = getColumnIndexOrThrow(_stmt, "date_taken")
            val _columnIndexOfAlbumId: Int = getColumnIndexOrThrow(_stmt, "album_id")
            val _columnIndexOfTrackNumber: Int = getColumnIndexOrThrow(_stmt, "track_number")
            val _columnIndexOfCompilation: Int = getColumnIndexOrThrow(_stmt, "compilation")
            val _columnIndexOfMimeType: Int = getColumnIndexOrThrow(_stmt, "mimeType")
            val _columnIndexOfNumTracks: Int = getColumnIndexOrThrow(_stmt, "num_tracks")
            val _columnIndexOfSamplingRate: Int = getColumnIndexOrThrow(_stmt, "sampling_rate")
            val _columnIndexOfBitPerSample: Int = getColumnIndexOrThrow(_stmt, "bit_per_sample")
            val _columnIndexOfWriter: Int = getColumnIndexOrThrow(_stmt, "writer")
            val _columnIndexOfIsAvailable: Int = getColumnIndexOrThrow(_stmt, "is_available")
            val _columnIndexOfIsFavorite: Int = getColumnIndexOrThrow(_stmt, "is_favorite")
            val _columnIndexOfAlwaysSkip: Int = getColumnIndexOrThrow(_stmt, "always_skip")
            val _columnIndexOfPath: Int = getColumnIndexOrThrow(_stmt, "path")
            val _columnIndexOfReplayGainTrackGain: Int =
                getColumnIndexOrThrow(_stmt, "replay_gain_track_gain")
            val _columnIndexOfReplayGainTrackPeak: Int =
                getColumnIndexOrThrow(_stmt, "replay_gain_track_peak")
            val _columnIndexOfReplayGainAlbumGain: Int =
                getColumnIndexOrThrow(_stmt, "replay_gain_album_gain")
            val _columnIndexOfReplayGainAlbumPeak: Int =
                getColumnIndexOrThrow(_stmt, "replay_gain_album_peak")
            // A new list is created per call, so results from separate invocations never share
            // storage.
            val _result: ArrayList<Audio> = ArrayList<Audio>()
            // Each step yields the next row in title order, and the loop ends at the first false.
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
                    // The stored composer may differ from the search text in case and surrounding
                    // characters, since the match was a case-folded substring. It is kept as
                    // stored.
                    _tmpComposer = _stmt.getText(_columnIndexOfComposer)
                }
                val _tmpDate: String?
                if (_stmt.isNull(_columnIndexOfDate)) {
                    _tmpDate = null
                } else {
                    _tmpDate = _stmt.getText(_columnIndexOfDate)
                }
                val _tmpDiscNumber: String?
                if (_stmt.isNull(_columnIndexOfDisc)) {
                    _tmpDiscNumber = null
                } else {
                    _tmpDiscNumber = _stmt.getText(_columnIndexOfDisc)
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
                _tmpSampleRate = _stmt.getLong(_columnIndexOfSamplingRate)
                val _tmpBitPerSample: Long
                _tmpBitPerSample = _stmt.getLong(_columnIndexOfBitPerSample)
                val _tmpWriter: String?
                if (_stmt.isNull(_columnIndexOfWriter)) {
                    _tmpWriter = null
                } else {
                    _tmpWriter = _stmt.getText(_columnIndexOfWriter)
                }
                val _tmpAvailable: Boolean
                val _tmp: Int
                _tmp = _stmt.getLong(_columnIndexOfIsAvailable).toInt()
                _tmpAvailable = _tmp != 0
                // is_favorite is not filtered in this query, so it decodes to whatever is stored:
                // 0 gives false, any other value true.
                val _tmpFavorite: Boolean
                val _tmp_1: Int
                _tmp_1 = _stmt.getLong(_columnIndexOfIsFavorite).toInt()
                _tmpFavorite = _tmp_1 != 0
                val _tmpAlwaysSkip: Boolean
                val _tmp_2: Int
                _tmp_2 = _stmt.getLong(_columnIndexOfAlwaysSkip).toInt()
                _tmpAlwaysSkip = _tmp_2 != 0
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
                // No Audio is reused; the previous row's object is already in _result.
                _item = Audio()
                _item.setName(_tmpName)
                _item.id = _tmpId
                _item.hash = _tmpHash
                _item.setTitle(_tmpTitle)
                _item.setArtist(_tmpArtist)
                _item.setUri(_tmpUri)
                _item.track = _tmpTrack
                _item.setAlbum(_tmpAlbum)
                _item.size = _tmpSize
                _item.setAuthor(_tmpAuthor)
                _item.setAlbumArtist(_tmpAlbumArtist)
                _item.setYear(_tmpYear)
                _item.bitrate = _tmpBitrate
                _item.duration = _tmpDuration
                _item.setComposer(_tmpComposer)
                _item.setDate(_tmpDate)
                _item.setDiscNumber(_tmpDiscNumber)
                _item.setGenre(_tmpGenre)
                _item.dateAdded = _tmpDateAdded
                _item.dateModified = _tmpDateModified
                _item.dateTaken = _tmpDateTaken
                _item.albumId = _tmpAlbumId
                _item.setTrackNumber(_tmpTrackNumber)
                _item.setCompilation(_tmpCompilation)
                _item.setMimeType(_tmpMimeType)
                _item.setNumTracks(_tmpNumTracks)
                _item.sampleRate = _tmpSampleRate
                _item.bitPerSample = _tmpBitPerSample
                _item.setWriter(_tmpWriter)
                _item.isAvailable = _tmpAvailable
                _item.isFavorite = _tmpFavorite
                _item.setAlwaysSkip(_tmpAlwaysSkip)
                _item.setPath(_tmpPath)
                _item.setReplayGainTrackGain(_tmpReplayGainTrackGain)
                _item.setReplayGainTrackPeak(_tmpReplayGainTrackPeak)
                _item.setReplayGainAlbumGain(_tmpReplayGainAlbumGain)
                _item.setReplayGainAlbumPeak(_tmpReplayGainAlbumPeak)
                // The item is added only after every field is set, so the list never holds a
                // partly filled Audio.
                _result.add(_item)
            }
            // The returned list holds one Audio per matched row, in title order.
            return _result
        } finally {
            // Closing after the loop frees the statement; it also runs if building any Audio
            // throws.
            _stmt.close()
        }
    }

    /**
     * Selector 3 returns available rows whose title contains the search text, ordered by that same
     * title column.
     */
    private fun queryTitleSortedByTitle(connection: SQLiteConnection): ArrayList<Audio> {
        // Filtering and sorting use the same column. With text "love", titles "Lovely Day", "all
        // you need is love" and "Glove" all match and return in NOCASE order: "all you need is
        // love", "Glove", "Lovely Day". A NULL title cannot match, so no NULL title leads this
        // list.
        val _stmt: SQLiteStatement =
            connection.prepare("SELECT * FROM audio WHERE is_available = 1 AND duration >= ? AND size >= ? AND title LIKE '%' || ? || '%' ORDER BY title COLLATE NOCASE ASC")
        // The finally below closes the statement whichever way this block exits.
        try {
            // The numeric bounds come first and the title pattern third, matching the placeholder
            // order in the SQL above.
            var _argIndex: Int = 1
            _stmt.bindLong(_argIndex, minDuration)
            _argIndex = 2
            _stmt.bindLong(_argIndex, minSize)
            _argIndex = 3
            // The title text is bound as a value. A % inside it matches any run of characters at
            // that point, so "l%e" matches "Love" and "Lullaby Time".
            _stmt.bindText(_argIndex, text)
            // Positions depend only on the column list that SELECT * produces, not on any row, so
            // resolving them once is enough.
            val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
            val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
            val _columnIndexOfHash: Int = getColumnIndexOrThrow(_stmt, "hash")
            val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
            val _columnIndexOfArtist: Int = getColumnIndexOrThrow(_stmt, "artist")
            val _columnIndexOfUri: Int = getColumnIndexOrThrow(_stmt, "uri")
            val _columnIndexOfTrack: Int = getColumnIndexOrThrow(_stmt, "track")
            val _columnIndexOfAlbum: Int = getColumnIndexOrThrow(_stmt, "album")
            val _columnIndexOfSize: Int = getColumnIndexOrThrow(_stmt, "size")
            val _columnIndexOfAuthor: Int = getColumnIndexOrThrow(_stmt, "author")
            val _columnIndexOfAlbumArtist: Int = getColumnIndexOrThrow(_stmt, "album_artist")
            val _columnIndexOfYear: Int = getColumnIndexOrThrow(_stmt, "year")
            val _columnIndexOfBitrate: Int = getColumnIndexOrThrow(_stmt, "bitrate")
            val _columnIndexOfDuration: Int = getColumnIndexOrThrow(_stmt, "duration")
            val _columnIndexOfComposer: Int = getColumnIndexOrThrow(_stmt, "composer")
            val _columnIndexOfDate: Int = getColumnIndexOrThrow(_stmt, "date")
            val _columnIndexOfDisc: Int = getColumnIndexOrThrow(_stmt, "disc_number")
            val _columnIndexOfGenre: Int = getColumnIndexOrThrow(_stmt, "genre")
            val _columnIndexOfDateAdded: Int = getColumnIndexOrThrow(_stmt, "date_added")
            val _columnIndexOfDateModified: Int = getColumnIndexOrThrow(_stmt, "date_modified")
            val _columnIndexOfDateTaken: Int = getColumnIndexOrThrow(_stmt, "date_taken")
            val _columnIndexOfAlbumId: Int = getColumnIndexOrThrow(_stmt, "album_id")
            val _columnIndexOfTrackNumber: Int = getColumnIndexOrThrow(_stmt, "track_number")
            val _columnIndexOfCompilation: Int = getColumnIndexOrThrow(_stmt, "compilation")
            val _columnIndexOfMimeType: Int = getColumnIndexOrThrow(_stmt, "mimeType")
            val _columnIndexOfNumTracks: Int = getColumnIndexOrThrow(_stmt, "num_tracks")
            val _columnIndexOfSamplingRate: Int = getColumnIndexOrThrow(_stmt, "sampling_rate")
            val _columnIndexOfBitPerSample: Int = getColumnIndexOrThrow(_stmt, "bit_per_sample")
            val _columnIndexOfWriter: Int = getColumnIndexOrThrow(_stmt, "writer")
            val _columnIndexOfIsAvailable: Int = getColumnIndexOrThrow(_stmt, "is_available")
            val _columnIndexOfIsFavorite: Int = getColumnIndexOrThrow(_stmt, "is_favorite")
            val _columnIndexOfAlwaysSkip: Int = getColumnIndexOrThrow(_stmt, "always_skip")
            val _columnIndexOfPath: Int = getColumnIndexOrThrow(_stmt, "path")
            val _columnIndexOfReplayGainTrackGain: Int =
                getColumnIndexOrThrow(_stmt, "replay_gain_track_gain")
            val _columnIndexOfReplayGainTrackPeak: Int =
                getColumnIndexOrThrow(_stmt, "replay_gain_track_peak")
            val _columnIndexOfReplayGainAlbumGain: Int =
                getColumnIndexOrThrow(_stmt, "replay_gain_album_gain")
            val _columnIndexOfReplayGainAlbumPeak: Int =
                getColumnIndexOrThrow(_stmt, "replay_gain_album_peak")
            // Stays empty when no available title contains the text.
            val _result: ArrayList<Audio> = ArrayList<Audio>()
            // Rows arrive already sorted; nothing in the loop reorders them.
            while (_stmt.step()) {
                val _item: Audio
                val _tmpName: String?
                if (_stmt.isNull(_columnIndexOfName)) {
                    _tmpName = null
                } else {
                    _tmpName = _stmt.getText(_columnIndexOfName)
                }
                // id and hash are non-null Longs, so any NULL reads as 0.
                val _tmpId: Long
                _tmpId = _stmt.getLong(_columnIndexOfId)
                val _tmpHash: Long
                _tmpHash = _stmt.getLong(_columnIndexOfHash)
                // title is never NULL in these rows, because the LIKE on title rejects NULL.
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
                // size here is never below minSize, since the WHERE clause enforced it.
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
                if (_stmt.isNull(_columnIndexOfDisc)) {
                    _tmpDiscNumber = null
                } else {
                    _tmpDiscNumber = _stmt.getText(_columnIndexOfDisc)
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
                _tmpSampleRate = _stmt.getLong(_columnIndexOfSamplingRate)
                val _tmpBitPerSample: Long
                _tmpBitPerSample = _stmt.getLong(_columnIndexOfBitPerSample)
                val _tmpWriter: String?
                if (_stmt.isNull(_columnIndexOfWriter)) {
                    _tmpWriter = null
                } else {
                    _tmpWriter = _stmt.getText(_columnIndexOfWriter)
                }
                // Boolean flags use integer storage, and comparing the narrowed Int to 0 gives
                // true for 1 and false for 0.
                val _tmpAvailable: Boolean
                val _tmp: Int
                _tmp = _stmt.getLong(_columnIndexOfIsAvailable).toInt()
                _tmpAvailable = _tmp != 0
                val _tmpFavorite: Boolean
                val _tmp_1: Int
                _tmp_1 = _stmt.getLong(_columnIndexOfIsFavorite).toInt()
                _tmpFavorite = _tmp_1 != 0
                val _tmpAlwaysSkip: Boolean
                val _tmp_2: Int
                _tmp_2 = _stmt.getLong(_columnIndexOfAlwaysSkip).toInt()
                _tmpAlwaysSkip = _tmp_2 != 0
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
                // Audio is created through its no-argument constructor and filled afterwards, so
                // this mapping relies on Audio keeping such a constructor.
                _item = Audio()
                _item.setName(_tmpName)
                _item.id = _tmpId
                _item.hash = _tmpHash
                _item.setTitle(_tmpTitle)
                _item.setArtist(_tmpArtist)
                _item.setUri(_tmpUri)
                _item.track = _tmpTrack
                _item.setAlbum(_tmpAlbum)
                _item.size = _tmpSize
                _item.setAuthor(_tmpAuthor)
                _item.setAlbumArtist(_tmpAlbumArtist)
                _item.setYear(_tmpYear)
                _item.bitrate = _tmpBitrate
                _item.duration = _tmpDuration
                _item.setComposer(_tmpComposer)
                _item.setDate(_tmpDate)
                _item.setDiscNumber(_tmpDiscNumber)
                _item.setGenre(_tmpGenre)
                _item.dateAdded = _tmpDateAdded
                _item.dateModified = _tmpDateModified
                _item.dateTaken = _tmpDateTaken
                _item.albumId = _tmpAlbumId
                _item.setTrackNumber(_tmpTrackNumber)
                _item.setCompilation(_tmpCompilation)
                _item.setMimeType(_tmpMimeType)
                _item.setNumTracks(_tmpNumTracks)
                _item.sampleRate = _tmpSampleRate
                _item.bitPerSample = _tmpBitPerSample
                _item.setWriter(_tmpWriter)
                _item.isAvailable = _tmpAvailable
                _item.isFavorite = _tmpFavorite
                _item.setAlwaysSkip(_tmpAlwaysSkip)
                _item.setPath(_tmpPath)
                _item.setReplayGainTrackGain(_tmpReplayGainTrackGain)
                _item.setReplayGainTrackPeak(_tmpReplayGainTrackPeak)
                _item.setReplayGainAlbumGain(_tmpReplayGainAlbumGain)
                _item.setReplayGainAlbumPeak(_tmpReplayGainAlbumPeak)
                // Appended once per step, so the list's size equals the number of matching rows.
                _result.add(_item)
            }
            // Returned from inside try; the finally still runs before the caller sees the list.
            return _result
        } finally {
            // The statement is released here on every exit.
            _stmt.close()
        }
    }

    /**
     * Selector 4 returns available rows whose album name contains the search text, ordered by
     * track title rather than by track order.
     */
    private fun queryAlbumSortedByTitle(connection: SQLiteConnection): ArrayList<Audio> {
        // Because the sort is by title, an album's tracks come back alphabetically, not by track
        // or disc number: "Zebra" (track 1) and "Apple" (track 2) return as Apple, then Zebra. The
        // album test is a substring match, so text "live" also matches "Alive" and "Live
        // Sessions".
        val _stmt: SQLiteStatement =
            connection.prepare("SELECT * FROM audio WHERE is_available = 1 AND duration >= ? AND size >= ? AND album LIKE '%' || ? || '%' ORDER BY title COLLATE NOCASE ASC")
        // try/finally closes the statement even when this method throws.
        try {
            // The order of binds must match the three ? in the SQL: duration bound, size bound,
            // album text.
            var _argIndex: Int = 1
            _stmt.bindLong(_argIndex, minDuration)
            _argIndex = 2
            _stmt.bindLong(_argIndex, minSize)
            _argIndex = 3
            // This is the same substring pattern as the other sorted searches; the wildcards live
            // in the SQL text.
            _stmt.bindText(_argIndex, text)
            // Column indices are computed once and stay fixed for this statement.
            val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
            val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
            val _columnIndexOfHash: Int = getColumnIndexOrThrow(_stmt, "hash")
            val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
            val _columnIndexOfArtist: Int = getColumnIndexOrThrow(_stmt, "artist")
            val _columnIndexOfUri: Int = getColumnIndexOrThrow(_stmt, "uri")
            val _columnIndexOfTrack: Int = getColumnIndexOrThrow(_stmt, "track")
            // album is read back for every row. In this query it cannot be NULL, because a NULL
            // album never satisfies the LIKE.
            val _columnIndexOfAlbum: Int = getColumnIndexOrThrow(_stmt, "album")
            val _columnIndexOfSize: Int = getColumnIndexOrThrow(_stmt, "size")
            val _columnIndexOfAuthor: Int = getColumnIndexOrThrow(_stmt, "author")
            val _columnIndexOfAlbumArtist: Int = getColumnIndexOrThrow(_stmt, "album_artist")
            val _columnIndexOfYear: Int = getColumnIndexOrThrow(_stmt, "year")
            val _columnIndexOfBitrate: Int = getColumnIndexOrThrow(_stmt, "bitrate")
            val _columnIndexOfDuration: Int = getColumnIndexOrThrow(_stmt, "duration")
            val _columnIndexOfComposer: Int = getColumnIndexOrThrow(_stmt, "composer")
            val _columnIndexOfDate: Int = getColumnIndexOrThrow(_stmt, "date")
            val _columnIndexOfDisc: Int = getColumnIndexOrThrow(_stmt, "disc_number")
            val _columnIndexOfGenre: Int = getColumnIndexOrThrow(_stmt, "genre")
            val _columnIndexOfDateAdded: Int = getColumnIndexOrThrow(_stmt, "date_added")
            val _columnIndexOfDateModified: Int = getColumnIndexOrThrow(_stmt, "date_modified")
            val _columnIndexOfDateTaken: Int = getColumnIndexOrThrow(_stmt, "date_taken")
            // album_id is a separate integer column. It is neither searched nor checked against
            // album here.
            val _columnIndexOfAlbumId: Int = getColumnIndexOrThrow(_stmt, "album_id")
            val _columnIndexOfTrackNumber: Int = getColumnIndexOrThrow(_stmt, "track_number")
            val _columnIndexOfCompilation: Int = getColumnIndexOrThrow(_stmt, "compilation")
            val _columnIndexOfMimeType: Int = getColumnIndexOrThrow(_stmt, "mimeType")
            val _columnIndexOfNumTracks: Int = getColumnIndexOrThrow(_stmt, "num_tracks")
            val _columnIndexOfSamplingRate: Int = getColumnIndexOrThrow(_stmt, "sampling_rate")
            val _columnIndexOfBitPerSample: Int = getColumnIndexOrThrow(_stmt, "bit_per_sample")
            val _columnIndexOfWriter: Int = getColumnIndexOrThrow(_stmt, "writer")
            val _columnIndexOfIsAvailable: Int = getColumnIndexOrThrow(_stmt, "is_available")
            val _columnIndexOfIsFavorite: Int = getColumnIndexOrThrow(_stmt, "is_favorite")
            val _columnIndexOfAlwaysSkip: Int = getColumnIndexOrThrow(_stmt, "always_skip")
            val _columnIndexOfPath: Int = getColumnIndexOrThrow(_stmt, "path")
            val _columnIndexOfReplayGainTrackGain: Int =
                getColumnIndexOrThrow(_stmt, "replay_gain_track_gain")
            val _columnIndexOfReplayGainTrackPeak: Int =
                getColumnIndexOrThrow(_stmt, "replay_gain_track_peak")
            val _columnIndexOfReplayGainAlbumGain: Int =
                getColumnIndexOrThrow(_stmt, "replay_gain_album_gain")
            val _columnIndexOfReplayGainAlbumPeak: Int =
                getColumnIndexOrThrow(_stmt, "replay_gain_album_peak")
            // Empty if no available album name contains the text.
            val _result: ArrayList<Audio> = ArrayList<Audio>()
            // One iteration per matching row, in title order.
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
                // track is the integer the title sort ignores. It is still narrowed to Int and
                // stored, so callers can reorder by it.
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
                // disc_number is read as text, so values are kept as stored rather than parsed
                // into numbers.
                val _tmpDiscNumber: String?
                if (_stmt.isNull(_columnIndexOfDisc)) {
                    _tmpDiscNumber = null
                } else {
                    _tmpDiscNumber = _stmt.getText(_columnIndexOfDisc)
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
                _tmpSampleRate = _stmt.getLong(_columnIndexOfSamplingRate)
                val _tmpBitPerSample: Long
                _tmpBitPerSample = _stmt.getLong(_columnIndexOfBitPerSample)
                val _tmpWriter: String?
                if (_stmt.isNull(_columnIndexOfWriter)) {
                    _tmpWriter = null
                } else {
                    _tmpWriter = _stmt.getText(_columnIndexOfWriter)
                }
                val _tmpAvailable: Boolean
                val _tmp: Int
                _tmp = _stmt.getLong(_columnIndexOfIsAvailable).toInt()
                _tmpAvailable = _tmp != 0
                val _tmpFavorite: Boolean
                val _tmp_1: Int
                _tmp_1 = _stmt.getLong(_columnIndexOfIsFavorite).toInt()
                _tmpFavorite = _tmp_1 != 0
                // always_skip is not in the WHERE clause, so tracks flagged to be skipped are
                // still returned by this search; a stored 1 decodes to true.
                val _tmpAlwaysSkip: Boolean
                val _tmp_2: Int
                _tmp_2 = _stmt.getLong(_columnIndexOfAlwaysSkip).toInt()
                _tmpAlwaysSkip = _tmp_2 != 0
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
                // Each Audio starts from its no-argument constructor and is filled field by field
                // below.
                _item = Audio()
                _item.setName(_tmpName)
                _item.id = _tmpId
                _item.hash = _tmpHash
                _item.setTitle(_tmpTitle)
                _item.setArtist(_tmpArtist)
                _item.setUri(_tmpUri)
                _item.track = _tmpTrack
                _item.setAlbum(_tmpAlbum)
                _item.size = _tmpSize
                _item.setAuthor(_tmpAuthor)
                _item.setAlbumArtist(_tmpAlbumArtist)
                _item.setYear(_tmpYear)
                _item.bitrate = _tmpBitrate
                _item.duration = _tmpDuration
                _item.setComposer(_tmpComposer)
                _item.setDate(_tmpDate)
                _item.setDiscNumber(_tmpDiscNumber)
                _item.setGenre(_tmpGenre)
                _item.dateAdded = _tmpDateAdded
                _item.dateModified = _tmpDateModified
                _item.dateTaken = _tmpDateTaken
                _item.albumId = _tmpAlbumId
                _item.setTrackNumber(_tmpTrackNumber)
                _item.setCompilation(_tmpCompilation)
                _item.setMimeType(_tmpMimeType)
                _item.setNumTracks(_tmpNumTracks)
                _item.sampleRate = _tmpSampleRate
                _item.bitPerSample = _tmpBitPerSample
                _item.setWriter(_tmpWriter)
                _item.isAvailable = _tmpAvailable
                _item.isFavorite = _tmpFavorite
                _item.setAlwaysSkip(_tmpAlwaysSkip)
                _item.setPath(_tmpPath)
                _item.setReplayGainTrackGain(_tmpReplayGainTrackGain)
                _item.setReplayGainTrackPeak(_tmpReplayGainTrackPeak)
                _item.setReplayGainAlbumGain(_tmpReplayGainAlbumGain)
                _item.setReplayGainAlbumPeak(_tmpReplayGainAlbumPeak)
                // Adds the completed item, so the list follows the title sort.
                _result.add(_item)
            }
            // The finished list is returned; the finally then closes the statement.
            return _result
        } finally {
            // Closing here also covers a failure partway through the rows, in which case the
            // partial list is discarded.
            _stmt.close()
        }
    }

    /**
     * Selector 5 returns rows whose composer matches the search text used as a raw LIKE pattern,
     * with no availability filter and no ORDER BY.
     */
    private fun queryComposer(connection: SQLiteConnection): ArrayList<Audio> {
        // No wildcards are added around the placeholder, so the bound text is the whole pattern.
        // Text "smith" matches a composer "Smith" or "SMITH" but not "John Smith"; to find that
        // one the caller has to pass "%smith%". Rows with is_available = 0 are included, and row
        // order is whatever SQLite produces.
        val _stmt: SQLiteStatement = connection.prepare("\n    SELECT * FROM audio \n    WHERE composer LIKE ? \n    AND duration >= ? \n    AND size >= ?\n    ")
        // The finally closes the statement on every exit from this block.
        try {
            // Here the text is the first placeholder, so the binding order differs from selectors
            // 0 to 4: text at 1, duration bound at 2, size bound at 3.
            var _argIndex: Int = 1
            // text goes in unchanged, and any % or _ it contains is interpreted as a LIKE
            // wildcard.
            _stmt.bindText(_argIndex, text)
            _argIndex = 2
            // Duration and size remain inclusive lower bounds, as in every selector.
            _stmt.bindLong(_argIndex, minDuration)
            _argIndex = 3
            _stmt.bindLong(_argIndex, minSize)
            // Positions are resolved by name, so the different SQL shape does not change how
            // columns are found.
            val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
            val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
            val _columnIndexOfHash: Int = getColumnIndexOrThrow(_stmt, "hash")
            val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
            val _columnIndexOfArtist: Int = getColumnIndexOrThrow(_stmt, "artist")
            val _columnIndexOfUri: Int = getColumnIndexOrThrow(_stmt, "uri")
            val _columnIndexOfTrack: Int = getColumnIndexOrThrow(_stmt, "track")
            val _columnIndexOfAlbum: Int = getColumnIndexOrThrow(_stmt, "album")
            val _columnIndexOfSize: Int = getColumnIndexOrThrow(_stmt, "size")
            val _columnIndexOfAuthor: Int = getColumnIndexOrThrow(_stmt, "author")
            val _columnIndexOfAlbumArtist: Int = getColumnIndexOrThrow(_stmt, "album_artist")
            val _columnIndexOfYear: Int = getColumnIndexOrThrow(_stmt, "year")
            val _columnIndexOfBitrate: Int = getColumnIndexOrThrow(_stmt, "bitrate")
            val _columnIndexOfDuration: Int = getColumnIndexOrThrow(_stmt, "duration")
            val _columnIndexOfComposer: Int = getColumnIndexOrThrow(_stmt, "composer")
            val _columnIndexOfDate: Int = getColumnIndexOrThrow(_stmt, "date")
            val _columnIndexOfDisc: Int = getColumnIndexOrThrow(_stmt, "disc_number")
            val _columnIndexOfGenre: Int = getColumnIndexOrThrow(_stmt, "genre")
            val _columnIndexOfDateAdded: Int = getColumnIndexOrThrow(_stmt, "date_added")
            val _columnIndexOfDateModified: Int = getColumnIndexOrThrow(_stmt, "date_modified")
            val _columnIndexOfDateTaken: Int = getColumnIndexOrThrow(_stmt, "date_taken")
            val _columnIndexOfAlbumId: Int = getColumnIndexOrThrow(_stmt, "album_id")
            val _columnIndexOfTrackNumber: Int = getColumnIndexOrThrow(_stmt, "track_number")
            val _columnIndexOfCompilation: Int = getColumnIndexOrThrow(_stmt, "compilation")
            val _columnIndexOfMimeType: Int = getColumnIndexOrThrow(_stmt, "mimeType")
            val _columnIndexOfNumTracks: Int = getColumnIndexOrThrow(_stmt, "num_tracks")
            val _columnIndexOfSamplingRate: Int = getColumnIndexOrThrow(_stmt, "sampling_rate")
            val _columnIndexOfBitPerSample: Int = getColumnIndexOrThrow(_stmt, "bit_per_sample")
            val _columnIndexOfWriter: Int = getColumnIndexOrThrow(_stmt, "writer")
            // is_available is read back and, unlike in selectors 0 to 4, can be 0 here.
            val _columnIndexOfIsAvailable: Int = getColumnIndexOrThrow(_stmt, "is_available")
            val _columnIndexOfIsFavorite: Int = getColumnIndexOrThrow(_stmt, "is_favorite")
            val _columnIndexOfAlwaysSkip: Int = getColumnIndexOrThrow(_stmt, "always_skip")
            val _columnIndexOfPath: Int = getColumnIndexOrThrow(_stmt, "path")
            val _columnIndexOfReplayGainTrackGain: Int =
                getColumnIndexOrThrow(_stmt, "replay_gain_track_gain")
            val _columnIndexOfReplayGainTrackPeak: Int =
                getColumnIndexOrThrow(_stmt, "replay_gain_track_peak")
            val _columnIndexOfReplayGainAlbumGain: Int =
                getColumnIndexOrThrow(_stmt, "replay_gain_album_gain")
            val _columnIndexOfReplayGainAlbumPeak: Int =
                getColumnIndexOrThrow(_stmt, "replay_gain_album_peak")
            // Empty list when the pattern matches nothing.
            val _result: ArrayList<Audio> = ArrayList<Audio>()
            // With no ORDER BY, the query does not define the row order. Callers that need a
            // stable order must sort the list themselves.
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
                // composer matched the pattern, so it is never NULL in these rows.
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
                if (_stmt.isNull(_columnIndexOfDisc)) {
                    _tmpDiscNumber = null
                } else {
                    _tmpDiscNumber = _stmt.getText(_columnIndexOfDisc)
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
                _tmpSampleRate = _stmt.getLong(_columnIndexOfSamplingRate)
                val _tmpBitPerSample: Long
                _tmpBitPerSample = _stmt.getLong(_columnIndexOfBitPerSample)
                val _tmpWriter: String?
                if (_stmt.isNull(_columnIndexOfWriter)) {
                    _tmpWriter = null
                } else {
                    _tmpWriter = _stmt.getText(_columnIndexOfWriter)
                }
                // This flag carries information in this method because unavailable rows are not
                // filtered out: a stored 0 gives false.
                val _tmpAvailable: Boolean
                val _tmp: Int
                _tmp = _stmt.getLong(_columnIndexOfIsAvailable).toInt()
                _tmpAvailable = _tmp != 0
                val _tmpFavorite: Boolean
                val _tmp_1: Int
                _tmp_1 = _stmt.getLong(_columnIndexOfIsFavorite).toInt()
                _tmpFavorite = _tmp_1 != 0
                val _tmpAlwaysSkip: Boolean
                val _tmp_2: Int
                _tmp_2 = _stmt.getLong(_columnIndexOfAlwaysSkip).toInt()
                _tmpAlwaysSkip = _tmp_2 != 0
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
                // Every matching row becomes an Audio, available or not.
                _item = Audio()
                _item.setName(_tmpName)
                _item.id = _tmpId
                _item.hash = _tmpHash
                _item.setTitle(_tmpTitle)
                _item.setArtist(_tmpArtist)
                _item.setUri(_tmpUri)
                _item.track = _tmpTrack
                _item.setAlbum(_tmpAlbum)
                _item.size = _tmpSize
                _item.setAuthor(_tmpAuthor)
                _item.setAlbumArtist(_tmpAlbumArtist)
                _item.setYear(_tmpYear)
                _item.bitrate = _tmpBitrate
                _item.duration = _tmpDuration
                _item.setComposer(_tmpComposer)
                _item.setDate(_tmpDate)
                _item.setDiscNumber(_tmpDiscNumber)
                _item.setGenre(_tmpGenre)
                _item.dateAdded = _tmpDateAdded
                _item.dateModified = _tmpDateModified
                _item.dateTaken = _tmpDateTaken
                _item.albumId = _tmpAlbumId
                _item.setTrackNumber(_tmpTrackNumber)
                _item.setCompilation(_tmpCompilation)
                _item.setMimeType(_tmpMimeType)
                _item.setNumTracks(_tmpNumTracks)
                _item.sampleRate = _tmpSampleRate
                _item.bitPerSample = _tmpBitPerSample
                _item.setWriter(_tmpWriter)
                _item.isAvailable = _tmpAvailable
                _item.isFavorite = _tmpFavorite
                _item.setAlwaysSkip(_tmpAlwaysSkip)
                _item.setPath(_tmpPath)
                _item.setReplayGainTrackGain(_tmpReplayGainTrackGain)
                _item.setReplayGainTrackPeak(_tmpReplayGainTrackPeak)
                _item.setReplayGainAlbumGain(_tmpReplayGainAlbumGain)
                _item.setReplayGainAlbumPeak(_tmpReplayGainAlbumPeak)
                // Items are appended in whatever order SQLite returned them.
                _result.add(_item)
            }
            // The list may contain unavailable tracks; isAvailable on each item tells them apart.
            return _result
        } finally {
            // Releases the statement after the loop or after any exception.
            _stmt.close()
        }
    }

    /**
     * Selector 6 returns rows whose album equals the search text exactly, with no availability
     * filter and no ORDER BY.
     */
    private fun queryAlbum(connection: SQLiteConnection): ArrayList<Audio> {
        // = compares whole values under the column's collation, with no wildcard handling. Text
        // "Blue" matches an album stored as "Blue" but not "Blue (Deluxe)", and a % in the text is
        // just a character. A NULL album never equals anything, not even the text "null".
        val _stmt: SQLiteStatement = connection.prepare("\n        SELECT * FROM audio \n        WHERE album = ? \n        AND duration >= ? \n        AND size >= ?\n    ")
        // The finally ensures close() on every path.
        try {
            // Text first, then the two numeric bounds, mirroring the placeholder order in this
            // SQL.
            var _argIndex: Int = 1
            // The whole text is compared with album, so leading or trailing spaces make the match
            // fail unless the stored album has them too.
            _stmt.bindText(_argIndex, text)
            _argIndex = 2
            _stmt.bindLong(_argIndex, minDuration)
            _argIndex = 3
            _stmt.bindLong(_argIndex, minSize)
            // Column positions come from the statement's result columns and are the same for every
            // row.
            val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
            val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
            val _columnIndexOfHash: Int = getColumnIndexOrThrow(_stmt, "hash")
            val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
            val _columnIndexOfArtist: Int = getColumnIndexOrThrow(_stmt, "artist")
            val _columnIndexOfUri: Int = getColumnIndexOrThrow(_stmt, "uri")
            val _columnIndexOfTrack: Int = getColumnIndexOrThrow(_stmt, "track")
            val _columnIndexOfAlbum: Int = getColumnIndexOrThrow(_stmt, "album")
            val _columnIndexOfSize: Int = getColumnIndexOrThrow(_stmt, "size")
            val _columnIndexOfAuthor: Int = getColumnIndexOrThrow(_stmt, "author")
            val _columnIndexOfAlbumArtist: Int = getColumnIndexOrThrow(_stmt, "album_artist")
            val _columnIndexOfYear: Int = getColumnIndexOrThrow(_stmt, "year")
            val _columnIndexOfBitrate: Int = getColumnIndexOrThrow(_stmt, "bitrate")
            val _columnIndexOfDuration: Int = getColumnIndexOrThrow(_stmt, "duration")
            val _columnIndexOfComposer: Int = getColumnIndexOrThrow(_stmt, "composer")
            val _columnIndexOfDate: Int = getColumnIndexOrThrow(_stmt, "date")
            val _columnIndexOfDisc: Int = getColumnIndexOrThrow(_stmt, "disc_number")
            val _columnIndexOfGenre: Int = getColumnIndexOrThrow(_stmt, "genre")
            val _columnIndexOfDateAdded: Int = getColumnIndexOrThrow(_stmt, "date_added")
            val _columnIndexOfDateModified: Int = getColumnIndexOrThrow(_stmt, "date_modified")
            val _columnIndexOfDateTaken: Int = getColumnIndexOrThrow(_stmt, "date_taken")
            val _columnIndexOfAlbumId: Int = getColumnIndexOrThrow(_stmt, "album_id")
            val _columnIndexOfTrackNumber: Int = getColumnIndexOrThrow(_stmt, "track_number")
            val _columnIndexOfCompilation: Int = getColumnIndexOrThrow(_stmt, "compilation")
            val _columnIndexOfMimeType: Int = getColumnIndexOrThrow(_stmt, "mimeType")
            val _columnIndexOfNumTracks: Int = getColumnIndexOrThrow(_stmt, "num_tracks")
            val _columnIndexOfSamplingRate: Int = getColumnIndexOrThrow(_stmt, "sampling_rate")
            val _columnIndexOfBitPerSample: Int = getColumnIndexOrThrow(_stmt, "bit_per_sample")
            val _columnIndexOfWriter: Int = getColumnIndexOrThrow(_stmt, "writer")
            val _columnIndexOfIsAvailable: Int = getColumnIndexOrThrow(_stmt, "is_available")
            val _columnIndexOfIsFavorite: Int = getColumnIndexOrThrow(_stmt, "is_favorite")
            val _columnIndexOfAlwaysSkip: Int = getColumnIndexOrThrow(_stmt, "always_skip")
            val _columnIndexOfPath: Int = getColumnIndexOrThrow(_stmt, "path")
            val _columnIndexOfReplayGainTrackGain: Int =
                getColumnIndexOrThrow(_stmt, "replay_gain_track_gain")
            val _columnIndexOfReplayGainTrackPeak: Int =
                getColumnIndexOrThrow(_stmt, "replay_gain_track_peak")
            val _columnIndexOfReplayGainAlbumGain: Int =
                getColumnIndexOrThrow(_stmt, "replay_gain_album_gain")
            val _columnIndexOfReplayGainAlbumPeak: Int =
                getColumnIndexOrThrow(_stmt, "replay_gain_album_peak")
            // Empty if no album equals the text or none of those rows meets the bounds.
            val _result: ArrayList<Audio> = ArrayList<Audio>()
            // This query does not sort, so the album's tracks come back in whatever order SQLite
            // chooses, not by track number.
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
                // track is narrowed to Int here too. Since the query does not sort, this field or
                // disc_number is what a caller can sort the album by afterwards.
                _tmpTrack = _stmt.getLong(_columnIndexOfTrack).toInt()
                val _tmpAlbum: String?
                if (_stmt.isNull(_columnIndexOfAlbum)) {
                    _tmpAlbum = null
                } else {
                    // album in these rows equals the bound text under the column's collation,
                    // since equality was required.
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
                if (_stmt.isNull(_columnIndexOfDisc)) {
                    _tmpDiscNumber = null
                } else {
                    _tmpDiscNumber = _stmt.getText(_columnIndexOfDisc)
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
                _tmpSampleRate = _stmt.getLong(_columnIndexOfSamplingRate)
                val _tmpBitPerSample: Long
                _tmpBitPerSample = _stmt.getLong(_columnIndexOfBitPerSample)
                val _tmpWriter: String?
                if (_stmt.isNull(_columnIndexOfWriter)) {
                    _tmpWriter = null
                } else {
                    _tmpWriter = _stmt.getText(_columnIndexOfWriter)
                }
                val _tmpAvailable: Boolean
                val _tmp: Int
                // Unavailable rows are included here, so _tmpAvailable can be false.
                _tmp = _stmt.getLong(_columnIndexOfIsAvailable).toInt()
                _tmpAvailable = _tmp != 0
                val _tmpFavorite: Boolean
                val _tmp_1: Int
                _tmp_1 = _stmt.getLong(_columnIndexOfIsFavorite).toInt()
                _tmpFavorite = _tmp_1 != 0
                val _tmpAlwaysSkip: Boolean
                val _tmp_2: Int
                _tmp_2 = _stmt.getLong(_columnIndexOfAlwaysSkip).toInt()
                _tmpAlwaysSkip = _tmp_2 != 0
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
                // Each row still gets its own Audio, even though all of them share the same album
                // name.
                _item = Audio()
                _item.setName(_tmpName)
                _item.id = _tmpId
                _item.hash = _tmpHash
                _item.setTitle(_tmpTitle)
                _item.setArtist(_tmpArtist)
                _item.setUri(_tmpUri)
                _item.track = _tmpTrack
                _item.setAlbum(_tmpAlbum)
                _item.size = _tmpSize
                _item.setAuthor(_tmpAuthor)
                _item.setAlbumArtist(_tmpAlbumArtist)
                _item.setYear(_tmpYear)
                _item.bitrate = _tmpBitrate
                _item.duration = _tmpDuration
                _item.setComposer(_tmpComposer)
                _item.setDate(_tmpDate)
                _item.setDiscNumber(_tmpDiscNumber)
                _item.setGenre(_tmpGenre)
                _item.dateAdded = _tmpDateAdded
                _item.dateModified = _tmpDateModified
                _item.dateTaken = _tmpDateTaken
                _item.albumId = _tmpAlbumId
                _item.setTrackNumber(_tmpTrackNumber)
                _item.setCompilation(_tmpCompilation)
                _item.setMimeType(_tmpMimeType)
                _item.setNumTracks(_tmpNumTracks)
                _item.sampleRate = _tmpSampleRate
                _item.bitPerSample = _tmpBitPerSample
                _item.setWriter(_tmpWriter)
                _item.isAvailable = _tmpAvailable
                _item.isFavorite = _tmpFavorite
                _item.setAlwaysSkip(_tmpAlwaysSkip)
                _item.setPath(_tmpPath)
                _item.setReplayGainTrackGain(_tmpReplayGainTrackGain)
                _item.setReplayGainTrackPeak(_tmpReplayGainTrackPeak)
                _item.setReplayGainAlbumGain(_tmpReplayGainAlbumGain)
                _item.setReplayGainAlbumPeak(_tmpReplayGainAlbumPeak)
                // Appended in query order.
                _result.add(_item)
            }
            // Returned after the loop; from here the list belongs to the caller.
            return _result
        } finally {
            // The statement is closed on both normal and exceptional exit.
            _stmt.close()
        }
    }

    /**
     * Selector 7 returns rows whose genre equals the search text exactly, with no availability
     * filter or sort. Selector 0, by contrast, matches genre as a substring among available rows
     * and sorts by title.
     */
    private fun queryGenre(connection: SQLiteConnection): ArrayList<Audio> {
        // Text "Rock" matches only rows whose genre is exactly "Rock" under the column's
        // collation. "Hard Rock" and "Rock/Pop" are not returned here, though selector 0 would
        // return both for text "rock".
        val _stmt: SQLiteStatement = connection.prepare("\n    SELECT * FROM audio \n    WHERE genre = ? \n    AND duration >= ? \n    AND size >= ?\n    ")
        // The finally closes the statement whatever happens inside.
        try {
            // Bind order is text, minimum duration, minimum size, matching the three placeholders
            // from top to bottom.
            var _argIndex: Int = 1
            // No wildcard is added, so the text has to be the complete genre value.
            _stmt.bindText(_argIndex, text)
            _argIndex = 2
            _stmt.bindLong(_argIndex, minDuration)
            _argIndex = 3
            _stmt.bindLong(_argIndex, minSize)
            // Indices are resolved once, before stepping.
            val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
            val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
            val _columnIndexOfHash: Int = getColumnIndexOrThrow(_stmt, "hash")
            val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
            val _columnIndexOfArtist: Int = getColumnIndexOrThrow(_stmt, "artist")
            val _columnIndexOfUri: Int = getColumnIndexOrThrow(_stmt, "uri")
            val _columnIndexOfTrack: Int = getColumnIndexOrThrow(_stmt, "track")
            val _columnIndexOfAlbum: Int = getColumnIndexOrThrow(_stmt, "album")
            val _columnIndexOfSize: Int = getColumnIndexOrThrow(_stmt, "size")
            val _columnIndexOfAuthor: Int = getColumnIndexOrThrow(_stmt, "author")
            val _columnIndexOfAlbumArtist: Int = getColumnIndexOrThrow(_stmt, "album_artist")
            val _columnIndexOfYear: Int = getColumnIndexOrThrow(_stmt, "year")
            val _columnIndexOfBitrate: Int = getColumnIndexOrThrow(_stmt, "bitrate")
            val _columnIndexOfDuration: Int = getColumnIndexOrThrow(_stmt, "duration")
            val _columnIndexOfComposer: Int = getColumnIndexOrThrow(_stmt, "composer")
            val _columnIndexOfDate: Int = getColumnIndexOrThrow(_stmt, "date")
            val _columnIndexOfDisc: Int = getColumnIndexOrThrow(_stmt, "disc_number")
            val _columnIndexOfGenre: Int = getColumnIndexOrThrow(_stmt, "genre")
            val _columnIndexOfDateAdded: Int = getColumnIndexOrThrow(_stmt, "date_added")
            val _columnIndexOfDateModified: Int = getColumnIndexOrThrow(_stmt, "date_modified")
            val _columnIndexOfDateTaken: Int = getColumnIndexOrThrow(_stmt, "date_taken")
            val _columnIndexOfAlbumId: Int = getColumnIndexOrThrow(_stmt, "album_id")
            val _columnIndexOfTrackNumber: Int = getColumnIndexOrThrow(_stmt, "track_number")
            val _columnIndexOfCompilation: Int = getColumnIndexOrThrow(_stmt, "compilation")
            val _columnIndexOfMimeType: Int = getColumnIndexOrThrow(_stmt, "mimeType")
            val _columnIndexOfNumTracks: Int = getColumnIndexOrThrow(_stmt, "num_tracks")
            val _columnIndexOfSamplingRate: Int = getColumnIndexOrThrow(_stmt, "sampling_rate")
            val _columnIndexOfBitPerSample: Int = getColumnIndexOrThrow(_stmt, "bit_per_sample")
            val _columnIndexOfWriter: Int = getColumnIndexOrThrow(_stmt, "writer")
            val _columnIndexOfIsAvailable: Int = getColumnIndexOrThrow(_stmt, "is_available")
            val _columnIndexOfIsFavorite: Int = getColumnIndexOrThrow(_stmt, "is_favorite")
            val _columnIndexOfAlwaysSkip: Int = getColumnIndexOrThrow(_stmt, "always_skip")
            val _columnIndexOfPath: Int = getColumnIndexOrThrow(_stmt, "path")
            val _columnIndexOfReplayGainTrackGain: Int =
                getColumnIndexOrThrow(_stmt, "replay_gain_track_gain")
            val _columnIndexOfReplayGainTrackPeak: Int =
                getColumnIndexOrThrow(_stmt, "replay_gain_track_peak")
            val _columnIndexOfReplayGainAlbumGain: Int =
                getColumnIndexOrThrow(_stmt, "replay_gain_album_gain")
            val _columnIndexOfReplayGainAlbumPeak: Int =
                getColumnIndexOrThrow(_stmt, "replay_gain_album_peak")
            // Empty when no genre equals the text.
            val _result: ArrayList<Audio> = ArrayList<Audio>()
            // Iterates, in no particular order, over rows with this exact genre.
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
                if (_stmt.isNull(_columnIndexOfDisc)) {
                    _tmpDiscNumber = null
                } else {
                    _tmpDiscNumber = _stmt.getText(_columnIndexOfDisc)
                }
                // genre is never NULL in these rows, since NULL cannot equal the bound text.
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
                _tmpSampleRate = _stmt.getLong(_columnIndexOfSamplingRate)
                val _tmpBitPerSample: Long
                _tmpBitPerSample = _stmt.getLong(_columnIndexOfBitPerSample)
                val _tmpWriter: String?
                if (_stmt.isNull(_columnIndexOfWriter)) {
                    _tmpWriter = null
                } else {
                    _tmpWriter = _stmt.getText(_columnIndexOfWriter)
                }
                // Flags decode with the same non-zero rule. It applies to is_available too,
                // because the WHERE clause leaves it unconstrained, so a stored 0 gives false.
                val _tmpAvailable: Boolean
                val _tmp: Int
                _tmp = _stmt.getLong(_columnIndexOfIsAvailable).toInt()
                _tmpAvailable = _tmp != 0
                val _tmpFavorite: Boolean
                val _tmp_1: Int
                _tmp_1 = _stmt.getLong(_columnIndexOfIsFavorite).toInt()
                _tmpFavorite = _tmp_1 != 0
                val _tmpAlwaysSkip: Boolean
                val _tmp_2: Int
                _tmp_2 = _stmt.getLong(_columnIndexOfAlwaysSkip).toInt()
                _tmpAlwaysSkip = _tmp_2 != 0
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
                // One Audio per row, filled completely before it is stored.
                _item = Audio()
                _item.setName(_tmpName)
                _item.id = _tmpId
                _item.hash = _tmpHash
                _item.setTitle(_tmpTitle)
                _item.setArtist(_tmpArtist)
                _item.setUri(_tmpUri)
                _item.track = _tmpTrack
                _item.setAlbum(_tmpAlbum)
                _item.size = _tmpSize
                _item.setAuthor(_tmpAuthor)
                _item.setAlbumArtist(_tmpAlbumArtist)
                _item.setYear(_tmpYear)
                _item.bitrate = _tmpBitrate
                _item.duration = _tmpDuration
                _item.setComposer(_tmpComposer)
                _item.setDate(_tmpDate)
                _item.setDiscNumber(_tmpDiscNumber)
                _item.setGenre(_tmpGenre)
                _item.dateAdded = _tmpDateAdded
                _item.dateModified = _tmpDateModified
                _item.dateTaken = _tmpDateTaken
                _item.albumId = _tmpAlbumId
                _item.setTrackNumber(_tmpTrackNumber)
                _item.setCompilation(_tmpCompilation)
                _item.setMimeType(_tmpMimeType)
                _item.setNumTracks(_tmpNumTracks)
                _item.sampleRate = _tmpSampleRate
                _item.bitPerSample = _tmpBitPerSample
                _item.setWriter(_tmpWriter)
                _item.isAvailable = _tmpAvailable
                _item.isFavorite = _tmpFavorite
                _item.setAlwaysSkip(_tmpAlwaysSkip)
                _item.setPath(_tmpPath)
                _item.setReplayGainTrackGain(_tmpReplayGainTrackGain)
                _item.setReplayGainTrackPeak(_tmpReplayGainTrackPeak)
                _item.setReplayGainAlbumGain(_tmpReplayGainAlbumGain)
                _item.setReplayGainAlbumPeak(_tmpReplayGainAlbumPeak)
                // The list follows SQLite's row order.
                _result.add(_item)
            }
            // The caller receives every matching row, available or not.
            return _result
        } finally {
            // Closes the statement.
            _stmt.close()
        }
    }

    /**
     * Selector 8 returns rows whose year equals the search text, with no availability filter and
     * no sort.
     */
    private fun queryYear(connection: SQLiteConnection): ArrayList<Audio> {
        // The year parameter is bound as text. SQLite's type affinity rules decide how that text
        // compares with the stored value, so the match depends on the text having the same form as
        // the stored year. The mapping below reads year back as text.
        val _stmt: SQLiteStatement = connection.prepare("\n    SELECT * FROM audio \n    WHERE year = ? \n    AND duration >= ? \n    AND size >= ?\n    ")
        // The finally below closes the statement.
        try {
            var _argIndex: Int = 1
            // Text "1999" matches a row whose year holds "1999". A date column containing a value
            // that starts with 1999 plays no part, since only year is compared.
            _stmt.bindText(_argIndex, text)
            // Positions 2 and 3 take the numeric bounds, both inclusive.
            _argIndex = 2
            _stmt.bindLong(_argIndex, minDuration)
            _argIndex = 3
            _stmt.bindLong(_argIndex, minSize)
            // Columns are resolved once by name.
            val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
            val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
            val _columnIndexOfHash: Int = getColumnIndexOrThrow(_stmt, "hash")
            val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
            val _columnIndexOfArtist: Int = getColumnIndexOrThrow(_stmt, "artist")
            val _columnIndexOfUri: Int = getColumnIndexOrThrow(_stmt, "uri")
            val _columnIndexOfTrack: Int = getColumnIndexOrThrow(_stmt, "track")
            val _columnIndexOfAlbum: Int = getColumnIndexOrThrow(_stmt, "album")
            val _columnIndexOfSize: Int = getColumnIndexOrThrow(_stmt, "size")
            val _columnIndexOfAuthor: Int = getColumnIndexOrThrow(_stmt, "author")
            val _columnIndexOfAlbumArtist: Int = getColumnIndexOrThrow(_stmt, "album_artist")
            val _columnIndexOfYear: Int = getColumnIndexOrThrow(_stmt, "year")
            val _columnIndexOfBitrate: Int = getColumnIndexOrThrow(_stmt, "bitrate")
            val _columnIndexOfDuration: Int = getColumnIndexOrThrow(_stmt, "duration")
            val _columnIndexOfComposer: Int = getColumnIndexOrThrow(_stmt, "composer")
            val _columnIndexOfDate: Int = getColumnIndexOrThrow(_stmt, "date")
            val _columnIndexOfDisc: Int = getColumnIndexOrThrow(_stmt, "disc_number")
            val _columnIndexOfGenre: Int = getColumnIndexOrThrow(_stmt, "genre")
            val _columnIndexOfDateAdded: Int = getColumnIndexOrThrow(_stmt, "date_added")
            val _columnIndexOfDateModified: Int = getColumnIndexOrThrow(_stmt, "date_modified")
            val _columnIndexOfDateTaken: Int = getColumnIndexOrThrow(_stmt, "date_taken")
            val _columnIndexOfAlbumId: Int = getColumnIndexOrThrow(_stmt, "album_id")
            val _columnIndexOfTrackNumber: Int = getColumnIndexOrThrow(_stmt, "track_number")
            val _columnIndexOfCompilation: Int = getColumnIndexOrThrow(_stmt, "compilation")
            val _columnIndexOfMimeType: Int = getColumnIndexOrThrow(_stmt, "mimeType")
            val _columnIndexOfNumTracks: Int = getColumnIndexOrThrow(_stmt, "num_tracks")
            val _columnIndexOfSamplingRate: Int = getColumnIndexOrThrow(_stmt, "sampling_rate")
            val _columnIndexOfBitPerSample: Int = getColumnIndexOrThrow(_stmt, "bit_per_sample")
            val _columnIndexOfWriter: Int = getColumnIndexOrThrow(_stmt, "writer")
            val _columnIndexOfIsAvailable: Int = getColumnIndexOrThrow(_stmt, "is_available")
            val _columnIndexOfIsFavorite: Int = getColumnIndexOrThrow(_stmt, "is_favorite")
            val _columnIndexOfAlwaysSkip: Int = getColumnIndexOrThrow(_stmt, "always_skip")
            val _columnIndexOfPath: Int = getColumnIndexOrThrow(_stmt, "path")
            val _columnIndexOfReplayGainTrackGain: Int =
                getColumnIndexOrThrow(_stmt, "replay_gain_track_gain")
            val _columnIndexOfReplayGainTrackPeak: Int =
                getColumnIndexOrThrow(_stmt, "replay_gain_track_peak")
            val _columnIndexOfReplayGainAlbumGain: Int =
                getColumnIndexOrThrow(_stmt, "replay_gain_album_gain")
            val _columnIndexOfReplayGainAlbumPeak: Int =
                getColumnIndexOrThrow(_stmt, "replay_gain_album_peak")
            // Empty when no row has this year.
            val _result: ArrayList<Audio> = ArrayList<Audio>()
            // With no ORDER BY, tracks of the same year come back unsorted.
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
                val _tmpYear: String?
                if (_stmt.isNull(_columnIndexOfYear)) {
                    _tmpYear = null
                } else {
                    // year here equals the searched text under the column's collation, so every
                    // item in this list carries the same year.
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
                // date is a separate text field and is not checked against year, so the two are
                // stored and returned independently.
                val _tmpDate: String?
                if (_stmt.isNull(_columnIndexOfDate)) {
                    _tmpDate = null
                } else {
                    _tmpDate = _stmt.getText(_columnIndexOfDate)
                }
                val _tmpDiscNumber: String?
                if (_stmt.isNull(_columnIndexOfDisc)) {
                    _tmpDiscNumber = null
                } else {
                    _tmpDiscNumber = _stmt.getText(_columnIndexOfDisc)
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
                _tmpSampleRate = _stmt.getLong(_columnIndexOfSamplingRate)
                val _tmpBitPerSample: Long
                _tmpBitPerSample = _stmt.getLong(_columnIndexOfBitPerSample)
                val _tmpWriter: String?
                if (_stmt.isNull(_columnIndexOfWriter)) {
                    _tmpWriter = null
                } else {
                    _tmpWriter = _stmt.getText(_columnIndexOfWriter)
                }
                val _tmpAvailable: Boolean
                val _tmp: Int
                _tmp = _stmt.getLong(_columnIndexOfIsAvailable).toInt()
                _tmpAvailable = _tmp != 0
                val _tmpFavorite: Boolean
                val _tmp_1: Int
                _tmp_1 = _stmt.getLong(_columnIndexOfIsFavorite).toInt()
                _tmpFavorite = _tmp_1 != 0
                // always_skip is decoded but not filtered, so tracks marked with it are returned
                // like any other.
                val _tmpAlwaysSkip: Boolean
                val _tmp_2: Int
                _tmp_2 = _stmt.getLong(_columnIndexOfAlwaysSkip).toInt()
                _tmpAlwaysSkip = _tmp_2 != 0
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
                // A fresh Audio per row.
                _item = Audio()
                _item.setName(_tmpName)
                _item.id = _tmpId
                _item.hash = _tmpHash
                _item.setTitle(_tmpTitle)
                _item.setArtist(_tmpArtist)
                _item.setUri(_tmpUri)
                _item.track = _tmpTrack
                _item.setAlbum(_tmpAlbum)
                _item.size = _tmpSize
                _item.setAuthor(_tmpAuthor)
                _item.setAlbumArtist(_tmpAlbumArtist)
                _item.setYear(_tmpYear)
                _item.bitrate = _tmpBitrate
                _item.duration = _tmpDuration
                _item.setComposer(_tmpComposer)
                _item.setDate(_tmpDate)
                _item.setDiscNumber(_tmpDiscNumber)
                _item.setGenre(_tmpGenre)
                _item.dateAdded = _tmpDateAdded
                _item.dateModified = _tmpDateModified
                _item.dateTaken = _tmpDateTaken
                _item.albumId = _tmpAlbumId
                _item.setTrackNumber(_tmpTrackNumber)
                _item.setCompilation(_tmpCompilation)
                _item.setMimeType(_tmpMimeType)
                _item.setNumTracks(_tmpNumTracks)
                _item.sampleRate = _tmpSampleRate
                _item.bitPerSample = _tmpBitPerSample
                _item.setWriter(_tmpWriter)
                _item.isAvailable = _tmpAvailable
                _item.isFavorite = _tmpFavorite
                _item.setAlwaysSkip(_tmpAlwaysSkip)
                _item.setPath(_tmpPath)
                _item.setReplayGainTrackGain(_tmpReplayGainTrackGain)
                _item.setReplayGainTrackPeak(_tmpReplayGainTrackPeak)
                _item.setReplayGainAlbumGain(_tmpReplayGainAlbumGain)
                _item.setReplayGainAlbumPeak(_tmpReplayGainAlbumPeak)
                // Appended in query order.
                _result.add(_item)
            }
            // The returned list holds every track of that year that meets both bounds.
            return _result
        } finally {
            // Releases the statement.
            _stmt.close()
        }
    }

    /**
     * Selector 9 returns rows whose album_artist contains the search text, with no availability
     * filter and no sort.
     */
    private fun queryAlbumArtist(connection: SQLiteConnection): ArrayList<Audio> {
        // This is a substring match like selector 1, but on album_artist and without is_available
        // = 1 or ORDER BY. Text "orchestra" matches an album artist "City Orchestra" whatever the
        // track's own artist is, and unavailable tracks are returned as well. A NULL album_artist
        // never matches.
        val _stmt: SQLiteStatement = connection.prepare("\n    SELECT * FROM audio \n    WHERE album_artist LIKE '%' || ? || '%' \n    AND duration >= ? \n    AND size >= ?\n    ")
        // try/finally closes the statement on all exits.
        try {
            // Text binds at 1 because its placeholder comes first, and the SQL wraps it in
            // wildcards.
            var _argIndex: Int = 1
            _stmt.bindText(_argIndex, text)
            _argIndex = 2
            _stmt.bindLong(_argIndex, minDuration)
            _argIndex = 3
            _stmt.bindLong(_argIndex, minSize)
            // Indices are fixed once per statement.
            val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
            val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
            val _columnIndexOfHash: Int = getColumnIndexOrThrow(_stmt, "hash")
            val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
            val _columnIndexOfArtist: Int = getColumnIndexOrThrow(_stmt, "artist")
            val _columnIndexOfUri: Int = getColumnIndexOrThrow(_stmt, "uri")
            val _columnIndexOfTrack: Int = getColumnIndexOrThrow(_stmt, "track")
            val _columnIndexOfAlbum: Int = getColumnIndexOrThrow(_stmt, "album")
            val _columnIndexOfSize: Int = getColumnIndexOrThrow(_stmt, "size")
            val _columnIndexOfAuthor: Int = getColumnIndexOrThrow(_stmt, "author")
            val _columnIndexOfAlbumArtist: Int = getColumnIndexOrThrow(_stmt, "album_artist")
            val _columnIndexOfYear: Int = getColumnIndexOrThrow(_stmt, "year")
            val _columnIndexOfBitrate: Int = getColumnIndexOrThrow(_stmt, "bitrate")
            val _columnIndexOfDuration: Int = getColumnIndexOrThrow(_stmt, "duration")
            val _columnIndexOfComposer: Int = getColumnIndexOrThrow(_stmt, "composer")
            val _columnIndexOfDate: Int = getColumnIndexOrThrow(_stmt, "date")
            val _columnIndexOfDisc: Int = getColumnIndexOrThrow(_stmt, "disc_number")
            val _columnIndexOfGenre: Int = getColumnIndexOrThrow(_stmt, "genre")
            val _columnIndexOfDateAdded: Int = getColumnIndexOrThrow(_stmt, "date_added")
            val _columnIndexOfDateModified: Int = getColumnIndexOrThrow(_stmt, "date_modified")
            val _columnIndexOfDateTaken: Int = getColumnIndexOrThrow(_stmt, "date_taken")
            val _columnIndexOfAlbumId: Int = getColumnIndexOrThrow(_stmt, "album_id")
            val _columnIndexOfTrackNumber: Int = getColumnIndexOrThrow(_stmt, "track_number")
            val _columnIndexOfCompilation: Int = getColumnIndexOrThrow(_stmt, "compilation")
            val _columnIndexOfMimeType: Int = getColumnIndexOrThrow(_stmt, "mimeType")
            val _columnIndexOfNumTracks: Int = getColumnIndexOrThrow(_stmt, "num_tracks")
            val _columnIndexOfSamplingRate: Int = getColumnIndexOrThrow(_stmt, "sampling_rate")
            val _columnIndexOfBitPerSample: Int = getColumnIndexOrThrow(_stmt, "bit_per_sample")
            val _columnIndexOfWriter: Int = getColumnIndexOrThrow(_stmt, "writer")
            val _columnIndexOfIsAvailable: Int = getColumnIndexOrThrow(_stmt, "is_available")
            val _columnIndexOfIsFavorite: Int = getColumnIndexOrThrow(_stmt, "is_favorite")
            val _columnIndexOfAlwaysSkip: Int = getColumnIndexOrThrow(_stmt, "always_skip")
            val _columnIndexOfPath: Int = getColumnIndexOrThrow(_stmt, "path")
            val _columnIndexOfReplayGainTrackGain: Int =
                getColumnIndexOrThrow(_stmt, "replay_gain_track_gain")
            val _columnIndexOfReplayGainTrackPeak: Int =
                getColumnIndexOrThrow(_stmt, "replay_gain_track_peak")
            val _columnIndexOfReplayGainAlbumGain: Int =
                getColumnIndexOrThrow(_stmt, "replay_gain_album_gain")
            val _columnIndexOfReplayGainAlbumPeak: Int =
                getColumnIndexOrThrow(_stmt, "replay_gain_album_peak")
            // Empty list when nothing matches.
            val _result: ArrayList<Audio> = ArrayList<Audio>()
            // Row order is unspecified.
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
                // album_artist is never NULL in these rows, since only rows matching the substring
                // pattern get here.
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
                if (_stmt.isNull(_columnIndexOfDisc)) {
                    _tmpDiscNumber = null
                } else {
                    _tmpDiscNumber = _stmt.getText(_columnIndexOfDisc)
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
                _tmpSampleRate = _stmt.getLong(_columnIndexOfSamplingRate)
                val _tmpBitPerSample: Long
                _tmpBitPerSample = _stmt.getLong(_columnIndexOfBitPerSample)
                val _tmpWriter: String?
                if (_stmt.isNull(_columnIndexOfWriter)) {
                    _tmpWriter = null
                } else {
                    _tmpWriter = _stmt.getText(_columnIndexOfWriter)
                }
                // The WHERE clause ignores is_available, so this flag and the other two reflect
                // stored data: 0 gives false, 1 gives true.
                val _tmpAvailable: Boolean
                val _tmp: Int
                _tmp = _stmt.getLong(_columnIndexOfIsAvailable).toInt()
                _tmpAvailable = _tmp != 0
                val _tmpFavorite: Boolean
                val _tmp_1: Int
                _tmp_1 = _stmt.getLong(_columnIndexOfIsFavorite).toInt()
                _tmpFavorite = _tmp_1 != 0
                val _tmpAlwaysSkip: Boolean
                val _tmp_2: Int
                _tmp_2 = _stmt.getLong(_columnIndexOfAlwaysSkip).toInt()
                _tmpAlwaysSkip = _tmp_2 != 0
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
                // Each Audio is created and filled per row.
                _item = Audio()
                _item.setName(_tmpName)
                _item.id = _tmpId
                _item.hash = _tmpHash
                _item.setTitle(_tmpTitle)
                _item.setArtist(_tmpArtist)
                _item.setUri(_tmpUri)
                _item.track = _tmpTrack
                _item.setAlbum(_tmpAlbum)
                _item.size = _tmpSize
                _item.setAuthor(_tmpAuthor)
                _item.setAlbumArtist(_tmpAlbumArtist)
                _item.setYear(_tmpYear)
                _item.bitrate = _tmpBitrate
                _item.duration = _tmpDuration
                _item.setComposer(_tmpComposer)
                _item.setDate(_tmpDate)
                _item.setDiscNumber(_tmpDiscNumber)
                _item.setGenre(_tmpGenre)
                _item.dateAdded = _tmpDateAdded
                _item.dateModified = _tmpDateModified
                _item.dateTaken = _tmpDateTaken
                _item.albumId = _tmpAlbumId
                _item.setTrackNumber(_tmpTrackNumber)
                _item.setCompilation(_tmpCompilation)
                _item.setMimeType(_tmpMimeType)
                _item.setNumTracks(_tmpNumTracks)
                _item.sampleRate = _tmpSampleRate
                _item.bitPerSample = _tmpBitPerSample
                _item.setWriter(_tmpWriter)
                _item.isAvailable = _tmpAvailable
                _item.isFavorite = _tmpFavorite
                _item.setAlwaysSkip(_tmpAlwaysSkip)
                _item.setPath(_tmpPath)
                _item.setReplayGainTrackGain(_tmpReplayGainTrackGain)
                _item.setReplayGainTrackPeak(_tmpReplayGainTrackPeak)
                _item.setReplayGainAlbumGain(_tmpReplayGainAlbumGain)
                _item.setReplayGainAlbumPeak(_tmpReplayGainAlbumPeak)
                // Appended in the order returned.
                _result.add(_item)
            }
            // Returned after the loop.
            return _result
        } finally {
            // Closes the statement.
            _stmt.close()
        }
    }

    /**
     * Selector 10 returns rows whose artist contains the search text, with no availability filter
     * and no sort. Selector 1 runs the same match restricted to available rows and ordered by
     * title.
     */
    private fun queryArtist(connection: SQLiteConnection): ArrayList<Audio> {
        // Text "ann" matches artists "Anna" and "Joanne", available or not, since the pattern is
        // '%ann%' and LIKE ignores ASCII case.
        val _stmt: SQLiteStatement = connection.prepare("\n    SELECT * FROM audio \n    WHERE artist LIKE '%' || ? || '%' \n    AND duration >= ? \n    AND size >= ?\n    ")
        // The statement is closed by the finally below.
        try {
            // Text at 1, duration bound at 2, size bound at 3.
            var _argIndex: Int = 1
            _stmt.bindText(_argIndex, text)
            _argIndex = 2
            _stmt.bindLong(_argIndex, minDuration)
            _argIndex = 3
            _stmt.bindLong(_argIndex, minSize)
            // Lookups are done once per call.
            val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
            val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
            val _columnIndexOfHash: Int = getColumnIndexOrThrow(_stmt, "hash")
            val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
            val _columnIndexOfArtist: Int = getColumnIndexOrThrow(_stmt, "artist")
            val _columnIndexOfUri: Int = getColumnIndexOrThrow(_stmt, "uri")
            val _columnIndexOfTrack: Int = getColumnIndexOrThrow(_stmt, "track")
            val _columnIndexOfAlbum: Int = getColumnIndexOrThrow(_stmt, "album")
            val _columnIndexOfSize: Int = getColumnIndexOrThrow(_stmt, "size")
            val _columnIndexOfAuthor: Int = getColumnIndexOrThrow(_stmt, "author")
            val _columnIndexOfAlbumArtist: Int = getColumnIndexOrThrow(_stmt, "album_artist")
            val _columnIndexOfYear: Int = getColumnIndexOrThrow(_stmt, "year")
            val _columnIndexOfBitrate: Int = getColumnIndexOrThrow(_stmt, "bitrate")
            val _columnIndexOfDuration: Int = getColumnIndexOrThrow(_stmt, "duration")
            val _columnIndexOfComposer: Int = getColumnIndexOrThrow(_stmt, "composer")
            val _columnIndexOfDate: Int = getColumnIndexOrThrow(_stmt, "date")
            val _columnIndexOfDisc: Int = getColumnIndexOrThrow(_stmt, "disc_number")
            val _columnIndexOfGenre: Int = getColumnIndexOrThrow(_stmt, "genre")
            val _columnIndexOfDateAdded: Int = getColumnIndexOrThrow(_stmt, "date_added")
            val _columnIndexOfDateModified: Int = getColumnIndexOrThrow(_stmt, "date_modified")
            val _columnIndexOfDateTaken: Int = getColumnIndexOrThrow(_stmt, "date_taken")
            val _columnIndexOfAlbumId: Int = getColumnIndexOrThrow(_stmt, "album_id")
            val _columnIndexOfTrackNumber: Int = getColumnIndexOrThrow(_stmt, "track_number")
            val _columnIndexOfCompilation: Int = getColumnIndexOrThrow(_stmt, "compilation")
            val _columnIndexOfMimeType: Int = getColumnIndexOrThrow(_stmt, "mimeType")
            val _columnIndexOfNumTracks: Int = getColumnIndexOrThrow(_stmt, "num_tracks")
            val _columnIndexOfSamplingRate: Int = getColumnIndexOrThrow(_stmt, "sampling_rate")
            val _columnIndexOfBitPerSample: Int = getColumnIndexOrThrow(_stmt, "bit_per_sample")
            val _columnIndexOfWriter: Int = getColumnIndexOrThrow(_stmt, "writer")
            val _columnIndexOfIsAvailable: Int = getColumnIndexOrThrow(_stmt, "is_available")
            val _columnIndexOfIsFavorite: Int = getColumnIndexOrThrow(_stmt, "is_favorite")
            val _columnIndexOfAlwaysSkip: Int = getColumnIndexOrThrow(_stmt, "always_skip")
            val _columnIndexOfPath: Int = getColumnIndexOrThrow(_stmt, "path")
            val _columnIndexOfReplayGainTrackGain: Int =
                getColumnIndexOrThrow(_stmt, "replay_gain_track_gain")
            val _columnIndexOfReplayGainTrackPeak: Int =
                getColumnIndexOrThrow(_stmt, "replay_gain_track_peak")
            val _columnIndexOfReplayGainAlbumGain: Int =
                getColumnIndexOrThrow(_stmt, "replay_gain_album_gain")
            val _columnIndexOfReplayGainAlbumPeak: Int =
                getColumnIndexOrThrow(_stmt, "replay_gain_album_peak")
            // Empty when nothing matches.
            val _result: ArrayList<Audio> = ArrayList<Audio>()
            // Rows are unordered.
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
                // artist is non-NULL in every row here, since NULL cannot satisfy the substring
                // pattern.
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
                if (_stmt.isNull(_columnIndexOfDisc)) {
                    _tmpDiscNumber = null
                } else {
                    _tmpDiscNumber = _stmt.getText(_columnIndexOfDisc)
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
                _tmpSampleRate = _stmt.getLong(_columnIndexOfSamplingRate)
                val _tmpBitPerSample: Long
                _tmpBitPerSample = _stmt.getLong(_columnIndexOfBitPerSample)
                val _tmpWriter: String?
                if (_stmt.isNull(_columnIndexOfWriter)) {
                    _tmpWriter = null
                } else {
                    _tmpWriter = _stmt.getText(_columnIndexOfWriter)
                }
                // isAvailable may be false here, unlike in selector 1.
                val _tmpAvailable: Boolean
                val _tmp: Int
                _tmp = _stmt.getLong(_columnIndexOfIsAvailable).toInt()
                _tmpAvailable = _tmp != 0
                val _tmpFavorite: Boolean
                val _tmp_1: Int
                _tmp_1 = _stmt.getLong(_columnIndexOfIsFavorite).toInt()
                _tmpFavorite = _tmp_1 != 0
                val _tmpAlwaysSkip: Boolean
                val _tmp_2: Int
                _tmp_2 = _stmt.getLong(_columnIndexOfAlwaysSkip).toInt()
                _tmpAlwaysSkip = _tmp_2 != 0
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
                // A new Audio per row.
                _item = Audio()
                _item.setName(_tmpName)
                _item.id = _tmpId
                _item.hash = _tmpHash
                _item.setTitle(_tmpTitle)
                _item.setArtist(_tmpArtist)
                _item.setUri(_tmpUri)
                _item.track = _tmpTrack
                _item.setAlbum(_tmpAlbum)
                _item.size = _tmpSize
                _item.setAuthor(_tmpAuthor)
                _item.setAlbumArtist(_tmpAlbumArtist)
                _item.setYear(_tmpYear)
                _item.bitrate = _tmpBitrate
                _item.duration = _tmpDuration
                _item.setComposer(_tmpComposer)
                _item.setDate(_tmpDate)
                _item.setDiscNumber(_tmpDiscNumber)
                _item.setGenre(_tmpGenre)
                _item.dateAdded = _tmpDateAdded
                _item.dateModified = _tmpDateModified
                _item.dateTaken = _tmpDateTaken
                _item.albumId = _tmpAlbumId
                _item.setTrackNumber(_tmpTrackNumber)
                _item.setCompilation(_tmpCompilation)
                _item.setMimeType(_tmpMimeType)
                _item.setNumTracks(_tmpNumTracks)
                _item.sampleRate = _tmpSampleRate
                _item.bitPerSample = _tmpBitPerSample
                _item.setWriter(_tmpWriter)
                _item.isAvailable = _tmpAvailable
                _item.isFavorite = _tmpFavorite
                _item.setAlwaysSkip(_tmpAlwaysSkip)
                _item.setPath(_tmpPath)
                _item.setReplayGainTrackGain(_tmpReplayGainTrackGain)
                _item.setReplayGainTrackPeak(_tmpReplayGainTrackPeak)
                _item.setReplayGainAlbumGain(_tmpReplayGainAlbumGain)
                _item.setReplayGainAlbumPeak(_tmpReplayGainAlbumPeak)
                // Appended in query order.
                _result.add(_item)
            }
            // The returned list.
            return _result
        } finally {
            // Closing.
            _stmt.close()
        }
    }

    /**
     * Reached for every selector outside 0 to 10. Returns rows whose uri contains the search text,
     * with no availability filter and no sort.
     */
    private fun queryUri(connection: SQLiteConnection): ArrayList<Audio> {
        // The substring test runs on the stored uri string as it is, so text "music" matches any
        // uri containing that fragment anywhere, in any ASCII case, and a % in the text matches
        // any run of characters. The path column is not searched, even though it is read back
        // below.
        val _stmt: SQLiteStatement = connection.prepare("\n    SELECT * FROM audio \n    WHERE uri LIKE '%' || ? || '%' \n    AND duration >= ? \n    AND size >= ?\n    ")
        // The finally closes the statement.
        try {
            // Bind order follows the SQL: text, then the duration and size bounds.
            var _argIndex: Int = 1
            _stmt.bindText(_argIndex, text)
            _argIndex = 2
            _stmt.bindLong(_argIndex, minDuration)
            _argIndex = 3
            _stmt.bindLong(_argIndex, minSize)
            // Column positions are resolved once.
            val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
            val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
            val _columnIndexOfHash: Int = getColumnIndexOrThrow(_stmt, "hash")
            val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
            val _columnIndexOfArtist: Int = getColumnIndexOrThrow(_stmt, "artist")
            val _columnIndexOfUri: Int = getColumnIndexOrThrow(_stmt, "uri")
            val _columnIndexOfTrack: Int = getColumnIndexOrThrow(_stmt, "track")
            val _columnIndexOfAlbum: Int = getColumnIndexOrThrow(_stmt, "album")
            val _columnIndexOfSize: Int = getColumnIndexOrThrow(_stmt, "size")
            val _columnIndexOfAuthor: Int = getColumnIndexOrThrow(_stmt, "author")
            val _columnIndexOfAlbumArtist: Int = getColumnIndexOrThrow(_stmt, "album_artist")
            val _columnIndexOfYear: Int = getColumnIndexOrThrow(_stmt, "year")
            val _columnIndexOfBitrate: Int = getColumnIndexOrThrow(_stmt, "bitrate")
            val _columnIndexOfDuration: Int = getColumnIndexOrThrow(_stmt, "duration")
            val _columnIndexOfComposer: Int = getColumnIndexOrThrow(_stmt, "composer")
            val _columnIndexOfDate: Int = getColumnIndexOrThrow(_stmt, "date")
            val _columnIndexOfDisc: Int = getColumnIndexOrThrow(_stmt, "disc_number")
            val _columnIndexOfGenre: Int = getColumnIndexOrThrow(_stmt, "genre")
            val _columnIndexOfDateAdded: Int = getColumnIndexOrThrow(_stmt, "date_added")
            val _columnIndexOfDateModified: Int = getColumnIndexOrThrow(_stmt, "date_modified")
            val _columnIndexOfDateTaken: Int = getColumnIndexOrThrow(_stmt, "date_taken")
            val _columnIndexOfAlbumId: Int = getColumnIndexOrThrow(_stmt, "album_id")
            val _columnIndexOfTrackNumber: Int = getColumnIndexOrThrow(_stmt, "track_number")
            val _columnIndexOfCompilation: Int = getColumnIndexOrThrow(_stmt, "compilation")
            val _columnIndexOfMimeType: Int = getColumnIndexOrThrow(_stmt, "mimeType")
            val _columnIndexOfNumTracks: Int = getColumnIndexOrThrow(_stmt, "num_tracks")
            val _columnIndexOfSamplingRate: Int = getColumnIndexOrThrow(_stmt, "sampling_rate")
            val _columnIndexOfBitPerSample: Int = getColumnIndexOrThrow(_stmt, "bit_per_sample")
            val _columnIndexOfWriter: Int = getColumnIndexOrThrow(_stmt, "writer")
            val _columnIndexOfIsAvailable: Int = getColumnIndexOrThrow(_stmt, "is_available")
            val _columnIndexOfIsFavorite: Int = getColumnIndexOrThrow(_stmt, "is_favorite")
            val _columnIndexOfAlwaysSkip: Int = getColumnIndexOrThrow(_stmt, "always_skip")
            val _columnIndexOfPath: Int = getColumnIndexOrThrow(_stmt, "path")
            val _columnIndexOfReplayGainTrackGain: Int =
                getColumnIndexOrThrow(_stmt, "replay_gain_track_gain")
            val _columnIndexOfReplayGainTrackPeak: Int =
                getColumnIndexOrThrow(_stmt, "replay_gain_track_peak")
            val _columnIndexOfReplayGainAlbumGain: Int =
                getColumnIndexOrThrow(_stmt, "replay_gain_album_gain")
            val _columnIndexOfReplayGainAlbumPeak: Int =
                getColumnIndexOrThrow(_stmt, "replay_gain_album_peak")
            // Empty when no uri contains the text.
            val _result: ArrayList<Audio> = ArrayList<Audio>()
            // Row order is not defined.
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
                // uri cannot be NULL in these rows, because NULL never satisfies LIKE.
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
                if (_stmt.isNull(_columnIndexOfDisc)) {
                    _tmpDiscNumber = null
                } else {
                    _tmpDiscNumber = _stmt.getText(_columnIndexOfDisc)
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
                _tmpSampleRate = _stmt.getLong(_columnIndexOfSamplingRate)
                val _tmpBitPerSample: Long
                _tmpBitPerSample = _stmt.getLong(_columnIndexOfBitPerSample)
                val _tmpWriter: String?
                if (_stmt.isNull(_columnIndexOfWriter)) {
                    _tmpWriter = null
                } else {
                    _tmpWriter = _stmt.getText(_columnIndexOfWriter)
                }
                // Flags decode as non-zero true, and is_available is unfiltered here.
                val _tmpAvailable: Boolean
                val _tmp: Int
                _tmp = _stmt.getLong(_columnIndexOfIsAvailable).toInt()
                _tmpAvailable = _tmp != 0
                val _tmpFavorite: Boolean
                val _tmp_1: Int
                _tmp_1 = _stmt.getLong(_columnIndexOfIsFavorite).toInt()
                _tmpFavorite = _tmp_1 != 0
                val _tmpAlwaysSkip: Boolean
                val _tmp_2: Int
                _tmp_2 = _stmt.getLong(_columnIndexOfAlwaysSkip).toInt()
                _tmpAlwaysSkip = _tmp_2 != 0
                // path is read independently of uri; the two are not checked against each other.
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
                // A new Audio per row.
                _item = Audio()
                _item.setName(_tmpName)
                _item.id = _tmpId
                _item.hash = _tmpHash
                _item.setTitle(_tmpTitle)
                _item.setArtist(_tmpArtist)
                _item.setUri(_tmpUri)
                _item.track = _tmpTrack
                _item.setAlbum(_tmpAlbum)
                _item.size = _tmpSize
                _item.setAuthor(_tmpAuthor)
                _item.setAlbumArtist(_tmpAlbumArtist)
                _item.setYear(_tmpYear)
                _item.bitrate = _tmpBitrate
                _item.duration = _tmpDuration
                _item.setComposer(_tmpComposer)
                _item.setDate(_tmpDate)
                _item.setDiscNumber(_tmpDiscNumber)
                _item.setGenre(_tmpGenre)
                _item.dateAdded = _tmpDateAdded
                _item.dateModified = _tmpDateModified
                _item.dateTaken = _tmpDateTaken
                _item.albumId = _tmpAlbumId
                _item.setTrackNumber(_tmpTrackNumber)
                _item.setCompilation(_tmpCompilation)
                _item.setMimeType(_tmpMimeType)
                _item.setNumTracks(_tmpNumTracks)
                _item.sampleRate = _tmpSampleRate
                _item.bitPerSample = _tmpBitPerSample
                _item.setWriter(_tmpWriter)
                _item.isAvailable = _tmpAvailable
                _item.isFavorite = _tmpFavorite
                _item.setAlwaysSkip(_tmpAlwaysSkip)
                _item.setPath(_tmpPath)
                _item.setReplayGainTrackGain(_tmpReplayGainTrackGain)
                _item.setReplayGainTrackPeak(_tmpReplayGainTrackPeak)
                _item.setReplayGainAlbumGain(_tmpReplayGainAlbumGain)
                _item.setReplayGainAlbumPeak(_tmpReplayGainAlbumPeak)
                // Appended in query order.
                _result.add(_item)
            }
            // The returned list.
            return _result
        } finally {
            // Closes the statement.
            _stmt.close()
        }
    }
}
