package app.simple.felicity.repository.database.dao

import app.simple.felicity.repository.models.EqualizerPreset
import kotlinx.coroutines.flow.Flow

interface EqualizerPresetDao {
    /** Saves the preset, replacing one with the same id; returns its id. */
    suspend fun insert(preset: EqualizerPreset): Long

    /** Saves presets whose id is not stored yet (built-in presets). */
    suspend fun insertIfAbsent(presets: List<EqualizerPreset>)

    suspend fun delete(preset: EqualizerPreset)

    /** Built-in presets first, then by name. */
    fun getPresetsFlow(): Flow<List<EqualizerPreset>>
}
