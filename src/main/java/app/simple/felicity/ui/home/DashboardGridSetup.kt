/*
 * Fills the recommended grid with a bookmarks adapter built from the given list, attaches the
 * given layout manager, and then runs the given action and returns its result as a Boolean.
 */
package app.simple.felicity.ui.home

import app.simple.felicity.adapters.ui.lists.AdapterBookmarks
import app.simple.felicity.decorations.layoutmanager.spanned.SpannedGridLayoutManager

import kotlin.jvm.functions.Function0

class DashboardGridSetup(private val dashboard: Dashboard, private val list: List<Any?>, private val manager: SpannedGridLayoutManager, private val animate: DashboardAction) : Function0<Any?> {
    override fun invoke(): Any? {
        val bookmarks = AdapterBookmarks(5)
        bookmarks.items = list
        bookmarks.callbacks = dashboard.panelsGridCallbacks()

        dashboard.binding.recommendedGrid.apply {
            adapter = null
            layoutManager = manager
            setHasFixedSize(false)

            // The flag defaults to true, so the layout animation plays on the first setup.
            if (dashboard.requireArguments().getBoolean("should_animate", true)) {
                scheduleLayoutAnimation()
                // Writing false back into the same arguments makes later setups skip the
                // animation.
                dashboard.requireArguments().putBoolean("should_animate", false)
            } else {
                layoutAnimation = null
            }

            // The adapter is set last, after the manager and the animation choice.
            adapter = bookmarks
        }

        return animate.invoke() as Boolean
    }
}
