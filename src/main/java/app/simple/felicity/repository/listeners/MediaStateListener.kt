package app.simple.felicity.repository.listeners

import app.simple.felicity.repository.models.Audio

/**
 * Told when the playing audio changes, so a view bound to one song can redraw its state.
 */
interface MediaStateListener {
    fun onAudioChange(audio: Audio)
}
