/*
 * Stateless singleton whose invoke returns a freshly inflated song menu dialog binding, with the
 * container and attach flag passed through as given.
 */
package app.simple.felicity.extensions.fragments

import android.view.LayoutInflater
import android.view.ViewGroup

import app.simple.felicity.databinding.DialogSongMenuBinding

object SongMenuInflater : (LayoutInflater, ViewGroup?, Boolean) -> DialogSongMenuBinding {
    override fun invoke(inflater: LayoutInflater, container: ViewGroup?, attachToParent: Boolean): DialogSongMenuBinding {
        return DialogSongMenuBinding.inflate(inflater, container, attachToParent)
    }
}
