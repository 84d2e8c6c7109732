package app.simple.felicity.activities

import androidx.media3.session.MediaController
import app.simple.felicity.engine.managers.MediaPlaybackManager

/**
 * Receives the controller MainActivity connects to the player service: from then on every screen
 * plays through it.
 */
object MediaControllerHandoff {
    @JvmStatic
    fun handleMediaController(controller: MediaController): Any {
        MediaPlaybackManager.mediaController = controller
        return Unit
    }
}
