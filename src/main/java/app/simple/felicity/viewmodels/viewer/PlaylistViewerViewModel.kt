package app.simple.felicity.viewmodels.viewer

import android.app.Application

import app.simple.felicity.repository.models.Playlist
import app.simple.felicity.repository.repositories.PlaylistRepository

/**
 * The songs of one playlist, in playlist order unless the page sort says otherwise.
 */
class PlaylistViewerViewModel(
        application: Application,
        playlistRepository: PlaylistRepository,
        val playlist: Playlist
) : PageViewerViewModel(application, "playlist", -1, playlistRepository.getPlaylistSongsFlow(playlist.id)) {

    interface Factory {
        fun create(playlist: Playlist): PlaylistViewerViewModel
    }
}
