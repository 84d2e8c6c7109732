/*
 * Wraps an AdapterThemeBinding root as a VerticalListViewHolder and holds an optional
 * AdapterBookmarks reference.
 */
package app.simple.felicity.adapters.ui.page

import app.simple.felicity.adapters.ui.lists.AdapterBookmarks
import app.simple.felicity.databinding.AdapterThemeBinding
import app.simple.felicity.decorations.overscroll.VerticalListViewHolder

class PageAdapterAlbums(val binding: AdapterThemeBinding) : VerticalListViewHolder(binding.root) {
    /**
     * Null until some caller assigns it, so readers must handle the null case.
     */
    var adapter: AdapterBookmarks? = null
}
