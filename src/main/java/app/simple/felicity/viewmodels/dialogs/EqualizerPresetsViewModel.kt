/*
 * Exposes the stored equalizer presets as a StateFlow that follows the database query while it is
 * collected.
 */
package app.simple.felicity.viewmodels.dialogs

import android.app.Application

import androidx.lifecycle.viewModelScope

import app.simple.felicity.extensions.viewmodels.WrappedViewModel
import app.simple.felicity.repository.database.instances.EqualizerDatabase
import app.simple.felicity.repository.models.EqualizerPreset

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class EqualizerPresetsViewModel(application: Application) : WrappedViewModel(application) {

    /**
     * The !! throws if getInstance returns null.
     */
    private val db: EqualizerDatabase by lazy {
        EqualizerDatabase.getInstance(application)!!
    }

    /**
     * The query keeps running five seconds after the last collector leaves, so a quick resubscribe
     * reuses it. An empty list shows until the first result arrives.
     */
    val presets: StateFlow<List<EqualizerPreset>> =
        db.equalizerPresetDao().getPresetsFlow()
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyList())

    init {
        viewModelScope.launch(Dispatchers.IO) {
            // No explicit refresh needed — Room Flow emits whenever DB changes
        }
    }
}
