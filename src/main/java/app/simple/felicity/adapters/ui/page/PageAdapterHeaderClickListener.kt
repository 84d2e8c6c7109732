/*
 * Sends a header button click to the PageAdapter's listener with the header's songs. classId 0 and
 * 1 call onPlayClicked, and 2 or any other value calls onShuffleClicked.
 */
package app.simple.felicity.adapters.ui.page

import android.view.View
import app.simple.felicity.models.PageItem.Header

class PageAdapterHeaderClickListener(val adapter: PageAdapter, val header: Header, val classId: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        // If the adapter has no listener, each branch does nothing.
        when (classId) {
            0 -> {
                adapter.listener?.onPlayClicked(header.songs)
            }

            1 -> {
                adapter.listener?.onPlayClicked(header.songs)
            }

            2 -> {
                adapter.listener?.onShuffleClicked(header.songs)
            }

            else -> {
                adapter.listener?.onShuffleClicked(header.songs)
            }
        }
    }
}
