/*
 * Records a skip for the audio behind the previous media id, logging the service's stored end
 * position, duration and reason.
 */
package app.simple.felicity.engine.services

import android.util.Log

internal suspend fun FelicityPlayerService.recordSkipOnTransition(prevMediaId: String, reason: Int) {
    // Non-numeric ids and unknown audio return early, recording nothing.
    val audioId = prevMediaId.toLongOrNull() ?: return
    val audio = audioRepository.getAudioById(audioId) ?: return

    songStatRepository.recordSkip(audio.hash)

    Log.d(
        "FelicityPlayerService",
        "Skip recorded for: ${audio.title} " +
                "(pos=${previousItemEndPositionMs}ms / dur=${previousItemDurationMs}ms, reason=$reason)"
    )
}
