/*
 * Supplies RecyclerView edge effects that move the list itself instead of painting a glow. Pulls
 * add to the view's translationY (vertical) or translationX, and a release or a fling hands over
 * to a low-bouncy spring that brings the translation back to 0. The effect counts as finished
 * while that spring is idle.
 */
package app.simple.felicity.decorations.overscroll

import android.widget.EdgeEffect
import androidx.dynamicanimation.animation.DynamicAnimation
import androidx.dynamicanimation.animation.SpringAnimation
import androidx.dynamicanimation.animation.SpringForce
import androidx.recyclerview.widget.RecyclerView

/**
 * Edge effect that pulls the whole list past its end and springs it back, in place of the glow.
 */
class BounceEdgeEffectFactory(private val vertical: Boolean) : RecyclerView.EdgeEffectFactory() {

    override fun createEdgeEffect(view: RecyclerView, direction: Int): EdgeEffect {
        val property = if (vertical) DynamicAnimation.TRANSLATION_Y else DynamicAnimation.TRANSLATION_X
        // Bottom and right edges move the list up or left, so their sign is negative.
        val sign = if (direction == DIRECTION_BOTTOM || direction == DIRECTION_RIGHT) -1 else 1

        return object : EdgeEffect(view.context) {
            private val spring = SpringAnimation(view, property, 0f).apply {
                spring = SpringForce(0f)
                        .setDampingRatio(SpringForce.DAMPING_RATIO_LOW_BOUNCY)
                        .setStiffness(SpringForce.STIFFNESS_LOW)
            }

            private fun size() = if (vertical) view.height else view.width

            private fun translate(delta: Float) {
                spring.cancel()
                if (vertical) view.translationY += delta else view.translationX += delta
            }

            override fun onPull(deltaDistance: Float) = onPull(deltaDistance, 0.5f)

            override fun onPull(deltaDistance: Float, displacement: Float) {
                // Example: a 1000 px tall list pulled by 0.1 at the top edge moves down 1000 × 0.1
                // × 0.25 = 25 px.
                translate(sign * size() * deltaDistance * PULL_FRACTION)
            }

            override fun onRelease() {
                val current = if (vertical) view.translationY else view.translationX
                if (current != 0f) spring.start()
            }

            override fun onAbsorb(velocity: Int) {
                // A 2000 px/s fling into the bottom edge starts the spring at −1000.
                spring.setStartVelocity(sign * velocity * FLING_FRACTION).start()
            }

            override fun isFinished() = !spring.isRunning

            /**
             * Returning false asks for no further redraw; the movement comes from the translated
             * view.
             */
            override fun draw(canvas: android.graphics.Canvas?) = false
        }
    }

    companion object {
        private const val PULL_FRACTION = 0.25f
        private const val FLING_FRACTION = 0.5f
    }
}
