/*
 * Wraps an upstream flow and runs each collection through a YearPageDataCollector built from the
 * downstream collector, the repository and the DAO. A classId of 0 passes 0 as the collector's
 * last argument, and any other value passes 1.
 */
package app.simple.felicity.repository.repositories

import app.simple.felicity.repository.database.dao.AudioDao_Impl

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class YearPageDataFlow(
        private val upstream: Flow<Any?>,
        private val repository: AudioRepository,
        private val dao: AudioDao_Impl,
        private val classId: Int
) : Flow<Any?> {
    
    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (classId) {
            0 -> upstream.collect(YearPageDataCollector(collector, repository, dao, 0))
            else -> upstream.collect(YearPageDataCollector(collector, repository, dao, 1))
        }
    }
}
