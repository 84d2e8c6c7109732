package app.simple.felicity.ui.panels

import android.content.Context
import android.graphics.Bitmap
import android.util.Log
import android.util.LruCache

import app.simple.felicity.managers.LyricsManager

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Job
import kotlinx.coroutines.asCoroutineDispatcher

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors

import kotlin.math.abs

/**
 * Holds cover bitmaps keyed by list index and preloads a window of up to 8 indices on each side of
 * the current center.
 */
class ArtFlowCoverCache(private val context: Context) {

    // Use an LruCache with a max size in *bytes* (50MB); the ArtFlow screen draws from it
    val memoryCache = object : LruCache<Int, Bitmap>(50 * 1024 * 1024) {
        // Counting each entry by its byteCount makes the 50MB limit a byte budget rather than an
        // entry count.
        override fun sizeOf(key: Int, value: Bitmap): Int {
            return value.byteCount
        }

        override fun entryRemoved(evicted: Boolean, key: Int, oldValue: Bitmap, newValue: Bitmap?) {
            /**
             * Recycle bitmaps evicted from the cache to free their memory
             */
            if (evicted && oldValue != newValue) {
                Log.d("ArtFlowCoverCache", "Evicted and recycling bitmap for index $key from cache")
                oldValue.recycle()
            }
        }
    }

    private val ioExecutor = Executors.newFixedThreadPool(3).asCoroutineDispatcher()
    /**
     * The SupervisorJob keeps one failed load from cancelling the other loads in the scope.
     */
    private val cacheScope = CoroutineScope(SupervisorJob() + ioExecutor)
    private val pendingLoads = ConcurrentHashMap<Int, Job>()

    /**
     * Load coroutines on the pool threads reread these fields after their delay, so writes from
     * the caller must be visible to them.
     */
    @Volatile
    private var currentCenterIndex = 0

    @Volatile
    private var currentRadius = 8

    /** Ids of the songs the ArtFlow screen shows; the preload window ends at the last one. */
    var audioList = listOf<Long>()

    fun clearCache() {
        pendingLoads.values.forEach { it.cancel() }
        pendingLoads.clear()
        memoryCache.evictAll()
    }

    /**
     * Preloads bitmaps for the given center index.
     *
     * @param currentCenterPosition The currently selected/visible index.
     * We preload immediate neighbors first, then outward.
     * @param debounceMs Delay before each scheduled load starts.
     */
    fun preloadAround(currentCenterPosition: Int, debounceMs: Long) {
        this.currentCenterIndex = currentCenterPosition
        this.currentRadius = 8

        // 1. Cancel jobs outside the new window
        val minIndex = (currentCenterPosition - 8).coerceAtLeast(0)
        // With an empty audioList maxIndex is -1, so no index fits the window, every pending job
        // is cancelled and nothing is scheduled. Center 3 with 100 items gives 0..11.
        val maxIndex = (currentCenterPosition + 8).coerceAtMost(audioList.size - 1)

        pendingLoads.entries.removeIf { (index, job) ->
            val shouldCancel = index < minIndex || index > maxIndex
            if (shouldCancel) {
                job.cancel()
            }
            shouldCancel
        }

        // 2. Schedule load in outward-expanding order: 0, +1, -1, +2, -2, ...
        //    Center is fetched first, then immediate neighbors, then outward.
        for (distance in 0..8) {
            // For center 5 the order is 5, 6, 4, 7, 3, and so on.
            val candidates = if (distance == 0) listOf(currentCenterPosition)
            else listOf(currentCenterPosition + distance, currentCenterPosition - distance)

            for (index in candidates) {
                // Check bounds first - strictly enforce maximum range
                if (index !in minIndex..maxIndex) {
                    continue
                }

                // Double-check we don't already have this or it's already queued
                if (pendingLoads.containsKey(index) || memoryCache.get(index) != null) continue

                val job = cacheScope.launch(start = CoroutineStart.LAZY) {
                    // 2. Apply the Debounce Delay
                    if (debounceMs > 0) delay(debounceMs)

                    // 3. Final check: is this still active and within the radius?
                    val isStillRelevant = isActive && abs(index - currentCenterIndex) <= currentRadius

                    // A later call may have moved the center during the debounce, so the window is
                    // checked again here.
                    if (!isStillRelevant) {
                        pendingLoads.remove(index)
                        return@launch
                    }

                    // Double-check we don't already have this
                    if (memoryCache.get(index) != null) {
                        Log.d("ArtFlowCoverCache", "Index $index was loaded by fallback during debounce; skipping disk load")
                        pendingLoads.remove(index)
                        return@launch
                    }

                    try {
                        val bitmap = withContext(Dispatchers.IO) {
                            LyricsManager.getArtAt(context, index)
                        }

                        if (bitmap != null) {
                            // The read can outlast a center change, and a bitmap that is not
                            // cached is recycled.
                            if (isActive && abs(index - currentCenterIndex) <= currentRadius) {
                                memoryCache.put(index, bitmap)
                                Log.d("ArtFlowCoverCache", "Preloaded bitmap for index $index")
                            } else {
                                bitmap.recycle()
                            }
                        }
                    } catch (e: Exception) {
                        Log.e("ArtFlowCoverCache", "Error preloading index $index", e)
                    } finally {
                        // 4. CLEANUP: Remove from map regardless of success/failure
                        pendingLoads.remove(index)
                    }
                }
                pendingLoads[index] = job
                job.start()
            }
        }


        // 3. AGGRESSIVE CLEANUP: Remove bitmaps far from center to prevent memory leaks
        val cleanupRadius = 10

        // Working on a copy lets entries be removed while iterating. Radius 10 exceeds the preload
        // radius of 8, so center 20 keeps 10..30. remove() does not recycle, so it happens here.
        val map = HashMap(memoryCache.snapshot())
        map.forEach {
            if (abs(it.key - currentCenterPosition) > cleanupRadius) {
                memoryCache.remove(it.key)
                it.value.recycle()
            }
        }
    }
}
