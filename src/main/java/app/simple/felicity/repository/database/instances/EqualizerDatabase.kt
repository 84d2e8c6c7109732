package app.simple.felicity.repository.database.instances

import android.content.Context
import app.simple.felicity.repository.database.dao.EqualizerPresetDao

/**
 * The equalizer's entry point. The presets are the equalizer_presets table of [AudioDatabase].
 */
class EqualizerDatabase private constructor(private val database: AudioDatabase) {
    fun equalizerPresetDao(): EqualizerPresetDao = database.equalizerPresetDao()

    companion object {
        @JvmStatic
        fun getInstance(context: Context): EqualizerDatabase = EqualizerDatabase(AudioDatabase.getInstance(context))
    }
}
