/*
 * Supplies the SQL text and parameter binding for single-row deletes and updates on several tables
 * through one adapter class, and picks the table by the integer given to the constructor. Room's
 * EntityDeleteOrUpdateAdapter ties the two methods together: it prepares the string from
 * createQuery, calls bind to fill the placeholders from one entity, and then runs the statement.
 * Both methods must therefore agree on each classId and on placeholder order. Deletes bind only
 * the id, while updates bind every column in SET order and then bind the id again for the WHERE
 * clause.
 */
package app.simple.felicity.repository.database.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement

import app.simple.felicity.repository.models.Audio
import app.simple.felicity.repository.models.AudioBookmark
import app.simple.felicity.repository.models.AudioStat
import app.simple.felicity.repository.models.EqualizerPreset
import app.simple.felicity.repository.models.Playlist

// classId selects which entity and statement this shared adapter handles
open class AudioDaoAdapter(private val classId: Int) : EntityDeleteOrUpdateAdapter<Any>() {
    /**
     * Returns one fixed statement per classId. 0, 2, 3 and 4 are deletes keyed by id, and 1 and 5
     * are full-row updates of audio and playlists. Every other value, negatives included, falls
     * through to the song_stats update.
     */
    override fun createQuery(): String {
        val _result =
                when (classId) {
                    0 -> "DELETE FROM `audio` WHERE `id` = ?"
                    // UPDATE OR ABORT makes a constraint violation fail only this statement and
                    // undo its own changes, while earlier work in the transaction is kept. The id
                    // column is also in the SET list, so it is rewritten with the same value the
                    // WHERE clause matches.
                    1 ->
                            "UPDATE OR ABORT `audio` SET `name` = ?,`id` = ?,`hash` = ?,`title` = ?,`artist` = ?,`uri` = ?,`track` = ?,`album` = ?,`size` = ?,`author` = ?,`album_artist` = ?,`year` = ?,`bitrate` = ?,`duration` = ?,`composer` = ?,`date` = ?,`disc_number` = ?,`genre` = ?,`date_added` = ?,`date_modified` = ?,`date_taken` = ?,`album_id` = ?,`track_number` = ?,`compilation` = ?,`mimeType` = ?,`num_tracks` = ?,`sampling_rate` = ?,`bit_per_sample` = ?,`writer` = ?,`is_available` = ?,`is_favorite` = ?,`always_skip` = ?,`path` = ?,`replay_gain_track_gain` = ?,`replay_gain_track_peak` = ?,`replay_gain_album_gain` = ?,`replay_gain_album_peak` = ? WHERE `id` = ?"
                    2 -> "DELETE FROM `audio_bookmarks` WHERE `id` = ?"
                    3 -> "DELETE FROM `equalizer_presets` WHERE `id` = ?"
                    4 -> "DELETE FROM `playlists` WHERE `id` = ?"
                    // Thirteen SET placeholders plus the WHERE id make fourteen parameters, which
                    // matches the bind indexes in branch 5.
                    5 -> "UPDATE OR ABORT `playlists` SET `id` = ?,`name` = ?,`description` = ?,`date_created` = ?,`date_modified` = ?,`last_accessed` = ?,`artwork_path` = ?,`sort_order` = ?,`sort_style` = ?,`is_shuffled` = ?,`is_pinned` = ?,`is_m3u_playlist` = ?,`m3u_file_path` = ? WHERE `id` = ?"
                    else -> "UPDATE OR ABORT `song_stats` SET `id` = ?,`audioHash` = ?,`lastPlayed` = ?,`playCount` = ?,`skipCount` = ?,`replayCount` = ? WHERE `id` = ?"
                }
        return _result
    }

    /**
     * Casts value to the entity type that classId implies, so passing a Playlist to an adapter
     * built with 0 throws ClassCastException before anything is bound. Placeholders are 1-based,
     * and each index here must match the position of its ? in the string from createQuery.
     */
    override fun bind(statement: SQLiteStatement, value: Any) {
        when (classId) {
            0 -> {
                // Deletes here and in branches 2 to 4 bind only the id at index 1, so the other
                // fields of the passed entity are never read.
                val _tmpEntity = value as Audio
                statement.bindLong(1, _tmpEntity.id)
            }
            1 -> {
                val _tmpEntity = value as Audio
                // Each nullable text column goes through an explicit null check, because bindText
                // takes a non-null String; a null property stores SQL NULL.
                val _tmpName: String? = _tmpEntity.name
                if (_tmpName == null) {
                    statement.bindNull(1)
                } else {
                    statement.bindText(1, _tmpName)
                }
                statement.bindLong(2, _tmpEntity.id)
                // hash is bound directly as a Long. PlaylistDao_Impl joins playlist entries to
                // audio rows on this column, not on id.
                statement.bindLong(3, _tmpEntity.hash)
                val _tmpTitle: String? = _tmpEntity.title
                if (_tmpTitle == null) {
                    statement.bindNull(4)
                } else {
                    statement.bindText(4, _tmpTitle)
                }
                val _tmpArtist: String? = _tmpEntity.artist
                if (_tmpArtist == null) {
                    statement.bindNull(5)
                } else {
                    statement.bindText(5, _tmpArtist)
                }
                val _tmpUri: String? = _tmpEntity.uri
                if (_tmpUri == null) {
                    statement.bindNull(6)
                } else {
                    statement.bindText(6, _tmpUri)
                }
                // Int properties such as track are widened to Long, because the statement binds
                // integers only as 64-bit values.
                statement.bindLong(7, _tmpEntity.track.toLong())
                val _tmpAlbum: String? = _tmpEntity.album
                if (_tmpAlbum == null) {
                    statement.bindNull(8)
                } else {
                    statement.bindText(8, _tmpAlbum)
                }
                statement.bindLong(9, _tmpEntity.size)
                val _tmpAuthor: String? = _tmpEntity.author
                if (_tmpAuthor == null) {
                    statement.bindNull(10)
                } else {
                    statement.bindText(10, _tmpAuthor)
                }
                val _tmpAlbumArtist: String? = _tmpEntity.albumArtist
                if (_tmpAlbumArtist == null) {
                    statement.bindNull(11)
                } else {
                    statement.bindText(11, _tmpAlbumArtist)
                }
                val _tmpYear: String? = _tmpEntity.year
                if (_tmpYear == null) {
                    statement.bindNull(12)
                } else {
                    statement.bindText(12, _tmpYear)
                }
                statement.bindLong(13, _tmpEntity.bitrate)
                statement.bindLong(14, _tmpEntity.duration)
                val _tmpComposer: String? = _tmpEntity.composer
                if (_tmpComposer == null) {
                    statement.bindNull(15)
                } else {
                    statement.bindText(15, _tmpComposer)
                }
                val _tmpDate: String? = _tmpEntity.date
                if (_tmpDate == null) {
                    statement.bindNull(16)
                } else {
                    statement.bindText(16, _tmpDate)
                }
                val _tmpDiscNumber: String? = _tmpEntity.discNumber
                if (_tmpDiscNumber == null) {
                    statement.bindNull(17)
                } else {
                    statement.bindText(17, _tmpDiscNumber)
                }
                val _tmpGenre: String? = _tmpEntity.genre
                if (_tmpGenre == null) {
                    statement.bindNull(18)
                } else {
                    statement.bindText(18, _tmpGenre)
                }
                // The date fields are non-null Longs and are bound as they are, so they never
                // become NULL in the row.
                statement.bindLong(19, _tmpEntity.dateAdded)
                statement.bindLong(20, _tmpEntity.dateModified)
                statement.bindLong(21, _tmpEntity.dateTaken)
                statement.bindLong(22, _tmpEntity.albumId)
                val _tmpTrackNumber: String? = _tmpEntity.trackNumber
                if (_tmpTrackNumber == null) {
                    statement.bindNull(23)
                } else {
                    statement.bindText(23, _tmpTrackNumber)
                }
                val _tmpCompilation: String? = _tmpEntity.compilation
                if (_tmpCompilation == null) {
                    statement.bindNull(24)
                } else {
                    statement.bindText(24, _tmpCompilation)
                }
                val _tmpMimeType: String? = _tmpEntity.mimeType
                if (_tmpMimeType == null) {
                    statement.bindNull(25)
                } else {
                    statement.bindText(25, _tmpMimeType)
                }
                val _tmpNumTracks: String? = _tmpEntity.numTracks
                if (_tmpNumTracks == null) {
                    statement.bindNull(26)
                } else {
                    statement.bindText(26, _tmpNumTracks)
                }
                statement.bindLong(27, _tmpEntity.sampleRate)
                statement.bindLong(28, _tmpEntity.bitPerSample)
                val _tmpWriter: String? = _tmpEntity.writer
                if (_tmpWriter == null) {
                    statement.bindNull(29)
                } else {
                    statement.bindText(29, _tmpWriter)
                }
                // Booleans have no SQLite type, so each is stored as 1 for true and 0 for false.
                // The readers in PlaylistDao_Impl turn any nonzero value back into true.
                val _tmp: Int = if (_tmpEntity.isAvailable) 1 else 0
                statement.bindLong(30, _tmp.toLong())
                val _tmp_1: Int = if (_tmpEntity.isFavorite) 1 else 0
                statement.bindLong(31, _tmp_1.toLong())
                val _tmp_2: Int = if (_tmpEntity.isAlwaysSkip) 1 else 0
                statement.bindLong(32, _tmp_2.toLong())
                val _tmpPath: String? = _tmpEntity.path
                if (_tmpPath == null) {
                    statement.bindNull(33)
                } else {
                    statement.bindText(33, _tmpPath)
                }
                val _tmpReplayGainTrackGain: String? = _tmpEntity.replayGainTrackGain
                if (_tmpReplayGainTrackGain == null) {
                    statement.bindNull(34)
                } else {
                    statement.bindText(34, _tmpReplayGainTrackGain)
                }
                val _tmpReplayGainTrackPeak: String? = _tmpEntity.replayGainTrackPeak
                if (_tmpReplayGainTrackPeak == null) {
                    statement.bindNull(35)
                } else {
                    statement.bindText(35, _tmpReplayGainTrackPeak)
                }
                val _tmpReplayGainAlbumGain: String? = _tmpEntity.replayGainAlbumGain
                if (_tmpReplayGainAlbumGain == null) {
                    statement.bindNull(36)
                } else {
                    statement.bindText(36, _tmpReplayGainAlbumGain)
                }
                val _tmpReplayGainAlbumPeak: String? = _tmpEntity.replayGainAlbumPeak
                if (_tmpReplayGainAlbumPeak == null) {
                    statement.bindNull(37)
                } else {
                    statement.bindText(37, _tmpReplayGainAlbumPeak)
                }
                // Parameter 38 is the WHERE id, since the 37 SET columns use indexes 1 through 37.
                // The row updated is the one whose id equals the entity's current id.
                statement.bindLong(38, _tmpEntity.id)
            }
            2 -> {
                val _tmpEntity = value as AudioBookmark
                statement.bindLong(1, _tmpEntity.id)
            }
            3 -> {
                val _tmpEntity = value as EqualizerPreset
                statement.bindLong(1, _tmpEntity.id)
            }
            4 -> {
                val _tmpEntity = value as Playlist
                statement.bindLong(1, _tmpEntity.id)
            }
            5 -> {
                val _tmpEntity = value as Playlist
                statement.bindLong(1, _tmpEntity.id)
                // The playlist name is bound with no null branch, unlike description and the two
                // paths, so this update never writes NULL to name.
                statement.bindText(2, _tmpEntity.name)
                val _tmpDescription: String? = _tmpEntity.description
                if (_tmpDescription == null) {
                    statement.bindNull(3)
                } else {
                    statement.bindText(3, _tmpDescription)
                }
                statement.bindLong(4, _tmpEntity.dateCreated)
                statement.bindLong(5, _tmpEntity.dateModified)
                statement.bindLong(6, _tmpEntity.lastAccessed)
                val _tmpArtworkPath: String? = _tmpEntity.artworkPath
                if (_tmpArtworkPath == null) {
                    statement.bindNull(7)
                } else {
                    statement.bindText(7, _tmpArtworkPath)
                }
                statement.bindLong(8, _tmpEntity.sortOrder.toLong())
                statement.bindLong(9, _tmpEntity.sortStyle.toLong())
                val _tmp_3: Int = if (_tmpEntity.isShuffled) 1 else 0
                statement.bindLong(10, _tmp_3.toLong())
                val _tmp_4: Int = if (_tmpEntity.isPinned) 1 else 0
                statement.bindLong(11, _tmp_4.toLong())
                val _tmp_5: Int = if (_tmpEntity.isM3UPlaylist) 1 else 0
                statement.bindLong(12, _tmp_5.toLong())
                val _tmpM3UFilePath: String? = _tmpEntity.m3uFilePath
                if (_tmpM3UFilePath == null) {
                    statement.bindNull(13)
                } else {
                    statement.bindText(13, _tmpM3UFilePath)
                }
                // Index 14 repeats the id for the WHERE clause after the 13 SET values.
                statement.bindLong(14, _tmpEntity.id)
            }
            else -> {
                // Reached for any classId other than 0 to 5, so the value must be an AudioStat or
                // the cast throws.
                val _tmpEntity = value as AudioStat
                statement.bindLong(1, _tmpEntity.id)
                statement.bindLong(2, _tmpEntity.audioHash)
                statement.bindLong(3, _tmpEntity.lastPlayed)
                // playCount, skipCount and replayCount are Int values widened to Long. The 6 SET
                // values plus the WHERE id at index 7 match the song_stats statement.
                statement.bindLong(4, _tmpEntity.playCount.toLong())
                statement.bindLong(5, _tmpEntity.skipCount.toLong())
                statement.bindLong(6, _tmpEntity.replayCount.toLong())
                statement.bindLong(7, _tmpEntity.id)
            }
        }
    }
}
