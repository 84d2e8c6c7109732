/*
 * Interpolates three colors on each frame between fixed start and end values. For classId 0 the
 * view is a MiniPlayer and the fraction comes from animatedFraction. The title, artist and icon
 * colors are stored, copied onto their paints, and the play/pause drawables are retinted. For any
 * other classId the view is a WaveformSeekbar and the animator's Float value is the fraction. The
 * same three start/end pairs then become the played, unplayed and label colors.
 */
package app.simple.felicity.decorations.miniplayer

import android.animation.ValueAnimator
import android.view.View
import app.simple.felicity.decorations.seekbars.WaveformSeekbar

/**
 * Blends the title, artist and icon colors of a [MiniPlayer] (classId 0),
 * or the colors of a [WaveformSeekbar] (any other classId).
 */
class MiniPlayerBlendAnimatorListener(
        private val view: View,
        private val titleStart: Int,
        private val titleEnd: Int,
        private val artistStart: Int,
        private val artistEnd: Int,
        private val iconStart: Int,
        private val iconEnd: Int,
        classId: Int
) : ValueAnimator.AnimatorUpdateListener {
    /**
     * The view must match this id, a MiniPlayer for 0 and a WaveformSeekbar otherwise, or the cast
     * throws on the first update.
     */
    private var classId : Int = 0

    init {
        this.classId = classId
    }

    override fun onAnimationUpdate(animator: ValueAnimator) {
        val fraction: Float
        if (classId != 0) {
            val seekbar = view as WaveformSeekbar
            fraction = animator.animatedValue as Float
            seekbar.playedColor = WaveformSeekbar.blendArgb(
                    titleStart, fraction, titleEnd)
            seekbar.unplayedColor = WaveformSeekbar.blendArgb(
                    artistStart, fraction, artistEnd)
            seekbar.labelTextColor = WaveformSeekbar.blendArgb(
                    iconStart, fraction, iconEnd)
            seekbar.labelPaint.color = seekbar.labelTextColor
            seekbar.invalidate()
            return
        }

        val miniPlayer = view as MiniPlayer
        // animatedFraction already includes the interpolator, so the animator's own values are
        // ignored in this branch.
        fraction = animator.animatedFraction

        miniPlayer.titleColor =
                MiniPlayer.blendColor(
                        titleStart,
                        fraction,
                        titleEnd
                )
        miniPlayer.titlePaint.color = miniPlayer.titleColor

        miniPlayer.artistColor =
                MiniPlayer.blendColor(
                        artistStart,
                        fraction,
                        artistEnd
                )
        miniPlayer.artistPaint.color = miniPlayer.artistColor

        miniPlayer.iconColor =
                MiniPlayer.blendColor(
                        iconStart,
                        fraction,
                        iconEnd
                )
        miniPlayer.playPauseDrawer.color = miniPlayer.iconColor
        miniPlayer.playPauseDrawer.retintDrawables()
        miniPlayer.invalidate()
    }
}
