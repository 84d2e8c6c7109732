package app.simple.felicity.adapters.ui.page

import app.simple.felicity.databinding.ScreenEqualizerBinding
import app.simple.felicity.decorations.overscroll.VerticalListViewHolder

/**
 * A song row of a page (adapter_style_list): bassKnob is the container, trebleKnob the cover.
 */
class Song(val binding: ScreenEqualizerBinding) : VerticalListViewHolder(binding.root)
