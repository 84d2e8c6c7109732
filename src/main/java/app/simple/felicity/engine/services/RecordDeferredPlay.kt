/*
 * Records one play for the audio's hash when the id resolves to a stored audio; an unknown id does
 * nothing.
 */
package app.simple.felicity.engine.services

import android.util.Log

internal suspend fun FelicityPlayerService.recordDeferredPlay(audioId: Long) {
    val audio = audioRepository.getAudioById(audioId)
    if (audio != null) {
        songStatRepository.recordPlay(audio.hash)
        Log.d("FelicityPlayerService", "Deferred play recorded for: ${audio.title}")
    }
}
