/*
 * Implements a one-argument function whose work is fixed by the integer given at construction, and
 * invoke dispatches on it in a single when. Most branches fall into four groups. Some step through
 * a statement the caller passes in. Some turn a menu position into a stored setting. Some take a
 * string or a cover view from a model or binding. The rest run queries on an SQLiteConnection that
 * read the audio table into Audio objects or delete duplicate rows. A few others pass the input to
 * a handler, call into playback or return Unit. Apart from classId the object keeps no state, so
 * one instance can be invoked repeatedly. Statements a branch prepares itself are closed before it
 * returns, and a statement passed in stays open.
 */
package androidx.room

import androidx.media3.session.MediaController
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import app.simple.felicity.activities.MainActivity
import app.simple.felicity.activities.MediaControllerHandoff
import app.simple.felicity.databinding.DialogAlbumMenuBinding
import app.simple.felicity.databinding.DialogArtistMenuBinding
import app.simple.felicity.databinding.DialogPlaylistMenuBinding
import app.simple.felicity.databinding.DialogSongMenuBinding
import app.simple.felicity.engine.managers.MediaPlaybackManager
import app.simple.felicity.milkdrop.models.MilkdropPreset
import app.simple.felicity.preferences.SharedPreferences.sharedPreferences
import app.simple.felicity.preferences.UserInterfacePreferences
import app.simple.felicity.repository.models.Audio
import java.util.Locale

// Runs one of several small function bodies, picked by classId
public class RoomDatabaseLambda(private val classId: Int) : Function1<Any?, Any?> {
    public constructor(database: RoomDatabase) : this(0) {}

    /**
     * The input must be the exact type that the branch for this classId casts it to. A wrong type,
     * or null where a non-null cast is made, throws before the branch does any work. Branches that
     * only have side effects return Unit.
     */
    override fun invoke(input: Any?): Any? {
        // Any classId without its own branch, including negative ones, runs the else branch.
        when (classId) {
            0 -> {
                throw NotImplementedError()
            }

            // Each call advances by exactly one row, so invoking it again with the same statement
            // moves on to the next row. Reading columns of the current row is left to the caller
            // between calls. The Boolean comes back boxed as Any?, so the caller must cast it to
            // Boolean before testing it.
            1 -> {
                val statement = input as SQLiteStatement
                // This moves the caller's statement forward one row and returns true while a row
                // is available. The statement is not closed here, so the caller still owns it and
                // must close it.
                return statement.step()
            }

            // The result is typed Any? but is a read-only Set<Int>, so a caller must cast it
            // before use. For example, rows holding 5, 3, 5 and 7 in column 0 give the set 5, 3,
            // 7. The second 5 is dropped, and the order of first arrival is kept.
            2 -> {
                val statement = input as SQLiteStatement
                // Each value is read as a Long and narrowed with toInt(), so values outside the
                // Int range wrap. For example, 4294967297 becomes 1. Repeated values collapse into
                // one entry, and the set keeps the order rows arrived in. A statement with no rows
                // left gives an empty set.
                return buildSet<Int> {
                    // The loop starts wherever the statement currently stands, so rows the caller
                    // has already stepped past are not collected. When it ends, the statement is
                    // exhausted but still open, and closing it stays with whoever passed it in.
                    while (statement.step()) {
                        // Only column 0 is read. Under SQLite's rules a NULL there reads as 0, so
                        // 0 is added for it.
                        add(statement.getLong(0).toInt())
                    }
                }
            }

            // A cast never converts between number types, so only a boxed Float such as 1.5f
            // passes. An Int 1 or a Double 1.5 fails the cast even though each holds a usable
            // number. Whatever handleFloat returns is passed back unchanged as Any?.
            3 -> {
                // The input must be a non-null Float. Anything else throws on the cast before the
                // call is made.
                return MainActivity.handleFloat(input as Float)
            }

            // The value handleMediaController returns is handed back as it is, typed as Any?, with
            // nothing added or checked here.
            4 -> {
                // The input must be a non-null MediaController. Anything else throws on the cast
                // before the call is made.
                return MediaControllerHandoff.handleMediaController(input as MediaController)
            }

            5 -> {
                // The input is not read. The call has no effect and returns Unit.
                return Unit
            }

            // Only the home_layout_type key is touched, and nothing is read back to confirm the
            // write. The position must arrive as a boxed Int. A Long such as 0L fails the cast
            // rather than matching the 0 case.
            6 -> {
                when (input as Int) {
                    // The stored value is the inverse of the position: position 0 stores 1 and
                    // position 1 stores 0. Any other position writes nothing. apply() updates the
                    // in-memory preferences at once and writes to disk in the background.
                    0 -> sharedPreferences.edit().putInt("home_layout_type", 1).apply()
                    1 -> sharedPreferences.edit().putInt("home_layout_type", 0).apply()
                }
                // Unit comes back for every position, including the ones that wrote nothing, so
                // the caller cannot tell from the result whether a value was stored. For example,
                // position 5 and position 0 both return Unit, but only position 0 changes
                // home_layout_type.
                return Unit
            }

            // Unlike the home layout branch, positions here are stored as they are. After a write,
            // lyrics_lrc_alignment holds the same number as the position that was chosen.
            7 -> {
                val position = input as Int
                when (position) {
                    // Positions 0 to 2 are stored unchanged. A position outside that range leaves
                    // the saved alignment as it was.
                    0 -> sharedPreferences.edit().putInt("lyrics_lrc_alignment", 0).apply()
                    1 -> sharedPreferences.edit().putInt("lyrics_lrc_alignment", 1).apply()
                    2 -> sharedPreferences.edit().putInt("lyrics_lrc_alignment", 2).apply()
                }
                return Unit
            }

            // The stored number equals the position. Choosing 1 saves visualizer_type as 1, and a
            // later call with 0 overwrites it with 0. A call with 2 leaves whatever was saved
            // before in place.
            8 -> {
                val position = input as Int
                when (position) {
                    // Positions 0 and 1 are stored unchanged. Any other position writes nothing.
                    0 -> sharedPreferences.edit().putInt("visualizer_type", 0).apply()
                    1 -> sharedPreferences.edit().putInt("visualizer_type", 1).apply()
                }
                return Unit
            }

            // Unlike the editor-based branches, this one writes through the timerPosition property
            // of UserInterfacePreferences, so that property decides how and when the value is
            // persisted. For example, the stored value 2 comes from position 1 in the stacked
            // layout but from position 2 in the unstacked one. The same saved number is therefore
            // reached through different positions in the two layouts.
            9 -> {
                val position = input as Int
                // The flag is read on every call, so the same position can store a different value
                // depending on the current layout.
                if (UserInterfacePreferences.isStackMediaControls) {
                    // The stacked layout offers two positions: 0 stores 0 and 1 stores 2. The
                    // value 1 is never written on this path, and any other position leaves the
                    // preference unchanged.
                    when (position) {
                        0 -> UserInterfacePreferences.timerPosition = 0
                        1 -> UserInterfacePreferences.timerPosition = 2
                    }
                } else {
                    // The unstacked layout offers three positions, and each is stored as it is (0
                    // to 0, 1 to 1, 2 to 2). Any other position leaves the preference unchanged.
                    when (position) {
                        0 -> UserInterfacePreferences.timerPosition = 0
                        1 -> UserInterfacePreferences.timerPosition = 1
                        2 -> UserInterfacePreferences.timerPosition = 2
                    }
                }
                return Unit
            }

            // This is the only setting branch here that stores a Boolean. Code that reads
            // waveform_full_mode must use the Boolean getter, because the value is written with
            // putBoolean and SharedPreferences typed getters do not convert between types.
            10 -> {
                when (input as Int) {
                    // Position 0 turns full mode on and position 1 turns it off. Any other
                    // position leaves the saved value unchanged.
                    0 -> sharedPreferences.edit().putBoolean("waveform_full_mode", true).apply()
                    1 -> sharedPreferences.edit().putBoolean("waveform_full_mode", false).apply()
                }
                return Unit
            }

            // The cast checks only that the input is a Triple, not what it holds. The element
            // types are checked one by one below, so a Triple of three Strings passes here and
            // then fails on the first element.
            11 -> {
                // Any Number subtype is accepted for each element, because each one is converted
                // with toFloat(). A null element, or one that is not a Number, throws on the cast,
                // and nothing is returned.
                val triple = input as Triple<*, *, *>
                // Each element is cast to Number and then converted, so an Int 120, a Long 120L
                // and a Double 120.0 all become the Float 120.0. No range is enforced on any part.
                // For example, -10, 1.5 and 400 give "-10.00:1.50:400.00" in an English locale.
                val hue = (triple.first as Number).toFloat()
                val sat = (triple.second as Number).toFloat()
                val bri = (triple.third as Number).toFloat()
                // String.format without a Locale uses the device's default format locale, so the
                // decimal separator follows the device. For example, 120, 0.5 and 1 become
                // "120.00:0.50:1.00" in an English locale and "120,00:0,50:1,00" in a German one.
                // Each part is rounded to two places, and the three parts are always joined by
                // colons.
                return String.format(
                        "%.2f:%.2f:%.2f",
                        hue,
                        sat,
                        bri
                )
            }

            // A null artist is returned as "", so the caller always gets a non-null String.
            12 -> return (input as Audio).artist ?: ""
            // This maps the same way as classId 12, with a null artist becoming "".
            13 -> return (input as Audio).artist ?: ""
            // The input is not read, and Unit is returned.
            14 -> return Unit
            // No cast is made on this path, so the input may be any value, including null, without
            // causing a failure. Nothing about it reaches flipState, which is called with no
            // argument.
            15 -> {
                // The input is not read here. Only the side effect of flipState matters, and Unit
                // is returned.
                MediaPlaybackManager.flipState()
                return Unit
            }

            // This returns the cover view from the binding. The input must be a
            // DialogArtistMenuBinding, or the cast throws.
            16 -> return (input as DialogArtistMenuBinding).cover
            // The input must be a DialogAlbumMenuBinding, or the cast throws.
            17 -> return (input as DialogAlbumMenuBinding).cover
            // The input is not read, and Unit is returned.
            18 -> return Unit
            // The input must be a DialogPlaylistMenuBinding, or the cast throws.
            19 -> return (input as DialogPlaylistMenuBinding).cover
            // The input must be a DialogSongMenuBinding, or the cast throws.
            20 -> return (input as DialogSongMenuBinding).cover
            // This maps the same way as classId 12, with a null artist becoming "".
            21 -> return (input as Audio).artist ?: ""
            // This keeps the directory part of the path and lowercases it with Locale.ROOT, so the
            // result does not depend on the device language. For example, "Presets/Set A/x.milk"
            // becomes "presets/set a". A path with no "/" is returned whole, lowercased, because
            // substringBeforeLast falls back to the full string.
            22 -> return (input as MilkdropPreset).path.substringBeforeLast("/").lowercase(Locale.ROOT)
            // Lowercasing with Locale.ROOT gives the same key on every device locale. A Turkish
            // locale, for example, would otherwise map "I" to a dotless i.
            23 -> return (input as MilkdropPreset).name.lowercase(Locale.ROOT)
            // The list is built inside let and returned from it, so this branch returns the
            // ArrayList itself, typed as Any?, and the caller must cast it to a list of Audio. For
            // example, with three rows of which one stores is_available 0, this branch returns
            // three items. The available-only query of classId 28 would return two.
            24 -> {
                // The connection is only borrowed. It is neither closed nor put into a transaction
                // here, so its lifetime and transaction state stay with the caller.
                return (input as SQLiteConnection).let {
                    // There is no WHERE and no ORDER BY. Every row is returned, including rows
                    // marked unavailable or always-skip, and the order is whatever SQLite
                    // produces.
                    val _stmt = it.prepare("SELECT * FROM audio")
                    try {
                        // Column positions are looked up by name, so the order of columns in the
                        // table does not matter. A missing column throws here, before any row is
                        // read, and the finally block still closes the statement.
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
                        // mimeType is the only name looked up in camel case, while the others are
                        // snake case. The string must match the table's column name exactly.
                        // Changing the column's spelling means changing this lookup in every
                        // branch that maps rows to Audio.
                        val _columnIndexOfMimeType: Int = getColumnIndexOrThrow(_stmt, "mimeType")
                        val _columnIndexOfNumTracks: Int = getColumnIndexOrThrow(_stmt, "num_tracks")
                        // The column sampling_rate fills the field sampleRate, and always_skip
                        // fills isAlwaysSkip. The SQL names and the Audio property names therefore
                        // differ, and searching by field name alone will not find these column
                        // names.
                        val _columnIndexOfSampleRate: Int = getColumnIndexOrThrow(_stmt, "sampling_rate")
                        val _columnIndexOfBitPerSample: Int = getColumnIndexOrThrow(_stmt, "bit_per_sample")
                        val _columnIndexOfWriter: Int = getColumnIndexOrThrow(_stmt, "writer")
                        val _columnIndexOfIsAvailable: Int = getColumnIndexOrThrow(_stmt, "is_available")
                        val _columnIndexOfIsFavorite: Int = getColumnIndexOrThrow(_stmt, "is_favorite")
                        val _columnIndexOfIsAlwaysSkip: Int = getColumnIndexOrThrow(_stmt, "always_skip")
                        val _columnIndexOfPath: Int = getColumnIndexOrThrow(_stmt, "path")
                        val _columnIndexOfReplayGainTrackGain: Int = getColumnIndexOrThrow(_stmt, "replay_gain_track_gain")
                        val _columnIndexOfReplayGainTrackPeak: Int = getColumnIndexOrThrow(_stmt, "replay_gain_track_peak")
                        val _columnIndexOfReplayGainAlbumGain: Int = getColumnIndexOrThrow(_stmt, "replay_gain_album_gain")
                        val _columnIndexOfReplayGainAlbumPeak: Int = getColumnIndexOrThrow(_stmt, "replay_gain_album_peak")
                        // If no rows match, the caller gets an empty list, never null.
                        val _result = arrayListOf<Audio>()
                        // All reads for a row happen before the next step(), because column
                        // getters return values from the current row only. If a read or the add
                        // were moved after the next step(), it would pick up the following row's
                        // data, or fail once the rows run out.
                        while (_stmt.step()) {
                            val _item: Audio
                            // A fresh Audio is built for each row, so entries in the list never
                            // share state.
                            _item = Audio()
                            // The NULL check comes before getText so that a SQL NULL stays a
                            // Kotlin null instead of being read as text. Every nullable text
                            // column below follows this pattern.
                            val _tmpName: String?
                            if (_stmt.isNull(_columnIndexOfName)) {
                                _tmpName = null
                            } else {
                                _tmpName = _stmt.getText(_columnIndexOfName)
                            }
                            // The assignment happens even when the value is null. Whatever Audio()
                            // put into a field is always replaced by the column's value, including
                            // a null from the database.
                            _item.name = _tmpName
                            // id and hash are read with getLong and no NULL check. A NULL there
                            // reads as 0 under SQLite's rules, so the field is never null.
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
                            // artist may stay null here. The mappers in classIds 12, 13 and 21
                            // turn such a null into an empty string when they read it back from an
                            // Audio.
                            _item.artist = _tmpArtist
                            val _tmpUri: String?
                            if (_stmt.isNull(_columnIndexOfUri)) {
                                _tmpUri = null
                            } else {
                                _tmpUri = _stmt.getText(_columnIndexOfUri)
                            }
                            _item.uri = _tmpUri
                            // track is stored as a Long and narrowed to Int, so values beyond the
                            // Int range wrap.
                            _item.track = _stmt.getLong(_columnIndexOfTrack).toInt()
                            val _tmpAlbum: String?
                            if (_stmt.isNull(_columnIndexOfAlbum)) {
                                _tmpAlbum = null
                            } else {
                                _tmpAlbum = _stmt.getText(_columnIndexOfAlbum)
                            }
                            _item.album = _tmpAlbum
                            // size keeps the full Long range, unlike track just above, so no
                            // narrowing happens and large values are copied exactly.
                            _item.size = _stmt.getLong(_columnIndexOfSize)
                            // author, composer and writer are separate text columns copied into
                            // separate fields. None of them is used to fill another when it is
                            // NULL.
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
                            // year is read as text even when the database holds a number. Under
                            // SQLite's conversion rules, an integer 2001 stored there reads back
                            // as the string "2001".
                            val _tmpYear: String?
                            if (_stmt.isNull(_columnIndexOfYear)) {
                                _tmpYear = null
                            } else {
                                _tmpYear = _stmt.getText(_columnIndexOfYear)
                            }
                            _item.year = _tmpYear
                            // The numeric columns read here and below with getLong get no NULL
                            // check, so a NULL in any of them becomes 0 on the item.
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
                            // disc_number is also read as text, so a stored string such as "1/2"
                            // arrives unchanged and an integer 1 reads as "1". Nothing here parses
                            // or checks the format.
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
                            // The three date columns are Longs with no NULL check, so an unset
                            // date comes out as 0 and cannot be told apart from a stored 0. The
                            // date column above is text and keeps NULL as null.
                            _item.dateAdded = _stmt.getLong(_columnIndexOfDateAdded)
                            _item.dateModified = _stmt.getLong(_columnIndexOfDateModified)
                            _item.dateTaken = _stmt.getLong(_columnIndexOfDateTaken)
                            _item.albumId = _stmt.getLong(_columnIndexOfAlbumId)
                            // trackNumber is text taken from track_number, separate from the Int
                            // taken from track. The two are filled from different columns, and
                            // nothing here keeps them in agreement.
                            val _tmpTrackNumber: String?
                            if (_stmt.isNull(_columnIndexOfTrackNumber)) {
                                _tmpTrackNumber = null
                            } else {
                                _tmpTrackNumber = _stmt.getText(_columnIndexOfTrackNumber)
                            }
                            _item.trackNumber = _tmpTrackNumber
                            // compilation is kept as text rather than turned into a flag like the
                            // three Boolean fields below. A stored 1 reads as "1", and NULL stays
                            // null.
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
                            // num_tracks is text as well, even though it holds a count. An integer
                            // 12 stored there reads back as "12".
                            val _tmpNumTracks: String?
                            if (_stmt.isNull(_columnIndexOfNumTracks)) {
                                _tmpNumTracks = null
                            } else {
                                _tmpNumTracks = _stmt.getText(_columnIndexOfNumTracks)
                            }
                            _item.numTracks = _tmpNumTracks
                            _item.sampleRate = _stmt.getLong(_columnIndexOfSampleRate)
                            _item.bitPerSample = _stmt.getLong(_columnIndexOfBitPerSample)
                            val _tmpWriter: String?
                            if (_stmt.isNull(_columnIndexOfWriter)) {
                                _tmpWriter = null
                            } else {
                                _tmpWriter = _stmt.getText(_columnIndexOfWriter)
                            }
                            _item.writer = _tmpWriter
                            val _tmp: Int
                            // Flag columns are read as integers, and any nonzero value counts as
                            // true. For example, 1 and 2 both give true, while 0 and NULL (read as
                            // 0) give false.
                            _tmp = _stmt.getLong(_columnIndexOfIsAvailable).toInt()
                            _item.isAvailable = _tmp != 0
                            // The narrowing to Int happens before the nonzero test. A stored
                            // 4294967296 becomes 0 after toInt() and reads as false, while a
                            // stored -1 stays nonzero and reads as true.
                            val _tmp_1: Int
                            _tmp_1 = _stmt.getLong(_columnIndexOfIsFavorite).toInt()
                            _item.isFavorite = _tmp_1 != 0
                            val _tmp_2: Int
                            _tmp_2 = _stmt.getLong(_columnIndexOfIsAlwaysSkip).toInt()
                            _item.isAlwaysSkip = _tmp_2 != 0
                            val _tmpPath: String?
                            if (_stmt.isNull(_columnIndexOfPath)) {
                                _tmpPath = null
                            } else {
                                _tmpPath = _stmt.getText(_columnIndexOfPath)
                            }
                            _item.path = _tmpPath
                            // The replay gain and peak values are kept as text and not parsed
                            // here. Whatever string is stored reaches the Audio unchanged, and
                            // turning it into a number is left to whoever reads these fields.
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
                            // Rows are appended in the order step() returns them.
                            _result.add(_item)
                        }
                        // This list is the value of the try block and so of let. It is returned
                        // after the finally block has closed the statement.
                        _result
                    } finally {
                        // Closing in finally releases the statement whether mapping finishes or a
                        // column read throws.
                        _stmt.close()
                    }
                }
            }

            // No transaction is begun or ended here. The delete runs inside whatever transaction
            // the connection is already in, or on its own under SQLite's autocommit when there is
            // none.
            25 -> {
                // Keeps only the row with the highest id for every uri that appears more than once
                (input as SQLiteConnection).let {
                    // The first subquery groups by uri, and SQLite takes the bare id column from
                    // the row that holds the MAX, so it yields the highest id of each uri. For
                    // example, uri A with ids 3, 7 and 9 and uri B with only id 5 give {9, 5} from
                    // the first subquery and {A} from the second, so only rows 3 and 7 are
                    // deleted. Rows whose uri is NULL are never deleted, because NULL IN (...) is
                    // never true.
                    val _stmt = it.prepare(
                            """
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
    """
                    )
                    try {
                        // A DELETE yields no rows, so one step() runs the whole statement. Its
                        // boolean result is not needed and is dropped.
                        _stmt.step()
                    } finally {
                        // The close runs even when step() throws, so the statement is released on
                        // both paths. prepare() sits outside the try, so if it throws there is no
                        // statement to close.
                        _stmt.close()
                    }
                }
                // The number of deleted rows is never read, so the caller gets Unit whether no
                // rows or many were removed. Running it a second time deletes nothing, because
                // after the first run each non-null uri has at most one row left.
                return Unit
            }

            // The result is an ArrayList of Audio typed as Any?, built fresh on each call. A
            // caller may keep or change it without affecting the database or the lists returned by
            // later calls.
            26 -> {
                return (input as SQLiteConnection).let {
                    // Only rows with always_skip exactly 1 and is_available exactly 1 match. A row
                    // that stores 2 is left out, even though the mapper below would read 2 as
                    // true. Rows are sorted by title with NOCASE, which folds only ASCII letters,
                    // and titles that are NULL sort first.
                    val _stmt = it.prepare("SELECT * FROM audio WHERE always_skip = 1 AND is_available = 1 ORDER BY title COLLATE NOCASE ASC")
                    try {
                        // The column lookup throws if a column is missing. As in classId 24, this
                        // happens before any row is read.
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
                        // These three flag lookups are needed even though the WHERE clause already
                        // fixes always_skip and is_available, because the mapper reads all three
                        // back into the Audio.
                        val _columnIndexOfIsAvailable: Int = getColumnIndexOrThrow(_stmt, "is_available")
                        val _columnIndexOfIsFavorite: Int = getColumnIndexOrThrow(_stmt, "is_favorite")
                        val _columnIndexOfIsAlwaysSkip: Int = getColumnIndexOrThrow(_stmt, "always_skip")
                        val _columnIndexOfPath: Int = getColumnIndexOrThrow(_stmt, "path")
                        val _columnIndexOfReplayGainTrackGain: Int = getColumnIndexOrThrow(_stmt, "replay_gain_track_gain")
                        val _columnIndexOfReplayGainTrackPeak: Int = getColumnIndexOrThrow(_stmt, "replay_gain_track_peak")
                        val _columnIndexOfReplayGainAlbumGain: Int = getColumnIndexOrThrow(_stmt, "replay_gain_album_gain")
                        val _columnIndexOfReplayGainAlbumPeak: Int = getColumnIndexOrThrow(_stmt, "replay_gain_album_peak")
                        val _result = arrayListOf<Audio>()
                        // Rows arrive already sorted, so the list keeps the query's order. For
                        // example, titles "beta", NULL and "Alpha" come out as NULL, "Alpha",
                        // "beta", since NULL sorts first and NOCASE treats A and a alike.
                        while (_stmt.step()) {
                            val _item: Audio
                            _item = Audio()
                            // Every column maps onto Audio exactly as in classId 24: nullable text
                            // keeps NULL as null, numeric columns read NULL as 0, and flags are
                            // true when nonzero.
                            val _tmpName: String?
                            if (_stmt.isNull(_columnIndexOfName)) {
                                _tmpName = null
                            } else {
                                _tmpName = _stmt.getText(_columnIndexOfName)
                            }
                            _item.name = _tmpName
                            // Rows here are chosen by flags and ordered by title, not by id. The
                            // ids in the returned list may have gaps and need not be ascending.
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
                            // The track value is narrowed from Long to Int, so out-of-range values
                            // wrap.
                            _item.track = _stmt.getLong(_columnIndexOfTrack).toInt()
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
                            _item.sampleRate = _stmt.getLong(_columnIndexOfSampleRate)
                            _item.bitPerSample = _stmt.getLong(_columnIndexOfBitPerSample)
                            val _tmpWriter: String?
                            if (_stmt.isNull(_columnIndexOfWriter)) {
                                _tmpWriter = null
                            } else {
                                _tmpWriter = _stmt.getText(_columnIndexOfWriter)
                            }
                            _item.writer = _tmpWriter
                            val _tmp: Int
                            // Nonzero means true for each flag. Every row here has stored 1 in
                            // both always_skip and is_available, so both of those flags come out
                            // true.
                            _tmp = _stmt.getLong(_columnIndexOfIsAvailable).toInt()
                            _item.isAvailable = _tmp != 0
                            // isFavorite is not part of this filter, so it follows the stored
                            // value. A skipped track stored with is_favorite 1 appears here with
                            // isFavorite true.
                            val _tmp_1: Int
                            _tmp_1 = _stmt.getLong(_columnIndexOfIsFavorite).toInt()
                            _item.isFavorite = _tmp_1 != 0
                            val _tmp_2: Int
                            _tmp_2 = _stmt.getLong(_columnIndexOfIsAlwaysSkip).toInt()
                            _item.isAlwaysSkip = _tmp_2 != 0
                            val _tmpPath: String?
                            if (_stmt.isNull(_columnIndexOfPath)) {
                                _tmpPath = null
                            } else {
                                _tmpPath = _stmt.getText(_columnIndexOfPath)
                            }
                            _item.path = _tmpPath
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
                            // Appending in step order keeps the title sort from the query, so the
                            // list needs no sorting afterwards.
                            _result.add(_item)
                        }
                        // This list is empty when no available track is marked always-skip.
                        _result
                    } finally {
                        // The statement is closed whether mapping succeeds or throws.
                        _stmt.close()
                    }
                }
            }

            // A row with is_favorite 1 but is_available 0 is left out. So is a row storing
            // is_favorite 2, because the filter tests for exactly 1 rather than for any nonzero
            // value.
            27 -> {
                return (input as SQLiteConnection).let {
                    // Only rows with is_favorite exactly 1 and is_available exactly 1 match. They
                    // are sorted by title with ASCII-only case folding, and NULL titles come
                    // first.
                    val _stmt = it.prepare("SELECT * FROM audio WHERE is_favorite = 1 AND is_available = 1 ORDER BY title COLLATE NOCASE ASC")
                    try {
                        // As in the other queries, a missing column throws here before any row is
                        // read.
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
                        val _columnIndexOfIsAvailable: Int = getColumnIndexOrThrow(_stmt, "is_available")
                        val _columnIndexOfIsFavorite: Int = getColumnIndexOrThrow(_stmt, "is_favorite")
                        val _columnIndexOfIsAlwaysSkip: Int = getColumnIndexOrThrow(_stmt, "always_skip")
                        val _columnIndexOfPath: Int = getColumnIndexOrThrow(_stmt, "path")
                        val _columnIndexOfReplayGainTrackGain: Int = getColumnIndexOrThrow(_stmt, "replay_gain_track_gain")
                        val _columnIndexOfReplayGainTrackPeak: Int = getColumnIndexOrThrow(_stmt, "replay_gain_track_peak")
                        val _columnIndexOfReplayGainAlbumGain: Int = getColumnIndexOrThrow(_stmt, "replay_gain_album_gain")
                        val _columnIndexOfReplayGainAlbumPeak: Int = getColumnIndexOrThrow(_stmt, "replay_gain_album_peak")
                        val _result = arrayListOf<Audio>()
                        // NOCASE folds only ASCII letters, so a title starting with a non-ASCII
                        // letter sorts after every ASCII one. For example, "eve", "Zed" and
                        // "Émile" arrive in that order, and "émile" and "Émile" are not treated as
                        // equal.
                        while (_stmt.step()) {
                            val _item: Audio
                            _item = Audio()
                            // Each column maps onto Audio the same way as in classId 24.
                            val _tmpName: String?
                            if (_stmt.isNull(_columnIndexOfName)) {
                                _tmpName = null
                            } else {
                                _tmpName = _stmt.getText(_columnIndexOfName)
                            }
                            _item.name = _tmpName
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
                            // track is narrowed to Int here too, so a stored 4294967299 becomes 3.
                            _item.track = _stmt.getLong(_columnIndexOfTrack).toInt()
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
                            _item.sampleRate = _stmt.getLong(_columnIndexOfSampleRate)
                            _item.bitPerSample = _stmt.getLong(_columnIndexOfBitPerSample)
                            val _tmpWriter: String?
                            if (_stmt.isNull(_columnIndexOfWriter)) {
                                _tmpWriter = null
                            } else {
                                _tmpWriter = _stmt.getText(_columnIndexOfWriter)
                            }
                            _item.writer = _tmpWriter
                            val _tmp: Int
                            // The query only matches rows that stored 1 in is_available and
                            // is_favorite, so both of those flags come out true here.
                            _tmp = _stmt.getLong(_columnIndexOfIsAvailable).toInt()
                            _item.isAvailable = _tmp != 0
                            val _tmp_1: Int
                            _tmp_1 = _stmt.getLong(_columnIndexOfIsFavorite).toInt()
                            _item.isFavorite = _tmp_1 != 0
                            // always_skip is not in this query's filter. A favourite that is also
                            // marked always-skip still appears here, with isAlwaysSkip true.
                            val _tmp_2: Int
                            _tmp_2 = _stmt.getLong(_columnIndexOfIsAlwaysSkip).toInt()
                            _item.isAlwaysSkip = _tmp_2 != 0
                            val _tmpPath: String?
                            if (_stmt.isNull(_columnIndexOfPath)) {
                                _tmpPath = null
                            } else {
                                _tmpPath = _stmt.getText(_columnIndexOfPath)
                            }
                            _item.path = _tmpPath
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
                            _result.add(_item)
                        }
                        // This list is empty when no available track is a favourite.
                        _result
                    } finally {
                        // The statement is closed on both the normal and the throwing path.
                        _stmt.close()
                    }
                }
            }

            // This filter uses only is_available, so favourites and always-skip rows are both
            // included. For example, a row with always_skip 1 and is_available 1 appears here as
            // well as in the result of classId 26.
            28 -> {
                return (input as SQLiteConnection).let {
                    // This returns every row with is_available exactly 1, whatever its favourite
                    // or skip flags. Rows are sorted by title with ASCII-only case folding, and
                    // NULL titles come first.
                    val _stmt = it.prepare("SELECT * FROM audio WHERE is_available = 1 ORDER BY title COLLATE NOCASE ASC")
                    try {
                        // A missing column throws here, and the finally block still closes the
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
                        val _columnIndexOfIsAvailable: Int = getColumnIndexOrThrow(_stmt, "is_available")
                        val _columnIndexOfIsFavorite: Int = getColumnIndexOrThrow(_stmt, "is_favorite")
                        val _columnIndexOfIsAlwaysSkip: Int = getColumnIndexOrThrow(_stmt, "always_skip")
                        val _columnIndexOfPath: Int = getColumnIndexOrThrow(_stmt, "path")
                        val _columnIndexOfReplayGainTrackGain: Int = getColumnIndexOrThrow(_stmt, "replay_gain_track_gain")
                        val _columnIndexOfReplayGainTrackPeak: Int = getColumnIndexOrThrow(_stmt, "replay_gain_track_peak")
                        val _columnIndexOfReplayGainAlbumGain: Int = getColumnIndexOrThrow(_stmt, "replay_gain_album_gain")
                        val _columnIndexOfReplayGainAlbumPeak: Int = getColumnIndexOrThrow(_stmt, "replay_gain_album_peak")
                        // Every row is collected before the list is returned, with no paging. The
                        // whole available library is held in memory as Audio objects at once.
                        val _result = arrayListOf<Audio>()
                        while (_stmt.step()) {
                            val _item: Audio
                            _item = Audio()
                            // Each column maps onto Audio the same way as in classId 24.
                            val _tmpName: String?
                            if (_stmt.isNull(_columnIndexOfName)) {
                                _tmpName = null
                            } else {
                                _tmpName = _stmt.getText(_columnIndexOfName)
                            }
                            _item.name = _tmpName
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
                            _item.track = _stmt.getLong(_columnIndexOfTrack).toInt()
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
                            _item.sampleRate = _stmt.getLong(_columnIndexOfSampleRate)
                            _item.bitPerSample = _stmt.getLong(_columnIndexOfBitPerSample)
                            val _tmpWriter: String?
                            if (_stmt.isNull(_columnIndexOfWriter)) {
                                _tmpWriter = null
                            } else {
                                _tmpWriter = _stmt.getText(_columnIndexOfWriter)
                            }
                            _item.writer = _tmpWriter
                            val _tmp: Int
                            // Every row here has is_available = 1, so isAvailable always comes out
                            // true. The other two flags follow the stored values, with nonzero
                            // meaning true.
                            _tmp = _stmt.getLong(_columnIndexOfIsAvailable).toInt()
                            _item.isAvailable = _tmp != 0
                            // isFavorite and isAlwaysSkip are not fixed by this query. For
                            // example, stored values 0 and 3 give false and true.
                            val _tmp_1: Int
                            _tmp_1 = _stmt.getLong(_columnIndexOfIsFavorite).toInt()
                            _item.isFavorite = _tmp_1 != 0
                            val _tmp_2: Int
                            _tmp_2 = _stmt.getLong(_columnIndexOfIsAlwaysSkip).toInt()
                            _item.isAlwaysSkip = _tmp_2 != 0
                            val _tmpPath: String?
                            if (_stmt.isNull(_columnIndexOfPath)) {
                                _tmpPath = null
                            } else {
                                _tmpPath = _stmt.getText(_columnIndexOfPath)
                            }
                            _item.path = _tmpPath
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
                            _result.add(_item)
                        }
                        // This list is empty when no row is available.
                        _result
                    } finally {
                        // The statement is closed whether mapping succeeds or throws.
                        _stmt.close()
                    }
                }
            }

            else -> {
                // An instance made with an unlisted classId, such as 29 or -1, behaves like
                // classId 28 when given a connection. For any other input, the cast on this line
                // throws.
                return (input as SQLiteConnection).let {
                    // Every classId without its own branch lands here. It runs the same
                    // available-only, title-ordered query as classId 28.
                    val _stmt = it.prepare("SELECT * FROM audio WHERE is_available = 1 ORDER BY title COLLATE NOCASE ASC")
                    try {
                        // A missing column throws before any row is read, and the statement is
                        // still closed.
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
                        val _columnIndexOfIsAvailable: Int = getColumnIndexOrThrow(_stmt, "is_available")
                        val _columnIndexOfIsFavorite: Int = getColumnIndexOrThrow(_stmt, "is_favorite")
                        val _columnIndexOfIsAlwaysSkip: Int = getColumnIndexOrThrow(_stmt, "always_skip")
                        val _columnIndexOfPath: Int = getColumnIndexOrThrow(_stmt, "path")
                        val _columnIndexOfReplayGainTrackGain: Int = getColumnIndexOrThrow(_stmt, "replay_gain_track_gain")
                        val _columnIndexOfReplayGainTrackPeak: Int = getColumnIndexOrThrow(_stmt, "replay_gain_track_peak")
                        val _columnIndexOfReplayGainAlbumGain: Int = getColumnIndexOrThrow(_stmt, "replay_gain_album_gain")
                        val _columnIndexOfReplayGainAlbumPeak: Int = getColumnIndexOrThrow(_stmt, "replay_gain_album_peak")
                        // A new list is made on each call, so two calls return separate lists even
                        // when the table has not changed between them.
                        val _result = arrayListOf<Audio>()
                        while (_stmt.step()) {
                            val _item: Audio
                            _item = Audio()
                            // Each column maps onto Audio the same way as in classId 24.
                            val _tmpName: String?
                            if (_stmt.isNull(_columnIndexOfName)) {
                                _tmpName = null
                            } else {
                                _tmpName = _stmt.getText(_columnIndexOfName)
                            }
                            _item.name = _tmpName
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
                            _item.track = _stmt.getLong(_columnIndexOfTrack).toInt()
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
                            _item.sampleRate = _stmt.getLong(_columnIndexOfSampleRate)
                            _item.bitPerSample = _stmt.getLong(_columnIndexOfBitPerSample)
                            val _tmpWriter: String?
                            if (_stmt.isNull(_columnIndexOfWriter)) {
                                _tmpWriter = null
                            } else {
                                _tmpWriter = _stmt.getText(_columnIndexOfWriter)
                            }
                            _item.writer = _tmpWriter
                            // Every row here passed is_available = 1, so isAvailable comes out
                            // true. For the other two flags, a stored 0 gives false and a stored 1
                            // or 5 gives true.
                            val _tmp: Int
                            _tmp = _stmt.getLong(_columnIndexOfIsAvailable).toInt()
                            _item.isAvailable = _tmp != 0
                            val _tmp_1: Int
                            _tmp_1 = _stmt.getLong(_columnIndexOfIsFavorite).toInt()
                            _item.isFavorite = _tmp_1 != 0
                            val _tmp_2: Int
                            _tmp_2 = _stmt.getLong(_columnIndexOfIsAlwaysSkip).toInt()
                            _item.isAlwaysSkip = _tmp_2 != 0
                            val _tmpPath: String?
                            if (_stmt.isNull(_columnIndexOfPath)) {
                                _tmpPath = null
                            } else {
                                _tmpPath = _stmt.getText(_columnIndexOfPath)
                            }
                            _item.path = _tmpPath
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
                            // Each Audio is appended in the title order that the query's ORDER BY
                            // produced.
                            _result.add(_item)
                        }
                        // This list is empty when no row is available.
                        _result
                    } finally {
                        // The statement is closed whether mapping succeeds or throws.
                        _stmt.close()
                    }
                }
            }
        }
    }
}
