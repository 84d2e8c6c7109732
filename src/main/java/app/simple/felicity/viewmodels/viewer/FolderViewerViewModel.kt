/*
 * Keeps songs whose file's parent path string equals the folder path exactly, so songs without a
 * path and songs in subfolders are left out: /Music/Rock/a.wav matches /Music/Rock,
 * /Music/Rock/Live/b.wav does not.
 */
package app.simple.felicity.viewmodels.viewer

import android.app.Application

import app.simple.felicity.repository.models.Folder
import app.simple.felicity.repository.repositories.AudioRepository

import kotlinx.coroutines.flow.map

/**
 * The songs directly in one folder.
 */
class FolderViewerViewModel(
        application: Application,
        audioRepository: AudioRepository,
        val folder: Folder
) : PageViewerViewModel(application, "folder", 7, audioRepository.allAudio.map { songs ->
    songs.filter { it.path != null && java.io.File(it.path!!).parent == folder.path }
}) {

    interface Factory {
        fun create(folder: Folder): FolderViewerViewModel
    }
}
