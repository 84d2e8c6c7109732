/*
 * Scans the music folders into the audio table in one pass. It compares each found file with the
 * existing row for the same uri and sorts the result into an insert batch and an update batch,
 * then writes both at the end. Tags come from TagLib when the file has a readable path, and
 * otherwise from MediaMetadataRetriever. fill copies the file facts and tags onto a row, and
 * hashOf derives both the song hash and the album id.
 */
package app.simple.felicity.repository.loader

import android.content.Context
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.util.Log
import app.simple.felicity.repository.database.instances.AudioDatabase
import app.simple.felicity.repository.metadata.TagLib
import app.simple.felicity.repository.metadata.TagLibMetadata
import app.simple.felicity.repository.models.Audio
import app.simple.felicity.repository.utils.MusicFolders
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.util.Locale

/**
 * Reads the music folders into the audio table. A new file becomes a row with its tags; a file
 * whose size or modification time changed is read again (keeping the row's id, favourite and
 * skip flags and date added); a row whose file is gone is marked unavailable, and comes back
 * when the file does.
 */
class AudioDatabaseLoader(private val context: Context) {

    /** Scans once (on the IO dispatcher); returns the number of available songs. */
    suspend fun loadAudioFiles(): Int = withContext(Dispatchers.IO) {
        val dao = AudioDatabase.getInstance(context).audioDao()
        val found = MusicFolders.listAudio(context)
        // Rows are keyed by uri; if two rows share a uri, only the last one read is compared here.
        val rows = dao.getAllAudioListAll().associateBy { it.uri }
        val inserts = ArrayList<Audio>()
        val updates = ArrayList<Audio>()
        // Read once so every new file without a usable modification time gets the same stamp.
        val now = System.currentTimeMillis()

        for (entry in found) {
            val row = rows[entry.uri]
            // Equal size and modification time count as unchanged, so no tags are read; only a
            // lost availability flag is restored.
            if (row != null && row.size == entry.size && row.dateModified == entry.lastModified) {
                if (!row.isAvailable) {
                    row.isAvailable = true
                    updates.add(row)
                }
                continue
            }
            // Reusing the row object keeps every field that fill does not set, such as id,
            // favourite, skip and date added.
            val audio = row ?: Audio()
            fill(audio, entry, readTags(entry))
            audio.isAvailable = true
            if (row == null) {
                // The file's time, not the scan's, so a first scan still orders songs by age.
                audio.dateAdded = entry.lastModified.takeIf { it > 0 } ?: now
                inserts.add(audio)
            } else {
                updates.add(audio)
            }
        }

        // Built after the first loop, so a row marked available above is in this set and is not
        // flipped back below.
        val present = found.mapTo(HashSet()) { it.uri }
        for (row in rows.values) {
            // Only rows still marked available are changed, so a file that stays missing is not
            // rewritten on every scan.
            if (row.isAvailable && row.uri !in present) {
                row.isAvailable = false
                updates.add(row)
            }
        }

        // Inserts go first and deleteDuplicates runs last, so it sees the rows written by this
        // scan.
        if (inserts.isNotEmpty()) dao.insert(inserts)
        if (updates.isNotEmpty()) dao.update(updates)
        dao.deleteDuplicates()
        Log.d(TAG, "Scan: ${found.size} files, ${inserts.size} new, ${updates.size} updated")
        // The count of files found, which equals the number of rows this scan left available.
        found.size
    }

    /**
     * A null from TagLib, a null path or an unreadable file all fall through to the platform
     * reader; a content uri entry goes straight there.
     */
    private fun readTags(entry: MusicFolders.Entry): TagLibMetadata? {
        val file = entry.path?.let { File(it) }
        if (file != null && file.canRead()) {
            TagLib.read(file)?.let { return it }
        }
        return retrieverTags(entry)
    }

    /** Android's own reader, for SAF-only files and files the tag library cannot parse. */
    private fun retrieverTags(entry: MusicFolders.Entry): TagLibMetadata? {
        val retriever = MediaMetadataRetriever()
        return try {
            if (entry.path != null) retriever.setDataSource(entry.path) else retriever.setDataSource(context, Uri.parse(entry.uri))
            // Trims each value and turns a blank one into null, so empty tags count as missing.
            fun get(key: Int) = retriever.extractMetadata(key)?.trim()?.takeIf { it.isNotEmpty() }
            // Any failure in setDataSource or extraction lands in the catch and yields null, and
            // fill then clears the tag fields and zeroes the numbers.
            TagLibMetadata(
                    title = get(MediaMetadataRetriever.METADATA_KEY_TITLE),
                    artist = get(MediaMetadataRetriever.METADATA_KEY_ARTIST),
                    album = get(MediaMetadataRetriever.METADATA_KEY_ALBUM),
                    genre = get(MediaMetadataRetriever.METADATA_KEY_GENRE),
                    year = get(MediaMetadataRetriever.METADATA_KEY_YEAR),
                    comment = null,
                    albumArtist = get(MediaMetadataRetriever.METADATA_KEY_ALBUMARTIST),
                    composer = get(MediaMetadataRetriever.METADATA_KEY_COMPOSER),
                    lyricist = get(MediaMetadataRetriever.METADATA_KEY_WRITER),
                    discNumber = get(MediaMetadataRetriever.METADATA_KEY_DISC_NUMBER),
                    trackNumber = get(MediaMetadataRetriever.METADATA_KEY_CD_TRACK_NUMBER),
                    numTracks = get(MediaMetadataRetriever.METADATA_KEY_NUM_TRACKS),
                    compilation = get(MediaMetadataRetriever.METADATA_KEY_COMPILATION),
                    duration = get(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLongOrNull() ?: 0L,
                    bitrate = (get(MediaMetadataRetriever.METADATA_KEY_BITRATE)?.toLongOrNull() ?: 0L) / 1000L,
                    sampleRate = get(MediaMetadataRetriever.METADATA_KEY_SAMPLERATE)?.toLongOrNull() ?: 0L,
                    bitsPerSample = get(MediaMetadataRetriever.METADATA_KEY_BITS_PER_SAMPLE)?.toLongOrNull() ?: 0L,
                    replayGainTrackGain = null,
                    replayGainTrackPeak = null,
                    replayGainAlbumGain = null,
                    replayGainAlbumPeak = null)
        } catch (e: Exception) {
            null
        } finally {
            // A failing release is ignored so that it cannot replace the metadata already returned
            // or the null from the catch.
            try {
                retriever.release()
            } catch (e: Exception) {
                // nothing to free
            }
        }
    }

    /**
     * Every tag field is overwritten, including with null, so a tag removed from the file is also
     * cleared in the row on the next change.
     */
    private fun fill(audio: Audio, entry: MusicFolders.Entry, tags: TagLibMetadata?) {
        audio.name = entry.name
        audio.uri = entry.uri
        audio.path = entry.path ?: entry.uri
        // The hash depends only on the uri, so a rescan keeps the same hash, while a moved file
        // gets a new uri, hash and row.
        audio.hash = hashOf(entry.uri)
        audio.size = entry.size
        audio.dateModified = entry.lastModified
        audio.mimeType = entry.mimeType ?: mimeOf(entry.name)
        audio.title = tags?.title
        audio.artist = tags?.artist
        audio.album = tags?.album
        audio.albumArtist = tags?.albumArtist
        audio.composer = tags?.composer
        audio.writer = tags?.lyricist
        audio.genre = tags?.genre
        audio.year = tags?.year
        // The date column takes the same year text.
        audio.date = tags?.year
        audio.trackNumber = tags?.trackNumber
        // "3/12" gives 3; text with no leading number, such as "A1", gives 0.
        audio.track = tags?.trackNumber?.substringBefore('/')?.trim()?.toIntOrNull() ?: 0
        audio.discNumber = tags?.discNumber
        audio.numTracks = tags?.numTracks
        audio.compilation = tags?.compilation
        audio.duration = tags?.duration ?: 0L
        audio.bitrate = tags?.bitrate ?: 0L
        audio.sampleRate = tags?.sampleRate ?: 0L
        audio.bitPerSample = tags?.bitsPerSample ?: 0L
        audio.replayGainTrackGain = tags?.replayGainTrackGain
        audio.replayGainTrackPeak = tags?.replayGainTrackPeak
        audio.replayGainAlbumGain = tags?.replayGainAlbumGain
        audio.replayGainAlbumPeak = tags?.replayGainAlbumPeak
        audio.albumId = hashOf((tags?.album ?: "") + "\u0000" + (tags?.albumArtist ?: tags?.artist ?: ""))
    }

    companion object {
        private const val TAG = "AudioDatabaseLoader"

        /** A stable 64-bit FNV-1a hash; the library keys songs by the hash of their uri. */
        @JvmStatic
        fun hashOf(text: String): Long {
            // Kotlin Long multiplication wraps, so the result is the low 64 bits; each UTF-16 char
            // code is mixed in, not UTF-8 bytes, so non-ASCII text hashes differently from a
            // byte-wise FNV.
            var hash = -0x340d631b7bdddcdbL
            for (c in text) {
                hash = hash xor c.code.toLong()
                hash *= 0x100000001b3L
            }
            return hash
        }

        private fun mimeOf(name: String): String = when (name.substringAfterLast('.', "").lowercase(Locale.ROOT)) {
            "mp3" -> "audio/mpeg"
            "flac" -> "audio/flac"
            "ogg", "oga" -> "audio/ogg"
            "opus" -> "audio/opus"
            "m4a", "m4b", "mp4", "alac", "aac" -> "audio/mp4"
            "wav" -> "audio/wav"
            "wma" -> "audio/x-ms-wma"
            "aif", "aiff" -> "audio/aiff"
            "mka" -> "audio/x-matroska"
            else -> "audio/*"
        }
    }
}
