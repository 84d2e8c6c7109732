/*
 * Turns rows of SQLite statements into model objects. queryList prepares and binds a query, steps
 * through its rows and hands each current row to a read function such as readPlaylist. The readers
 * look up every column by name with getColumnIndexOrThrow, so a renamed or missing column throws
 * on the first row. Each reader's argument order must match its model's constructor.
 */
@file:JvmName("DaoRowReaders")

package app.simple.felicity.repository.database.dao

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import app.simple.felicity.repository.models.AudioWithStat
import app.simple.felicity.repository.models.EqualizerPreset
import app.simple.felicity.repository.models.MusicBrainzAlbumInfo
import app.simple.felicity.repository.models.MusicBrainzArtistInfo
import app.simple.felicity.repository.models.PlaybackQueueEntry
import app.simple.felicity.repository.models.PlaybackState
import app.simple.felicity.repository.models.Playlist

/*
 * Row readers for the queries written for the DAO methods that the first commit lacks. Columns
 * are looked up by name on the current row of a SELECT * statement.
 */

private fun SQLiteStatement.long(name: String): Long = getLong(getColumnIndexOrThrow(this, name))

/**
 * Narrows the stored 64-bit value to its low 32 bits: 4294967297 becomes 1.
 */
private fun SQLiteStatement.int(name: String): Int = long(name).toInt()

/**
 * Any nonzero value reads as true.
 */
private fun SQLiteStatement.bool(name: String): Boolean = long(name) != 0L

private fun SQLiteStatement.text(name: String): String = getText(getColumnIndexOrThrow(this, name))

/**
 * Checks for SQL NULL first. It is used for the columns the schema leaves nullable, while text is
 * used for NOT NULL ones.
 */
private fun SQLiteStatement.textOrNull(name: String): String? =
    getColumnIndexOrThrow(this, name).let { if (isNull(it)) null else getText(it) }

/**
 * Prepares sql, binds the arguments in order (Long or String), and reads every row with read.
 */
fun <T> queryList(connection: SQLiteConnection, sql: String, args: Array<out Any>, read: (SQLiteStatement) -> T): List<T> =
    connection.prepare(sql).use { stmt ->
        args.forEachIndexed { i, arg ->
            if (arg is String) stmt.bindText(i + 1, arg) else stmt.bindLong(i + 1, (arg as Number).toLong())
        }
        val result = ArrayList<T>()
        // step returns false once the rows run out, so a query with no matches gives an empty
        // list.
        while (stmt.step()) result.add(read(stmt))
        // use closes the statement after this, also when binding or read throws.
        result
    }

fun readPlaylist(s: SQLiteStatement) = Playlist(
        s.long("id"), s.text("name"), s.textOrNull("description"), s.long("date_created"),
        s.long("date_modified"), s.long("last_accessed"), s.textOrNull("artwork_path"),
        s.int("sort_order"), s.int("sort_style"), s.bool("is_shuffled"), s.bool("is_pinned"),
        s.bool("is_m3u_playlist"), s.textOrNull("m3u_file_path"))

/**
 * preamp_db is a REAL column, read as a Double and narrowed to Float.
 */
fun readEqualizerPreset(s: SQLiteStatement) = EqualizerPreset(
        s.long("id"), s.text("name"), s.text("band_gains"),
        s.getDouble(getColumnIndexOrThrow(s, "preamp_db")).toFloat(), s.bool("is_built_in"),
        s.long("date_created"), s.text("preset_type"), s.textOrNull("peq_bands_raw"))

/**
 * The column names mix snake_case and camelCase exactly as the playback_state table declares them.
 */
fun readPlaybackState(s: SQLiteStatement) = PlaybackState(
        s.long("id"), s.int("current_index"), s.long("position_ms"), s.bool("shuffle"),
        s.int("repeatMode"), s.long("updatedAt"), s.long("current_hash"), s.int("active_queue_id"))

fun readPlaybackQueueEntry(s: SQLiteStatement) = PlaybackQueueEntry(s.int("queuePos"), s.long("audioHash"))

/**
 * tags and labels are NOT NULL in album_info_cache, so they are read with text; the other text
 * columns may be null.
 */
fun readAlbumInfo(s: SQLiteStatement) = MusicBrainzAlbumInfo(
        s.text("album_key"), s.textOrNull("mbid"), s.textOrNull("disambiguation"),
        s.textOrNull("release_date"), s.textOrNull("country"), s.textOrNull("status"),
        s.text("tags"), s.text("labels"), s.textOrNull("bio"), s.textOrNull("wikipedia_url"),
        s.long("fetched_at"))

/**
 * ended is stored as an integer and read as a Boolean.
 */
fun readArtistInfo(s: SQLiteStatement) = MusicBrainzArtistInfo(
        s.text("artist_name"), s.textOrNull("mbid"), s.textOrNull("disambiguation"),
        s.textOrNull("type"), s.textOrNull("country"), s.textOrNull("begin_year"),
        s.textOrNull("end_year"), s.bool("ended"), s.text("tags"), s.textOrNull("bio"),
        s.textOrNull("wikipedia_url"), s.long("fetched_at"))

/** An audio row joined with its song_stats counters. */
fun readAudioWithStat(s: SQLiteStatement) = AudioWithStat(
        AudioDao_Impl.__entityStatementConverter_appSimpleFelicityRepositoryModelsAudio(s),
        s.long("lastPlayed"), s.int("playCount"), s.int("skipCount"), s.int("replayCount"))
