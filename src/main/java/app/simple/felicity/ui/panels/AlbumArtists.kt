/*
 * Lists album artists through GroupListScreen, which owns the view, header and adapter. This
 * fragment only supplies the row text, the tap and long-press actions, the sort dialog and the
 * activity-scoped list flow. It also forwards preference changes so a list-style change regrids
 * the rows.
 */
package app.simple.felicity.ui.panels

import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.simple.felicity.R
import app.simple.felicity.repository.models.Artist
import app.simple.felicity.viewmodels.panels.AlbumArtistsViewModel
import app.simple.felicity.dialogs.albumartists.AlbumArtistsSort
import app.simple.felicity.ui.pages.AlbumArtistPage
import app.simple.felicity.extensions.fragments.BasePanelFragment

/** The album artists of the library; one opens its page, a long press the artist menu. */
class AlbumArtists : BasePanelFragment() {

    /**
     * Scoped to the activity, so every fragment of that activity asking for this view model gets
     * the same instance and the same list.
     */
    private val viewModel: AlbumArtistsViewModel by viewModels({ requireActivity() })

    /**
     * A tap sends the tapped artist to AlbumArtistPage under the "album_artist" key, and the view
     * argument goes unused there; a long press opens the artist menu anchored on the row.
     */
    private val screen = GroupListScreen<Artist>(this, "ALBUM_ARTISTS",
            title = { it.name },
            subtitle = { getString(R.string.x_songs, it.trackCount) },
            onClick = { index, view, list -> openFragment(AlbumArtistPage().apply { arguments = Bundle().apply { putParcelable("album_artist", list[index]) } }, "AlbumArtistPage") },
            onLongClick = { index, view, list -> openArtistMenu(list[index], view) },
            sortDialog = { AlbumArtistsSort() })

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): View = screen.createView(inflater, container)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        screen.show(viewModel.albumArtists)
    }

    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) = screen.onPreferenceChanged(key)
}
