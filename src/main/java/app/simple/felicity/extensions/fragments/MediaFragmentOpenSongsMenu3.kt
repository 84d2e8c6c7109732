/*
 * Singleton factory that returns the song menu dialog binding. Implementing the three-argument
 * function type lets callers pass it directly where a binding-producing lambda is expected.
 */
package app.simple.felicity.extensions.fragments

import android.view.LayoutInflater
import android.view.ViewGroup

import app.simple.felicity.databinding.DialogSongMenuBinding

/**
 * Same behaviour as SongMenuInflater; the arguments are forwarded unchanged to
 * DialogSongMenuBinding.inflate.
 */
object MediaFragmentOpenSongsMenu3 : (LayoutInflater, ViewGroup?, Boolean) -> DialogSongMenuBinding {
    override fun invoke(inflater: LayoutInflater, container: ViewGroup?, attachToParent: Boolean): DialogSongMenuBinding {
        return DialogSongMenuBinding.inflate(inflater, container, attachToParent)
    }
}
