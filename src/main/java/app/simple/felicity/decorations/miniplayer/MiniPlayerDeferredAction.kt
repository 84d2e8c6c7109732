package app.simple.felicity.decorations.miniplayer

/**
 * Deferred [MiniPlayer] action, chosen by [classId].
 */
class MiniPlayerDeferredAction(private val player: MiniPlayer, classId: Int) : () -> Unit {
    private var classId : Int = 0

    init {
        this.classId = classId
    }

    /**
     * Id 0 resumes recycler tracking and reschedules the reset, 1 applies the shadow, and any
     * other id clears hadImmersiveDrag.
     */
    override fun invoke(): Unit {
        when (classId) {
            0 -> {
                // Let auto-tracking from the recycler resume.
                player.suppressAutoFromRecyclerUntilIdle = false

                // Drain any pending deferred reset before posting a fresh one,
                // so we don't accumulate stale runnables in the queue.
                val handler = player.resetManualHandler
                val runnable = player.resetManualRunnable
                // Removing first keeps at most one pending reset, so repeated calls restart the
                // 500 ms window instead of stacking runnables.
                handler.removeCallbacks(runnable)
                // Clear manual control after 500 ms.
                handler.postDelayed(runnable, 500)
                return
            }

            1 -> {
                // One shadow mode is applied per call: either elevation animates to 24 over 220
                // ms, or bgPaint draws the shadow layer.
                if (!player.usePaintShadow) {
                    player.animateElevation(24f, 220, true)
                } else {
                    // Use a Paint-rendered shadow: set the shadow layer on our `bgPaint`
                    player.bgPaint.setShadowLayer(
                            player.paintShadowRadiusPx,
                            0f,
                            player.paintShadowDyPx,
                            player.paintShadowColor
                    )
                    // Redraw so the new shadow shows
                    player.invalidate()
                }
                return
            }

            else -> {
                player.hadImmersiveDrag = false
                return
            }
        }
    }
}
