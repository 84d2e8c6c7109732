/*
 * Creates the playlist menu dialog binding by handing the inflater, container and attach flag
 * straight to the generated inflate, adding no logic of its own.
 */
package app.simple.felicity.extensions.fragments

import android.view.LayoutInflater
import android.view.ViewGroup

import app.simple.felicity.databinding.DialogPlaylistMenuBinding

object PlaylistMenuInflater : (LayoutInflater, ViewGroup?, Boolean) -> DialogPlaylistMenuBinding {
    override fun invoke(inflater: LayoutInflater, container: ViewGroup?, attachToParent: Boolean): DialogPlaylistMenuBinding {
        return DialogPlaylistMenuBinding.inflate(inflater, container, attachToParent)
    }
}
