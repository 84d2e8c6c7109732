package app.simple.felicity.viewmodels.viewer

import android.app.Application

import app.simple.felicity.repository.models.Album
import app.simple.felicity.repository.repositories.AudioRepository
import app.simple.felicity.repository.repositories.MusicBrainzRepository
import app.simple.felicity.viewmodels.panels.LibraryGroups

import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

/**
 * The songs of one album, by track number unless the page sort says otherwise, and the album's
 * MusicBrainz details ([info], null when not found).
 */
class AlbumViewerViewModel(
        application: Application,
        audioRepository: AudioRepository,
        val album: Album
) : PageViewerViewModel(application, "album", 12, audioRepository.allAudio.map { songs ->
    LibraryGroups.songsTagged(songs, album.name) { it.album }
}) {

    val info = flow { emit(MusicBrainzRepository(application).getAlbumInfo(album.name.orEmpty(), album.artist)) }

    interface Factory {
        fun create(album: Album): AlbumViewerViewModel
    }
}
