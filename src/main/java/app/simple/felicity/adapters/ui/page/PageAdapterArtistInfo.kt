/*
 * Wraps a ScreenSpeakersBinding root as a VerticalListViewHolder with a bioExpanded flag that
 * starts false.
 */
package app.simple.felicity.adapters.ui.page

import app.simple.felicity.databinding.ScreenSpeakersBinding
import app.simple.felicity.decorations.overscroll.VerticalListViewHolder

class PageAdapterArtistInfo(val binding: ScreenSpeakersBinding) : VerticalListViewHolder(binding.root) {
    var bioExpanded = false
}
