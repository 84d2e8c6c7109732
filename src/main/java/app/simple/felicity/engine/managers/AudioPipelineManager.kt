package app.simple.felicity.engine.managers

import app.simple.felicity.engine.model.AudioPipelineSnapshot
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Carries the latest [AudioPipelineSnapshot] from the player service to the UI, and refresh
 * requests from the UI to the service.
 */
object AudioPipelineManager {

    /** Buffered so that [MutableSharedFlow.tryEmit] from the UI never fails. */
    val _refreshRequestFlow = MutableSharedFlow<Unit>(
            extraBufferCapacity = 1,
            onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    val refreshRequestFlow: SharedFlow<Unit> = _refreshRequestFlow.asSharedFlow()

    val _snapshotFlow = MutableStateFlow<AudioPipelineSnapshot?>(null)
    val snapshotFlow: StateFlow<AudioPipelineSnapshot?> = _snapshotFlow.asStateFlow()
}
