/*
 * Wraps a FragmentLyricsBinding root as a VerticalListViewHolder and keeps a reference to a
 * PageAdapter.
 */
package app.simple.felicity.adapters.ui.page

import app.simple.felicity.databinding.FragmentLyricsBinding
import app.simple.felicity.decorations.overscroll.VerticalListViewHolder

class PageAdapterGenreHeader(val adapter: PageAdapter, val binding: FragmentLyricsBinding) : VerticalListViewHolder(binding.root)
