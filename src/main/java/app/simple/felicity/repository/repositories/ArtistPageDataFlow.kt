/*
 * Wraps a flow of track lists so that ArtistPageDataCollector turns each emitted list into one
 * PageData and passes it downstream.
 */
package app.simple.felicity.repository.repositories

import app.simple.felicity.repository.database.dao.AudioDao_Impl
import app.simple.felicity.repository.models.Artist
import app.simple.felicity.repository.models.Audio
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ArtistPageDataFlow(private val source: Flow<List<Audio>>, private val artistName: String, private val artist: Artist, private val dao: AudioDao_Impl, private val mode: Int) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        // Any mode other than 0 is passed as 1, which builds a composer page.
        source.collect(ArtistPageDataCollector(collector, artistName, artist, dao, if (mode == 0) 0 else 1))
    }
}
