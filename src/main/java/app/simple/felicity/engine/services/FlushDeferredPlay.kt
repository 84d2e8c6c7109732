/*
 * Looks up an audio by id and, when it exists, records one play for its hash and logs it.
 */
package app.simple.felicity.engine.services

import android.util.Log

internal suspend fun FelicityPlayerService.flushDeferredPlay(audioId: Long) {
    val audio = audioRepository.getAudioById(audioId)
    if (audio != null) {
        songStatRepository.recordPlay(audio.hash)
        Log.d("FelicityPlayerService", "Deferred play flushed (post-replace) for: ${audio.title}")
    }
}
