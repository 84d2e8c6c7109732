/*
 * Shows one song's bookmarks in time order. A sorted copy of the bookmarks and a parallel list of
 * their timestamps are kept in step: the adapter shows the timestamps, and each callback maps a
 * timestamp back to its bookmark. A delete removes the row from both lists and from the adapter,
 * then hands the bookmark to onItemClicked. A tap hands the bookmark to onBookmarkClicked together
 * with a function that closes the sheet.
 */
package app.simple.felicity.ui.panels

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.simple.felicity.adapters.player.AdapterBookmarkTimestamps
import app.simple.felicity.databinding.DialogBookmarksListBinding
import app.simple.felicity.extensions.dialogs.ScopedBottomSheetFragment
import app.simple.felicity.repository.models.AudioBookmark
import app.simple.felicity.repository.models.AudioWithBookmarks

/**
 * The bookmarks of one song: a tap plays the song from that bookmark, the row's delete mark
 * deletes it. The song and the callbacks live in the instance, so a sheet rebuilt by the system
 * closes itself.
 */
class BookmarksListBottomSheetFragment : ScopedBottomSheetFragment() {

    private var audioWithBookmarks: AudioWithBookmarks? = null
    private var onBookmarkClicked: ((AudioBookmark, () -> Unit) -> Unit)? = null
    private var onItemClicked: ((AudioBookmark) -> Unit)? = null
    private lateinit var binding: DialogBookmarksListBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = DialogBookmarksListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val data = audioWithBookmarks ?: return dismiss()
        // sortedBy builds a new list, so removals here leave the song's own bookmark list
        // untouched.
        val bookmarks = data.bookmarks.sortedBy { it.timestampMs }.toMutableList()
        // With two bookmarks at the same timestamp, this picks the first one in sorted order.
        fun find(timestamp: Long) = bookmarks.firstOrNull { it.timestampMs == timestamp }
        binding.bookmarksEmpty.visibility = if (bookmarks.isEmpty()) View.VISIBLE else View.GONE
        binding.bookmarksRecycler.layoutManager = LinearLayoutManager(requireContext())
        val stamps = bookmarks.map { it.timestampMs }.toMutableList()
        binding.bookmarksRecycler.adapter = AdapterBookmarkTimestamps(stamps, true,
                onDeleteClick = { timestamp ->
                    find(timestamp)?.let { bookmark ->
                        bookmarks.remove(bookmark)
                        // indexOf finds the first equal timestamp, matching the bookmark that find
                        // returned, so both lists lose the same position.
                        val row = stamps.indexOf(timestamp)
                        stamps.removeAt(row)
                        binding.bookmarksRecycler.adapter?.notifyItemRemoved(row)
                        // onItemClicked receives the bookmark that was just removed from the
                        // sheet.
                        onItemClicked?.invoke(bookmark)
                    }
                },
                onItemClick = { timestamp ->
                    find(timestamp)?.let { onBookmarkClicked?.invoke(it) { dismiss() } }
                })
    }

    companion object {
        /**
         * The sheet must be made here; one made with the plain constructor has no song and
         * dismisses itself in onViewCreated.
         */
        fun newInstance(audioWithBookmarks: AudioWithBookmarks,
                        onBookmarkClicked: (AudioBookmark, () -> Unit) -> Unit,
                        onItemClicked: (AudioBookmark) -> Unit): BookmarksListBottomSheetFragment {
            return BookmarksListBottomSheetFragment().also {
                it.audioWithBookmarks = audioWithBookmarks
                it.onBookmarkClicked = onBookmarkClicked
                it.onItemClicked = onItemClicked
            }
        }
    }
}
