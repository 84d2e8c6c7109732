/*
 * Lists composers through GroupListScreen, using the activity-scoped composers flow. There is no
 * sort dialog, so the screen hides its sort button. Taps go to YearListCallbacks and long presses
 * to the artist menu, and preference changes are forwarded for list-style updates.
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
import app.simple.felicity.viewmodels.panels.ComposersViewModel

import app.simple.felicity.extensions.fragments.BasePanelFragment

/** The composers of the library; a composer opens their page, a long press the artist menu. */
class Composers : BasePanelFragment() {

    /**
     * Shared with the other fragments of the same activity.
     */
    private val viewModel: ComposersViewModel by viewModels({ requireActivity() })

    /**
     * A new YearListCallbacks is made on each tap and given the tapped index, the view and the
     * whole list.
     */
    private val screen = GroupListScreen<Artist>(this, "COMPOSERS",
            title = { it.name },
            subtitle = { getString(R.string.x_songs, it.trackCount) },
            onClick = { index, view, list -> YearListCallbacks(this).onComposerClicked(index, view, list) },
            onLongClick = { index, view, list -> openArtistMenu(list[index], view) },
            sortDialog = null)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): View = screen.createView(inflater, container)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        screen.show(viewModel.composers)
    }

    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) = screen.onPreferenceChanged(key)
}
