package app.simple.felicity.decorations.miniplayer

import android.view.View

/**
 * Waits for the next layout pass, then either shows the player (identifier 0)
 * or applies its pending translation (any other identifier).
 */
class MiniPlayerShowLayoutListener(private val player: MiniPlayer, identifier : Int) : View.OnLayoutChangeListener {
    private var identifier : Int = 0
    init {
        this.identifier = identifier
    }
    override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
        // Each branch removes the listener before acting, so it fires once on the next layout. Id
        // 0 shows the player; any other id applies the pending translation.
        if (identifier != 0) {
            player.removeOnLayoutChangeListener(this)
            player.applyPendingTy();
        } else {
            player.removeOnLayoutChangeListener(this)
            player.showAfterLayout()
        }
    }
}
