/*
 * Passes the source flow's values through FilterNotNullCollector, after first translating mode
 * into that collector's mode number.
 */
package app.simple.felicity.repository.repositories

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FavoriteAudioFlow(private val source: Flow<Any?>, private val mode: Int) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        // Modes 1 to 6 become one higher, 0 becomes 8, and any other value becomes 9.
        val collectorMode = when (mode) {
            0 -> 8
            1 -> 2
            2 -> 3
            3 -> 4
            4 -> 5
            5 -> 6
            6 -> 7
            else -> 9
        }
        source.collect(FilterNotNullCollector(collector, collectorMode))
    }
}
