/*
 * Handles clicks on a panel's total-time element, with the behaviour chosen by an integer id from
 * the companion. For most ids, context is cast to the owning fragment and data to its song list.
 * The durations are summed and a TotalTime dialog is shown with total_time and count arguments.
 * PLAYLIST and MEDIA_FRAGMENT_CALLBACK instead run callbacks passed in as context and data. Every
 * cast is unchecked against the id, so a mismatched context, data or id surfaces as a
 * ClassCastException only when the click is handled.
 */
package app.simple.felicity.ui.panels

import android.os.Bundle
import android.view.View
import app.simple.felicity.dialogs.app.TotalTime
import app.simple.felicity.engine.managers.MediaPlaybackManager
import app.simple.felicity.models.SearchResults
import app.simple.felicity.repository.models.Audio
import app.simple.felicity.repository.models.AudioWithStat
import app.simple.felicity.repository.models.PlaylistWithSongs

/**
 * context and data are typed Any so one listener serves every caller; what each must hold depends
 * entirely on classId.
 */
class TotalTimeClickListener(
        private val context: Any,
        private val data: Any,
        private val classId: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (classId) {
            RECENTLY_ADDED -> {
                val fragment = context as RecentlyAdded
                // The sum runs over every song, so for durations 180000 and 240000 the dialog gets
                // total_time 420000 and count 2. An empty list gives 0 and 0.
                val songs = data as List<Audio>
                val childFragmentManager = fragment.childFragmentManager
                // A Long accumulator keeps long libraries from overflowing an Int total.
                var totalDuration = 0L
                songs.forEach { song ->
                    totalDuration += song.duration
                }
                val songCount = songs.size

                val bundle = Bundle().apply {
                    putLong("total_time", totalDuration)
                    putInt("count", songCount)
                }
                // Shown in the fragment's child manager under a fixed tag, so the dialog is tied
                // to that fragment's lifecycle.
                TotalTime().apply {
                    arguments = bundle
                }.show(childFragmentManager, "TotalTimeDialog")
            }
            RECENTLY_PLAYED -> {
                val fragment = context as RecentlyPlayed
                // AudioWithStat wraps an Audio, so the duration is read through song.audio rather
                // than directly.
                val songs = data as List<AudioWithStat>
                val childFragmentManager = fragment.childFragmentManager
                var totalDuration = 0L
                songs.forEach { song ->
                    totalDuration += song.audio.duration
                }
                val songCount = songs.size

                val bundle = Bundle().apply {
                    putLong("total_time", totalDuration)
                    putInt("count", songCount)
                }
                TotalTime().apply {
                    arguments = bundle
                }.show(childFragmentManager, "TotalTimeDialog")
            }
            FAVORITES -> {
                val fragment = context as Favorites
                val songs = data as List<Audio>
                val childFragmentManager = fragment.childFragmentManager
                var totalDuration = 0L
                songs.forEach { song ->
                    totalDuration += song.duration
                }
                val songCount = songs.size

                val bundle = Bundle().apply {
                    putLong("total_time", totalDuration)
                    putInt("count", songCount)
                }
                TotalTime().apply {
                    arguments = bundle
                }.show(childFragmentManager, "TotalTimeDialog")
            }
            PLAYING_QUEUE -> {
                val fragment = context as PlayingQueue
                val songs = data as List<Audio>
                val childFragmentManager = fragment.childFragmentManager
                var totalDuration = 0L
                songs.forEach { song ->
                    totalDuration += song.duration
                }
                val songCount = songs.size

                val bundle = Bundle().apply {
                    putLong("total_time", totalDuration)
                    putInt("count", songCount)
                }
                TotalTime().apply {
                    arguments = bundle
                }.show(childFragmentManager, "TotalTimeDialog")
            }
            MOST_PLAYED -> {
                val fragment = context as MostPlayed
                // Same summing as RECENTLY_PLAYED, over the wrapped Audio of each entry.
                val songs = data as List<AudioWithStat>
                val childFragmentManager = fragment.childFragmentManager
                var totalDuration = 0L
                songs.forEach { song ->
                    totalDuration += song.audio.duration
                }
                val songCount = songs.size

                val bundle = Bundle().apply {
                    putLong("total_time", totalDuration)
                    putInt("count", songCount)
                }
                TotalTime().apply {
                    arguments = bundle
                }.show(childFragmentManager, "TotalTimeDialog")
            }
            MOST_SKIPPED -> {
                val fragment = context as MostSkipped
                // Entries are AudioWithStat as well, so durations again come from song.audio.
                val songs = data as List<AudioWithStat>
                val childFragmentManager = fragment.childFragmentManager

                var totalDuration = 0L
                songs.forEach { song ->
                    totalDuration += song.audio.duration
                }
                val songCount = songs.size

                val bundle = Bundle().apply {
                    putLong("total_time", totalDuration)
                    putInt("count", songCount)
                }
                TotalTime().apply {
                    arguments = bundle
                }.show(childFragmentManager, "TotalTimeDialog")
            }
            SONGS -> {
                // This is the id Songs passes, with its current song list as data.
                val fragment = context as Songs
                val songs = data as List<Audio>
                val childFragmentManager = fragment.childFragmentManager
                var totalDuration = 0L
                songs.forEach { song ->
                    totalDuration += song.duration
                }
                val songCount = songs.size

                val bundle = Bundle().apply {
                    putLong("total_time", totalDuration)
                    putInt("count", songCount)
                }
                TotalTime().apply {
                    arguments = bundle
                }.show(childFragmentManager, "TotalTimeDialog")
            }
            PLAYLIST -> {
                // Here context is the playlist itself, not a fragment, and no dialog is shown.
                val playlistWithSongs = context as PlaylistWithSongs
                val view = data as () -> Unit

                // Songs are queued one by one in playlist order. The no-argument callback runs
                // only after all of them are added.
                playlistWithSongs.songs.forEach { song ->
                    MediaPlaybackManager.addToQueue(song)
                }

                view.invoke()
            }
            MEDIA_FRAGMENT_CALLBACK -> {
                // context is a two-Boolean callback here, and data is a no-argument callback
                // invoked right after it.
                val mediaFragmentCallback = context as (Boolean, Boolean) -> Unit
                val view = data as () -> Unit

                mediaFragmentCallback.invoke(false, false)
                view.invoke()
            }
            else -> {
                // Reached by SEARCH_RESULTS_SONGS and by any id not matched above, so an unknown
                // id fails on the Search cast.
                val fragment = context as Search
                val results = data as SearchResults
                val childFragmentManager = fragment.childFragmentManager
                var totalDuration = 0L
                // Only results.songs counts toward the total; any other result categories are
                // ignored.
                results.songs.forEach { song ->
                    totalDuration += song.duration
                }
                val songCount = results.songs.size

                val bundle = Bundle().apply {
                    putLong("total_time", totalDuration)
                    putInt("count", songCount)
                }
                TotalTime().apply {
                    arguments = bundle
                }.show(childFragmentManager, "TotalTimeDialog")
            }
        }
    }

    companion object {
        /**
         * Ids must stay distinct. A duplicate value would make the later when branch unreachable
         * for that id.
         */
        const val SONGS = 0
        const val MEDIA_FRAGMENT_CALLBACK = 1
        const val PLAYLIST = 2
        const val FAVORITES = 3
        const val MOST_PLAYED = 4
        const val MOST_SKIPPED = 5
        const val PLAYING_QUEUE = 6
        const val RECENTLY_ADDED = 7
        const val RECENTLY_PLAYED = 8
        const val SEARCH_RESULTS_SONGS = 9
    }
}
