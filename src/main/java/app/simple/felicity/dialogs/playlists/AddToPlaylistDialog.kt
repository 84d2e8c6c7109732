/*
 * Builds its sheet in code: a scrolling column of check boxes, a new-playlist button and a save
 * button. The view model's state supplies the playlists, their song counts and which ones start
 * checked, and each emission rebuilds the column from it. Save sends the song's hash with the full
 * set of checked ids, and saveComplete closes the dialog.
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
import app.simple.felicity.viewmodels.dialogs.AddToPlaylistViewModel
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.lifecycle.withCreationCallback
import kotlinx.coroutines.launch

/**
 * The playlists with a check for those holding the song (argument "song"); save adds it to the
 * newly checked ones and removes it from the unchecked ones. "New playlist" opens [CreatePlaylistDialog].
 */
@AndroidEntryPoint
class AddToPlaylistDialog : Hilt_AddToPlaylistDialog() {

    /**
     * The !! makes a dialog without a "song" argument fail when audio is first read, at view model
     * creation or at save.
     */
    private val audio: Audio by lazy { BundleCompat.getParcelable(requireArguments(), "song", Audio::class.java)!! }

    private val viewModel: AddToPlaylistViewModel by viewModels(extrasProducer = {
        defaultViewModelCreationExtras.withCreationCallback<AddToPlaylistViewModel.Factory> { it.create(audio) }
    })

    private lateinit var rows: LinearLayout

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): View {
        val context = requireContext()
        rows = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        val create = Button(context).apply {
            text = "New playlist"
            setOnClickListener { CreatePlaylistDialog().apply { arguments = Bundle() }.show(parentFragmentManager, "CreatePlaylistDialog") }
        }
        val save = Button(context).apply {
            text = getString(R.string.save)
            setOnClickListener {
                val checked = (0 until rows.childCount).map { rows.getChildAt(it) as CheckBox }
                    .filter { it.isChecked }.map { it.tag as Long }.toSet()
                // The whole checked set is sent rather than the changes, so unchecking every box
                // asks for the song to leave every listed playlist.
                viewModel.saveMembership(audio.hash, checked)
            }
        }
        return sheetOf(context, ScrollView(context).apply { addView(rows) }, create, save)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.state.collect { state ->
                state ?: return@collect
                // Ticks made before a new emission are not carried over. Each rebuild checks only
                // the ids in preCheckedIds.
                rows.removeAllViews()
                state.playlists.forEach { playlist ->
                    rows.addView(CheckBox(requireContext()).apply {
                        // A playlist missing from songCounts shows 0, e.g. "Road trip (0)".
                        text = "${playlist.name} (${state.songCounts[playlist.id] ?: 0})"
                        tag = playlist.id
                        isChecked = playlist.id in state.preCheckedIds
                    })
                }
            }
        }
        // Any saveComplete emission closes the dialog.
        viewLifecycleOwner.lifecycleScope.launch { viewModel.saveComplete.collect { dismiss() } }
    }
}
