/*
 * Builds its sheet in code: a scrolling column with one check box per playlist, a new-playlist
 * button and a save button. Each emission of the view model's playlists flow rebuilds the column.
 * Save gathers the ids of the checked boxes and passes them to the view model, and its
 * saveComplete flow closes the dialog. The selection exists only in the check boxes themselves.
 */
package app.simple.felicity.dialogs.playlists

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.ScrollView
import androidx.core.os.BundleCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.simple.felicity.R
import app.simple.felicity.dialogs.app.GenericListStyleDialog.Companion.sheetOf
import app.simple.felicity.repository.models.Audio
import app.simple.felicity.viewmodels.dialogs.AddMultipleToPlaylistViewModel
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.lifecycle.withCreationCallback
import kotlinx.coroutines.launch

/** Adds several songs (argument "songs", a list of [Audio]) to the checked playlists. */
@AndroidEntryPoint
class AddMultipleToPlaylistDialog : Hilt_AddMultipleToPlaylistDialog() {

    private val songs: List<Audio> by lazy {
        // A missing "songs" argument gives an empty list instead of failing.
        BundleCompat.getParcelableArrayList(requireArguments(), "songs", Audio::class.java).orEmpty()
    }

    private val viewModel: AddMultipleToPlaylistViewModel by viewModels(extrasProducer = {
        defaultViewModelCreationExtras.withCreationCallback<AddMultipleToPlaylistViewModel.Factory> { it.create(songs) }
    })

    private lateinit var rows: LinearLayout

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): View {
        val context = requireContext()
        rows = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        val create = Button(context).apply {
            text = "New playlist"
            // The create dialog is shown on the parent manager, so it is not a child of this
            // sheet.
            setOnClickListener { CreatePlaylistDialog().apply { arguments = Bundle() }.show(parentFragmentManager, "CreatePlaylistDialog") }
        }
        val save = Button(context).apply {
            text = getString(R.string.save)
            setOnClickListener {
                // The cast relies on every child of rows being a CheckBox whose tag holds its
                // playlist id as a Long, as the playlists collector sets them. Duplicate ids
                // collapse into the set.
                viewModel.addToPlaylists((0 until rows.childCount).map { rows.getChildAt(it) as CheckBox }
                    .filter { it.isChecked }.map { it.tag as Long }.toSet())
            }
        }
        return sheetOf(context, ScrollView(context).apply { addView(rows) }, create, save)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.playlists.collect { playlists ->
                val checked = (0 until rows.childCount).map { rows.getChildAt(it) as CheckBox }.filter { it.isChecked }.map { it.tag }.toSet()
                rows.removeAllViews()
                playlists.forEach { playlist ->
                    rows.addView(CheckBox(requireContext()).apply {
                        text = playlist.name
                        tag = playlist.id
                        isChecked = playlist.id in checked
                    })
                }
            }
        }
        // Any emission of saveComplete closes the dialog, whatever it carries.
        viewLifecycleOwner.lifecycleScope.launch { viewModel.saveComplete.collect { dismiss() } }
    }
}
