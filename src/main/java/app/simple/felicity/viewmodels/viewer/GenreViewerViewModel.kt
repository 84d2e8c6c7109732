/*
 * Narrows the library's song stream to songs whose genre tag LibraryGroups.songsTagged matches
 * with this genre's name, and hands it to PageViewerViewModel as kind genre with default sort 7.
 */
package app.simple.felicity.viewmodels.viewer

import android.app.Application

import app.simple.felicity.repository.models.Genre
import app.simple.felicity.repository.repositories.AudioRepository
import app.simple.felicity.viewmodels.panels.LibraryGroups

import kotlinx.coroutines.flow.map

/**
 * The songs of one genre.
 */
class GenreViewerViewModel(
        application: Application,
        audioRepository: AudioRepository,
        val genre: Genre
) : PageViewerViewModel(application, "genre", 7, audioRepository.allAudio.map { songs ->
    LibraryGroups.songsTagged(songs, genre.name) { it.genre }
}) {

    // Creates the view model for one genre.
    interface Factory {
        fun create(genre: Genre): GenreViewerViewModel
    }
}
