/*
 * Searches MusicBrainz recordings for the song passed as "song" and hands a picked result back to
 * MetadataEditor. The view model is built with that song through a Hilt creation callback. The
 * header field starts with the song's title, and the keyboard action searches with the field text
 * plus the song's artist. Results and the loading state are collected as flows while the view is
 * started. onResultClicked turns a recording into a Bundle of only its non-blank values before
 * going back.
 */
package app.simple.felicity.ui.subpanels

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.core.os.BundleCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.AsyncListDiffer
import app.simple.felicity.R
import app.simple.felicity.adapters.ui.lists.AdapterBookmarks
import app.simple.felicity.databinding.FragmentMostPlayedBinding
import app.simple.felicity.databinding.HeaderHomeBinding
import app.simple.felicity.decorations.views.AppHeader.ScrollMode
import app.simple.felicity.repository.models.Audio
import app.simple.felicity.repository.models.MusicBrainzRecordingResult
import app.simple.felicity.viewmodels.panels.MetadataSearchViewModel
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.lifecycle.withCreationCallback
import kotlinx.coroutines.launch

/**
 * MusicBrainz recordings matching the "song" argument (metadata editor → search). The header
 * field edits the title searched for; tapping a result posts its title, artist, album and year
 * under [RESULT_KEY] for [MetadataEditor] and goes back.
 */
@AndroidEntryPoint
class MetadataSearch : Hilt_MetadataSearch() {

    private lateinit var binding: FragmentMostPlayedBinding
    private lateinit var headerBinding: HeaderHomeBinding

    private val audio: Audio by lazy {
        BundleCompat.getParcelable(requireArguments(), "song", Audio::class.java)!!
    }

    private val viewModel: MetadataSearchViewModel by viewModels(
            extrasProducer = {
                defaultViewModelCreationExtras.withCreationCallback<MetadataSearchViewModel.Factory> {
                    it.create(audio)
                }
            }
    )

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

        (headerBinding.label as TextView).setText(R.string.player_metadata_search)
        headerBinding.menu.visibility = View.GONE
        val query = headerBinding.search as TextView
        // With saved state, the field keeps its restored text instead of the title.
        if (savedInstanceState == null) query.text = audio.title.orEmpty()
        query.imeOptions = EditorInfo.IME_ACTION_SEARCH
        // The artist always comes from the song argument, so only the title part is editable.
        query.setOnEditorActionListener { field, _, _ ->
            viewModel.search(field.text.toString(), audio.artist.orEmpty())
            true
        }

        val adapter = AdapterBookmarks(MetadataResultClick(this))
        binding.recyclerView.adapter = adapter

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Results are collected in their own child coroutine, because collecting isLoading
                // below suspends and would keep a later collector from starting.
                launch {
                    viewModel.results.collect { results ->
                        @Suppress("UNCHECKED_CAST")
                        (adapter.callbacks as AsyncListDiffer<Any>).submitList(results)
                    }
                }
                viewModel.isLoading.collect { loading ->
                    headerBinding.serverToggle.visibility = if (loading) View.VISIBLE else View.GONE
                }
            }
        }
    }

    fun onResultClicked(result: MusicBrainzRecordingResult) {
        // Only the first release is used, for both album and year.
        val release = result.releases?.firstOrNull()
        parentFragmentManager.setFragmentResult(RESULT_KEY, Bundle().apply {
            result.title?.takeIf { it.isNotBlank() }?.let { putString("title", it) }
            // Blank artist names are dropped and the rest are joined, so names ["A", "", "B"] give
            // "A, B". With no name left, no artist key is put.
            result.artistCredit?.mapNotNull { it.name?.takeIf { name -> name.isNotBlank() } }
                ?.takeIf { it.isNotEmpty() }?.let { putString("artist", it.joinToString(", ")) }
            release?.title?.takeIf { it.isNotBlank() }?.let { putString("album", it) }
            // The year is the date's first four characters, so "2004-05-12" gives "2004", and an
            // empty date puts no year.
            release?.date?.take(4)?.takeIf { it.isNotBlank() }?.let { putString("year", it) }
        })
        goBack()
    }

    companion object {
        /**
         * MetadataEditor listens on this key through parentFragmentManager too, so both panels
         * must share the same parent manager for the result to arrive.
         */
        const val RESULT_KEY = "metadata_search_result"
    }
}
