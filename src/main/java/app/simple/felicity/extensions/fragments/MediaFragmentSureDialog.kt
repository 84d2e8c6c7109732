/*
 * Exposes DialogSureBinding.inflate as a function value that takes an inflater, an optional parent
 * and an attach flag.
 */
package app.simple.felicity.extensions.fragments

import android.view.LayoutInflater
import android.view.ViewGroup

import app.simple.felicity.databinding.DialogSureBinding

val MediaFragmentSureDialog: (LayoutInflater, ViewGroup?, Boolean) -> DialogSureBinding = { inflater, container, add ->
    DialogSureBinding.inflate(inflater, container, add)
}
