package app.simple.felicity.viewmodels.player

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope

import app.simple.felicity.engine.managers.VisualizerManager
import app.simple.felicity.repository.database.instances.AudioDatabase
import app.simple.felicity.repository.models.Audio
import app.simple.felicity.repository.models.WaveformData

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * The player's waveform: amplitudes of the current song, cached in the waveform_data table as
 * comma-separated values. Null while nothing is known for the song.
 */
class WaveformViewModel(application: Application) : AndroidViewModel(application) {

    private val _amplitudes = MutableStateFlow<FloatArray?>(null)
    val amplitudes: StateFlow<FloatArray?> = _amplitudes.asStateFlow()

    private var job: Job? = null

    fun load(audio: Audio) {
        job?.cancel()
        _amplitudes.value = null
        job = viewModelScope.launch(Dispatchers.IO) {
            val cached = AudioDatabase.getInstance(getApplication()).waveformDao().get(audio.hash)
            _amplitudes.value = cached?.amplitudes?.split(',')?.mapNotNull { it.trim().toFloatOrNull() }?.toFloatArray()
            // None cached: the peaks that the player's waveform stage takes as the song plays through.
            if (cached == null) save(audio, VisualizerManager.waveformFlow.first { it.first == audio.hash }.second)
        }
    }

    /**
     * Keeps amplitudes measured elsewhere (by the player's waveform stage) for the next time [audio] plays.
     */
    fun save(audio: Audio, amplitudes: FloatArray) {
        _amplitudes.value = amplitudes
        viewModelScope.launch(Dispatchers.IO) {
            AudioDatabase.getInstance(getApplication()).waveformDao()
                .insert(WaveformData(audio.hash, amplitudes.joinToString(",")))
        }
    }
}
