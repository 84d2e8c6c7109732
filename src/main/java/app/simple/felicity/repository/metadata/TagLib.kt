package app.simple.felicity.repository.metadata

import org.jaudiotagger.audio.AudioFileIO
import org.jaudiotagger.tag.FieldKey
import org.jaudiotagger.tag.Tag
import org.jaudiotagger.tag.id3.AbstractID3v2Tag
import org.jaudiotagger.tag.id3.framebody.FrameBodyTXXX
import java.io.File
import java.util.logging.Level
import java.util.logging.Logger

/**
 * Reads tags and audio properties into [TagLibMetadata], where the app once used a native TagLib
 * wrapper. Backed by the pure-Java jaudiotagger; the file type is taken from the extension.
 */
object TagLib {

    init {
        Logger.getLogger("org.jaudiotagger").level = Level.OFF
    }

    /** Returns the file's metadata, or null when the file cannot be parsed. */
    @JvmStatic
    fun read(file: File): TagLibMetadata? {
        val audioFile = try {
            AudioFileIO.read(file)
        } catch (e: Exception) {
            return null
        } catch (e: Error) {
            return null
        }
        val tag: Tag? = audioFile.tag
        val header = audioFile.audioHeader
        fun get(key: FieldKey): String? = try {
            tag?.getFirst(key)?.trim()?.takeIf { it.isNotEmpty() }
        } catch (e: Exception) {
            null
        }
        return TagLibMetadata(
                title = get(FieldKey.TITLE),
                artist = get(FieldKey.ARTIST),
                album = get(FieldKey.ALBUM),
                genre = get(FieldKey.GENRE),
                year = get(FieldKey.YEAR),
                comment = get(FieldKey.COMMENT),
                albumArtist = get(FieldKey.ALBUM_ARTIST),
                composer = get(FieldKey.COMPOSER),
                lyricist = get(FieldKey.LYRICIST),
                discNumber = get(FieldKey.DISC_NO),
                trackNumber = get(FieldKey.TRACK),
                numTracks = get(FieldKey.TRACK_TOTAL),
                compilation = get(FieldKey.IS_COMPILATION),
                duration = header?.let { (it.preciseTrackLength * 1000).toLong() } ?: 0L,
                bitrate = header?.bitRateAsNumber ?: 0L,
                sampleRate = header?.sampleRateAsNumber?.toLong() ?: 0L,
                bitsPerSample = header?.bitsPerSample?.toLong() ?: 0L,
                replayGainTrackGain = replayGain(tag, "REPLAYGAIN_TRACK_GAIN"),
                replayGainTrackPeak = replayGain(tag, "REPLAYGAIN_TRACK_PEAK"),
                replayGainAlbumGain = replayGain(tag, "REPLAYGAIN_ALBUM_GAIN"),
                replayGainAlbumPeak = replayGain(tag, "REPLAYGAIN_ALBUM_PEAK"))
    }

    /** Returns the first embedded picture's bytes, or null. */
    @JvmStatic
    fun readArtwork(file: File): ByteArray? = try {
        AudioFileIO.read(file).tag?.firstArtwork?.binaryData
    } catch (e: Exception) {
        null
    } catch (e: Error) {
        null
    }

    /**
     * Writes the given fields (null leaves a field as it is, "" clears it) into the file's tag.
     * Returns false when the file cannot be read or written.
     */
    @JvmStatic
    fun write(file: File, fields: Map<FieldKey, String?>): Boolean = try {
        val audioFile = AudioFileIO.read(file)
        val tag = audioFile.tagOrCreateAndSetDefault
        for ((key, value) in fields) {
            when {
                value == null -> Unit
                value.isEmpty() -> tag.deleteField(key)
                else -> tag.setField(key, value)
            }
        }
        audioFile.commit()
        true
    } catch (e: Exception) {
        false
    }

    /** Vorbis/FLAC/APE keep ReplayGain as plain fields, ID3v2 as TXXX frames. */
    private fun replayGain(tag: Tag?, name: String): String? {
        if (tag == null) return null
        try {
            if (tag is AbstractID3v2Tag) {
                for (field in tag.getFields("TXXX")) {
                    val body = (field as? org.jaudiotagger.tag.id3.AbstractID3v2Frame)?.body as? FrameBodyTXXX
                    if (body != null && body.description.equals(name, ignoreCase = true)) {
                        return body.text?.trim()?.takeIf { it.isNotEmpty() }
                    }
                }
                return null
            }
            return tag.getFirst(name)?.trim()?.takeIf { it.isNotEmpty() }
        } catch (e: Exception) {
            return null
        }
    }
}
