/*
 * Imports m3u/m3u8 files as playlists. It first maps the normalized path and uri of each available
 * song to its hash, and maps the existing m3u playlists by their file path. Each playlist file is
 * then read, its lines are resolved to paths and looked up, and the playlist's contents are
 * replaced in file order.
 */
package app.simple.felicity.repository.loader

import android.content.Context
import android.net.Uri
import app.simple.felicity.repository.database.instances.AudioDatabase
import app.simple.felicity.repository.models.Playlist
import app.simple.felicity.repository.models.PlaylistSongCrossRef
import app.simple.felicity.repository.utils.FilePathUtils
import app.simple.felicity.repository.utils.MusicFolders
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import java.io.File

/**
 * Imports the m3u/m3u8 playlists found in the music folders. Each becomes (or refreshes) a playlist
 * marked as m3u with its file path; its entries, relative to the playlist's folder or absolute,
 * are matched against the library by path. Entries not in the library are left out.
 */
class PlaylistDatabaseLoader(private val context: Context) {

    /** Imports every playlist file; returns how many were imported. */
    suspend fun loadPlaylists(): Int = withContext(Dispatchers.IO) {
        val database = AudioDatabase.getInstance(context)
        val playlistDao = database.playlistDao()
        val audioDao = database.audioDao()
        val byPath = HashMap<String, Long>()
        for (audio in audioDao.getAllAudioListAll()) {
            if (!audio.isAvailable) continue
            // Both forms are keys, so a playlist line can name a song either by file path or by
            // content uri.
            audio.path?.let { byPath[normalize(it)] = audio.hash }
            audio.uri?.let { byPath[normalize(it)] = audio.hash }
        }
        // first() takes the current list from the flow and stops collecting.
        val existing = playlistDao.getPlaylistsWithSongs().first()
            .map { it.playlist }
            .filter { it.isM3UPlaylist }
            .associateBy { it.m3uFilePath }

        var count = 0
        for (entry in MusicFolders.listPlaylists(context)) {
            // An unreadable file is skipped and is not counted.
            val text = read(entry) ?: continue
            // A null folder means relative lines cannot be resolved and are dropped.
            val folder = (entry.path ?: FilePathUtils.getFilePath(entry.uri))?.let { File(it).parent }
            val hashes = text.lineSequence()
                .map { it.trim().removePrefix("\uFEFF") }
                .filter { it.isNotEmpty() && !it.startsWith("#") }
                .mapNotNull { line -> resolve(line, folder)?.let { byPath[normalize(it)] } }
                .distinct()
                .toList()

            // The same key that is stored as m3uFilePath, so the next import finds this playlist
            // again.
            val key = entry.path ?: entry.uri
            val now = System.currentTimeMillis()
            val old = existing[key]
            val id = if (old != null) {
                // Cleared before re-adding, so the stored order follows the file and removed
                // entries disappear.
                playlistDao.clearPlaylist(old.id)
                playlistDao.updatePlaylist(old.copy(dateModified = now))
                old.id
            } else {
                // "Road.m3u8" becomes the name "Road".
                playlistDao.insertPlaylist(Playlist(0L, entry.name.substringBeforeLast('.'), null,
                        now, now, now, null, 0, 0, false, false, true, key))
            }
            // Positions are 0-based over the deduplicated list.
            hashes.forEachIndexed { position, hash ->
                playlistDao.addSong(PlaylistSongCrossRef(id, hash, position))
            }
            count++
        }
        count
    }

    private fun read(entry: MusicFolders.Entry): String? = try {
        if (entry.path != null) {
            File(entry.path).readText()
        } else {
            context.contentResolver.openInputStream(Uri.parse(entry.uri))?.use { it.readBytes().toString(Charsets.UTF_8) }
        }
    } catch (e: Exception) {
        null
    }

    private fun resolve(line: String, folder: String?): String? {
        // Uri lines become file paths where they can; otherwise they are kept as given.
        if (line.contains("://")) return FilePathUtils.getFilePath(line) ?: line
        // Backslash separators are turned into slashes, so "sub\a.mp3" in folder "/sdcard/Music"
        // resolves to "/sdcard/Music/sub/a.mp3".
        val file = File(line.replace('\\', '/'))
        return when {
            file.isAbsolute -> file.path
            folder != null -> File(folder, file.path).path
            else -> null
        }
    }

    /**
     * Uris are left as they are, while paths lose "." and ".." parts, so "/a/b/../c.mp3" and
     * "/a/c.mp3" match the same key.
     */
    private fun normalize(path: String): String =
        if (path.contains("://")) path else File(FilePathUtils.getFilePath(path) ?: path).normalize().path
}
