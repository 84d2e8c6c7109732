/*
 * Narrows the library's song stream to songs tagged with this artist's name, read from album
 * artist or, when that is null, artist, and hands it to PageViewerViewModel as kind album_artist
 * with default sort 7.
 */
package app.simple.felicity.viewmodels.viewer

import android.app.Application

import app.simple.felicity.repository.models.Artist
import app.simple.felicity.repository.repositories.AudioRepository
import app.simple.felicity.viewmodels.panels.LibraryGroups

import kotlinx.coroutines.flow.map

/**
 * The songs whose album artist is one artist.
 */
class AlbumArtistViewerViewModel(
        application: Application,
        audioRepository: AudioRepository,
        val artist: Artist
) : PageViewerViewModel(application, "album_artist", 7, audioRepository.allAudio.map { songs ->
    LibraryGroups.songsTagged(songs, artist.name) { it.albumArtist ?: it.artist }
}) {

    // Creates the view model for one artist.
    interface Factory {
        fun create(artist: Artist): AlbumArtistViewerViewModel
    }
}
