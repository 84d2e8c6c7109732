/*
 * Lists library albums through GroupListScreen. This fragment gives the row text, the actions and
 * AlbumsSort, then hands the screen the activity-scoped albums flow once the view exists.
 * Preference changes are passed on so a list-style change regrids the rows.
 */
package app.simple.felicity.ui.panels

import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.simple.felicity.R
import app.simple.felicity.repository.models.Album
import app.simple.felicity.viewmodels.panels.AlbumsViewModel
import app.simple.felicity.dialogs.albums.AlbumsSort
import app.simple.felicity.ui.pages.AlbumPage
import app.simple.felicity.extensions.fragments.BasePanelFragment

/** The albums of the library; an album opens its page, a long press the album menu. */
class Albums : BasePanelFragment() {

    private val viewModel: AlbumsViewModel by viewModels({ requireActivity() })

    /**
     * A null artist shows the unknown string, so an album with no artist and 12 songs reads as the
     * unknown label, a middle dot, then the 12-songs string. A tap opens AlbumPage with the album
     * under the "album" key.
     */
    private val screen = GroupListScreen<Album>(this, "ALBUMS",
            title = { it.name },
            subtitle = { "${it.artist ?: getString(R.string.unknown)} · ${getString(R.string.x_songs, it.songCount)}" },
            onClick = { index, view, list -> openFragment(AlbumPage().apply { arguments = Bundle().apply { putParcelable("album", list[index]) } }, "AlbumPage") },
            onLongClick = { index, view, list -> openAlbumMenu(list[index], view) },
            sortDialog = { AlbumsSort() })

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): View = screen.createView(inflater, container)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        screen.show(viewModel.albums)
    }

    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) = screen.onPreferenceChanged(key)
}
