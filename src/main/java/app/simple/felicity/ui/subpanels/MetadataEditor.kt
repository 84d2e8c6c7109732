/*
 * Edits one song's tags and its lyrics file. The song comes from the arguments and also builds the
 * view model through a Hilt creation callback. fields pairs each text box with its tag's getter
 * and setter, so filling and saving walk the same list. MetadataSearch results arrive as a
 * fragment result and overwrite fields. Save copies the fields into the song and hands it to the
 * view model, whose saved flow re-enables the button, reports the outcome and leaves on success.
 */
package app.simple.felicity.ui.subpanels

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.Toast
import androidx.core.os.BundleCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.simple.felicity.R
import app.simple.felicity.databinding.FragmentMetadataEditorBinding
import app.simple.felicity.glide.util.AudioCoverUtils
import app.simple.felicity.repository.models.Audio
import app.simple.felicity.repository.repositories.LrcRepository
import app.simple.felicity.viewmodels.panels.MetadataEditorViewModel
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.lifecycle.withCreationCallback
import kotlinx.coroutines.launch
import javax.inject.Inject

/**
 * Tag editor of the "song" argument (song menu → edit metadata). Save stores the edited tags in
 * the library and, when the lyrics field changed, writes the lyrics beside the song. The search
 * button opens [MetadataSearch], whose picked result fills the fields; "search lyrics" opens
 * [LyricsSearch].
 */
@AndroidEntryPoint
class MetadataEditor : Hilt_MetadataEditor() {

    /** Set by Hilt_MetadataEditor on the first attach. */
    @Inject
    lateinit var lrcRepository: LrcRepository

    private lateinit var binding: FragmentMetadataEditorBinding
    /**
     * Holds the lyrics as last loaded or saved. Save compares the field against this, so unchanged
     * lyrics are not rewritten.
     */
    private var loadedLyrics = ""

    /** The fields are filled from the song once per instance; later views get their saved state. */
    private var filled = false

    private val audio: Audio by lazy {
        // The !! throws on first use of audio if the fragment was opened without a song argument.
        BundleCompat.getParcelable(requireArguments(), "song", Audio::class.java)!!
    }

    private val viewModel: MetadataEditorViewModel by viewModels(
            extrasProducer = {
                defaultViewModelCreationExtras.withCreationCallback<MetadataEditorViewModel.Factory> {
                    it.create(audio)
                }
            }
    )

    override val wantsMiniPlayerVisible: Boolean
        get() = false

    /** Each text field with the tag it shows and edits. */
    private val fields: List<Triple<EditText, (Audio) -> String?, (Audio, String) -> Unit>>
        get() = with(binding) {
            // The list is built fresh on each read from the current binding, so after the view is
            // recreated it refers to the new text boxes.
            listOf(
                    Triple(titleInput, Audio::getTitle, Audio::setTitle),
                    Triple(artistInput, Audio::getArtist, Audio::setArtist),
                    Triple(albumInput, Audio::getAlbum, Audio::setAlbum),
                    Triple(albumArtistInput, Audio::getAlbumArtist, Audio::setAlbumArtist),
                    Triple(genreInput, Audio::getGenre, Audio::setGenre),
                    Triple(yearInput, Audio::getYear, Audio::setYear),
                    Triple(trackNumberInput, Audio::getTrackNumber, Audio::setTrackNumber),
                    Triple(numTracksInput, Audio::getNumTracks, Audio::setNumTracks),
                    Triple(discNumberInput, Audio::getDiscNumber, Audio::setDiscNumber),
                    Triple(composerInput, Audio::getComposer, Audio::setComposer),
                    Triple(writerInput, Audio::getWriter, Audio::setWriter),
                    Triple(compilationInput, Audio::getCompilation, Audio::setCompilation),
                    Triple(rgTrackGainInput, Audio::getReplayGainTrackGain, Audio::setReplayGainTrackGain),
                    Triple(rgTrackPeakInput, Audio::getReplayGainTrackPeak, Audio::setReplayGainTrackPeak),
                    Triple(rgAlbumGainInput, Audio::getReplayGainAlbumGain, Audio::setReplayGainAlbumGain),
                    Triple(rgAlbumPeakInput, Audio::getReplayGainAlbumPeak, Audio::setReplayGainAlbumPeak)
            )
        }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = FragmentMetadataEditorBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireHiddenMiniPlayer()
        AudioCoverUtils.loadArtCoverWithPayload(binding.albumArt, audio)
        // On recreation with saved state, the text boxes restore their own text. Within one
        // instance, the filled flag stops a returning view from overwriting edits with the song's
        // values.
        if (!filled && savedInstanceState == null) {
            filled = true
            // Missing tags show as empty text.
            fields.forEach { (input, getter, _) -> input.setText(getter(audio).orEmpty()) }
            viewLifecycleOwner.lifecycleScope.launch {
                // Lyrics come from loadLrcFromFile, falling back to loadTxtFromFile when that
                // yields nothing, else empty. The same text becomes the baseline that save
                // compares against.
                loadedLyrics = (lrcRepository.loadLrcFromFile(audio.uri).getOrNull()
                    ?: lrcRepository.loadTxtFromFile(audio.uri).getOrNull()).orEmpty()
                binding.lyricsInput.setText(loadedLyrics)
            }
        }

        binding.searchButton.setOnClickListener {
            openFragment("app.simple.felicity.ui.subpanels.MetadataSearch", "MetadataSearch",
                         Bundle().apply { putParcelable("song", audio) })
        }
        binding.searchLyrics.setOnClickListener {
            // No song is passed here, and LyricsSearch saves lyrics for the song that is playing.
            openFragment("app.simple.felicity.ui.subpanels.LyricsSearch", "LyricsSearch")
        }

        // A picked MusicBrainz result: its non-empty values replace the fields' text.
        parentFragmentManager.setFragmentResultListener(MetadataSearch.RESULT_KEY, viewLifecycleOwner) { _, result ->
            result.getString("title")?.let { binding.titleInput.setText(it) }
            // Each key is present only when MetadataSearch found a non-blank value, so absent keys
            // leave their fields as typed.
            result.getString("artist")?.let { binding.artistInput.setText(it) }
            result.getString("album")?.let { binding.albumInput.setText(it) }
            result.getString("year")?.let { binding.yearInput.setText(it) }
        }

        binding.saveButton.setOnClickListener {
            // Every field is written back trimmed, and an empty box gives an empty tag. This
            // mutates the argument's Audio before save receives it.
            fields.forEach { (input, _, setter) -> setter(audio, input.text?.toString()?.trim().orEmpty()) }
            val lyrics = binding.lyricsInput.text?.toString().orEmpty()
            // Lyrics are written only when changed and not blank, so clearing the box leaves the
            // stored file untouched. The baseline moves only after a successful write, so a failed
            // write is tried again on the next save.
            if (lyrics != loadedLyrics && lyrics.isNotBlank()) {
                viewLifecycleOwner.lifecycleScope.launch {
                    if (lrcRepository.saveLrcToFile(lyrics, audio.uri).isSuccess) loadedLyrics = lyrics
                }
            }
            // The button stays disabled until the saved flow emits, which blocks a second save
            // while one is running.
            binding.saveButton.isEnabled = false
            viewModel.save(audio)
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // This is collected for the whole view lifetime, not only while started. A failed save
            // re-enables the button and stays on the panel.
            viewModel.saved.collect { saved ->
                binding.saveButton.isEnabled = true
                Toast.makeText(requireContext(), if (saved) R.string.player_tags_saved else R.string.player_tags_not_saved,
                               Toast.LENGTH_SHORT).show()
                if (saved) goBack()
            }
        }
    }
}
