package app.simple.felicity.ui.home

import android.view.View
import androidx.core.view.isVisible
import app.simple.felicity.R
import app.simple.felicity.adapters.ui.lists.AdapterBookmarks
import app.simple.felicity.decorations.layoutmanager.spanned.SpannedGridLayoutManager
import app.simple.felicity.repository.models.Audio
import app.simple.felicity.viewmodels.panels.DashboardViewModel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

/**
 * Collects the dashboard's sections (recommended, recently played, recently added, favourites,
 * library totals, top artists, top albums) until the caller's scope ends.
 */
suspend fun lyricsDoLoad(dashboard: Dashboard) = coroutineScope {
    for (variant in 1..7) {
        launch { DashboardObserveData(dashboard, variant).run() }
    }
}

/**
 * Puts a section's values into the dashboard's views. index: 0 server running, 1 recommended,
 * 2 recently played, 3 recently added, 4 favourites, 5 library totals, 6 top artists,
 * 7 top albums, 8 the active queue.
 */
fun setupHeaderCollector(dashboard: Dashboard, index: Int): FlowCollector<Any?> = FlowCollector { value ->
    val binding = dashboard.binding
    when (index) {
        0 -> {
            val running = value as Boolean
            binding.serverActiveChip.isVisible = running
            binding.serverToggle.isSelected = running
        }
        1 -> {
            @Suppress("UNCHECKED_CAST")
            val songs = value as List<Audio>
            binding.recommendedSection.isVisible = songs.isNotEmpty()
            if (songs.isNotEmpty()) {
                val manager = SpannedGridLayoutManager(spans = if (dashboard.isLandscape) 6 else 4).apply {
                    // Every seventh tile, the first included, is twice as large.
                    spanSizeLookup = SpannedGridLayoutManager.SpanSizeLookup { position ->
                        if (position % 7 == 0) SpannedGridLayoutManager.SpanSize(2, 2) else SpannedGridLayoutManager.SpanSize(1, 1)
                    }
                }
                DashboardGridSetup(dashboard, songs, manager, DashboardAction(dashboard, manager, 0)).invoke()
                // Runs after the relayout posted above: fit the grid's height to its rows, then
                // fade it in.
                binding.recommendedGrid.post { showRecommendedGrid(dashboard, manager) }
            }
        }
        2 -> setSection(dashboard, binding.recentlyPlayedSection, binding.recentlyPlayedList, 4, value as List<*>)
        3 -> setSection(dashboard, binding.recentlyAddedSection, binding.recentlyAddedList, 4, value as List<*>)
        4 -> setSection(dashboard, binding.favoritesSection, binding.favoritesList, 4, value as List<*>)
        5 -> {
            val stats = value as DashboardViewModel.LibraryStats?
            binding.libraryStats.isVisible = stats != null
            if (stats != null) {
                binding.libraryStats.text = dashboard.getString(R.string.library_summary, stats.songs, stats.albums, stats.artists, stats.genres)
            }
        }
        6 -> setSection(dashboard, binding.topArtistsSection, binding.topArtistsList, 2, value as List<*>)
        7 -> setSection(dashboard, binding.topAlbumsSection, binding.topAlbumsList, 1, value as List<*>)
        else -> binding.activeQueue.text = dashboard.getString(R.string.queue_x, (value as Int) + 1)
    }
}

/** A strip of the dashboard: hidden when empty, else an adapter of [classId] over [items]. */
private fun setSection(dashboard: Dashboard, section: View, list: androidx.recyclerview.widget.RecyclerView, classId: Int, items: List<*>) {
    section.isVisible = items.isNotEmpty()
    list.adapter = AdapterBookmarks(classId, ArrayList(items)).also {
        it.callbacks = dashboard.panelsGridCallbacks()
    }
}

private fun showRecommendedGrid(dashboard: Dashboard, manager: SpannedGridLayoutManager) {
    val grid = dashboard.binding.recommendedGrid
    val rows = (manager.rectsHelper.body.keys.maxOrNull() ?: 0) + 1
    val height = rows * manager.rectsHelper.itemSize + grid.paddingTop + grid.paddingBottom
    if (manager.rectsHelper.itemSize > 0 && dashboard.dashboardViewModel.recommendedHeight != height) {
        grid.layoutParams.height = height
        grid.requestLayout()
        dashboard.dashboardViewModel.recommendedHeight = height
    }
    grid.animate().alpha(1f).setDuration(300L).start()
}
