/*
 * Writes rows of fourteen entity kinds to SQLite through a single Room insert adapter, where the
 * integer passed at construction picks both the SQL text and the binding routine. Room prepares a
 * statement from the string returned by createQuery and then calls bind with each entity to fill
 * its placeholders before executing it. The two methods share no state except classId, so for a
 * given classId the column list in createQuery and the 1-based indexes used in bind must line up
 * one to one. Ids 0 to 12 each have their own pair, and every other value, negative or larger, is
 * handled as waveform data.
 */
package app.simple.felicity.repository.database.dao

import androidx.sqlite.SQLiteStatement

import app.simple.felicity.repository.models.AlbumArtColors
import app.simple.felicity.repository.models.Audio
import app.simple.felicity.repository.models.AudioBookmark
import app.simple.felicity.repository.models.AudioStat
import app.simple.felicity.repository.models.EqualizerPreset
import app.simple.felicity.repository.models.MusicBrainzAlbumInfo
import app.simple.felicity.repository.models.MusicBrainzArtistInfo
import app.simple.felicity.repository.models.PlaybackQueueEntry
import app.simple.felicity.repository.models.PlaybackState
import app.simple.felicity.repository.models.Playlist
import app.simple.felicity.repository.models.PlaylistSongCrossRef
import app.simple.felicity.repository.models.SavedQueueEntry
import app.simple.felicity.repository.models.WaveformData

import androidx.room.EntityInsertAdapter

/**
 * Shared insert adapter; [classId] selects the entity type and its insert statement.
 */
open class AudioDaoImplAdapter(val classId: Int) : EntityInsertAdapter<Any?>() {
    /**
     * Returns a fixed statement per classId, with no state read beyond classId. Two conflict rules
     * are in use: INSERT OR IGNORE (ids 0 and 6) keeps an existing conflicting row and drops the
     * new one, while INSERT OR REPLACE (all the rest) deletes the conflicting row and writes the
     * new one. The column order written here is the order bind must follow.
     */
    override fun createQuery(): String {
        return when (classId) {
            // Lists 37 columns with 37 placeholders. The second placeholder is wrapped in nullif,
            // so an Audio whose id is 0 is inserted with a NULL id instead of 0; any other id,
            // such as 42, is stored as given. Because of OR IGNORE, inserting an Audio that
            // clashes with an existing row leaves the stored row untouched.
            0 -> "INSERT OR IGNORE INTO `audio` (`name`,`id`,`hash`,`title`,`artist`,`uri`,`track`,`album`,`size`,`author`,`album_artist`,`year`,`bitrate`,`duration`,`composer`,`date`,`disc_number`,`genre`,`date_added`,`date_modified`,`date_taken`,`album_id`,`track_number`,`compilation`,`mimeType`,`num_tracks`,`sampling_rate`,`bit_per_sample`,`writer`,`is_available`,`is_favorite`,`always_skip`,`path`,`replay_gain_track_gain`,`replay_gain_track_peak`,`replay_gain_album_gain`,`replay_gain_album_peak`) VALUES (?,nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
            1 -> "INSERT OR REPLACE INTO `album_art_colors` (`audioHash`,`heading_text_color`,`primary_text_color`,`secondary_text_color`,`tertiary_text_color`,`quaternary_text_color`,`background`,`highlight_background`,`selected_background`,`divider_background`,`spot_color`,`switch_off_color`,`regular_icon_color`,`secondary_icon_color`,`disabled_icon_color`,`heading_text_color_dark`,`primary_text_color_dark`,`secondary_text_color_dark`,`tertiary_text_color_dark`,`quaternary_text_color_dark`,`background_dark`,`highlight_background_dark`,`selected_background_dark`,`divider_background_dark`,`spot_color_dark`,`switch_off_color_dark`,`regular_icon_color_dark`,`secondary_icon_color_dark`,`disabled_icon_color_dark`,`accent1_500`,`accent1_300`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
            2 -> "INSERT OR REPLACE INTO `album_info_cache` (`album_key`,`mbid`,`disambiguation`,`release_date`,`country`,`status`,`tags`,`labels`,`bio`,`wikipedia_url`,`fetched_at`) VALUES (?,?,?,?,?,?,?,?,?,?,?)"
            3 -> "INSERT OR REPLACE INTO `artist_info_cache` (`artist_name`,`mbid`,`disambiguation`,`type`,`country`,`begin_year`,`end_year`,`ended`,`tags`,`bio`,`wikipedia_url`,`fetched_at`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)"
            // The id goes through nullif here as well, so a bookmark built with id 0 is written
            // with a NULL id.
            4 -> "INSERT OR REPLACE INTO `audio_bookmarks` (`id`,`audioHash`,`timestampMs`,`createdAt`) VALUES (nullif(?, 0),?,?,?)"
            // Ids 5 and 6 target the same table with the same columns and identical bind branches;
            // the only difference is that 5 overwrites a conflicting preset and 6 leaves it in
            // place.
            5 -> "INSERT OR REPLACE INTO `equalizer_presets` (`id`,`name`,`band_gains`,`preamp_db`,`is_built_in`,`date_created`,`preset_type`,`peq_bands_raw`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)"
            6 -> "INSERT OR IGNORE INTO `equalizer_presets` (`id`,`name`,`band_gains`,`preamp_db`,`is_built_in`,`date_created`,`preset_type`,`peq_bands_raw`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)"
            // No nullif is used here, so a queuePos of 0 is stored as 0.
            7 -> "INSERT OR REPLACE INTO `playback_queue` (`queuePos`,`audioHash`) VALUES (?,?)"
            // The id is bound as-is without nullif, so an id of 0 is written as the literal value
            // 0.
            8 -> "INSERT OR REPLACE INTO `playback_state` (`id`,`current_index`,`position_ms`,`shuffle`,`repeatMode`,`updatedAt`,`current_hash`,`active_queue_id`) VALUES (?,?,?,?,?,?,?,?)"
            9 -> "INSERT OR REPLACE INTO `playlists` (`id`,`name`,`description`,`date_created`,`date_modified`,`last_accessed`,`artwork_path`,`sort_order`,`sort_style`,`is_shuffled`,`is_pinned`,`is_m3u_playlist`,`m3u_file_path`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)"
            // All three columns are bound directly; no column goes through nullif.
            10 -> "INSERT OR REPLACE INTO `playlist_song_cross_ref` (`playlist_id`,`audio_hash`,`position`) VALUES (?,?,?)"
            11 -> "INSERT OR REPLACE INTO `saved_queue` (`queue_id`,`queue_pos`,`audio_hash`,`last_position`,`last_seek`) VALUES (?,?,?,?,?)"
            // The id goes through nullif, so a stat row with id 0 is written with a NULL id.
            12 -> "INSERT OR REPLACE INTO `song_stats` (`id`,`audioHash`,`lastPlayed`,`playCount`,`skipCount`,`replayCount`) VALUES (nullif(?, 0),?,?,?,?,?)"
            else -> "INSERT OR REPLACE INTO `waveform_data` (`audioHash`,`amplitudes`) VALUES (?,?)"
        }
    }

    /**
     * Fills the prepared statement for one entity by casting value to the type tied to classId; a
     * value of another type, or null, makes the cast throw before anything is bound. Nullable text
     * fields use bindNull when null and bindText otherwise, integer-like fields are widened to
     * Long for bindLong, and booleans become 1 or 0.
     */
    override fun bind(
            statement: SQLiteStatement,
            value: Any?) {
        // Each branch number here must match the same number in createQuery, because the SQL was
        // prepared from that query and the indexes below assume its column order.
        when (classId) {
            0 -> {
                // Indexes follow the column list for id 0: 1 is name, 2 is id, 3 is hash, and so
                // on up to 37.
                val _tmp = value as Audio
                val _tmpName: String? = _tmp.name
                if (_tmpName == null) {
                    statement.bindNull(1)
                } else {
                    statement.bindText(1, _tmpName)
                }
                // The id is bound even when it is 0; the nullif in the SQL, not this code, is what
                // turns 0 into NULL.
                statement.bindLong(2, _tmp.id)
                statement.bindLong(3, _tmp.hash)
                val _tmpTitle: String? = _tmp.title
                if (_tmpTitle == null) {
                    statement.bindNull(4)
                } else {
                    statement.bindText(4, _tmpTitle)
                }
                val _tmpArtist: String? = _tmp.artist
                if (_tmpArtist == null) {
                    statement.bindNull(5)
                } else {
                    statement.bindText(5, _tmpArtist)
                }
                val _tmpUri: String? = _tmp.uri
                if (_tmpUri == null) {
                    statement.bindNull(6)
                } else {
                    statement.bindText(6, _tmpUri)
                }
                // track is widened to Long because bindLong is the only integer binder on
                // SQLiteStatement.
                statement.bindLong(7, _tmp.track.toLong())
                val _tmpAlbum: String? = _tmp.album
                if (_tmpAlbum == null) {
                    statement.bindNull(8)
                } else {
                    statement.bindText(8, _tmpAlbum)
                }
                statement.bindLong(9, _tmp.size)
                val _tmpAuthor: String? = _tmp.author
                if (_tmpAuthor == null) {
                    statement.bindNull(10)
                } else {
                    statement.bindText(10, _tmpAuthor)
                }
                val _tmpAlbumArtist: String? = _tmp.albumArtist
                if (_tmpAlbumArtist == null) {
                    statement.bindNull(11)
                } else {
                    statement.bindText(11, _tmpAlbumArtist)
                }
                // year, date, discNumber, trackNumber and numTracks are all bound as text, so
                // whatever string the model holds is stored verbatim rather than as a number.
                val _tmpYear: String? = _tmp.year
                if (_tmpYear == null) {
                    statement.bindNull(12)
                } else {
                    statement.bindText(12, _tmpYear)
                }
                statement.bindLong(13, _tmp.bitrate)
                statement.bindLong(14, _tmp.duration)
                val _tmpComposer: String? = _tmp.composer
                if (_tmpComposer == null) {
                    statement.bindNull(15)
                } else {
                    statement.bindText(15, _tmpComposer)
                }
                val _tmpDate: String? = _tmp.date
                if (_tmpDate == null) {
                    statement.bindNull(16)
                } else {
                    statement.bindText(16, _tmpDate)
                }
                val _tmpDiscNumber: String? = _tmp.discNumber
                if (_tmpDiscNumber == null) {
                    statement.bindNull(17)
                } else {
                    statement.bindText(17, _tmpDiscNumber)
                }
                val _tmpGenre: String? = _tmp.genre
                if (_tmpGenre == null) {
                    statement.bindNull(18)
                } else {
                    statement.bindText(18, _tmpGenre)
                }
                statement.bindLong(19, _tmp.dateAdded)
                statement.bindLong(20, _tmp.dateModified)
                statement.bindLong(21, _tmp.dateTaken)
                statement.bindLong(22, _tmp.albumId)
                val _tmpTrackNumber: String? = _tmp.trackNumber
                if (_tmpTrackNumber == null) {
                    statement.bindNull(23)
                } else {
                    statement.bindText(23, _tmpTrackNumber)
                }
                val _tmpCompilation: String? = _tmp.compilation
                if (_tmpCompilation == null) {
                    statement.bindNull(24)
                } else {
                    statement.bindText(24, _tmpCompilation)
                }
                val _tmpMimeType: String? = _tmp.mimeType
                if (_tmpMimeType == null) {
                    statement.bindNull(25)
                } else {
                    statement.bindText(25, _tmpMimeType)
                }
                val _tmpNumTracks: String? = _tmp.numTracks
                if (_tmpNumTracks == null) {
                    statement.bindNull(26)
                } else {
                    statement.bindText(26, _tmpNumTracks)
                }
                statement.bindLong(27, _tmp.sampleRate)
                statement.bindLong(28, _tmp.bitPerSample)
                val _tmpWriter: String? = _tmp.writer
                if (_tmpWriter == null) {
                    statement.bindNull(29)
                } else {
                    statement.bindText(29, _tmpWriter)
                }
                // SQLite has no boolean type, so each flag is stored as an integer: an available
                // track binds 1 at index 30, an unavailable one binds 0.
                val _tmp_1: Int = if (_tmp.isAvailable) 1 else 0
                statement.bindLong(30, _tmp_1.toLong())
                val _tmp_2: Int = if (_tmp.isFavorite) 1 else 0
                statement.bindLong(31, _tmp_2.toLong())
                val _tmp_3: Int = if (_tmp.isAlwaysSkip) 1 else 0
                statement.bindLong(32, _tmp_3.toLong())
                val _tmpPath: String? = _tmp.path
                if (_tmpPath == null) {
                    statement.bindNull(33)
                } else {
                    statement.bindText(33, _tmpPath)
                }
                // The four replay-gain values are bound as text at indexes 34 to 37, matching the
                // last four columns of the query.
                val _tmpReplayGainTrackGain: String? = _tmp.replayGainTrackGain
                if (_tmpReplayGainTrackGain == null) {
                    statement.bindNull(34)
                } else {
                    statement.bindText(34, _tmpReplayGainTrackGain)
                }
                val _tmpReplayGainTrackPeak: String? = _tmp.replayGainTrackPeak
                if (_tmpReplayGainTrackPeak == null) {
                    statement.bindNull(35)
                } else {
                    statement.bindText(35, _tmpReplayGainTrackPeak)
                }
                val _tmpReplayGainAlbumGain: String? = _tmp.replayGainAlbumGain
                if (_tmpReplayGainAlbumGain == null) {
                    statement.bindNull(36)
                } else {
                    statement.bindText(36, _tmpReplayGainAlbumGain)
                }
                val _tmpReplayGainAlbumPeak: String? = _tmp.replayGainAlbumPeak
                if (_tmpReplayGainAlbumPeak == null) {
                    statement.bindNull(37)
                } else {
                    statement.bindText(37, _tmpReplayGainAlbumPeak)
                }
            }
            1 -> {
                // All 31 columns of this table are integers, so every field is bound with bindLong
                // and no index ever receives NULL.
                val _tmp = value as AlbumArtColors
                statement.bindLong(1, _tmp.audioHash)
                // Int.toLong sign-extends, so a negative color Int such as -1 is stored as -1, not
                // as 4294967295; reading it back as an Int returns the same value.
                statement.bindLong(2, _tmp.headingTextColor.toLong())
                statement.bindLong(3, _tmp.primaryTextColor.toLong())
                statement.bindLong(4, _tmp.secondaryTextColor.toLong())
                statement.bindLong(5, _tmp.tertiaryTextColor.toLong())
                statement.bindLong(6, _tmp.quaternaryTextColor.toLong())
                statement.bindLong(7, _tmp.background.toLong())
                statement.bindLong(8, _tmp.highlightBackground.toLong())
                statement.bindLong(9, _tmp.selectedBackground.toLong())
                statement.bindLong(10, _tmp.dividerBackground.toLong())
                statement.bindLong(11, _tmp.spotColor.toLong())
                statement.bindLong(12, _tmp.switchOffColor.toLong())
                statement.bindLong(13, _tmp.regularIconColor.toLong())
                statement.bindLong(14, _tmp.secondaryIconColor.toLong())
                statement.bindLong(15, _tmp.disabledIconColor.toLong())
                // Indexes 16 to 29 repeat the fields of indexes 2 to 15 in the same order, taking
                // the Dark variant of each.
                statement.bindLong(16, _tmp.headingTextColorDark.toLong())
                statement.bindLong(17, _tmp.primaryTextColorDark.toLong())
                statement.bindLong(18, _tmp.secondaryTextColorDark.toLong())
                statement.bindLong(19, _tmp.tertiaryTextColorDark.toLong())
                statement.bindLong(20, _tmp.quaternaryTextColorDark.toLong())
                statement.bindLong(21, _tmp.backgroundDark.toLong())
                statement.bindLong(22, _tmp.highlightBackgroundDark.toLong())
                statement.bindLong(23, _tmp.selectedBackgroundDark.toLong())
                statement.bindLong(24, _tmp.dividerBackgroundDark.toLong())
                statement.bindLong(25, _tmp.spotColorDark.toLong())
                statement.bindLong(26, _tmp.switchOffColorDark.toLong())
                statement.bindLong(27, _tmp.regularIconColorDark.toLong())
                statement.bindLong(28, _tmp.secondaryIconColorDark.toLong())
                statement.bindLong(29, _tmp.disabledIconColorDark.toLong())
                // The last two indexes, 30 and 31, carry the accent values and close out the 31
                // placeholders of this query.
                statement.bindLong(30, _tmp.accent1_500.toLong())
                statement.bindLong(31, _tmp.accent1_300.toLong())
            }
            2 -> {
                // albumKey, tags and labels are bound with bindText without a null check, while
                // the other text fields may be NULL.
                val _tmp = value as MusicBrainzAlbumInfo
                statement.bindText(1, _tmp.albumKey)
                val _tmpMbid: String? = _tmp.mbid
                if (_tmpMbid == null) {
                    statement.bindNull(2)
                } else {
                    statement.bindText(2, _tmpMbid)
                }
                val _tmpDisambiguation: String? = _tmp.disambiguation
                if (_tmpDisambiguation == null) {
                    statement.bindNull(3)
                } else {
                    statement.bindText(3, _tmpDisambiguation)
                }
                val _tmpReleaseDate: String? = _tmp.releaseDate
                if (_tmpReleaseDate == null) {
                    statement.bindNull(4)
                } else {
                    statement.bindText(4, _tmpReleaseDate)
                }
                val _tmpCountry: String? = _tmp.country
                if (_tmpCountry == null) {
                    statement.bindNull(5)
                } else {
                    statement.bindText(5, _tmpCountry)
                }
                val _tmpStatus: String? = _tmp.status
                if (_tmpStatus == null) {
                    statement.bindNull(6)
                } else {
                    statement.bindText(6, _tmpStatus)
                }
                // Tags and labels are stored as single strings, whatever encoding the model uses
                // for them.
                statement.bindText(7, _tmp.tags)
                statement.bindText(8, _tmp.labels)
                val _tmpBio: String? = _tmp.bio
                if (_tmpBio == null) {
                    statement.bindNull(9)
                } else {
                    statement.bindText(9, _tmpBio)
                }
                val _tmpWikipediaUrl: String? = _tmp.wikipediaUrl
                if (_tmpWikipediaUrl == null) {
                    statement.bindNull(10)
                } else {
                    statement.bindText(10, _tmpWikipediaUrl)
                }
                // fetchedAt is the last of the 11 placeholders for this table.
                statement.bindLong(11, _tmp.fetchedAt)
            }
            3 -> {
                // artistName, tags and fetchedAt are bound unconditionally; the remaining text
                // fields may be NULL.
                val _tmp = value as MusicBrainzArtistInfo
                statement.bindText(1, _tmp.artistName)
                val _tmpMbid: String? = _tmp.mbid
                if (_tmpMbid == null) {
                    statement.bindNull(2)
                } else {
                    statement.bindText(2, _tmpMbid)
                }
                val _tmpDisambiguation: String? = _tmp.disambiguation
                if (_tmpDisambiguation == null) {
                    statement.bindNull(3)
                } else {
                    statement.bindText(3, _tmpDisambiguation)
                }
                val _tmpType: String? = _tmp.type
                if (_tmpType == null) {
                    statement.bindNull(4)
                } else {
                    statement.bindText(4, _tmpType)
                }
                val _tmpCountry: String? = _tmp.country
                if (_tmpCountry == null) {
                    statement.bindNull(5)
                } else {
                    statement.bindText(5, _tmpCountry)
                }
                // beginYear and endYear are text, so a missing year is NULL rather than 0.
                val _tmpBeginYear: String? = _tmp.beginYear
                if (_tmpBeginYear == null) {
                    statement.bindNull(6)
                } else {
                    statement.bindText(6, _tmpBeginYear)
                }
                val _tmpEndYear: String? = _tmp.endYear
                if (_tmpEndYear == null) {
                    statement.bindNull(7)
                } else {
                    statement.bindText(7, _tmpEndYear)
                }
                // The ended flag becomes 1 or 0 at index 8, between the year columns and tags.
                val _tmp_1: Int = if (_tmp.ended) 1 else 0
                statement.bindLong(8, _tmp_1.toLong())
                statement.bindText(9, _tmp.tags)
                val _tmpBio: String? = _tmp.bio
                if (_tmpBio == null) {
                    statement.bindNull(10)
                } else {
                    statement.bindText(10, _tmpBio)
                }
                val _tmpWikipediaUrl: String? = _tmp.wikipediaUrl
                if (_tmpWikipediaUrl == null) {
                    statement.bindNull(11)
                } else {
                    statement.bindText(11, _tmpWikipediaUrl)
                }
                statement.bindLong(12, _tmp.fetchedAt)
            }
            4 -> {
                // Four longs are bound; an id of 0 becomes NULL only through the nullif in the
                // SQL.
                val _tmp = value as AudioBookmark
                statement.bindLong(1, _tmp.id)
                statement.bindLong(2, _tmp.audioHash)
                statement.bindLong(3, _tmp.timestampMs)
                statement.bindLong(4, _tmp.createdAt)
            }
            5 -> {
                // Identical in every step to the branch for id 6; keep the two in step when a
                // column is added to equalizer_presets.
                val _tmp = value as EqualizerPreset
                statement.bindLong(1, _tmp.id)
                statement.bindText(2, _tmp.name)
                // bandGainsRaw is stored as one text value at index 3.
                statement.bindText(3, _tmp.bandGainsRaw)
                statement.bindDouble(4, _tmp.preampDb.toDouble())
                val _tmp_1: Int = if (_tmp.isBuiltIn) 1 else 0
                statement.bindLong(5, _tmp_1.toLong())
                statement.bindLong(6, _tmp.dateCreated)
                statement.bindText(7, _tmp.presetType)
                // peqBandsRaw is the only nullable field of a preset; a preset without it stores
                // NULL at index 8.
                val _tmpPeqBandsRaw: String? = _tmp.peqBandsRaw
                if (_tmpPeqBandsRaw == null) {
                    statement.bindNull(8)
                } else {
                    statement.bindText(8, _tmpPeqBandsRaw)
                }
            }
            6 -> {
                // Same bindings as id 5; only the conflict rule chosen in createQuery differs.
                val _tmp = value as EqualizerPreset
                statement.bindLong(1, _tmp.id)
                statement.bindText(2, _tmp.name)
                statement.bindText(3, _tmp.bandGainsRaw)
                statement.bindDouble(4, _tmp.preampDb.toDouble())
                val _tmp_1: Int = if (_tmp.isBuiltIn) 1 else 0
                statement.bindLong(5, _tmp_1.toLong())
                statement.bindLong(6, _tmp.dateCreated)
                statement.bindText(7, _tmp.presetType)
                val _tmpPeqBandsRaw: String? = _tmp.peqBandsRaw
                if (_tmpPeqBandsRaw == null) {
                    statement.bindNull(8)
                } else {
                    statement.bindText(8, _tmpPeqBandsRaw)
                }
            }
            7 -> {
                // queuePos goes first and audioHash second, matching the two placeholders of this
                // query.
                val _tmp = value as PlaybackQueueEntry
                statement.bindLong(1, _tmp.queuePos.toLong())
                statement.bindLong(2, _tmp.audioHash)
            }
            8 -> {
                // Model field names differ from column names here: index goes to current_index and
                // position to position_ms.
                val _tmp = value as PlaybackState
                statement.bindLong(1, _tmp.id)
                statement.bindLong(2, _tmp.index.toLong())
                statement.bindLong(3, _tmp.position)
                // shuffle is stored as 1 or 0; repeatMode and activeQueueId are Ints widened to
                // Long.
                val _tmp_1: Int = if (_tmp.shuffle) 1 else 0
                statement.bindLong(4, _tmp_1.toLong())
                statement.bindLong(5, _tmp.repeatMode.toLong())
                statement.bindLong(6, _tmp.updatedAt)
                statement.bindLong(7, _tmp.currentHash)
                statement.bindLong(8, _tmp.activeQueueId.toLong())
            }
            9 -> {
                // Thirteen bindings; only description, artworkPath and m3uFilePath may be NULL.
                val _tmp = value as Playlist
                // The id 0 case becomes NULL only through the nullif in the SQL for id 9.
                statement.bindLong(1, _tmp.id)
                statement.bindText(2, _tmp.name)
                val _tmpDescription: String? = _tmp.description
                if (_tmpDescription == null) {
                    statement.bindNull(3)
                } else {
                    statement.bindText(3, _tmpDescription)
                }
                statement.bindLong(4, _tmp.dateCreated)
                statement.bindLong(5, _tmp.dateModified)
                statement.bindLong(6, _tmp.lastAccessed)
                val _tmpArtworkPath: String? = _tmp.artworkPath
                if (_tmpArtworkPath == null) {
                    statement.bindNull(7)
                } else {
                    statement.bindText(7, _tmpArtworkPath)
                }
                // sortOrder and sortStyle are Ints widened to Long at indexes 8 and 9.
                statement.bindLong(8, _tmp.sortOrder.toLong())
                statement.bindLong(9, _tmp.sortStyle.toLong())
                // The three flags at indexes 10 to 12 each become 1 or 0.
                val _tmp_1: Int = if (_tmp.isShuffled) 1 else 0
                statement.bindLong(10, _tmp_1.toLong())
                val _tmp_2: Int = if (_tmp.isPinned) 1 else 0
                statement.bindLong(11, _tmp_2.toLong())
                val _tmp_3: Int = if (_tmp.isM3UPlaylist) 1 else 0
                statement.bindLong(12, _tmp_3.toLong())
                val _tmpM3uFilePath: String? = _tmp.m3uFilePath
                if (_tmpM3uFilePath == null) {
                    statement.bindNull(13)
                } else {
                    statement.bindText(13, _tmpM3uFilePath)
                }
            }
            10 -> {
                // playlistId, audioHash and position fill the three columns in query order.
                val _tmp = value as PlaylistSongCrossRef
                statement.bindLong(1, _tmp.playlistId)
                statement.bindLong(2, _tmp.audioHash)
                statement.bindLong(3, _tmp.position.toLong())
            }
            11 -> {
                // queueId and queuePos come first, then audioHash; lastPosition is widened from
                // Int while lastSeek is bound as a Long directly.
                val _tmp = value as SavedQueueEntry
                statement.bindLong(1, _tmp.queueId.toLong())
                statement.bindLong(2, _tmp.queuePos.toLong())
                statement.bindLong(3, _tmp.audioHash)
                statement.bindLong(4, _tmp.lastPosition.toLong())
                statement.bindLong(5, _tmp.lastSeek)
            }
            12 -> {
                // The id 0 case becomes NULL only through the nullif in the SQL for id 12; the
                // three counters are Ints widened to Long.
                val _tmp = value as AudioStat
                statement.bindLong(1, _tmp.id)
                statement.bindLong(2, _tmp.audioHash)
                statement.bindLong(3, _tmp.lastPlayed)
                statement.bindLong(4, _tmp.playCount.toLong())
                statement.bindLong(5, _tmp.skipCount.toLong())
                statement.bindLong(6, _tmp.replayCount.toLong())
            }
            else -> {
                // Reached for any classId outside 0 to 12, matching the else branch of
                // createQuery; amplitudes are stored as a single text value.
                val _tmp = value as WaveformData
                statement.bindLong(1, _tmp.audioHash)
                statement.bindText(2, _tmp.amplitudes)
            }
        }
    }
}
