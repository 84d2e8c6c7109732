/*
 * Forwards ValueAnimator updates to FelicityEqualizerSliders: it writes the animated value into
 * one of the view's public fields and then redraws. classId selects the field, with 0 for the
 * new-band bloom, 1 for the preamp display gain, and any other value for the preamp press scale.
 */
package app.simple.felicity.decorations.seekbars

import android.animation.ValueAnimator

class FelicityEqualizerSlidersAnimatorListener(
        private val sliders: FelicityEqualizerSliders,
        private val classId: Int
) : ValueAnimator.AnimatorUpdateListener {
    
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (classId) {
            0 -> {
                // New band bloom:
                // scale 0.6 → 1.0, alpha 0 → 255.
                val t = animation.animatedValue as Float
                // At t = 0.5 the scale is 0.8 and the alpha is 127.
                sliders.newBandAnimScale = 0.6f + t * 0.4f
                sliders.newBandAnimAlpha = (t * 255f).toInt()
                sliders.invalidate()
            }
            1 -> {
                // Preamp gain shown while animating.
                val t = animation.animatedValue as Float
                sliders.preampDisplayGain = t
                sliders.invalidate()
            }
            else -> {
                // Preamp press scale.
                sliders.preampPressScale = animation.animatedValue as Float
                sliders.invalidate()
            }
        }
    }
}
