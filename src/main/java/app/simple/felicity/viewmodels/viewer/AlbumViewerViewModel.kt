package app.simple.felicity.viewmodels.viewer

import android.app.Application

import app.simple.felicity.repository.models.Album
import app.simple.felicity.repository.repositories.AudioRepository
import app.simple.felicity.viewmodels.panels.LibraryGroups

import kotlinx.coroutines.flow.map

/**
 * The songs of one album, by track number unless the page sort says otherwise.
 */
class AlbumViewerViewModel(
        application: Application,
        audioRepository: AudioRepository,
        val album: Album
) : PageViewerViewModel(application, "album", 12, audioRepository.allAudio.map { songs ->
    LibraryGroups.songsTagged(songs, album.name) { it.album }
}) {

    interface Factory {
        fun create(album: Album): AlbumViewerViewModel
    }
}
