/*
 * Copies each animation frame's value onto the media controller's volume.
 */
package app.simple.felicity.engine.managers

import android.animation.ValueAnimator

private class VolumeAnimatorListener : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        // The cast fails unless the animator produces Float values.
        MediaPlaybackManager.mediaController?.volume = animation.animatedValue as Float
    }
}
