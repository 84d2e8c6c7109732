/*
 * Lists the always-skipped songs through SongListScreen, backed by a view model scoped to this
 * fragment. Taps and long presses go to the callbacks object. The shuffle button is the one in the
 * screen's header, which createView builds, and shuffling uses the songs the screen currently
 * holds.
 */
package app.simple.felicity.ui.panels

import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.viewModels
import app.simple.felicity.callbacks.GeneralAdapterCallbacks
import app.simple.felicity.decorations.highlight.HighlightTextView
import app.simple.felicity.repository.models.Audio
import app.simple.felicity.viewmodels.panels.AlwaysSkippedViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class AlwaysSkipped : Hilt_AlwaysSkipped() {

    private val viewModel: AlwaysSkippedViewModel by viewModels()
    /** A tap plays only that song: the others would all be skipped. */
    private val screen = SongListScreen(this, "ALWAYS_SKIPPED", VIEW_SONGS, object : GeneralAdapterCallbacks {
        override fun onSongClicked(index: Int, view: View, songs: List<Audio>) {
            // An index past the end gives an empty list instead of throwing; otherwise that one
            // song starts at position 0.
            setMediaItems(0, listOfNotNull(songs.getOrNull(index)))
        }

        override fun onSongLongClicked(songs: List<Audio>, index: Int, view: ImageView?) {
            // The long press hands the whole list and the index to the songs menu.
            openSongsMenu(songs, index, view)
        }
    })

    override val shuffleButton: HighlightTextView
        get() = screen.header.shuffle

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): View = screen.createView(inflater, container)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        screen.show(viewModel.songs)
    }

    /**
     * Shuffles the songs the screen holds at the moment of the tap.
     */
    override fun onShuffleClicked() = shuffleMediaItems(screen.songs)

    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) = screen.onPreferenceChanged(key)
}
