/*
 * Passes inflater, parent and attach flag straight to the generated inflate and returns its
 * binding, so the object can serve as a plain three-argument function value.
 */
package app.simple.felicity.extensions.fragments

import android.view.LayoutInflater
import android.view.ViewGroup

import app.simple.felicity.databinding.DialogAlbumMenuBinding

/**
 * Same factory as AlbumMenuInflater, inflating the same binding.
 */
object MediaFragmentOpenAlbumMenu3 : Function3<LayoutInflater, ViewGroup?, Boolean, DialogAlbumMenuBinding> {
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): DialogAlbumMenuBinding {
        return DialogAlbumMenuBinding.inflate(inflater, parent, attachToParent)
    }
}
