/*
 * Reads the audio rows with is_available = 1 whose duration, size and date_modified meet the given
 * minimums, newest first, and turns each into an Audio. Invoking it on a connection prepares the
 * query, binds the three limits and resolves each column's index once by name. It then steps
 * through the rows, copying every column into a fresh Audio. Text columns are null-checked before
 * reading, numeric columns are read directly, and three integer flags become booleans. The
 * statement is closed whether the read finishes or throws.
 */
package app.simple.felicity.repository.database.dao

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

import app.simple.felicity.repository.models.Audio

/**
 * Holds three inclusive lower bounds; each is compared with >= in the query, so a row whose value
 * equals a bound is kept, for example a duration of exactly minDuration.
 */
class AudioDaoImplSelectFiltered(
        private val minDuration: Long,
        private val minSize: Long,
        private val minDateModified: Long
) : Function1<@JvmSuppressWildcards SQLiteConnection, @JvmSuppressWildcards List<Audio>> {
    /**
     * Returns a new mutable list filled on this call, and an empty list when no row matches. The
     * caller supplies and keeps owning the connection; only the statement is opened and closed
     * here.
     */
    public override fun invoke(p1: SQLiteConnection): List<Audio> {
        // Rows whose is_available is anything other than 1 are excluded, and the ORDER BY puts the
        // largest date_modified first, so the list runs newest first.
        val _sql: String = "SELECT * FROM audio WHERE is_available = 1 AND duration >= ? AND size >= ? AND date_modified >= ? ORDER BY date_modified DESC"
        val _stmt: SQLiteStatement = p1.prepare(_sql)
        try {
            // Placeholders are 1-based and filled in the order they appear in the SQL (duration,
            // size, then date_modified), so reordering the WHERE clauses without reordering these
            // binds would compare columns against the wrong limits.
            var _argIndex: Int = 1
            _stmt.bindLong(_argIndex, minDuration)
            _argIndex = 2
            _stmt.bindLong(_argIndex, minSize)
            _argIndex = 3
            _stmt.bindLong(_argIndex, minDateModified)
            // Indexes are looked up by column name once, before the loop, so the column order of
            // SELECT * does not matter; getColumnIndexOrThrow throws if a named column is absent
            // from the result, for example after a schema change renames one.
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
            val _columnIndexOfDiscNumber: Int = getColumnIndexOrThrow(_stmt, "disc_number")
            val _columnIndexOfGenre: Int = getColumnIndexOrThrow(_stmt, "genre")
            val _columnIndexOfDateAdded: Int = getColumnIndexOrThrow(_stmt, "date_added")
            val _columnIndexOfDateModified: Int = getColumnIndexOrThrow(_stmt, "date_modified")
            val _columnIndexOfDateTaken: Int = getColumnIndexOrThrow(_stmt, "date_taken")
            val _columnIndexOfAlbumId: Int = getColumnIndexOrThrow(_stmt, "album_id")
            val _columnIndexOfTrackNumber: Int = getColumnIndexOrThrow(_stmt, "track_number")
            val _columnIndexOfCompilation: Int = getColumnIndexOrThrow(_stmt, "compilation")
            // This lookup name is camel-case mimeType, unlike the snake-case names around it, and
            // it must match the table column exactly.
            val _columnIndexOfMimeType: Int = getColumnIndexOrThrow(_stmt, "mimeType")
            val _columnIndexOfNumTracks: Int = getColumnIndexOrThrow(_stmt, "num_tracks")
            // The sampling_rate column fills the sampleRate property, so the column and property
            // names differ here.
            val _columnIndexOfSampleRate: Int = getColumnIndexOrThrow(_stmt, "sampling_rate")
            val _columnIndexOfBitPerSample: Int = getColumnIndexOrThrow(_stmt, "bit_per_sample")
            val _columnIndexOfWriter: Int = getColumnIndexOrThrow(_stmt, "writer")
            val _columnIndexOfIsAvailable: Int = getColumnIndexOrThrow(_stmt, "is_available")
            val _columnIndexOfIsFavorite: Int = getColumnIndexOrThrow(_stmt, "is_favorite")
            val _columnIndexOfAlwaysSkip: Int = getColumnIndexOrThrow(_stmt, "always_skip")
            val _columnIndexOfPath: Int = getColumnIndexOrThrow(_stmt, "path")
            val _columnIndexOfReplayGainTrackGain: Int = getColumnIndexOrThrow(_stmt, "replay_gain_track_gain")
            val _columnIndexOfReplayGainTrackPeak: Int = getColumnIndexOrThrow(_stmt, "replay_gain_track_peak")
            val _columnIndexOfReplayGainAlbumGain: Int = getColumnIndexOrThrow(_stmt, "replay_gain_album_gain")
            val _columnIndexOfReplayGainAlbumPeak: Int = getColumnIndexOrThrow(_stmt, "replay_gain_album_peak")
            // Rows accumulate here in the order step() yields them, which is the ORDER BY order.
            val _result: MutableList<Audio> = mutableListOf<Audio>()
            // Each step() moves to the next row and returns false once the rows run out, ending
            // the loop; the first call also executes the query with the bound limits.
            while (_stmt.step()) {
                val _item: Audio
                // A fresh Audio is built for each row, and every column looked up above is
                // assigned onto it.
                _item = Audio()
                // Text columns get an isNull check first, so a NULL in the table becomes a Kotlin
                // null rather than a text read; the same pattern repeats for each nullable text
                // field below.
                val _tmpName: String?
                if (_stmt.isNull(_columnIndexOfName)) {
                    _tmpName = null
                } else {
                    _tmpName = _stmt.getText(_columnIndexOfName)
                }
                _item.name = _tmpName
                // id and hash, like the other Long fields, are read with getLong and no isNull
                // check.
                _item.id = _stmt.getLong(_columnIndexOfId)
                _item.hash = _stmt.getLong(_columnIndexOfHash)
                val _tmpTitle: String?
                if (_stmt.isNull(_columnIndexOfTitle)) {
                    _tmpTitle = null
                } else {
                    _tmpTitle = _stmt.getText(_columnIndexOfTitle)
                }
                _item.title = _tmpTitle
                val _tmpArtist: String?
                if (_stmt.isNull(_columnIndexOfArtist)) {
                    _tmpArtist = null
                } else {
                    _tmpArtist = _stmt.getText(_columnIndexOfArtist)
                }
                _item.artist = _tmpArtist
                val _tmpUri: String?
                if (_stmt.isNull(_columnIndexOfUri)) {
                    _tmpUri = null
                } else {
                    _tmpUri = _stmt.getText(_columnIndexOfUri)
                }
                _item.uri = _tmpUri
                val _tmpTrack: Int
                // track is read as a long and held as an Int through Long.toInt, so any stored
                // value up to Int.MAX_VALUE, such as 7, comes through unchanged.
                _tmpTrack = _stmt.getLong(_columnIndexOfTrack).toInt()
                _item.track = _tmpTrack
                val _tmpAlbum: String?
                if (_stmt.isNull(_columnIndexOfAlbum)) {
                    _tmpAlbum = null
                } else {
                    _tmpAlbum = _stmt.getText(_columnIndexOfAlbum)
                }
                _item.album = _tmpAlbum
                _item.size = _stmt.getLong(_columnIndexOfSize)
                val _tmpAuthor: String?
                if (_stmt.isNull(_columnIndexOfAuthor)) {
                    _tmpAuthor = null
                } else {
                    _tmpAuthor = _stmt.getText(_columnIndexOfAuthor)
                }
                _item.author = _tmpAuthor
                val _tmpAlbumArtist: String?
                if (_stmt.isNull(_columnIndexOfAlbumArtist)) {
                    _tmpAlbumArtist = null
                } else {
                    _tmpAlbumArtist = _stmt.getText(_columnIndexOfAlbumArtist)
                }
                _item.albumArtist = _tmpAlbumArtist
                // year is read as text rather than as a number, as are date, discNumber,
                // trackNumber, compilation and numTracks, so each value keeps whatever form was
                // stored, such as a leading zero.
                val _tmpYear: String?
                if (_stmt.isNull(_columnIndexOfYear)) {
                    _tmpYear = null
                } else {
                    _tmpYear = _stmt.getText(_columnIndexOfYear)
                }
                _item.year = _tmpYear
                _item.bitrate = _stmt.getLong(_columnIndexOfBitrate)
                _item.duration = _stmt.getLong(_columnIndexOfDuration)
                val _tmpComposer: String?
                if (_stmt.isNull(_columnIndexOfComposer)) {
                    _tmpComposer = null
                } else {
                    _tmpComposer = _stmt.getText(_columnIndexOfComposer)
                }
                _item.composer = _tmpComposer
                val _tmpDate: String?
                if (_stmt.isNull(_columnIndexOfDate)) {
                    _tmpDate = null
                } else {
                    _tmpDate = _stmt.getText(_columnIndexOfDate)
                }
                _item.date = _tmpDate
                val _tmpDiscNumber: String?
                if (_stmt.isNull(_columnIndexOfDiscNumber)) {
                    _tmpDiscNumber = null
                } else {
                    _tmpDiscNumber = _stmt.getText(_columnIndexOfDiscNumber)
                }
                _item.discNumber = _tmpDiscNumber
                val _tmpGenre: String?
                if (_stmt.isNull(_columnIndexOfGenre)) {
                    _tmpGenre = null
                } else {
                    _tmpGenre = _stmt.getText(_columnIndexOfGenre)
                }
                _item.genre = _tmpGenre
                // The three date fields and albumId are copied as raw longs, with no unit or
                // timezone conversion here.
                _item.dateAdded = _stmt.getLong(_columnIndexOfDateAdded)
                _item.dateModified = _stmt.getLong(_columnIndexOfDateModified)
                _item.dateTaken = _stmt.getLong(_columnIndexOfDateTaken)
                _item.albumId = _stmt.getLong(_columnIndexOfAlbumId)
                val _tmpTrackNumber: String?
                if (_stmt.isNull(_columnIndexOfTrackNumber)) {
                    _tmpTrackNumber = null
                } else {
                    _tmpTrackNumber = _stmt.getText(_columnIndexOfTrackNumber)
                }
                _item.trackNumber = _tmpTrackNumber
                val _tmpCompilation: String?
                if (_stmt.isNull(_columnIndexOfCompilation)) {
                    _tmpCompilation = null
                } else {
                    _tmpCompilation = _stmt.getText(_columnIndexOfCompilation)
                }
                _item.compilation = _tmpCompilation
                val _tmpMimeType: String?
                if (_stmt.isNull(_columnIndexOfMimeType)) {
                    _tmpMimeType = null
                } else {
                    _tmpMimeType = _stmt.getText(_columnIndexOfMimeType)
                }
                _item.mimeType = _tmpMimeType
                val _tmpNumTracks: String?
                if (_stmt.isNull(_columnIndexOfNumTracks)) {
                    _tmpNumTracks = null
                } else {
                    _tmpNumTracks = _stmt.getText(_columnIndexOfNumTracks)
                }
                _item.numTracks = _tmpNumTracks
                // sampleRate and bitPerSample are filled from long columns with no range check.
                _item.sampleRate = _stmt.getLong(_columnIndexOfSampleRate)
                _item.bitPerSample = _stmt.getLong(_columnIndexOfBitPerSample)
                val _tmpWriter: String?
                if (_stmt.isNull(_columnIndexOfWriter)) {
                    _tmpWriter = null
                } else {
                    _tmpWriter = _stmt.getText(_columnIndexOfWriter)
                }
                _item.writer = _tmpWriter
                // Booleans are stored as integers: any nonzero value reads as true and 0 as false.
                // Because the query keeps only is_available = 1, isAvailable comes out true for
                // every returned item.
                val _tmp: Int
                _tmp = _stmt.getLong(_columnIndexOfIsAvailable).toInt()
                _item.isAvailable = _tmp != 0
                val _tmp_1: Int
                _tmp_1 = _stmt.getLong(_columnIndexOfIsFavorite).toInt()
                _item.isFavorite = _tmp_1 != 0
                val _tmp_2: Int
                _tmp_2 = _stmt.getLong(_columnIndexOfAlwaysSkip).toInt()
                _item.alwaysSkip = _tmp_2 != 0
                val _tmpPath: String?
                if (_stmt.isNull(_columnIndexOfPath)) {
                    _tmpPath = null
                } else {
                    _tmpPath = _stmt.getText(_columnIndexOfPath)
                }
                _item.path = _tmpPath
                // The four replay-gain values stay as text and are not parsed, so any units or
                // formatting in the stored string pass straight through to the Audio.
                val _tmpReplayGainTrackGain: String?
                if (_stmt.isNull(_columnIndexOfReplayGainTrackGain)) {
                    _tmpReplayGainTrackGain = null
                } else {
                    _tmpReplayGainTrackGain = _stmt.getText(_columnIndexOfReplayGainTrackGain)
                }
                _item.replayGainTrackGain = _tmpReplayGainTrackGain
                val _tmpReplayGainTrackPeak: String?
                if (_stmt.isNull(_columnIndexOfReplayGainTrackPeak)) {
                    _tmpReplayGainTrackPeak = null
                } else {
                    _tmpReplayGainTrackPeak = _stmt.getText(_columnIndexOfReplayGainTrackPeak)
                }
                _item.replayGainTrackPeak = _tmpReplayGainTrackPeak
                val _tmpReplayGainAlbumGain: String?
                if (_stmt.isNull(_columnIndexOfReplayGainAlbumGain)) {
                    _tmpReplayGainAlbumGain = null
                } else {
                    _tmpReplayGainAlbumGain = _stmt.getText(_columnIndexOfReplayGainAlbumGain)
                }
                _item.replayGainAlbumGain = _tmpReplayGainAlbumGain
                val _tmpReplayGainAlbumPeak: String?
                if (_stmt.isNull(_columnIndexOfReplayGainAlbumPeak)) {
                    _tmpReplayGainAlbumPeak = null
                } else {
                    _tmpReplayGainAlbumPeak = _stmt.getText(_columnIndexOfReplayGainAlbumPeak)
                }
                _item.replayGainAlbumPeak = _tmpReplayGainAlbumPeak
                // The item is added only after all its fields are set; a read error on any row
                // aborts the whole call, so no partial list is returned.
                _result.add(_item)
            }
            return _result
        } finally {
            // Closing in finally releases the prepared statement both after a normal return and
            // when binding, a column lookup or a row read throws.
            _stmt.close()
        }
    }
}
