/*
 * Lists recently added songs through a SongListScreen keyed "RECENTLY_ADDED". The screen inflates
 * the view, shows the view model's song flow, and handles list-style preference changes for this
 * fragment.
 */
package app.simple.felicity.ui.panels

import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.simple.felicity.decorations.highlight.HighlightTextView
import app.simple.felicity.viewmodels.panels.RecentlyAddedViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class RecentlyAdded : Hilt_RecentlyAdded() {

    private val viewModel: RecentlyAddedViewModel by viewModels()
    private val screen = SongListScreen(this, "RECENTLY_ADDED", VIEW_RECENTLY_ADDED)

    override val shuffleButton: HighlightTextView
        get() = screen.header.shuffle

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): View = screen.createView(inflater, container)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        screen.show(viewModel.songs)
    }

    /**
     * Shuffles the list the screen holds now, which stays empty until the flow first delivers
     * songs.
     */
    override fun onShuffleClicked() = shuffleMediaItems(screen.songs)

    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) = screen.onPreferenceChanged(key)
}
