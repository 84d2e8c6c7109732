/*
 * Sends a click on a dashboard view to one of five actions, chosen by the kind fixed at
 * construction, so one listener class can serve several buttons.
 */
package app.simple.felicity.ui.home

import android.os.Bundle
import android.view.View

import app.simple.felicity.dialogs.app.AppLabel
import app.simple.felicity.ui.panels.PlayingQueue

class DashboardClickListener(private val dashboard: Dashboard, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val fragmentManager = dashboard.childFragmentManager
                val appLabel = AppLabel()
                appLabel.arguments = Bundle()
                // The dialog is shown through the dashboard's child fragment manager, which ties
                // it to the dashboard fragment.
                appLabel.show(fragmentManager, "AppLabel")
            }
            1 -> {
                dashboard.openPreferencesPanel()
            }
            2 -> {
                // Bumping the trigger makes the recommended grid reload
                val trigger = dashboard.dashboardViewModel._recommendedRefreshTrigger
                // The value is read and then written back, so each click raises it by exactly one,
                // for example from 4 to 5.
                trigger.value = trigger.value + 1
            }
            3 -> {
                dashboard.openSearch()
            }
            else -> {
                // Every kind outside 0 to 3, negatives included, lands in this branch.
                val bundle = Bundle()
                bundle.putBoolean("from_player", false)
                val playingQueue = PlayingQueue()
                playingQueue.arguments = bundle
                dashboard.openFragment(playingQueue, "PlayingQueue")
            }
        }
    }
}
