/*
 * Suspending calls that store waveform data and read it by hash.
 */
package app.simple.felicity.repository.database.dao

import app.simple.felicity.repository.models.WaveformData

interface WaveformDao {
    suspend fun insert(data: WaveformData)

    suspend fun get(audioHash: Long): WaveformData?
}
