/*
 * Carries out one of three song actions: deleting a song's file and database row, setting its
 * favorite flag, or marking songs as always skipped. The constructor takes untyped owner and
 * target values, and run() casts them to the types the chosen action needs, so a mismatched pair
 * throws ClassCastException. The same flag switches lyric cleanup on deletion, supplies the
 * favorite value, or supplies the always-skip value.
 */
package app.simple.felicity.extensions.fragments

import android.net.Uri
import android.provider.DocumentsContract
import android.util.Log

import androidx.fragment.app.Fragment

import app.simple.felicity.engine.managers.MediaPlaybackManager
import app.simple.felicity.engine.services.FelicityPlayerService
import app.simple.felicity.preferences.Preferences
import app.simple.felicity.repository.database.instances.AudioDatabase
import app.simple.felicity.repository.models.Audio
import app.simple.felicity.repository.repositories.AudioRepository
import app.simple.felicity.repository.repositories.LrcRepository
import app.simple.felicity.repository.utils.FilePathUtils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.launch

class MediaFragmentDeleteSong(
        private val caller: Int,
        private val owner: Any,
        private val target: Any,
        private val flag: Boolean
) {
    /**
     * Caller 0 deletes and 1 sets the favorite flag; any other value sets always-skip on a list of
     * songs.
     */
    suspend fun run() {
        when (caller) {
            0 -> deleteSongFile(owner as Fragment, target as Audio)
            1 -> setFavorite(owner as FelicityPlayerService, target as Audio, flag)
            else -> setAlwaysSkip(owner as AudioRepository, target as List<Audio>, flag)
        }
    }

    /**
     * The steps run in a fixed order: queue removal on Main, then the file, then the database row,
     * then optional lyric cleanup. Any exception is logged and swallowed, so the caller gets no
     * failure signal.
     */
    private suspend fun deleteSongFile(songPath: Fragment, song: Audio) {
        try {
            // Remove from queue first
            withContext(Dispatchers.Main) {
                MediaPlaybackManager.removeFromQueue(song)
            }

            // Convert the stored uri string to a Uri
            val uri = Uri.parse(song.uri)

            // A file on reach is deleted directly, anything else as a document through
            // DocumentsContract (SAF)
            val file = FilePathUtils.getFile(song.path) ?: FilePathUtils.getFile(song.uri)
            // A file that resolves and exists is removed with File.delete. In every other case,
            // including when neither path nor uri resolves, the uri goes to the content resolver,
            // and a throw there counts as not deleted.
            val deleted = if (file != null && file.exists()) file.delete() else try {
                DocumentsContract.deleteDocument(songPath.requireContext().contentResolver, uri)
            } catch (e: Exception) {
                Log.w("MediaFragment", "DocumentsContract.deleteDocument failed: ${e.message}", e)
                false
            }

            // The early return leaves the database row in place, but the song has already been
            // taken out of the queue.
            if (!deleted) {
                // If deletion failed, log and abort (song remains on disk)
                Log.e("MediaFragment", "Could not delete: ${song.uri}")
                return
            }

            // Delete from database
            val audioDatabase = AudioDatabase.getInstance(songPath.requireContext())
            // Room refuses blocking calls on the main thread, where this runs.
            withContext(Dispatchers.IO) { audioDatabase.audioDao()?.delete(song) }

            Log.d("MediaFragment", "Song deleted successfully: ${song.title}")
            // Lyric siblings with the lrc and txt extensions are removed only when flag is set and
            // the delete succeeded.
            if (flag) {
                val context = songPath.requireContext()
                LrcRepository(context).apply {
                    deleteSibling(song.uri, "lrc")
                    deleteSibling(song.uri, "txt")
                }
            }
        } catch (e: Exception) {
            Log.e("MediaFragment", "Error deleting song: ${e.message}", e)
        }
    }

    /**
     * The flag is written on IO and then copied onto this Audio object, so holders of the same
     * instance see the new value.
     */
    private suspend fun setFavorite(app: FelicityPlayerService, song: Audio, favorite: Boolean) {
        val audioRepository = app.audioRepository
        withContext(Dispatchers.IO) {
            audioRepository.setFavorite(song.id, favorite)
        }
        song.favorite = favorite
        // Stored repeat mode, with a default of 0, goes with the new favorite state to the service
        // on its own scope. Because launch returns at once, run() does not wait for it.
        val repeatMode = Preferences.getSharedPreferences().getInt("repeat_mode", 0)
        app.serviceScope.launch(Dispatchers.Main) {
            app.handleRepeatMode(repeatMode, favorite)
        }
    }

    private suspend fun setAlwaysSkip(audioRepository: AudioRepository, audios: List<Audio>, alwaysSkip: Boolean) {
        val songIds = audios.map { it.id }
        // An empty list skips the DAO call entirely, and a null DAO makes the update do nothing.
        if (songIds.isNotEmpty()) {
            audioRepository.audioDatabase.audioDao()?.updateAlwaysSkip(songIds, alwaysSkip)
        }
    }
}
