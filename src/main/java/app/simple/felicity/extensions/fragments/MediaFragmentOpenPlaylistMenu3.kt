/*
 * Produces the playlist menu dialog binding from an inflater, an optional container and an attach
 * flag. As an object implementing the function type, it can be passed directly as a binding
 * factory.
 */
package app.simple.felicity.extensions.fragments

import android.view.LayoutInflater
import android.view.ViewGroup

import app.simple.felicity.databinding.DialogPlaylistMenuBinding

/**
 * Same behaviour as PlaylistMenuInflater; the arguments are forwarded unchanged to
 * DialogPlaylistMenuBinding.inflate.
 */
object MediaFragmentOpenPlaylistMenu3 : (LayoutInflater, ViewGroup?, Boolean) -> DialogPlaylistMenuBinding {
    override fun invoke(inflater: LayoutInflater, container: ViewGroup?, attachToParent: Boolean): DialogPlaylistMenuBinding {
        return DialogPlaylistMenuBinding.inflate(inflater, container, attachToParent)
    }
}
