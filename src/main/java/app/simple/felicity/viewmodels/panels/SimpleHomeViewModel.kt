/*
 * Supplies a fixed list of seventeen dashboard tiles, each pairing a drawable resource with a
 * string resource. The list is built once per view model and is exposed read-only.
 */
package app.simple.felicity.viewmodels.panels

import android.app.Application

import androidx.lifecycle.AndroidViewModel

import app.simple.felicity.R

/**
 * The tiles of the dashboard's panel grid, in the order shown.
 */
class SimpleHomeViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Icons repeat (five tiles use ic_song and three use ic_people), so only the title resource
     * tells tiles apart.
     */
    val panels: List<Panel> = arrayListOf(
            Panel(R.drawable.ic_song, R.string.songs),
            Panel(R.drawable.ic_album, R.string.albums),
            Panel(R.drawable.ic_people, R.string.artists),
            Panel(R.drawable.ic_people, R.string.album_artists),
            Panel(R.drawable.ic_tune, R.string.genres),
            Panel(R.drawable.ic_history, R.string.year),
            Panel(R.drawable.ic_folder, R.string.folders),
            Panel(R.drawable.ic_folder, R.string.folders_hierarchy),
            Panel(R.drawable.ic_people, R.string.composers),
            Panel(R.drawable.ic_favorite, R.string.favorites),
            Panel(R.drawable.ic_playlist_play, R.string.playlists),
            Panel(R.drawable.ic_history, R.string.recently_played),
            Panel(R.drawable.ic_song, R.string.most_played),
            Panel(R.drawable.ic_song, R.string.most_skipped),
            Panel(R.drawable.ic_song, R.string.recently_added),
            Panel(R.drawable.ic_song, R.string.always_skipped),
            Panel(R.drawable.ic_bookmark, R.string.bookmarks))

    /**
     * Panel is a plain class, not a data class, so two tiles with the same resources are still
     * unequal, because they compare by identity.
     */
    companion object {
        /**
         * One tile: its icon and its title.
         */
        class Panel(val iconResId: Int, val titleResId: Int)
    }
}
