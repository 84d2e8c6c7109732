/*
 * Narrows the library's song stream to songs whose composer tag LibraryGroups.songsTagged matches
 * with this composer's name, and hands it to PageViewerViewModel as kind composer, so its sort
 * keys are page_sort_composer and page_order_composer.
 */
package app.simple.felicity.viewmodels.viewer

import android.app.Application

import app.simple.felicity.repository.models.Artist
import app.simple.felicity.repository.repositories.AudioRepository
import app.simple.felicity.viewmodels.panels.LibraryGroups

import kotlinx.coroutines.flow.map

/**
 * The songs one composer wrote.
 */
class ComposerViewerViewModel(
        application: Application,
        audioRepository: AudioRepository,
        val composer: Artist
) : PageViewerViewModel(application, "composer", 7, audioRepository.allAudio.map { songs ->
    LibraryGroups.songsTagged(songs, composer.name) { it.composer }
}) {

    // Creates the view model for one composer.
    interface Factory {
        fun create(composer: Artist): ComposerViewerViewModel
    }
}
