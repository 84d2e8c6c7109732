/*
 * Lists the library's artists through GroupListScreen. The fragment supplies the name, the
 * song-count subtitle, ArtistPage navigation, the artist menu and ArtistsSort, then starts the
 * screen on the activity-scoped artists flow. It forwards preference changes so the list style
 * follows the user's choice.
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
import app.simple.felicity.viewmodels.panels.ArtistsViewModel
import app.simple.felicity.dialogs.artists.ArtistsSort
import app.simple.felicity.ui.pages.ArtistPage
import app.simple.felicity.extensions.fragments.BasePanelFragment

/** The artists of the library; an artist opens their page, a long press the artist menu. */
class Artists : BasePanelFragment() {

    /**
     * Activity-scoped, so fragments of the same activity share this view model and its list.
     */
    private val viewModel: ArtistsViewModel by viewModels({ requireActivity() })

    /**
     * A tap sends the tapped artist to ArtistPage under the "artist" key, opened with the tag
     * "ArtistPage".
     */
    private val screen = GroupListScreen<Artist>(this, "ARTISTS",
            title = { it.name },
            subtitle = { getString(R.string.x_songs, it.trackCount) },
            onClick = { index, view, list -> openFragment(ArtistPage().apply { arguments = Bundle().apply { putParcelable("artist", list[index]) } }, "ArtistPage") },
            onLongClick = { index, view, list -> openArtistMenu(list[index], view) },
            sortDialog = { ArtistsSort() })

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): View = screen.createView(inflater, container)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        screen.show(viewModel.artists)
    }

    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) = screen.onPreferenceChanged(key)
}
