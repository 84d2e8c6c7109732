package app.simple.felicity.ui.subpanels

import app.simple.felicity.repository.models.LrcLibResponse

/**
 * Row click of the online lyrics results (AdapterBookmarks id 8): hands the tapped result to
 * [LyricsSearch].
 */
class LyricsResultClick(private val fragment: LyricsSearch) : (LrcLibResponse) -> Unit {
    override fun invoke(result: LrcLibResponse) {
        fragment.onResultClicked(result)
    }
}
