/*
 * Forwards its three arguments unchanged to the generated artist menu binding's inflate. As a
 * singleton object of this function type, it can be passed wherever a binding factory is expected.
 */
package app.simple.felicity.extensions.fragments

import android.view.LayoutInflater
import android.view.ViewGroup

import app.simple.felicity.databinding.DialogArtistMenuBinding

/**
 * Binding inflater used by [MediaFragment] for the artist menu dialog
 */
object ArtistMenuInflater : (LayoutInflater, ViewGroup?, Boolean) -> DialogArtistMenuBinding {
    override fun invoke(inflater: LayoutInflater, container: ViewGroup?, attachToParent: Boolean): DialogArtistMenuBinding {
        return DialogArtistMenuBinding.inflate(inflater, container, attachToParent)
    }
}
