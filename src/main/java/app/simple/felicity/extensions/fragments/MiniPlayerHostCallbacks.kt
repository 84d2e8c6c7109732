package app.simple.felicity.extensions.fragments

import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView

/**
 * What the host activity does with its mini player for the fragments it shows. The host
 * (MainActivity) implements it; [MediaFragment.miniPlayerCallbacks] finds it.
 */
interface MiniPlayerHostCallbacks {
    fun onShowMiniPlayer()
    fun onHideMiniPlayer()
    fun onAttachMiniPlayer(recyclerView: RecyclerView)
    fun onDetachMiniPlayer(recyclerView: RecyclerView)
    fun onAttachMiniPlayerScrollView(scrollView: NestedScrollView)
    fun onDetachMiniPlayerScrollView(scrollView: NestedScrollView)
    fun onMakeTransparentMiniPlayer()
    fun onMakeOpaqueMiniPlayer()
}
