/*
 * Singleton function object that builds the bookmarks list dialog binding by forwarding the
 * inflater, container and attach flag unchanged to its generated inflate method.
 */
package app.simple.felicity.extensions.fragments

import android.view.LayoutInflater
import android.view.ViewGroup

import app.simple.felicity.databinding.DialogBookmarksListBinding

object BookmarksListInflater : (LayoutInflater, ViewGroup?, Boolean) -> DialogBookmarksListBinding {
    override fun invoke(inflater: LayoutInflater, container: ViewGroup?, attachToParent: Boolean): DialogBookmarksListBinding {
        return DialogBookmarksListBinding.inflate(inflater, container, attachToParent)
    }
}
