package app.simple.felicity.ui.subpanels

import app.simple.felicity.repository.models.MusicBrainzRecordingResult

/**
 * Row click of the metadata search results (AdapterBookmarks id 9): hands the tapped recording
 * to [MetadataSearch].
 */
class MetadataResultClick(private val fragment: MetadataSearch) : (MusicBrainzRecordingResult) -> Unit {
    override fun invoke(result: MusicBrainzRecordingResult) {
        fragment.onResultClicked(result)
    }
}
