package app.simple.felicity.repository.repositories

import android.content.Context
import androidx.room.RoomRawQuery
import app.simple.felicity.repository.database.instances.AudioDatabase
import app.simple.felicity.repository.metadata.TagLib
import app.simple.felicity.repository.models.Audio
import app.simple.felicity.repository.utils.FilePathUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext
import org.jaudiotagger.tag.FieldKey

/**
 * The library as the screens see it: every available song as a flow, single lookups, raw
 * searches, and the writes a user can make (favourite, tags, delete).
 */
class AudioRepository(private val context: Context) {

    fun getAudioDatabase(): AudioDatabase = AudioDatabase.getInstance(context)

    /** The same database as [getAudioDatabase], for callers that read it as a property. */
    @get:JvmName("audioDatabase")
    val audioDatabase: AudioDatabase
        get() = getAudioDatabase()

    private val dao get() = getAudioDatabase().audioDao()

    /** Every available song ordered by title; emits again whenever the audio table changes. */
    val allAudio: Flow<List<Audio>> by lazy { dao.getAllAudio() }

    suspend fun getAudioById(id: Long): Audio? = withContext(Dispatchers.IO) { dao.getAudioById(id) }

    suspend fun getAudioByHash(hash: Long): Audio? = withContext(Dispatchers.IO) { dao.getAudioByHash(hash) }

    /** Runs a SELECT over the audio table; [args] bind to its `?` in order. */
    suspend fun searchBySqlQuery(sql: String, args: Array<Any?>): MutableList<Audio?> = withContext(Dispatchers.IO) {
        val query = RoomRawQuery(sql) { statement ->
            args.forEachIndexed { i, arg ->
                when (arg) {
                    null -> statement.bindNull(i + 1)
                    is Long -> statement.bindLong(i + 1, arg)
                    is Int -> statement.bindLong(i + 1, arg.toLong())
                    is Boolean -> statement.bindBoolean(i + 1, arg)
                    is Double -> statement.bindDouble(i + 1, arg)
                    is Float -> statement.bindDouble(i + 1, arg.toDouble())
                    else -> statement.bindText(i + 1, arg.toString())
                }
            }
        }
        dao.rawQuery(query).toMutableList<Audio?>()
    }

    suspend fun setFavorite(id: Long, value: Boolean) {
        FavoriteUpdate(this, id, value).setFavorite()
    }

    /**
     * Writes [audio]'s tags into its file (when the file is reachable) and stores the row.
     * Throws when the file exists but cannot be written.
     */
    suspend fun updateAudio(audio: Audio) = withContext(Dispatchers.IO) {
        val file = FilePathUtils.getFile(audio.path) ?: FilePathUtils.getFile(audio.uri)
        if (file != null && file.isFile) {
            val written = TagLib.write(file, mapOf(
                    FieldKey.TITLE to audio.title.orEmpty(),
                    FieldKey.ARTIST to audio.artist.orEmpty(),
                    FieldKey.ALBUM to audio.album.orEmpty(),
                    FieldKey.ALBUM_ARTIST to audio.albumArtist.orEmpty(),
                    FieldKey.COMPOSER to audio.composer.orEmpty(),
                    FieldKey.GENRE to audio.genre.orEmpty(),
                    FieldKey.YEAR to audio.year.orEmpty(),
                    FieldKey.TRACK to audio.trackNumber.orEmpty(),
                    FieldKey.DISC_NO to audio.discNumber.orEmpty(),
                    FieldKey.LYRICIST to audio.writer.orEmpty()))
            check(written) { "Could not write tags to ${file.path}" }
            audio.size = file.length()
            audio.dateModified = file.lastModified()
        }
        dao.update(audio)
    }

    /**
     * Deletes each song's file and row; with [deleteLyrics] also its .lrc and .txt siblings.
     * A file that cannot be deleted keeps its row.
     */
    suspend fun deleteSong(songs: List<Audio>, deleteLyrics: Boolean) = withContext(Dispatchers.IO) {
        val lrcRepository = LrcRepository(context)
        for (song in songs) {
            val file = FilePathUtils.getFile(song.path) ?: FilePathUtils.getFile(song.uri)
            val deleted = when {
                file != null && file.exists() -> file.delete() || deleteDocument(song.uri)
                song.uri?.startsWith("content:") == true -> deleteDocument(song.uri)
                else -> true
            }
            if (!deleted) continue
            dao.delete(song)
            if (deleteLyrics) {
                lrcRepository.deleteSibling(song.uri, "lrc")
                lrcRepository.deleteSibling(song.uri, "txt")
            }
        }
    }

    private fun deleteDocument(uri: String?): Boolean = try {
        uri != null && android.provider.DocumentsContract.deleteDocument(context.contentResolver, android.net.Uri.parse(uri))
    } catch (e: Exception) {
        false
    }

}
