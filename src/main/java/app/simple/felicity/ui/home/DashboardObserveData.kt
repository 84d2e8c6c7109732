/*
 * Runs one dashboard coroutine body chosen by variant. Variants 1 to 7 and 10 collect a view-model
 * flow, and 8 collects the server-mode running flag, each into a collector from
 * setupHeaderCollector. Variants 0, 9 and any other value wrap their work in repeatOnLifecycle, so
 * it is cancelled when the view stops and relaunched when it next reaches STARTED. Variant 9
 * re-enters run with 8, and the else branch with 10.
 */
package app.simple.felicity.ui.home

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.simple.felicity.server.ServerModeService

/**
 * Coroutine bodies launched from [Dashboard.observeData]. [variant] selects which
 * flow is collected, or which body is repeated while the view is at least started.
 */

class DashboardObserveData(private val dashboard: Dashboard, private val variant: Int) {
    /**
     * Suspends until the chosen collection or lifecycle repeat ends or the caller's coroutine is
     * cancelled.
     */
    suspend fun run() {
        when (variant) {
            // lyricsDoLoad is restarted from the beginning on every return to STARTED, not
            // resumed.
            0 -> dashboard.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                lyricsDoLoad(dashboard)
            }
            1 -> dashboard.dashboardViewModel.recommended.collect(setupHeaderCollector(dashboard, 1))
            2 -> dashboard.dashboardViewModel.recentlyPlayed.collect(setupHeaderCollector(dashboard, 2))
            3 -> dashboard.dashboardViewModel.recentlyAdded.collect(setupHeaderCollector(dashboard, 3))
            4 -> dashboard.dashboardViewModel.favorites.collect(setupHeaderCollector(dashboard, 4))
            5 -> dashboard.dashboardViewModel.libraryStats.collect(setupHeaderCollector(dashboard, 5))
            6 -> dashboard.dashboardViewModel.topArtists.collect(setupHeaderCollector(dashboard, 6))
            7 -> dashboard.dashboardViewModel.topAlbums.collect(setupHeaderCollector(dashboard, 7))
            // The collector index here is 0, not 8, so the index passed to setupHeaderCollector
            // does not follow the variant number.
            8 -> ServerModeService.isRunning.collect(setupHeaderCollector(dashboard, 0))
            9 -> dashboard.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                DashboardObserveData(dashboard, 8).run()
            }
            // The active queue uses collector index 8.
            10 -> dashboard.dashboardViewModel.activeQueue.collect(setupHeaderCollector(dashboard, 8))
            else -> dashboard.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                DashboardObserveData(dashboard, 10).run()
            }
        }
    }
}
