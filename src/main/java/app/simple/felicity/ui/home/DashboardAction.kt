package app.simple.felicity.ui.home

import android.graphics.Canvas

import app.simple.felicity.decorations.layoutmanager.spanned.SpannedGridLayoutManager
import app.simple.felicity.extensions.fragments.MediaFragment
import app.simple.felicity.extensions.views.MediaAwareRippleConstraintLayout
import app.simple.felicity.extensions.views.MediaAwareRippleLinearLayout

import kotlin.jvm.functions.Function0

/**
 * Runs one of several deferred actions, chosen by [kind], on the two captured values.
 */
class DashboardAction(private val first: Any?, private val second: Any?, private val kind: Int) : Function0<Any?> {
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                val dashboard = first as Dashboard
                val manager = second as SpannedGridLayoutManager
                // Kind 0 is the only kind that returns a value: the Boolean from post.
                // DashboardGridSetup casts the result to Boolean, so every other kind would fail
                // that cast.
                return dashboard.binding.recommendedGrid.post { manager.relayoutChildren() }
            }
            1 -> {
                val fragment = first as MediaFragment
                val callback = second as (() -> Unit)?
                fragment.miniPlayerCallbacks?.onShowMiniPlayer()
                callback?.invoke()
            }
            2 -> {
                (first as MediaAwareRippleConstraintLayout).superOnDraw(second as Canvas)
            }
            3 -> {
                (first as MediaAwareRippleLinearLayout).superOnDraw(second as Canvas)
            }
            // Kinds 4 to 9 of the merged class served classes outside this app's code (an
            // older ArtFlowHome, TiledHome, a broadcast receiver, OkHttp's HTTP/2 internals).
        }
        return Unit
    }
}
