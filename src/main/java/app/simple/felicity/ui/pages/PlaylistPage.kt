/*
 * Shows one playlist's page using a PageScreen. The "playlist" argument may hold a
 * PlaylistWithSongs or a bare Playlist, and either is reduced to the Playlist. The sort button
 * opens PlaylistSongsSort for this view model.
 */
package app.simple.felicity.ui.pages

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.BundleCompat
import androidx.fragment.app.viewModels
import app.simple.felicity.repository.models.Playlist
import app.simple.felicity.repository.models.PlaylistWithSongs
import app.simple.felicity.viewmodels.viewer.PlaylistViewerViewModel
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.lifecycle.withCreationCallback

/** The songs of one playlist (argument "playlist", a PlaylistWithSongs or a Playlist): header with play and shuffle, the songs, their albums, artists and genres. */
@AndroidEntryPoint
class PlaylistPage : Hilt_PlaylistPage() {

    private val item: Playlist by lazy {
        // Fetched as a plain Parcelable so that either type matches. A missing argument comes back
        // null and fails the cast to Playlist.
        when (val arg = BundleCompat.getParcelable(requireArguments(), "playlist", android.os.Parcelable::class.java)) {
            is PlaylistWithSongs -> arg.playlist
            else -> arg as Playlist
        }
    }

    /**
     * The factory receives the unwrapped Playlist, never the PlaylistWithSongs.
     */
    private val viewModel: PlaylistViewerViewModel by viewModels(extrasProducer = {
        defaultViewModelCreationExtras.withCreationCallback<PlaylistViewerViewModel.Factory> { it.create(item) }
    })

    private val screen = PageScreen(this)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): View = screen.createView(inflater, container)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // screen.songs is read when the menu opens, so the menu gets the latest loaded songs in
        // the order they are shown.
        screen.show({ PageScreen.named(item.name, it) }, viewModel,
                    menu = { openPlaylistMenu(PlaylistWithSongs(item, screen.songs), null) })
    }
}
