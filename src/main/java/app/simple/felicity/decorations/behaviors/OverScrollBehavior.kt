package app.simple.felicity.decorations.behaviors

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import androidx.dynamicanimation.animation.DynamicAnimation
import androidx.dynamicanimation.animation.SpringAnimation
import androidx.dynamicanimation.animation.SpringForce

/**
 * CoordinatorLayout behaviour that lets a view be pulled past the ends of a nested scroll and
 * springs it back when the scroll stops.
 */
class OverScrollBehavior(context: Context, attrs: AttributeSet?) : CoordinatorLayout.Behavior<View>(context, attrs) {

    private var overScrollY = 0f

    override fun onStartNestedScroll(
            coordinatorLayout: CoordinatorLayout, child: View, directTargetChild: View,
            target: View, axes: Int, type: Int
    ): Boolean {
        return axes and ViewCompat.SCROLL_AXIS_VERTICAL != 0
    }

    override fun onNestedScroll(
            coordinatorLayout: CoordinatorLayout, child: View, target: View, dxConsumed: Int,
            dyConsumed: Int, dxUnconsumed: Int, dyUnconsumed: Int, type: Int, consumed: IntArray
    ) {
        if (dyUnconsumed == 0 || type != ViewCompat.TYPE_TOUCH) return
        overScrollY -= dyUnconsumed * RESISTANCE
        child.translationY = overScrollY
    }

    override fun onNestedPreScroll(
            coordinatorLayout: CoordinatorLayout, child: View, target: View, dx: Int, dy: Int,
            consumed: IntArray, type: Int
    ) {
        // While pulled, scrolling back first undoes the pull.
        if (overScrollY == 0f || dy == 0) return
        if ((overScrollY > 0f && dy > 0) || (overScrollY < 0f && dy < 0)) {
            val before = overScrollY
            overScrollY -= dy * RESISTANCE
            if (before * overScrollY < 0f) overScrollY = 0f
            child.translationY = overScrollY
            consumed[1] = dy
        }
    }

    override fun onStopNestedScroll(coordinatorLayout: CoordinatorLayout, child: View, target: View, type: Int) {
        if (overScrollY == 0f) return
        overScrollY = 0f
        SpringAnimation(child, DynamicAnimation.TRANSLATION_Y, 0f).apply {
            spring.dampingRatio = SpringForce.DAMPING_RATIO_LOW_BOUNCY
            spring.stiffness = SpringForce.STIFFNESS_LOW
        }.start()
    }

    companion object {
        private const val RESISTANCE = 0.4f
    }
}
