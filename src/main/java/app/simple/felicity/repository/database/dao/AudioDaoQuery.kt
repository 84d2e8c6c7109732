/*
 * Reads and deletes rows of an SQLite music library through one callable object: the constructor
 * fixes which of twelve branches runs (by classId) and the single Long (key) that fills that
 * branch's only SQL parameter. Calling invoke with an open SQLiteConnection prepares the
 * statement, binds key at index 1, maps each result column to a model field by name, and closes
 * the statement before returning. The return type is Any?, so the caller has to know which classId
 * it built and cast the result to match: a nullable model, a list, an Int, or Unit. Two private
 * helpers hold the larger Audio queries that branches 2 and 6 hand off to, and no state is shared
 * between calls beyond the two constructor values.
 */
package app.simple.felicity.repository.database.dao

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

import app.simple.felicity.repository.models.AlbumArtColors
import app.simple.felicity.repository.models.Audio
import app.simple.felicity.repository.models.AudioBookmark
import app.simple.felicity.repository.models.AudioStat
import app.simple.felicity.repository.models.Playlist
import app.simple.felicity.repository.models.WaveformData

import androidx.room.util.getColumnIndexOrThrow

/**
 * Runs one of several single-key queries on a connection; [classId] selects the query
 * and [key] is bound as its only argument.
 */
class AudioDaoQuery(private val classId: Int, private val key: Long) : (Any?) -> Any? {
    /**
     * Looks up one track by its hash, but only among rows whose is_available column is exactly 1,
     * and returns null when no such row exists. Branch 2 of invoke calls this and passes its
     * connection straight through.
     */
    private fun queryAudioByHash(connection: SQLiteConnection): Audio? {
        // LIMIT 1 stops after the first match, and with no ORDER BY the row picked among several
        // that share a hash is whatever SQLite returns first; unlike branch 0, which looks up by
        // id, an unavailable row is never returned here even if the hash matches.
        val _sql = "SELECT * FROM audio WHERE hash = ? AND is_available = 1 LIMIT 1"
        // use closes the prepared statement when the block ends, on a normal return as well as a
        // thrown exception, so the statement does not stay open on the connection; the value of
        // the block becomes the return value.
        return connection.prepare(_sql).use { _stmt ->
            var _argIndex = 1
            // SQLite numbers bound parameters from 1, so index 1 is the single ? in the query; key
            // is bound as a 64-bit integer with no conversion.
            _stmt.bindLong(_argIndex, key)
            // Each column position is looked up by name once, before any row is read, so the
            // mapping below does not depend on the physical column order of the audio table; if
            // the result has no column with that name the lookup throws, so renaming a column in
            // the schema without updating the name here makes every call fail.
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
            val _columnIndexOfMimeType: Int = getColumnIndexOrThrow(_stmt, "mimeType")
            val _columnIndexOfNumTracks: Int = getColumnIndexOrThrow(_stmt, "num_tracks")
            val _columnIndexOfSampleRate: Int = getColumnIndexOrThrow(_stmt, "sampling_rate")
            val _columnIndexOfBitPerSample: Int = getColumnIndexOrThrow(_stmt, "bit_per_sample")
            val _columnIndexOfWriter: Int = getColumnIndexOrThrow(_stmt, "writer")
            val _columnIndexOfAvailable: Int = getColumnIndexOrThrow(_stmt, "is_available")
            val _columnIndexOfFavorite: Int = getColumnIndexOrThrow(_stmt, "is_favorite")
            val _columnIndexOfAlwaysSkip: Int = getColumnIndexOrThrow(_stmt, "always_skip")
            val _columnIndexOfPath: Int = getColumnIndexOrThrow(_stmt, "path")
            // The four replay-gain values are read as text, not numbers, and keep SQL NULL as
            // Kotlin null, like the other optional text columns.
            val _columnIndexOfReplayGainTrackGain: Int = getColumnIndexOrThrow(_stmt, "replay_gain_track_gain")
            val _columnIndexOfReplayGainTrackPeak: Int = getColumnIndexOrThrow(_stmt, "replay_gain_track_peak")
            val _columnIndexOfReplayGainAlbumGain: Int = getColumnIndexOrThrow(_stmt, "replay_gain_album_gain")
            val _columnIndexOfReplayGainAlbumPeak: Int = getColumnIndexOrThrow(_stmt, "replay_gain_album_peak")
            // step moves to the first result row and returns false when the query matched nothing,
            // which is the only path to a null result.
            if (_stmt.step()) {
                val _result: Audio
                _result = Audio()
                // Each nullable text column is checked with isNull first, so a SQL NULL becomes
                // Kotlin null instead of being read through getText; the same pattern is repeated
                // for every optional string field below.
                _result.name = if (_stmt.isNull(_columnIndexOfName)) null else _stmt.getText(_columnIndexOfName)
                // Numeric columns such as id, hash, size and the date fields are read with getLong
                // and written without a null check.
                _result.id = _stmt.getLong(_columnIndexOfId)
                _result.hash = _stmt.getLong(_columnIndexOfHash)
                _result.title = if (_stmt.isNull(_columnIndexOfTitle)) null else _stmt.getText(_columnIndexOfTitle)
                _result.artist = if (_stmt.isNull(_columnIndexOfArtist)) null else _stmt.getText(_columnIndexOfArtist)
                _result.uri = if (_stmt.isNull(_columnIndexOfUri)) null else _stmt.getText(_columnIndexOfUri)
                // track is stored as a 64-bit integer and narrowed with toInt, which keeps only
                // the low 32 bits; a stored 5 gives 5, while 4294967301 would also give 5.
                _result.track = _stmt.getLong(_columnIndexOfTrack).toInt()
                _result.album = if (_stmt.isNull(_columnIndexOfAlbum)) null else _stmt.getText(_columnIndexOfAlbum)
                _result.size = _stmt.getLong(_columnIndexOfSize)
                _result.author = if (_stmt.isNull(_columnIndexOfAuthor)) null else _stmt.getText(_columnIndexOfAuthor)
                _result.albumArtist = if (_stmt.isNull(_columnIndexOfAlbumArtist)) null else _stmt.getText(_columnIndexOfAlbumArtist)
                _result.year = if (_stmt.isNull(_columnIndexOfYear)) null else _stmt.getText(_columnIndexOfYear)
                _result.bitrate = _stmt.getLong(_columnIndexOfBitrate)
                _result.duration = _stmt.getLong(_columnIndexOfDuration)
                _result.composer = if (_stmt.isNull(_columnIndexOfComposer)) null else _stmt.getText(_columnIndexOfComposer)
                _result.date = if (_stmt.isNull(_columnIndexOfDate)) null else _stmt.getText(_columnIndexOfDate)
                _result.discNumber = if (_stmt.isNull(_columnIndexOfDiscNumber)) null else _stmt.getText(_columnIndexOfDiscNumber)
                _result.genre = if (_stmt.isNull(_columnIndexOfGenre)) null else _stmt.getText(_columnIndexOfGenre)
                _result.dateAdded = _stmt.getLong(_columnIndexOfDateAdded)
                _result.dateModified = _stmt.getLong(_columnIndexOfDateModified)
                _result.dateTaken = _stmt.getLong(_columnIndexOfDateTaken)
                _result.albumId = _stmt.getLong(_columnIndexOfAlbumId)
                _result.trackNumber = if (_stmt.isNull(_columnIndexOfTrackNumber)) null else _stmt.getText(_columnIndexOfTrackNumber)
                _result.compilation = if (_stmt.isNull(_columnIndexOfCompilation)) null else _stmt.getText(_columnIndexOfCompilation)
                _result.mimeType = if (_stmt.isNull(_columnIndexOfMimeType)) null else _stmt.getText(_columnIndexOfMimeType)
                _result.numTracks = if (_stmt.isNull(_columnIndexOfNumTracks)) null else _stmt.getText(_columnIndexOfNumTracks)
                _result.sampleRate = _stmt.getLong(_columnIndexOfSampleRate)
                _result.bitPerSample = _stmt.getLong(_columnIndexOfBitPerSample)
                _result.writer = if (_stmt.isNull(_columnIndexOfWriter)) null else _stmt.getText(_columnIndexOfWriter)
                // Flag columns become Booleans by testing the narrowed value against zero: 0 gives
                // false, while 1 or any other non-zero value such as 2 or -1 gives true.
                _result.available = _stmt.getLong(_columnIndexOfAvailable).toInt() != 0
                _result.favorite = _stmt.getLong(_columnIndexOfFavorite).toInt() != 0
                _result.alwaysSkip = _stmt.getLong(_columnIndexOfAlwaysSkip).toInt() != 0
                _result.path = if (_stmt.isNull(_columnIndexOfPath)) null else _stmt.getText(_columnIndexOfPath)
                _result.replayGainTrackGain = if (_stmt.isNull(_columnIndexOfReplayGainTrackGain)) null else _stmt.getText(_columnIndexOfReplayGainTrackGain)
                _result.replayGainTrackPeak = if (_stmt.isNull(_columnIndexOfReplayGainTrackPeak)) null else _stmt.getText(_columnIndexOfReplayGainTrackPeak)
                _result.replayGainAlbumGain = if (_stmt.isNull(_columnIndexOfReplayGainAlbumGain)) null else _stmt.getText(_columnIndexOfReplayGainAlbumGain)
                _result.replayGainAlbumPeak = if (_stmt.isNull(_columnIndexOfReplayGainAlbumPeak)) null else _stmt.getText(_columnIndexOfReplayGainAlbumPeak)
                // The filled object is the value of the if expression, and through use it becomes
                // the function's return value.
                _result
            } else {
                // No matching available row, so the caller gets null rather than an empty Audio.
                null
            }
        }
    }

    /**
     * Returns every track in one playlist, where key is the playlist id, ordered by its stored
     * position; branch 6 of invoke calls this. The list is empty, never null, when the playlist
     * has no rows.
     */
    private fun queryPlaylistAudios(connection: SQLiteConnection): ArrayList<Audio> {
        // The INNER JOIN keeps only cross-reference rows whose audio_hash matches a row in audio,
        // so an entry pointing at a missing hash is dropped; the same hash listed twice in one
        // playlist yields two Audio objects; rows that share a position have no fixed order among
        // themselves. Unlike queryAudioByHash, is_available is not filtered, so unavailable tracks
        // are included.
        val _sql = """
        SELECT a.* FROM audio a
        INNER JOIN playlist_song_cross_ref cr ON a.hash = cr.audio_hash
        WHERE cr.playlist_id = ?
        ORDER BY cr.position ASC
    """
        // As in queryAudioByHash, use closes the statement on every exit path, including when a
        // column lookup throws.
        return connection.prepare(_sql).use { _stmt ->
            var _argIndex: Int = 1
            _stmt.bindLong(_argIndex, key)
            // a.* returns the audio table's columns under their own names, which is why the same
            // by-name lookups used for the single-track query work on this joined result.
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
            val _columnIndexOfMimeType: Int = getColumnIndexOrThrow(_stmt, "mimeType")
            val _columnIndexOfNumTracks: Int = getColumnIndexOrThrow(_stmt, "num_tracks")
            val _columnIndexOfSampleRate: Int = getColumnIndexOrThrow(_stmt, "sampling_rate")
            val _columnIndexOfBitPerSample: Int = getColumnIndexOrThrow(_stmt, "bit_per_sample")
            val _columnIndexOfWriter: Int = getColumnIndexOrThrow(_stmt, "writer")
            val _columnIndexOfAvailable: Int = getColumnIndexOrThrow(_stmt, "is_available")
            val _columnIndexOfFavorite: Int = getColumnIndexOrThrow(_stmt, "is_favorite")
            val _columnIndexOfAlwaysSkip: Int = getColumnIndexOrThrow(_stmt, "always_skip")
            val _columnIndexOfPath: Int = getColumnIndexOrThrow(_stmt, "path")
            val _columnIndexOfReplayGainTrackGain: Int = getColumnIndexOrThrow(_stmt, "replay_gain_track_gain")
            val _columnIndexOfReplayGainTrackPeak: Int = getColumnIndexOrThrow(_stmt, "replay_gain_track_peak")
            val _columnIndexOfReplayGainAlbumGain: Int = getColumnIndexOrThrow(_stmt, "replay_gain_album_gain")
            val _columnIndexOfReplayGainAlbumPeak: Int = getColumnIndexOrThrow(_stmt, "replay_gain_album_peak")
            // The list is created before the loop so a playlist with no matching rows returns it
            // empty.
            val _result: ArrayList<Audio> = ArrayList<Audio>()
            // Each step advances one row, in the position order set by the query, until it returns
            // false after the last row.
            while (_stmt.step()) {
                val _item: Audio
                // A new Audio is built per row, so no field value carries over from the previous
                // row.
                _item = Audio()
                _item.name = if (_stmt.isNull(_columnIndexOfName)) null else _stmt.getText(_columnIndexOfName)
                _item.id = _stmt.getLong(_columnIndexOfId)
                _item.hash = _stmt.getLong(_columnIndexOfHash)
                _item.title = if (_stmt.isNull(_columnIndexOfTitle)) null else _stmt.getText(_columnIndexOfTitle)
                _item.artist = if (_stmt.isNull(_columnIndexOfArtist)) null else _stmt.getText(_columnIndexOfArtist)
                _item.uri = if (_stmt.isNull(_columnIndexOfUri)) null else _stmt.getText(_columnIndexOfUri)
                _item.track = _stmt.getLong(_columnIndexOfTrack).toInt()
                _item.album = if (_stmt.isNull(_columnIndexOfAlbum)) null else _stmt.getText(_columnIndexOfAlbum)
                _item.size = _stmt.getLong(_columnIndexOfSize)
                _item.author = if (_stmt.isNull(_columnIndexOfAuthor)) null else _stmt.getText(_columnIndexOfAuthor)
                _item.albumArtist = if (_stmt.isNull(_columnIndexOfAlbumArtist)) null else _stmt.getText(_columnIndexOfAlbumArtist)
                _item.year = if (_stmt.isNull(_columnIndexOfYear)) null else _stmt.getText(_columnIndexOfYear)
                _item.bitrate = _stmt.getLong(_columnIndexOfBitrate)
                _item.duration = _stmt.getLong(_columnIndexOfDuration)
                _item.composer = if (_stmt.isNull(_columnIndexOfComposer)) null else _stmt.getText(_columnIndexOfComposer)
                _item.date = if (_stmt.isNull(_columnIndexOfDate)) null else _stmt.getText(_columnIndexOfDate)
                _item.discNumber = if (_stmt.isNull(_columnIndexOfDiscNumber)) null else _stmt.getText(_columnIndexOfDiscNumber)
                _item.genre = if (_stmt.isNull(_columnIndexOfGenre)) null else _stmt.getText(_columnIndexOfGenre)
                _item.dateAdded = _stmt.getLong(_columnIndexOfDateAdded)
                _item.dateModified = _stmt.getLong(_columnIndexOfDateModified)
                _item.dateTaken = _stmt.getLong(_columnIndexOfDateTaken)
                _item.albumId = _stmt.getLong(_columnIndexOfAlbumId)
                _item.trackNumber = if (_stmt.isNull(_columnIndexOfTrackNumber)) null else _stmt.getText(_columnIndexOfTrackNumber)
                _item.compilation = if (_stmt.isNull(_columnIndexOfCompilation)) null else _stmt.getText(_columnIndexOfCompilation)
                _item.mimeType = if (_stmt.isNull(_columnIndexOfMimeType)) null else _stmt.getText(_columnIndexOfMimeType)
                _item.numTracks = if (_stmt.isNull(_columnIndexOfNumTracks)) null else _stmt.getText(_columnIndexOfNumTracks)
                _item.sampleRate = _stmt.getLong(_columnIndexOfSampleRate)
                _item.bitPerSample = _stmt.getLong(_columnIndexOfBitPerSample)
                _item.writer = if (_stmt.isNull(_columnIndexOfWriter)) null else _stmt.getText(_columnIndexOfWriter)
                _item.available = _stmt.getLong(_columnIndexOfAvailable).toInt() != 0
                _item.favorite = _stmt.getLong(_columnIndexOfFavorite).toInt() != 0
                _item.alwaysSkip = _stmt.getLong(_columnIndexOfAlwaysSkip).toInt() != 0
                _item.path = if (_stmt.isNull(_columnIndexOfPath)) null else _stmt.getText(_columnIndexOfPath)
                _item.replayGainTrackGain = if (_stmt.isNull(_columnIndexOfReplayGainTrackGain)) null else _stmt.getText(_columnIndexOfReplayGainTrackGain)
                _item.replayGainTrackPeak = if (_stmt.isNull(_columnIndexOfReplayGainTrackPeak)) null else _stmt.getText(_columnIndexOfReplayGainTrackPeak)
                _item.replayGainAlbumGain = if (_stmt.isNull(_columnIndexOfReplayGainAlbumGain)) null else _stmt.getText(_columnIndexOfReplayGainAlbumGain)
                _item.replayGainAlbumPeak = if (_stmt.isNull(_columnIndexOfReplayGainAlbumPeak)) null else _stmt.getText(_columnIndexOfReplayGainAlbumPeak)
                // Items are appended in the order they were read, so the list order equals
                // ascending cr.position.
                _result.add(_item)
            }
            _result
        }
    }

    /**
     * Picks the query from classId with a when expression whose branch value becomes the result;
     * values 0 to 10 each have their own branch and every other value, negatives included, runs
     * the waveform lookup in the else branch. p1 is cast to SQLiteConnection in each branch, so
     * passing null or any other type throws before SQL runs.
     */
    override fun invoke(p1: Any?) = when (this.classId) {
        // Branch 0 returns Audio? for the row whose id equals key.
        0 -> {
            val connection = p1 as SQLiteConnection
            // This lookup does not check is_available, so it can return tracks that
            // queryAudioByHash would skip; LIMIT 1 means at most one row is mapped.
            val _sql: String = "SELECT * FROM audio WHERE id = ? LIMIT 1"
            val _stmt: SQLiteStatement = connection.prepare(_sql)
            // try and finally here do the same job as use in the helpers: the statement is closed
            // whether the mapping returns or throws.
            try {
                var _argIndex: Int = 1
                _stmt.bindLong(_argIndex, key)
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
                val _columnIndexOfMimeType: Int = getColumnIndexOrThrow(_stmt, "mimeType")
                val _columnIndexOfNumTracks: Int = getColumnIndexOrThrow(_stmt, "num_tracks")
                val _columnIndexOfSampleRate: Int = getColumnIndexOrThrow(_stmt, "sampling_rate")
                val _columnIndexOfBitPerSample: Int = getColumnIndexOrThrow(_stmt, "bit_per_sample")
                val _columnIndexOfWriter: Int = getColumnIndexOrThrow(_stmt, "writer")
                val _columnIndexOfAvailable: Int = getColumnIndexOrThrow(_stmt, "is_available")
                val _columnIndexOfFavorite: Int = getColumnIndexOrThrow(_stmt, "is_favorite")
                val _columnIndexOfAlwaysSkip: Int = getColumnIndexOrThrow(_stmt, "always_skip")
                val _columnIndexOfPath: Int = getColumnIndexOrThrow(_stmt, "path")
                val _columnIndexOfReplayGainTrackGain: Int = getColumnIndexOrThrow(_stmt, "replay_gain_track_gain")
                val _columnIndexOfReplayGainTrackPeak: Int = getColumnIndexOrThrow(_stmt, "replay_gain_track_peak")
                val _columnIndexOfReplayGainAlbumGain: Int = getColumnIndexOrThrow(_stmt, "replay_gain_album_gain")
                val _columnIndexOfReplayGainAlbumPeak: Int = getColumnIndexOrThrow(_stmt, "replay_gain_album_peak")
                // Declared without a value and assigned on exactly one of the two paths below, so
                // the compiler can treat it as a val that is always set before it is returned.
                val _result: Audio?
                if (_stmt.step()) {
                    _result = Audio()
                    _result.name = if (_stmt.isNull(_columnIndexOfName)) null else _stmt.getText(_columnIndexOfName)
                    _result.id = _stmt.getLong(_columnIndexOfId)
                    _result.hash = _stmt.getLong(_columnIndexOfHash)
                    _result.title = if (_stmt.isNull(_columnIndexOfTitle)) null else _stmt.getText(_columnIndexOfTitle)
                    _result.artist = if (_stmt.isNull(_columnIndexOfArtist)) null else _stmt.getText(_columnIndexOfArtist)
                    _result.uri = if (_stmt.isNull(_columnIndexOfUri)) null else _stmt.getText(_columnIndexOfUri)
                    _result.track = _stmt.getLong(_columnIndexOfTrack).toInt()
                    _result.album = if (_stmt.isNull(_columnIndexOfAlbum)) null else _stmt.getText(_columnIndexOfAlbum)
                    _result.size = _stmt.getLong(_columnIndexOfSize)
                    _result.author = if (_stmt.isNull(_columnIndexOfAuthor)) null else _stmt.getText(_columnIndexOfAuthor)
                    _result.albumArtist = if (_stmt.isNull(_columnIndexOfAlbumArtist)) null else _stmt.getText(_columnIndexOfAlbumArtist)
                    _result.year = if (_stmt.isNull(_columnIndexOfYear)) null else _stmt.getText(_columnIndexOfYear)
                    _result.bitrate = _stmt.getLong(_columnIndexOfBitrate)
                    _result.duration = _stmt.getLong(_columnIndexOfDuration)
                    _result.composer = if (_stmt.isNull(_columnIndexOfComposer)) null else _stmt.getText(_columnIndexOfComposer)
                    _result.date = if (_stmt.isNull(_columnIndexOfDate)) null else _stmt.getText(_columnIndexOfDate)
                    _result.discNumber = if (_stmt.isNull(_columnIndexOfDiscNumber)) null else _stmt.getText(_columnIndexOfDiscNumber)
                    _result.genre = if (_stmt.isNull(_columnIndexOfGenre)) null else _stmt.getText(_columnIndexOfGenre)
                    _result.dateAdded = _stmt.getLong(_columnIndexOfDateAdded)
                    _result.dateModified = _stmt.getLong(_columnIndexOfDateModified)
                    _result.dateTaken = _stmt.getLong(_columnIndexOfDateTaken)
                    _result.albumId = _stmt.getLong(_columnIndexOfAlbumId)
                    _result.trackNumber = if (_stmt.isNull(_columnIndexOfTrackNumber)) null else _stmt.getText(_columnIndexOfTrackNumber)
                    _result.compilation = if (_stmt.isNull(_columnIndexOfCompilation)) null else _stmt.getText(_columnIndexOfCompilation)
                    _result.mimeType = if (_stmt.isNull(_columnIndexOfMimeType)) null else _stmt.getText(_columnIndexOfMimeType)
                    _result.numTracks = if (_stmt.isNull(_columnIndexOfNumTracks)) null else _stmt.getText(_columnIndexOfNumTracks)
                    _result.sampleRate = _stmt.getLong(_columnIndexOfSampleRate)
                    _result.bitPerSample = _stmt.getLong(_columnIndexOfBitPerSample)
                    _result.writer = if (_stmt.isNull(_columnIndexOfWriter)) null else _stmt.getText(_columnIndexOfWriter)
                    _result.available = _stmt.getLong(_columnIndexOfAvailable).toInt() != 0
                    _result.favorite = _stmt.getLong(_columnIndexOfFavorite).toInt() != 0
                    _result.alwaysSkip = _stmt.getLong(_columnIndexOfAlwaysSkip).toInt() != 0
                    _result.path = if (_stmt.isNull(_columnIndexOfPath)) null else _stmt.getText(_columnIndexOfPath)
                    _result.replayGainTrackGain = if (_stmt.isNull(_columnIndexOfReplayGainTrackGain)) null else _stmt.getText(_columnIndexOfReplayGainTrackGain)
                    _result.replayGainTrackPeak = if (_stmt.isNull(_columnIndexOfReplayGainTrackPeak)) null else _stmt.getText(_columnIndexOfReplayGainTrackPeak)
                    _result.replayGainAlbumGain = if (_stmt.isNull(_columnIndexOfReplayGainAlbumGain)) null else _stmt.getText(_columnIndexOfReplayGainAlbumGain)
                    _result.replayGainAlbumPeak = if (_stmt.isNull(_columnIndexOfReplayGainAlbumPeak)) null else _stmt.getText(_columnIndexOfReplayGainAlbumPeak)
                } else {
                    _result = null
                }
                // The result is either the filled Audio or null, and the finally block still runs
                // to close the statement after this value is produced.
                _result
            } finally {
                _stmt.close()
            }
        }

        // Branch 1 returns AlbumArtColors? for the row whose audioHash equals key, or null when
        // none is stored.
        1 -> {
            val connection = p1 as SQLiteConnection
            // The colour table is keyed by audioHash, so this lookup runs on the same hash that
            // branch 2 uses for the audio row.
            val _sql: String = "SELECT * FROM album_art_colors WHERE audioHash = ? LIMIT 1"
            val _stmt: SQLiteStatement = connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindLong(_argIndex, key)
                // Thirty-one column positions are resolved up front: the hash, fourteen light-mode
                // colours, fourteen matching dark-mode colours and two accent values.
                val _columnIndexOfAudioHash: Int = getColumnIndexOrThrow(_stmt, "audioHash")
                val _columnIndexOfHeadingTextColor: Int = getColumnIndexOrThrow(_stmt, "heading_text_color")
                val _columnIndexOfPrimaryTextColor: Int = getColumnIndexOrThrow(_stmt, "primary_text_color")
                val _columnIndexOfSecondaryTextColor: Int = getColumnIndexOrThrow(_stmt, "secondary_text_color")
                val _columnIndexOfTertiaryTextColor: Int = getColumnIndexOrThrow(_stmt, "tertiary_text_color")
                val _columnIndexOfQuaternaryTextColor: Int = getColumnIndexOrThrow(_stmt, "quaternary_text_color")
                val _columnIndexOfBackground: Int = getColumnIndexOrThrow(_stmt, "background")
                val _columnIndexOfHighlightBackground: Int = getColumnIndexOrThrow(_stmt, "highlight_background")
                val _columnIndexOfSelectedBackground: Int = getColumnIndexOrThrow(_stmt, "selected_background")
                val _columnIndexOfDividerBackground: Int = getColumnIndexOrThrow(_stmt, "divider_background")
                val _columnIndexOfSpotColor: Int = getColumnIndexOrThrow(_stmt, "spot_color")
                val _columnIndexOfSwitchOffColor: Int = getColumnIndexOrThrow(_stmt, "switch_off_color")
                val _columnIndexOfRegularIconColor: Int = getColumnIndexOrThrow(_stmt, "regular_icon_color")
                val _columnIndexOfSecondaryIconColor: Int = getColumnIndexOrThrow(_stmt, "secondary_icon_color")
                val _columnIndexOfDisabledIconColor: Int = getColumnIndexOrThrow(_stmt, "disabled_icon_color")
                val _columnIndexOfHeadingTextColorDark: Int = getColumnIndexOrThrow(_stmt, "heading_text_color_dark")
                val _columnIndexOfPrimaryTextColorDark: Int = getColumnIndexOrThrow(_stmt, "primary_text_color_dark")
                val _columnIndexOfSecondaryTextColorDark: Int = getColumnIndexOrThrow(_stmt, "secondary_text_color_dark")
                val _columnIndexOfTertiaryTextColorDark: Int = getColumnIndexOrThrow(_stmt, "tertiary_text_color_dark")
                val _columnIndexOfQuaternaryTextColorDark: Int = getColumnIndexOrThrow(_stmt, "quaternary_text_color_dark")
                val _columnIndexOfBackgroundDark: Int = getColumnIndexOrThrow(_stmt, "background_dark")
                val _columnIndexOfHighlightBackgroundDark: Int = getColumnIndexOrThrow(_stmt, "highlight_background_dark")
                val _columnIndexOfSelectedBackgroundDark: Int = getColumnIndexOrThrow(_stmt, "selected_background_dark")
                val _columnIndexOfDividerBackgroundDark: Int = getColumnIndexOrThrow(_stmt, "divider_background_dark")
                val _columnIndexOfSpotColorDark: Int = getColumnIndexOrThrow(_stmt, "spot_color_dark")
                val _columnIndexOfSwitchOffColorDark: Int = getColumnIndexOrThrow(_stmt, "switch_off_color_dark")
                val _columnIndexOfRegularIconColorDark: Int = getColumnIndexOrThrow(_stmt, "regular_icon_color_dark")
                val _columnIndexOfSecondaryIconColorDark: Int = getColumnIndexOrThrow(_stmt, "secondary_icon_color_dark")
                val _columnIndexOfDisabledIconColorDark: Int = getColumnIndexOrThrow(_stmt, "disabled_icon_color_dark")
                val _columnIndexOfAccent1500: Int = getColumnIndexOrThrow(_stmt, "accent1_500")
                val _columnIndexOfAccent1300: Int = getColumnIndexOrThrow(_stmt, "accent1_300")
                // Stays null only when step finds no row for this hash.
                val _result: AlbumArtColors?
                if (_stmt.step()) {
                    val _tmpAudioHash: Long
                    // The hash is the one value kept as a Long; every colour below is narrowed to
                    // Int.
                    _tmpAudioHash = _stmt.getLong(_columnIndexOfAudioHash)
                    val _tmpHeadingTextColor: Int
                    // Colours stored as 64-bit integers are narrowed with toInt, which keeps the
                    // low 32 bits, so a stored 4294901760 comes back as -65536; a value written as
                    // a negative Int and read back this way returns unchanged.
                    _tmpHeadingTextColor = _stmt.getLong(_columnIndexOfHeadingTextColor).toInt()
                    val _tmpPrimaryTextColor: Int
                    _tmpPrimaryTextColor = _stmt.getLong(_columnIndexOfPrimaryTextColor).toInt()
                    val _tmpSecondaryTextColor: Int
                    _tmpSecondaryTextColor = _stmt.getLong(_columnIndexOfSecondaryTextColor).toInt()
                    val _tmpTertiaryTextColor: Int
                    _tmpTertiaryTextColor = _stmt.getLong(_columnIndexOfTertiaryTextColor).toInt()
                    val _tmpQuaternaryTextColor: Int
                    _tmpQuaternaryTextColor = _stmt.getLong(_columnIndexOfQuaternaryTextColor).toInt()
                    val _tmpBackground: Int
                    _tmpBackground = _stmt.getLong(_columnIndexOfBackground).toInt()
                    val _tmpHighlightBackground: Int
                    _tmpHighlightBackground = _stmt.getLong(_columnIndexOfHighlightBackground).toInt()
                    val _tmpSelectedBackground: Int
                    _tmpSelectedBackground = _stmt.getLong(_columnIndexOfSelectedBackground).toInt()
                    val _tmpDividerBackground: Int
                    _tmpDividerBackground = _stmt.getLong(_columnIndexOfDividerBackground).toInt()
                    val _tmpSpotColor: Int
                    _tmpSpotColor = _stmt.getLong(_columnIndexOfSpotColor).toInt()
                    val _tmpSwitchOffColor: Int
                    _tmpSwitchOffColor = _stmt.getLong(_columnIndexOfSwitchOffColor).toInt()
                    val _tmpRegularIconColor: Int
                    _tmpRegularIconColor = _stmt.getLong(_columnIndexOfRegularIconColor).toInt()
                    val _tmpSecondaryIconColor: Int
                    _tmpSecondaryIconColor = _stmt.getLong(_columnIndexOfSecondaryIconColor).toInt()
                    val _tmpDisabledIconColor: Int
                    _tmpDisabledIconColor = _stmt.getLong(_columnIndexOfDisabledIconColor).toInt()
                    val _tmpHeadingTextColorDark: Int
                    _tmpHeadingTextColorDark = _stmt.getLong(_columnIndexOfHeadingTextColorDark).toInt()
                    val _tmpPrimaryTextColorDark: Int
                    _tmpPrimaryTextColorDark = _stmt.getLong(_columnIndexOfPrimaryTextColorDark).toInt()
                    val _tmpSecondaryTextColorDark: Int
                    _tmpSecondaryTextColorDark = _stmt.getLong(_columnIndexOfSecondaryTextColorDark).toInt()
                    val _tmpTertiaryTextColorDark: Int
                    _tmpTertiaryTextColorDark = _stmt.getLong(_columnIndexOfTertiaryTextColorDark).toInt()
                    val _tmpQuaternaryTextColorDark: Int
                    _tmpQuaternaryTextColorDark = _stmt.getLong(_columnIndexOfQuaternaryTextColorDark).toInt()
                    val _tmpBackgroundDark: Int
                    _tmpBackgroundDark = _stmt.getLong(_columnIndexOfBackgroundDark).toInt()
                    val _tmpHighlightBackgroundDark: Int
                    _tmpHighlightBackgroundDark = _stmt.getLong(_columnIndexOfHighlightBackgroundDark).toInt()
                    val _tmpSelectedBackgroundDark: Int
                    _tmpSelectedBackgroundDark = _stmt.getLong(_columnIndexOfSelectedBackgroundDark).toInt()
                    val _tmpDividerBackgroundDark: Int
                    _tmpDividerBackgroundDark = _stmt.getLong(_columnIndexOfDividerBackgroundDark).toInt()
                    val _tmpSpotColorDark: Int
                    _tmpSpotColorDark = _stmt.getLong(_columnIndexOfSpotColorDark).toInt()
                    val _tmpSwitchOffColorDark: Int
                    _tmpSwitchOffColorDark = _stmt.getLong(_columnIndexOfSwitchOffColorDark).toInt()
                    val _tmpRegularIconColorDark: Int
                    _tmpRegularIconColorDark = _stmt.getLong(_columnIndexOfRegularIconColorDark).toInt()
                    val _tmpSecondaryIconColorDark: Int
                    _tmpSecondaryIconColorDark = _stmt.getLong(_columnIndexOfSecondaryIconColorDark).toInt()
                    val _tmpDisabledIconColorDark: Int
                    _tmpDisabledIconColorDark = _stmt.getLong(_columnIndexOfDisabledIconColorDark).toInt()
                    val _tmpAccent1500: Int
                    _tmpAccent1500 = _stmt.getLong(_columnIndexOfAccent1500).toInt()
                    val _tmpAccent1300: Int
                    _tmpAccent1300 = _stmt.getLong(_columnIndexOfAccent1300).toInt()
                    // Arguments are passed by position, and all but the first are Int, so the
                    // compiler would not catch two swapped colours; this order has to match the
                    // AlbumArtColors constructor parameter for parameter.
                    _result = AlbumArtColors(_tmpAudioHash, _tmpHeadingTextColor, _tmpPrimaryTextColor, _tmpSecondaryTextColor, _tmpTertiaryTextColor, _tmpQuaternaryTextColor, _tmpBackground, _tmpHighlightBackground, _tmpSelectedBackground, _tmpDividerBackground, _tmpSpotColor, _tmpSwitchOffColor, _tmpRegularIconColor, _tmpSecondaryIconColor, _tmpDisabledIconColor, _tmpHeadingTextColorDark, _tmpPrimaryTextColorDark, _tmpSecondaryTextColorDark, _tmpTertiaryTextColorDark, _tmpQuaternaryTextColorDark, _tmpBackgroundDark, _tmpHighlightBackgroundDark, _tmpSelectedBackgroundDark, _tmpDividerBackgroundDark, _tmpSpotColorDark, _tmpSwitchOffColorDark, _tmpRegularIconColorDark, _tmpSecondaryIconColorDark, _tmpDisabledIconColorDark, _tmpAccent1500, _tmpAccent1300)
                } else {
                    _result = null
                }
                _result
            } finally {
                _stmt.close()
            }
        }

        // Branch 2 hands the connection to queryAudioByHash, which applies the is_available filter
        // and returns Audio? or null.
        2 -> {
            queryAudioByHash(p1 as SQLiteConnection)
        }

        // Branch 3 returns every bookmark for the track whose hash equals key, as a list sorted by
        // timestampMs from earliest to latest.
        3 -> {
            val connection = p1 as SQLiteConnection
            // ORDER BY timestampMs ASC sets the list order; bookmarks with equal timestamps have
            // no fixed order between them.
            val _sql: String = "SELECT * FROM audio_bookmarks WHERE audioHash = ? ORDER BY timestampMs ASC"
            val _stmt: SQLiteStatement = connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindLong(_argIndex, key)
                // Four columns are mapped, and all of them are read as Long values without a null
                // check.
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfAudioHash: Int = getColumnIndexOrThrow(_stmt, "audioHash")
                val _columnIndexOfTimestampMs: Int = getColumnIndexOrThrow(_stmt, "timestampMs")
                val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
                // Created before the loop, so a track with no bookmarks yields an empty list
                // rather than null.
                val _result: ArrayList<AudioBookmark> = ArrayList<AudioBookmark>()
                // One AudioBookmark is built per row and appended, keeping the ascending timestamp
                // order from the query.
                while (_stmt.step()) {
                    val _item: AudioBookmark
                    val _tmpId: Long
                    _tmpId = _stmt.getLong(_columnIndexOfId)
                    val _tmpAudioHash: Long
                    _tmpAudioHash = _stmt.getLong(_columnIndexOfAudioHash)
                    val _tmpTimestampMs: Long
                    _tmpTimestampMs = _stmt.getLong(_columnIndexOfTimestampMs)
                    val _tmpCreatedAt: Long
                    _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
                    // The constructor takes id, audioHash, timestampMs and createdAt in that
                    // order; all four are Long, so swapping two would still compile.
                    _item = AudioBookmark(_tmpId, _tmpAudioHash, _tmpTimestampMs, _tmpCreatedAt)
                    _result.add(_item)
                }
                _result
            } finally {
                _stmt.close()
            }
        }

        // Branch 4 runs the same SQL, binding and mapping as branch 3, so for the same key both
        // return equal lists of AudioBookmark.
        4 -> {
            val connection = p1 as SQLiteConnection
            // Like branch 3, rows are filtered by audioHash equal to key and sorted by timestampMs
            // ascending.
            val _sql: String = "SELECT * FROM audio_bookmarks WHERE audioHash = ? ORDER BY timestampMs ASC"
            val _stmt: SQLiteStatement = connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindLong(_argIndex, key)
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfAudioHash: Int = getColumnIndexOrThrow(_stmt, "audioHash")
                val _columnIndexOfTimestampMs: Int = getColumnIndexOrThrow(_stmt, "timestampMs")
                val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
                // An empty list is returned when the hash has no bookmarks.
                val _result: ArrayList<AudioBookmark> = ArrayList<AudioBookmark>()
                while (_stmt.step()) {
                    val _item: AudioBookmark
                    val _tmpId: Long
                    _tmpId = _stmt.getLong(_columnIndexOfId)
                    val _tmpAudioHash: Long
                    _tmpAudioHash = _stmt.getLong(_columnIndexOfAudioHash)
                    val _tmpTimestampMs: Long
                    _tmpTimestampMs = _stmt.getLong(_columnIndexOfTimestampMs)
                    val _tmpCreatedAt: Long
                    _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
                    // Each bookmark is built from the four Long columns in the same order as in
                    // branch 3.
                    _item = AudioBookmark(_tmpId, _tmpAudioHash, _tmpTimestampMs, _tmpCreatedAt)
                    _result.add(_item)
                }
                _result
            } finally {
                _stmt.close()
            }
        }

        // Branch 5 returns an Int: the largest position stored for the playlist whose id equals
        // key.
        5 -> {
            val connection = p1 as SQLiteConnection
            // MAX over no rows is NULL, and COALESCE turns that into -1, so an empty playlist
            // gives -1 while one with positions 0, 1 and 4 gives 4. The aggregate has no GROUP BY,
            // so it produces one row even when no rows match.
            val _sql: String = "SELECT COALESCE(MAX(position), -1) FROM playlist_song_cross_ref WHERE playlist_id = ?"
            val _stmt: SQLiteStatement = connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindLong(_argIndex, key)
                val _result: Int
                if (_stmt.step()) {
                    val _tmp: Int
                    // The query returns one unnamed column, so it is read by index 0 instead of by
                    // name, then narrowed to Int.
                    _tmp = _stmt.getLong(0).toInt()
                    _result = _tmp
                } else {
                    _result = 0
                }
                _result
            } finally {
                _stmt.close()
            }
        }

        6 -> {
            // Branch 6 hands the connection to queryPlaylistAudios and returns its
            // ArrayList<Audio>, ordered by playlist position.
            queryPlaylistAudios(p1 as SQLiteConnection)
        }

        // Branch 7 removes every cross-reference row of the playlist whose id equals key, which
        // empties that playlist's track list; the audio rows themselves are not touched by this
        // statement.
        7 -> {
            val connection = p1 as SQLiteConnection
            // Only playlist_song_cross_ref is changed; a key with no matching rows deletes nothing
            // and raises no error.
            val _sql: String = "DELETE FROM playlist_song_cross_ref WHERE playlist_id = ?"
            val _stmt: SQLiteStatement = connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindLong(_argIndex, key)
                // For a DELETE, step runs the statement to completion; it returns no rows, so the
                // boolean result is ignored.
                _stmt.step()
                // The branch yields Unit, so the caller gets no count of deleted rows.
                Unit
            } finally {
                _stmt.close()
            }
        }

        // Branch 8 returns Playlist? for the row whose id equals key.
        8 -> {
            val connection = p1 as SQLiteConnection
            val _sql: String = "SELECT * FROM playlists WHERE id = ? LIMIT 1"
            val _stmt: SQLiteStatement = connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindLong(_argIndex, key)
                // Thirteen columns are resolved by name, matching the thirteen constructor
                // arguments passed below.
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
                val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
                val _columnIndexOfDateCreated: Int = getColumnIndexOrThrow(_stmt, "date_created")
                val _columnIndexOfDateModified: Int = getColumnIndexOrThrow(_stmt, "date_modified")
                val _columnIndexOfLastAccessed: Int = getColumnIndexOrThrow(_stmt, "last_accessed")
                val _columnIndexOfArtworkPath: Int = getColumnIndexOrThrow(_stmt, "artwork_path")
                val _columnIndexOfSortOrder: Int = getColumnIndexOrThrow(_stmt, "sort_order")
                val _columnIndexOfSortStyle: Int = getColumnIndexOrThrow(_stmt, "sort_style")
                val _columnIndexOfIsShuffled: Int = getColumnIndexOrThrow(_stmt, "is_shuffled")
                val _columnIndexOfIsPinned: Int = getColumnIndexOrThrow(_stmt, "is_pinned")
                val _columnIndexOfIsM3uPlaylist: Int = getColumnIndexOrThrow(_stmt, "is_m3u_playlist")
                val _columnIndexOfM3uFilePath: Int = getColumnIndexOrThrow(_stmt, "m3u_file_path")
                val _result: Playlist?
                if (_stmt.step()) {
                    val _tmpId: Long
                    _tmpId = _stmt.getLong(_columnIndexOfId)
                    val _tmpName: String
                    // name is read straight into a non-null String, unlike description,
                    // artwork_path and m3u_file_path, which each get an isNull check.
                    _tmpName = _stmt.getText(_columnIndexOfName)
                    val _tmpDescription: String?
                    if (_stmt.isNull(_columnIndexOfDescription)) {
                        _tmpDescription = null
                    } else {
                        _tmpDescription = _stmt.getText(_columnIndexOfDescription)
                    }
                    val _tmpDateCreated: Long
                    _tmpDateCreated = _stmt.getLong(_columnIndexOfDateCreated)
                    val _tmpDateModified: Long
                    _tmpDateModified = _stmt.getLong(_columnIndexOfDateModified)
                    val _tmpLastAccessed: Long
                    _tmpLastAccessed = _stmt.getLong(_columnIndexOfLastAccessed)
                    val _tmpArtworkPath: String?
                    if (_stmt.isNull(_columnIndexOfArtworkPath)) {
                        _tmpArtworkPath = null
                    } else {
                        _tmpArtworkPath = _stmt.getText(_columnIndexOfArtworkPath)
                    }
                    val _tmpSortOrder: Int
                    // sort_order and sort_style are both narrowed to Int; the stored numbers are
                    // passed through without checking their range.
                    _tmpSortOrder = _stmt.getLong(_columnIndexOfSortOrder).toInt()
                    val _tmpSortStyle: Int
                    _tmpSortStyle = _stmt.getLong(_columnIndexOfSortStyle).toInt()
                    val _tmpIsShuffled: Boolean
                    // The three flags follow the same rule as the Audio flags: zero is false and
                    // any non-zero value is true.
                    _tmpIsShuffled = _stmt.getLong(_columnIndexOfIsShuffled).toInt() != 0
                    val _tmpIsPinned: Boolean
                    _tmpIsPinned = _stmt.getLong(_columnIndexOfIsPinned).toInt() != 0
                    val _tmpIsM3uPlaylist: Boolean
                    _tmpIsM3uPlaylist = _stmt.getLong(_columnIndexOfIsM3uPlaylist).toInt() != 0
                    val _tmpM3uFilePath: String?
                    if (_stmt.isNull(_columnIndexOfM3uFilePath)) {
                        _tmpM3uFilePath = null
                    } else {
                        _tmpM3uFilePath = _stmt.getText(_columnIndexOfM3uFilePath)
                    }
                    // Positional arguments must line up with the Playlist constructor; sort_order
                    // and sort_style are adjacent Ints, and the three flags are adjacent Booleans,
                    // so a swap in either group would compile without error.
                    _result = Playlist(_tmpId, _tmpName, _tmpDescription, _tmpDateCreated, _tmpDateModified, _tmpLastAccessed, _tmpArtworkPath, _tmpSortOrder, _tmpSortStyle, _tmpIsShuffled, _tmpIsPinned, _tmpIsM3uPlaylist, _tmpM3uFilePath)
                } else {
                    _result = null
                }
                _result
            } finally {
                _stmt.close()
            }
        }

        // Branch 9 returns AudioStat? for the row whose audioHash equals key, or null when the
        // track has no stored statistics.
        9 -> {
            val connection = p1 as SQLiteConnection
            val _sql: String = "SELECT * FROM song_stats WHERE audioHash = ? LIMIT 1"
            val _stmt: SQLiteStatement = connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindLong(_argIndex, key)
                // Six columns are mapped; id, audioHash and lastPlayed stay Long, and the three
                // counters become Int.
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfAudioHash: Int = getColumnIndexOrThrow(_stmt, "audioHash")
                val _columnIndexOfLastPlayed: Int = getColumnIndexOrThrow(_stmt, "lastPlayed")
                val _columnIndexOfPlayCount: Int = getColumnIndexOrThrow(_stmt, "playCount")
                val _columnIndexOfSkipCount: Int = getColumnIndexOrThrow(_stmt, "skipCount")
                val _columnIndexOfReplayCount: Int = getColumnIndexOrThrow(_stmt, "replayCount")
                val _result: AudioStat?
                if (_stmt.step()) {
                    val _tmpId: Long
                    _tmpId = _stmt.getLong(_columnIndexOfId)
                    val _tmpAudioHash: Long
                    _tmpAudioHash = _stmt.getLong(_columnIndexOfAudioHash)
                    val _tmpLastPlayed: Long
                    _tmpLastPlayed = _stmt.getLong(_columnIndexOfLastPlayed)
                    val _tmpPlayCount: Int
                    // The counters are narrowed with toInt, so a stored count above 2147483647
                    // would wrap to a negative number.
                    _tmpPlayCount = _stmt.getLong(_columnIndexOfPlayCount).toInt()
                    val _tmpSkipCount: Int
                    _tmpSkipCount = _stmt.getLong(_columnIndexOfSkipCount).toInt()
                    val _tmpReplayCount: Int
                    _tmpReplayCount = _stmt.getLong(_columnIndexOfReplayCount).toInt()
                    // The constructor order is id, audioHash, lastPlayed, playCount, skipCount,
                    // replayCount; the three counts are all Int, so their order has to be kept
                    // exactly.
                    _result = AudioStat(_tmpId, _tmpAudioHash, _tmpLastPlayed, _tmpPlayCount, _tmpSkipCount, _tmpReplayCount)
                } else {
                    _result = null
                }
                _result
            } finally {
                _stmt.close()
            }
        }

        // Branch 10 deletes the statistics rows whose audioHash equals key and returns Unit; a
        // hash with no rows changes nothing.
        10 -> {
            val connection = p1 as SQLiteConnection
            val _sql: String = "DELETE FROM song_stats WHERE audioHash = ?"
            val _stmt: SQLiteStatement = connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindLong(_argIndex, key)
                // step runs the DELETE; there is no result row to read, and the number of removed
                // rows is not reported.
                _stmt.step()
                Unit
            } finally {
                _stmt.close()
            }
        }

        else -> {
            // Every classId not handled above lands here and returns WaveformData? for the row
            // whose audioHash equals key.
            val connection = p1 as SQLiteConnection
            val _sql: String = "SELECT * FROM waveform_data WHERE audioHash = ? LIMIT 1"
            val _stmt: SQLiteStatement = connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindLong(_argIndex, key)
                // Only two columns are mapped: the hash and the amplitudes.
                val _columnIndexOfAudioHash: Int = getColumnIndexOrThrow(_stmt, "audioHash")
                val _columnIndexOfAmplitudes: Int = getColumnIndexOrThrow(_stmt, "amplitudes")
                val _result: WaveformData?
                if (_stmt.step()) {
                    val _tmpAudioHash: Long
                    _tmpAudioHash = _stmt.getLong(_columnIndexOfAudioHash)
                    val _tmpAmplitudes: String
                    // Amplitudes are read as one text value with no isNull check; parsing that
                    // text into numbers is left to whatever uses WaveformData.
                    _tmpAmplitudes = _stmt.getText(_columnIndexOfAmplitudes)
                    // The WaveformData is built from the hash and the raw text, in that order.
                    _result = WaveformData(_tmpAudioHash, _tmpAmplitudes)
                } else {
                    // No stored waveform for this hash, so null is returned.
                    _result = null
                }
                _result
            } finally {
                // The finally block closes the statement on every path out of this branch, as it
                // does in each of the other branches.
                _stmt.close()
            }
        }
    }
}
