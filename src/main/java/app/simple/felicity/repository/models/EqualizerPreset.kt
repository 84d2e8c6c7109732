package app.simple.felicity.repository.models

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A saved equalizer setting. bandGainsRaw holds the band gains in dB as comma-separated text;
 * peqBandsRaw holds the parametric bands of a parametric preset.
 */
@Entity(tableName = "equalizer_presets")
data class EqualizerPreset(
        @PrimaryKey(autoGenerate = true) val id: Long = 0,
        val name: String,
        @ColumnInfo(name = "band_gains") val bandGainsRaw: String,
        @ColumnInfo(name = "preamp_db") val preampDb: Float = 0f,
        @ColumnInfo(name = "is_built_in") val isBuiltIn: Boolean = false,
        @ColumnInfo(name = "date_created") val dateCreated: Long = System.currentTimeMillis(),
        @ColumnInfo(name = "preset_type") val presetType: String = "graphic",
        @ColumnInfo(name = "peq_bands_raw") val peqBandsRaw: String? = null
)
