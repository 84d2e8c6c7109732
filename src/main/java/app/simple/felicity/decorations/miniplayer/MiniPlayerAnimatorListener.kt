/*
 * Applies one animator value to one MiniPlayer property on each frame. classId is fixed at
 * construction and picks the property. The value is cast to Int for colors and to Float otherwise,
 * and most branches then call invalidate so the next draw uses it. Ids 0 to 3 are handled by the
 * when block, and 4 to 9 by the nested if chain.
 */
package app.simple.felicity.decorations.miniplayer

import android.animation.ValueAnimator

/**
 * Animator update listener that applies the animated value to one [MiniPlayer]
 * property, chosen by [classId].
 */
class MiniPlayerAnimatorListener(private val player: MiniPlayer, classId: Int) : ValueAnimator.AnimatorUpdateListener {
    /**
     * Set once in init and never changed, so each animated property needs its own listener
     * instance.
     */
    private var classId : Int = 0

    init {
        this.classId = classId
    }

    override fun onAnimationUpdate(animator: ValueAnimator) {
        when (classId) {
            0 -> {
                // Progress accent color animation
                player.progressAccentColor = animator.animatedValue as Int
                player.refreshPaintShadowColor()
                player.invalidate()
                return
            }

            1 -> {
                // Edge-fade strength animation
                player.edgeFadeAlpha = animator.animatedValue as Float
                player.invalidate()
                return
            }

            2 -> {
                // Progress bar alpha
                player.progressBarAlpha = animator.animatedValue as Float
                player.invalidate()
                return
            }

            3 -> {
                player.cardColor = animator.animatedValue as Int
                // bgPaint gets the same color so both values agree before the redraw.
                player.bgPaint.color = player.cardColor
                player.invalidate()
                return
            }
        }
        // Any id outside 0 to 9 ends in the innermost branch and animates play/pause alpha, the
        // same as 9.
        if (classId != 4) {
            if (classId != 5) {
                if (classId != 6) {
                    if (classId != 7) {
                        if (classId != 8) {
                            if (classId != 9) {
                                // The Float is scaled to the 0 to 255 alpha range and truncated,
                                // so 0.5f gives 127.5f, then 127.
                                player.playPauseDrawer.alpha = ((animator.animatedValue as Float) * 255f).toInt()
                                player.invalidate()
                                return
                            }
                            player.playPauseDrawer.alpha = ((animator.animatedValue as Float) * 255f).toInt()
                            player.invalidate()
                            return
                        }
                        player.seekThumbAlpha = animator.animatedValue as Float
                        player.invalidate()
                        return
                    }
                    player.elevation = animator.animatedValue as Float
                    return
                }
                // translationY and elevation are View properties that refresh the view themselves,
                // so no invalidate follows.
                player.translationY = animator.animatedValue as Float
                return
            }
            player.seekFlatFraction = animator.animatedValue as Float
            player.invalidate()
            return
        }
        player.playPauseDrawer.alpha = ((animator.animatedValue as Float) * 255f).toInt()
        player.invalidate()
    }
}
