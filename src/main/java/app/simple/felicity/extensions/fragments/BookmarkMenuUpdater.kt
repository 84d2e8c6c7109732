/*
 * Fills the bookmark menu for one playback position: it sets the timestamp label, then enables
 * either adding or removing a bookmark depending on whether one already sits next to that
 * position.
 */
package app.simple.felicity.extensions.fragments

import app.simple.felicity.R
import app.simple.felicity.databinding.DialogBookmarkMenuBinding
import app.simple.felicity.repository.models.AudioBookmark
import kotlin.math.abs

class BookmarkMenuUpdater(private val fragment: BasePlayerFragment,
                          private val timestampText: String,
                          private val bookmarks: List<AudioBookmark>,
                          private val timestampMs: Long) :
        (DialogBookmarkMenuBinding) -> Unit {
    override fun invoke(binding: DialogBookmarkMenuBinding) {
        val addItem = binding.addBookmark
        val removeItem = binding.removeBookmark
        binding.timestampLabel.text = fragment.getString(R.string.bookmark_at, timestampText)

        // Enable/disable items based on whether a bookmark exists near this position (within 1s)
        val hasBookmark = if (bookmarks.isNullOrEmpty()) false else
            bookmarks.any { abs(it.timestampMs - timestampMs) < 1000 }
        // A bookmark counts as present when it is strictly under 1000 ms away. At 60000 ms, one at
        // 59001 matches but one at 59000 does not. Exactly one item ends up enabled, and the other
        // is dimmed to 0.4.
        if (hasBookmark) {
            removeItem.alpha = 1f
            removeItem.isEnabled = true
            addItem.alpha = 0.4f
            addItem.isEnabled = false
        } else {
            addItem.alpha = 1f
            addItem.isEnabled = true
            removeItem.alpha = 0.4f
            removeItem.isEnabled = false
        }
    }
}
