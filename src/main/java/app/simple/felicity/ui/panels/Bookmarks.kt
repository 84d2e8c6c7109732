/*
 * Shows the songs that have bookmarks as a one-column list under a header that shows their count.
 * Both layouts are inflated by hand and wrapped in generated binding classes. The view model's
 * bookmark list updates the count text each time it arrives. The adapter is built on the first
 * non-empty list and reused after that. Tapping a row opens a bottom sheet whose callbacks either
 * play the song from a bookmark's timestamp or delete that bookmark through the view model.
 */
package app.simple.felicity.ui.panels

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.viewbinding.ViewBindings
import app.simple.felicity.R
import app.simple.felicity.adapters.ui.lists.AdapterBookmarks
import app.simple.felicity.databinding.AdapterThemeBinding
import app.simple.felicity.databinding.FragmentYearBinding
import app.simple.felicity.decorations.highlight.HighlightTextView
import app.simple.felicity.decorations.ripple.DynamicRippleImageButton
import app.simple.felicity.decorations.theme.ThemeFrameLayout
import app.simple.felicity.decorations.views.AppHeader
import app.simple.felicity.decorations.views.GridRecyclerView
import app.simple.felicity.engine.managers.MediaPlaybackManager
import app.simple.felicity.extensions.fragments.showMiniPlayer
import app.simple.felicity.repository.models.AudioBookmark
import app.simple.felicity.repository.models.AudioWithBookmarks
import app.simple.felicity.viewmodels.panels.BookmarksListViewModel
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@AndroidEntryPoint
class Bookmarks : Hilt_Bookmarks() {

    /**
     * Both bindings are set in onCreateView and read in onViewCreated, so the lateinit fields are
     * filled before any use.
     */
    private lateinit var binding: FragmentYearBinding
    private lateinit var headerBinding: AdapterThemeBinding

    /**
     * Cleared when the view is destroyed, so a recreated view builds a fresh adapter on its first
     * non-empty list instead of reusing one tied to the old RecyclerView.
     */
    private var adapter: AdapterBookmarks? = null
    private val viewModel: BookmarksListViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): View? {
        val rootView = inflater.inflate(R.layout.fragment_bookmarks, container, false)

        // Each lookup throws NullPointerException with the resource name of the missing id rather
        // than going on with a partly bound layout.
        val appHeader = ViewBindings.findChildViewById<AppHeader>(rootView, R.id.app_header)
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.app_header))

        val recyclerView = ViewBindings.findChildViewById<GridRecyclerView>(rootView, R.id.recycler_view)
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.recycler_view))

        // The fragment_bookmarks root must be a ThemeFrameLayout, or this cast throws
        // ClassCastException.
        binding = FragmentYearBinding(rootView as ThemeFrameLayout, appHeader, recyclerView, 5)

        val header = inflater.inflate(R.layout.header_bookmarks, container, false)

        val name = ViewBindings.findChildViewById<HighlightTextView>(header, R.id.count)
            ?: throw NullPointerException("Missing required view with ID: " + header.resources.getResourceName(R.id.count))
        val menu = ViewBindings.findChildViewById<DynamicRippleImageButton>(header, R.id.menu)
            ?: throw NullPointerException("Missing required view with ID: " + header.resources.getResourceName(R.id.menu))

        // The header root must be a LinearLayout for this cast. This binding's name is later cast
        // back to HighlightTextView for the count, and its ring gets the click listener.
        headerBinding = AdapterThemeBinding(header as LinearLayout, name, menu, 10)

        return binding.rootView
    }

    override fun onDestroyView() {
        // Dropped before super so nothing here keeps the adapter once the views are gone.
        adapter = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireAttachedMiniPlayer(binding.recyclerView)

        binding.header.setContentView(headerBinding.root)
        // The header hides as the list scrolls.
        binding.header.attachTo(binding.recyclerView, AppHeader.ScrollMode.HIDE_ON_SCROLL)

        // One column, so each song takes a full row.
        setupGridLayoutManager(binding.recyclerView, 1)

        headerBinding.ring.setOnClickListener {
            openPreferencesPanel()
        }

        // Example: a first empty list sets only the count text. A later list of 3 creates the
        // adapter. A following empty list is handed to that adapter and clears its rows.
        collectWhenStarted(viewModel.bookmarks) { bookmarks ->
            (headerBinding.name as HighlightTextView).text = getString(R.string.x_songs, bookmarks.size)

            // An empty list before any adapter only updates the count text; once the adapter is
            // there, it gets every list, an empty one included, so removed rows go.
            if (bookmarks.isNotEmpty() || adapter != null) {
                if (adapter == null) {
                    adapter = AdapterBookmarks().apply {
                        this.items = bookmarks
                        this.callbacks = { audioWithBookmarks: AudioWithBookmarks ->
                            openBookmarksDialog(audioWithBookmarks)
                        }
                    }
                    binding.recyclerView.adapter = adapter
                } else {
                    adapter?.items = bookmarks
                    // The whole list is swapped with no diff, so every row is rebound.
                    adapter?.notifyDataSetChanged()
                }
            }
        }
    }

    private fun openBookmarksDialog(audioWithBookmarks: AudioWithBookmarks) {
        // Shown on childFragmentManager, so the sheet belongs to this fragment's fragment manager.
        BookmarksListBottomSheetFragment.newInstance(
                audioWithBookmarks = audioWithBookmarks,
                onBookmarkClicked = { bookmark, dismiss -> playBookmark(audioWithBookmarks, bookmark, dismiss) },
                onItemClicked = { bookmark -> deleteBookmark(bookmark) }
        ).show(childFragmentManager, "BookmarksListBottomSheetFragment")
    }

    /**
     * Plays the audio of [audioWithBookmarks] starting at the timestamp of [bookmark]
     * and opens the default player.
     */
    private fun playBookmark(audioWithBookmarks: AudioWithBookmarks, bookmark: AudioBookmark, onPlayed: () -> Unit) {
        val audio = audioWithBookmarks.audio
        val timestampMs = bookmark.timestampMs
        // The queue holds only this song at index 0, and playback starts at the bookmark's time in
        // milliseconds.
        MediaPlaybackManager.setSongs(listOf(audio), 0, timestampMs)
        createSongHistoryDatabase(listOf(audio))
        showMiniPlayer()
        openDefaultPlayer()
        // This is the sheet's dismiss callback. It runs last, after the player has been opened.
        onPlayed()
    }

    private fun deleteBookmark(bookmark: AudioBookmark) {
        // The delete runs on the IO dispatcher in viewModelScope, which is tied to the view model
        // rather than to this fragment's view.
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            viewModel.deleteBookmark(bookmark)
        }
    }
}
