/*
 * One-shot listener: on the first layout change it unregisters itself, then hides the player,
 * animated as set at construction.
 */
package app.simple.felicity.decorations.miniplayer

import android.view.View

class MiniPlayerHideLayoutListener(private val player: MiniPlayer, private val animated : Boolean) : View.OnLayoutChangeListener {

    override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
        player.removeOnLayoutChangeListener(this)
        player.hide(animated)
    }
}
