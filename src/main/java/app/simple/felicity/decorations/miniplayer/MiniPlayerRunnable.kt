package app.simple.felicity.decorations.miniplayer

/**
 * Releases all ripples of the [MiniPlayer] (identifier 0) or clears its
 * manual-control flag (any other identifier).
 */
class MiniPlayerRunnable(private val player: MiniPlayer, identifier: Int) : Runnable {
    private var identifier : Int = 0

    init {
        this.identifier = identifier
    }

    /**
     * Only identifier 0 releases ripples; any nonzero identifier clears manual control.
     */
    override fun run() {
        if (identifier != 0) {
            player.isManuallyControlled = false
        } else {
            player.releaseAllRipples()
        }
    }
}
