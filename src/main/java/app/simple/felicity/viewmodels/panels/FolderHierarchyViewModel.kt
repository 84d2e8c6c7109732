/*
 * Recomputes a folder level from the full song list on the Default dispatcher each time the list
 * or a sort key changes. Songs without a file path are ignored. The level's root is either the
 * path passed in or the result of commonFolder over every song's parent directory. Errors are
 * logged and replaced by empty contents.
 */
package app.simple.felicity.viewmodels.panels

import android.app.Application
import android.util.Log

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope

import app.simple.felicity.repository.models.Audio
import app.simple.felicity.repository.models.Folder
import app.simple.felicity.repository.repositories.AudioRepository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.stateIn

import java.io.File

/**
 * One level of the folder browser: the sub-folders of [folderPath] that hold songs (at any depth)
 * and the songs directly in it. A null path starts at the deepest folder holding all songs. Both
 * follow the sort DialogFolderHierarchySort writes: [SORT] 0 name, 3 number of songs (folders;
 * songs keep their titles' order), 14 path; [ORDER] 1 reverses.
 */
class FolderHierarchyViewModel(
        application: Application,
        private val audioRepository: AudioRepository,
        private val folderPath: String?
) : AndroidViewModel(application) {

    data class Contents(val subFolders: List<Folder>, val songs: List<Audio>)

    interface Factory {
        fun create(folderPath: String?): FolderHierarchyViewModel
    }

    val contents: StateFlow<Contents> = combine(audioRepository.allAudio, LibraryFlows.preferenceTicks(SORT, ORDER)) { library, _ ->
        val songs = library.filter { it.path != null }
        // With no path given, the root is the shared leading part of all parent folders. For
        // example, /m/a and /m/b give /m.
        val root = folderPath ?: commonFolder(songs.map { File(it.path!!).parent ?: "/" })
        // The end is trimmed and then a slash added, so the prefix ends in exactly one slash. This
        // keeps /m from also matching /mx, and a root of / stays /.
        val prefix = root.trimEnd('/') + "/"
        val style = LibraryFlows.int(SORT, 0)
        val reversed = LibraryFlows.int(ORDER, 0) == 1
        // Songs directly in root are sorted by path when the style is 14. Every other style, 3
        // included, sorts them by lower-cased title.
        val here = songs.filter { (File(it.path!!).parent ?: "/") == root }
            .sortedBy { if (style == 14) it.path else it.title?.lowercase() }
        // These are the songs under the prefix that are not directly in root, at any depth.
        val below = songs.filter { it.path!!.startsWith(prefix) && (File(it.path!!).parent ?: "/") != root }
        // Each deeper song is keyed by its first segment after the prefix. For example, with
        // prefix /m/, the song /m/r/live/x.mp3 goes to /m/r, so songCount counts nested songs too.
        // The Folder objects carry no songs.
        val subFolders = below.groupBy { prefix + it.path!!.removePrefix(prefix).substringBefore('/') }
            .map { (path, tracks) -> Folder(name = File(path).name, path = path, songCount = tracks.size, songs = emptyList()) }
            .sortedWith(if (style == 3) compareBy { it.songCount } else if (style == 14) compareBy { it.path } else compareBy { it.name.lowercase() })
        // An ORDER of 1 reverses the folder list and the song list together.
        if (reversed) Contents(subFolders.reversed(), here.reversed()) else Contents(subFolders, here)
    }.flowOn(Dispatchers.Default)
        .catch {
            Log.e("FolderHierarchyViewModel", "Error loading folder contents", it)
            emit(Contents(emptyList(), emptyList()))
        }
        .stateIn(viewModelScope, SharingStarted.Eagerly, Contents(emptyList(), emptyList()))

    companion object {
        const val SORT = "folder_hierarchy_sort_style"
        const val ORDER = "folder_hierarchy_sort_order"
    }

    /**
     * Returns the longest run of leading path segments shared by every dir, or / when dirs is
     * empty. For example, /a/b/c and /a/b/d split into ["", a, b, c] and ["", a, b, d]. Their
     * common part ["", a, b] joins to /a/b.
     */
    private fun commonFolder(dirs: List<String>): String {
        if (dirs.isEmpty()) return "/"
        var common = dirs.first().split('/')
        for (dir in dirs) {
            val parts = dir.split('/')
            common = common.zip(parts).takeWhile { (a, b) -> a == b }.map { it.first }
        }
        // When only the leading empty segment remains, or nothing at all, the join is empty and /
        // is returned.
        return common.joinToString("/").ifEmpty { "/" }
    }
}
