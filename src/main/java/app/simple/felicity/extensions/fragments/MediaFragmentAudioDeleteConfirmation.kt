/*
 * Exposes DialogDeleteSongBinding.inflate as a function value that takes an inflater, an optional
 * parent and an attach flag.
 */
package app.simple.felicity.extensions.fragments

import android.view.LayoutInflater
import android.view.ViewGroup

import app.simple.felicity.databinding.DialogDeleteSongBinding

val MediaFragmentAudioDeleteConfirmation: (LayoutInflater, ViewGroup?, Boolean) -> DialogDeleteSongBinding = { inflater, container, add ->
    DialogDeleteSongBinding.inflate(inflater, container, add)
}
