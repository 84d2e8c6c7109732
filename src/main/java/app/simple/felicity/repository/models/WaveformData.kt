package app.simple.felicity.repository.models

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The cached seek-bar waveform of one song; amplitudes is comma-separated text.
 */
@Entity(tableName = "waveform_data")
data class WaveformData(
        @PrimaryKey val audioHash: Long,
        val amplitudes: String
)
