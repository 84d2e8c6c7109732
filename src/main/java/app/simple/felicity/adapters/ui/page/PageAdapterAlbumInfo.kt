/*
 * Wraps a HeaderSongsBinding root as a VerticalListViewHolder and keeps a bioExpanded flag, which
 * starts false.
 */
package app.simple.felicity.adapters.ui.page

import app.simple.felicity.databinding.HeaderSongsBinding
import app.simple.felicity.decorations.overscroll.VerticalListViewHolder

class PageAdapterAlbumInfo(val binding: HeaderSongsBinding) : VerticalListViewHolder(binding.root) {
    var bioExpanded = false
}
