package app.simple.felicity.ui.panels

import app.simple.felicity.decorations.highlight.HighlightTextView
import app.simple.felicity.dialogs.playlists.PlaylistsSort
import app.simple.felicity.preferences.SharedPreferences.getSharedPreferences

/** Names the stored playlist sort (see [PlaylistsSort]) on the Playlists header's sort button. */
fun HighlightTextView.setPlaylistSort() {
    text = when (getSharedPreferences().getInt(PlaylistsSort.SORT, PlaylistsSort.BY_NAME)) {
        PlaylistsSort.BY_DATE_CREATED -> "Date created"
        PlaylistsSort.BY_DATE_MODIFIED -> "Date modified"
        PlaylistsSort.BY_SONG_COUNT -> "Number of songs"
        else -> "Name"
    }
}
