/*
 * Fills a bookmarks dialog binding: an empty timestamp list hides the recycler and shows the empty
 * view, otherwise the recycler is shown with an adapter over the timestamps. The class is itself a
 * function of the binding and two dismiss callbacks, so it can be passed wherever such a lambda is
 * expected.
 */
package app.simple.felicity.extensions.fragments

import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import app.simple.felicity.adapters.player.AdapterBookmarkTimestamps
import app.simple.felicity.databinding.DialogBookmarksListBinding

internal class MediaFragmentBookmarksBinder(
        private val list: List<Long>,
        private val onBookmarkClick: (Long) -> Unit,
        private val fragment: MediaFragment,
        private val onBookmarkAction: (Long, (Long) -> Unit) -> Unit) : (DialogBookmarksListBinding, () -> Unit, () -> Unit) -> Unit {
    override fun invoke(
            b: DialogBookmarksListBinding, dismissParent: () -> Unit, dismiss: () -> Unit) {
        with(b) {
            if (list.isEmpty()) {
                bookmarksRecycler.clearAnimation()
                bookmarksRecycler.visibility = View.GONE
                if (bookmarksEmpty.visibility != View.VISIBLE) bookmarksEmpty.visibility = View.VISIBLE
            } else {
                bookmarksEmpty.clearAnimation()
                bookmarksEmpty.visibility = View.GONE
                if (bookmarksRecycler.visibility != View.VISIBLE) bookmarksRecycler.visibility = View.VISIBLE
                // The adapter gets its own ArrayList copy, separate from the list held here; item
                // clicks go straight to onBookmarkClick, while delete clicks go to
                // onBookmarkAction with a callback that dismisses the parent dialog.
                bookmarksRecycler.adapter = AdapterBookmarkTimestamps(ArrayList(list), true,
                                                                      onDeleteClick = { value ->
                                                                          onBookmarkAction.invoke(value) { dismissParent.invoke() }
                                                                      }, onItemClick = { value ->
                        onBookmarkClick.invoke(value)
                    }).apply {
                    // A vertical, non-reversed layout is set right after the adapter;
                    // requireContext throws if the fragment is not attached.
                    bookmarksRecycler.layoutManager = LinearLayoutManager(fragment.requireContext(), LinearLayoutManager.VERTICAL, false)
                }
            }
        }
    }
}
