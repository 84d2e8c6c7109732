/*
 * Wraps the generated album-menu binding inflate call as a three-argument function object that can
 * be passed where a binding factory is expected.
 */
package app.simple.felicity.extensions.fragments

import android.view.LayoutInflater
import android.view.ViewGroup

import app.simple.felicity.databinding.DialogAlbumMenuBinding

object AlbumMenuInflater : Function3<LayoutInflater, ViewGroup?, Boolean, DialogAlbumMenuBinding> {
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): DialogAlbumMenuBinding {
        return DialogAlbumMenuBinding.inflate(inflater, parent, attachToParent)
    }
}
