package app.simple.felicity.extensions.fragments

import android.view.LayoutInflater
import android.view.ViewGroup

import app.simple.felicity.databinding.DialogArtistMenuBinding

/**
 * Same behaviour as ArtistMenuInflater; both inflate the artist menu binding with the
 * given arguments unchanged.
 */
object MediaFragmentOpenArtistMenu3 : (LayoutInflater, ViewGroup?, Boolean) -> DialogArtistMenuBinding {
    override fun invoke(inflater: LayoutInflater, container: ViewGroup?, attachToParent: Boolean): DialogArtistMenuBinding {
        return DialogArtistMenuBinding.inflate(inflater, container, attachToParent)
    }
}
