/*
 * Keeps songs whose year tag, trimmed and cut to its first four characters, equals the group's
 * year, so a tag of " 1999-05-01" counts as 1999; sorting uses kind year.
 */
package app.simple.felicity.viewmodels.viewer

import android.app.Application

import app.simple.felicity.repository.models.YearGroup
import app.simple.felicity.repository.repositories.AudioRepository

import kotlinx.coroutines.flow.map

/**
 * The songs of one year.
 */
class YearViewerViewModel(
        application: Application,
        audioRepository: AudioRepository,
        val yearGroup: YearGroup
) : PageViewerViewModel(application, "year", 7, audioRepository.allAudio.map { songs ->
    songs.filter { it.year?.trim()?.take(4) == yearGroup.year }
}) {

    // Creates the view model for one year group.
    interface Factory {
        fun create(yearGroup: YearGroup): YearViewerViewModel
    }
}
