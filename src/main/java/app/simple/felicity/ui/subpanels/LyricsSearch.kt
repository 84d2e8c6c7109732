/*
 * Searches online lyrics for a keyword held in the view model and saves a picked result as the
 * playing song's lyrics. The header's search field mirrors the keyword, and the keyboard action
 * starts a search. Three LiveData streams feed the results list, a loading indicator and warning
 * toasts. A tapped row comes back through LyricsResultClick to onResultClicked, which builds LRC
 * text and writes it through the lyrics manager's repository. On success it reloads the lyrics,
 * signals the parent and leaves.
 */
package app.simple.felicity.ui.subpanels

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import android.widget.Toast
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.AsyncListDiffer
import app.simple.felicity.R
import app.simple.felicity.adapters.ui.lists.AdapterBookmarks
import app.simple.felicity.databinding.FragmentMostPlayedBinding
import app.simple.felicity.databinding.HeaderHomeBinding
import app.simple.felicity.decorations.views.AppHeader.ScrollMode
import app.simple.felicity.engine.managers.MediaPlaybackManager
import app.simple.felicity.repository.models.LrcLibResponse
import app.simple.felicity.viewmodels.panels.LyricsSearchViewModel
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

/**
 * Online lyrics for the playing song (lyrics → search, metadata editor → search lyrics). The
 * header field edits the keyword; tapping a result writes its lyrics beside the song (synced
 * ones as they are, plain ones as untimed lines), reloads the lyrics, posts
 * "lrc_editor_lrc_saved" and goes back.
 */
@AndroidEntryPoint
class LyricsSearch : Hilt_LyricsSearch() {

    private lateinit var binding: FragmentMostPlayedBinding
    private lateinit var headerBinding: HeaderHomeBinding

    private val viewModel: LyricsSearchViewModel by viewModels()

    override val wantsMiniPlayerVisible: Boolean
        get() = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = FragmentMostPlayedBinding.inflate(inflater, container, false)
        headerBinding = HeaderHomeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireHiddenMiniPlayer()
        binding.header.setContentView(headerBinding.root)
        binding.header.attachTo(binding.recyclerView, ScrollMode.HIDE_ON_SCROLL)

        (headerBinding.label as TextView).setText(R.string.search_lyrics)
        headerBinding.menu.visibility = View.GONE
        val query = headerBinding.search as TextView
        query.text = viewModel.keyword
        query.imeOptions = EditorInfo.IME_ACTION_SEARCH
        // The keyword is only written when the text differs from it, so an equal value is left
        // untouched.
        query.doAfterTextChanged { text ->
            if (text.toString() != viewModel.keyword) viewModel.keyword = text.toString()
        }
        // Any editor action starts a search, whatever its action id, and returning true marks the
        // action as handled.
        query.setOnEditorActionListener { _, _, _ ->
            viewModel.searchWithCurrentKeyword()
            true
        }

        val adapter = AdapterBookmarks(LyricsResultClick(this))
        binding.recyclerView.adapter = adapter

        // Results go straight to the adapter's AsyncListDiffer, which diffs them against the shown
        // list off the main thread.
        viewModel.searchResults.observe(viewLifecycleOwner) { results ->
            @Suppress("UNCHECKED_CAST")
            (adapter.callbacks as AsyncListDiffer<Any>).submitList(results)
        }
        // The serverToggle view serves as the loading indicator and is visible only while loading.
        viewModel.isLoading.observe(viewLifecycleOwner) { loading ->
            headerBinding.serverToggle.visibility = if (loading) View.VISIBLE else View.GONE
        }
        viewModel.warning.observe(viewLifecycleOwner) { warning ->
            if (!warning.isNullOrBlank()) Toast.makeText(requireContext(), warning, Toast.LENGTH_SHORT).show()
        }
    }

    fun onResultClicked(result: LrcLibResponse) {
        // Nothing happens when no song is playing, because the lyrics are written beside that
        // song.
        val song = MediaPlaybackManager.getCurrentSong() ?: return
        // Non-blank synced lyrics are saved as they are. Otherwise each non-blank plain line gets
        // a zero timestamp, so "Hello\n\nWorld" becomes "[00:00.00]Hello\n[00:00.00]World". With
        // neither present, the click does nothing.
        val content = result.syncedLyrics?.takeIf { it.isNotBlank() }
            ?: result.plainLyrics?.lines()?.filter { it.isNotBlank() }?.joinToString("\n") { "[00:00.00]$it" }
            ?: return
        viewLifecycleOwner.lifecycleScope.launch {
            val saved = viewModel.lyricsManager.lrcRepository.saveLrcToFile(content, song.uri).isSuccess
            if (saved) {
                viewModel.lyricsManager.reload()
                Toast.makeText(requireContext(), R.string.lyrics_saved, Toast.LENGTH_SHORT).show()
                // An empty bundle under lrc_editor_lrc_saved tells the parent's listeners that
                // lyrics were written, before this panel is left.
                parentFragmentManager.setFragmentResult("lrc_editor_lrc_saved", Bundle())
                goBack()
            } else {
                Toast.makeText(requireContext(), R.string.player_lyrics_not_saved, Toast.LENGTH_SHORT).show()
            }
        }
    }
}
