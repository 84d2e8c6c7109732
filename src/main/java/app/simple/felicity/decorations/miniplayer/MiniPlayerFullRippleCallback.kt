/*
 * Routes drawable callbacks by identifier. For 0 and 1 the stored object is a MiniPlayer:
 * invalidation redraws the whole view, and scheduling calls are dropped. For other identifiers the
 * stored object is an AnimatedVectorDrawableCompat, and invalidate, schedule and unschedule are
 * all forwarded to it.
 */
package app.simple.felicity.decorations.miniplayer

import android.graphics.drawable.Drawable
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat

/**
 * Drawable callback that redraws the [MiniPlayer] whenever a ripple drawable
 * invalidates itself (identifier 0 or 1), or forwards invalidation and
 * scheduling to an [AnimatedVectorDrawableCompat] (any other identifier).
 */
class MiniPlayerFullRippleCallback(identifier: Int, classId: Any) : Drawable.Callback {
    private var identifier : Int = 0

    /**
     * Must be a MiniPlayer or an AnimatedVectorDrawableCompat to match identifier, or the casts
     * throw.
     */
    private var classId : Any = Any()

    init {
        this.identifier = identifier
        this.classId = classId
    }

    override fun invalidateDrawable(who: Drawable) {
        if (identifier != 0 && identifier != 1) {
            (classId as AnimatedVectorDrawableCompat).invalidateSelf()
        } else {
            (classId as MiniPlayer).invalidate()
        }
    }

    override fun scheduleDrawable(who: Drawable, what: Runnable, `when`: Long) {
        if (identifier != 0 && identifier != 1) {
            (classId as AnimatedVectorDrawableCompat).scheduleSelf(
                what,
                `when`
            )
        }
    }

    override fun unscheduleDrawable(who: Drawable, what: Runnable) {
        if (identifier != 0 && identifier != 1) {
            (classId as AnimatedVectorDrawableCompat).unscheduleSelf(
                what
            )
        }
    }
}
