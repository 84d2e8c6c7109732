package app.simple.felicity.engine

import android.view.View
import androidx.fragment.app.Fragment
import androidx.media3.common.Player
import app.simple.felicity.Library
import app.simple.felicity.PlayerHost
import app.simple.felicity.R
import app.simple.felicity.activities.MainActivity
import app.simple.felicity.engine.managers.MediaPlaybackManager
import app.simple.felicity.preferences.SharedPreferences.getSharedPreferences
import app.simple.felicity.ui.panels.PlayingQueue
import app.simple.felicity.ui.player.DefaultPlayer
import org.jaudiotagger.tag.FieldKey
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J12 through the app's screens. Robolectric's audio output runs ahead in bursts whenever the clock
 *  moves, so "repeat one" is on: no song ends into the next on its own. */
@RunWith(RobolectricTestRunner::class)
class PlaybackTest {

    private val manager = MediaPlaybackManager
    private val controller get() = manager.mediaController!!
    private val titles get() = manager.songs.map { it.title }
    private val crashes = mutableListOf<Throwable>()
    private val handler = Thread.currentThread().uncaughtExceptionHandler

    /** Robolectric only prints what the main thread throws; a crash of the app fails the test. */
    @Before
    fun catchCrashes() = Thread.currentThread().setUncaughtExceptionHandler { _, e -> crashes += e }

    @After
    fun release() {
        Thread.currentThread().uncaughtExceptionHandler = handler
        PlayerHost.release()
        assertEquals(emptyList<Throwable>(), crashes)
    }

    /** Runs [action] and waits for [done]; the player must hold the manager's queue and play its current song. */
    private fun until(action: () -> Unit = {}, done: () -> Boolean) {
        action()
        val inStep = { manager.songs.map { it.id.toString() } == List(controller.mediaItemCount) { controller.getMediaItemAt(it).mediaId } &&
                manager.currentSongPosition == controller.currentMediaItemIndex.coerceAtLeast(0) }
        Library.idle { done() && inStep() }
        assertTrue(done() && inStep())
    }

    /** Songs A-D (artists X, X, Y, Y), the app on its Songs panel. */
    private fun songsPanel(): Fragment {
        Library.fresh()
        getSharedPreferences().edit().putBoolean("shuffle", false).putInt("repeat_mode", 2).commit()
        for ((name, artist) in listOf("A" to "X", "B" to "X", "C" to "Y", "D" to "Y")) {
            Library.song("play/$name.wav", mapOf(FieldKey.TITLE to "Song $name", FieldKey.ARTIST to artist), 5)
        }
        Library.scan()
        return Library.openPanel(Library.start(), R.string.songs)
    }

    private fun tap(panel: Fragment, row: Int) = Library.list(panel).findViewHolderForAdapterPosition(row)!!.itemView.performClick()

    /** Picks [button] in the song menu of [row]. */
    private fun menu(panel: Fragment, row: Int, button: Int) {
        Library.list(panel).findViewHolderForAdapterPosition(row)!!.itemView.performLongClick().also { Library.idle() }
        panel.requireActivity().findViewById<View>(button).performClick()
    }

    @Test
    fun playsAndEditsTheQueueFromTheApp() {
        val songs = songsPanel()
        val activity = songs.requireActivity() as MainActivity
        until({ tap(songs, 1) }) { manager.currentSong?.title == "Song B" && controller.mediaItemCount == 4 }
        // The playing song again (paused first, so its play shows the tap took effect): the manager still follows.
        until({ controller.pause() }) { !controller.playWhenReady }
        until({ tap(songs, 1) }) { controller.playWhenReady && manager.currentSong?.title == "Song B" }
        until({ controller.pause() }) { !controller.playWhenReady } // so that previous goes back, not to the start of C
        until({ manager.next() }) { manager.currentSong?.title == "Song C" }
        until({ manager.previous() }) { manager.currentSong?.title == "Song B" }
        until({ controller.play() }) { controller.playWhenReady }
        manager.removeQueueItemSilently(3)
        menu(songs, 3, R.id.add_to_queue) // appends the removed song and plays it
        until { controller.mediaItemCount == 4 && manager.currentSong?.title == "Song D" }
        until({ menu(songs, 0, R.id.play_next) }) { titles == listOf("Song B", "Song C", "Song D", "Song A") }

        // The Dashboard's queue button, then a tap on the playing song, opens the player.
        activity.supportFragmentManager.popBackStackImmediate()
        activity.findViewById<View>(R.id.active_queue).performClick()
        Library.idle()
        tap(Library.top(activity) as PlayingQueue, 2)
        Library.idle()
        val player = Library.top(activity) as DefaultPlayer
        val (previous, playPause, next) = List(3) { player.getMediaControls().getChildAt(it) }
        advance { controller.isPlaying }
        until({ playPause.performClick() }) { !controller.playWhenReady }
        until({ next.performClick() }) { manager.currentSong?.title == "Song A" }
        until({ previous.performClick() }) { manager.currentSong?.title == "Song D" }
        until({ manager.seekTo(1600) }) { controller.currentPosition == 1600L }
        for (mode in listOf(Player.REPEAT_MODE_OFF, Player.REPEAT_MODE_ALL, Player.REPEAT_MODE_ONE)) {
            until({ player.getRepeat().performClick() }) { controller.repeatMode == mode }
        }
        playPause.performClick()
        until({ manager.moveQueueItemSilently(0, 3) }) { controller.playWhenReady && titles == listOf("Song C", "Song D", "Song A", "Song B") }

        // Shuffle with smart shuffle on: the artists take turns.
        getSharedPreferences().edit().putBoolean("shuffle", true).commit()
        until({ player.getShuffle().performClick() }) { manager.currentSongPosition == 0 && titles.sorted() == listOf("Song A", "Song B", "Song C", "Song D") }
        assertTrue(manager.songs.zipWithNext().all { (a, b) -> a.artist != b.artist })

        // Saved queues: the second starts empty, the first comes back as it was left.
        val first = titles
        until({ manager.switchToQueue(activity, 1) }) { manager.activeQueueId == 1 && titles.isEmpty() }
        while (activity.supportFragmentManager.popBackStackImmediate()) Library.idle()
        assertEquals(listOf(activity.getString(R.string.queue_x, 2)), Library.texts(activity.findViewById(R.id.active_queue)))
        until({ manager.switchToQueue(activity, 0) }) { manager.activeQueueId == 0 && titles == first }
    }

    @Test
    fun nextAndPreviousSkipAlwaysSkippedSongsNextWrapsPreviousRestartsPastThreeSecondsTheQueueResumesAfterARestart() {
        val songs = songsPanel()
        menu(songs, 2, R.id.always_skip)
        Library.idle()
        until({ tap(songs, 1) }) { manager.currentSongPosition == 1 && controller.mediaItemCount == 4 }
        advance { controller.isPlaying }
        manager.flipState()
        for (expected in listOf("Song D", "Song A", "Song B")) {
            until({ manager.next() }) { manager.currentSong?.title == expected && !controller.playWhenReady }
        }
        // Previous from D passes the always-skipped C too.
        until({ manager.next() }) { manager.currentSong?.title == "Song D" }
        until({ manager.previous() }) { manager.currentSong?.title == "Song B" }
        until({ manager.seekTo(3500) }) { controller.currentPosition == 3500L }
        until({ manager.previous() }) { manager.currentSong?.title == "Song B" && controller.currentPosition == 0L }
        until({ manager.previous() }) { manager.currentSong?.title == "Song A" }
        until({ manager.seekTo(2500) }) { controller.currentPosition == 2500L }

        for (restart in 1..2) { // the second resumes where the first did
            val before = controller
            PlayerHost.release()
            manager.mediaController = null // as in a new process
            Library.idle()
            Library.start()
            until { manager.mediaController !== before && controller.mediaItemCount == 4 }
            assertEquals(listOf("Song A", "Song B", "Song C", "Song D", "Song A"), titles + manager.currentSong?.title)
            assertEquals(2500L to false, controller.currentPosition to controller.playWhenReady)
        }
    }
}
