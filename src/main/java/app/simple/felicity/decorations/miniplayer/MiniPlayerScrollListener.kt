package app.simple.felicity.decorations.miniplayer

import androidx.core.widget.NestedScrollView

/**
 * Scroll-change listener bound to a [MiniPlayer] and an action.
 */
abstract class MiniPlayerScrollListener(private val player: MiniPlayer, private val classId: Runnable) : NestedScrollView.OnScrollChangeListener
