package app.simple.felicity.engine

import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.media3.common.Player
import app.simple.felicity.Library
import app.simple.felicity.PlayerHost
import app.simple.felicity.R
import app.simple.felicity.engine.managers.MediaPlaybackManager
import app.simple.felicity.preferences.SharedPreferences.getSharedPreferences
import app.simple.felicity.ui.panels.PlayingQueue
import app.simple.felicity.ui.player.DefaultPlayer
import org.jaudiotagger.audio.AudioFileIO
import org.jaudiotagger.tag.FieldKey
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.RandomAccessFile
import java.time.Duration

/** Library.song stretched to [seconds] seconds of silence, tagged with [tags]. */
internal fun longSong(path: String, seconds: Int, tags: Map<FieldKey, String>) {
    val file = Library.song(path)
    val size = 8000 * seconds
    RandomAccessFile(file, "rw").use { out ->
        out.seek(4); out.writeInt(Integer.reverseBytes(36 + size))
        out.seek(40); out.writeInt(Integer.reverseBytes(size)); out.write(ByteArray(size) { 0x80.toByte() })
    }
    AudioFileIO.read(file).apply { tags.forEach { (key, value) -> tagOrCreateAndSetDefault.setField(key, value) }; commit() }
}

/** Runs the main looper with the clock moving in 10 ms steps (the player's thread follows the clock) until [done]. */
internal fun advance(steps: Int = 300, done: () -> Boolean) {
    for (i in 0 until steps) {
        if (done()) return
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
        Thread.sleep(5)
    }
}

/**
 * J12 through the app: songs played from the Songs panel, its song menu, the Dashboard's queue
 * button, the player's buttons. Under Robolectric the audio output runs ahead in bursts whenever
 * the clock moves, so "repeat one" is on: no song ends into the next on its own.
 */
@RunWith(RobolectricTestRunner::class)
class PlaybackTest {

    private val manager = MediaPlaybackManager
    private val controller get() = manager.mediaController!!
    private val titles get() = manager.songs.map { it.title }
    private val crashes = mutableListOf<Throwable>()
    private val handler = Thread.currentThread().uncaughtExceptionHandler

    /** Robolectric only prints what the main thread throws; a crash of the app fails the test here. */
    @Before
    fun catchCrashes() = Thread.currentThread().setUncaughtExceptionHandler { _, e -> crashes += e }

    @After
    fun release() {
        Thread.currentThread().uncaughtExceptionHandler = handler
        PlayerHost.release()
        assertEquals(emptyList<Throwable>(), crashes)
    }

    private fun until(done: () -> Boolean) = Library.idle(done).also { assertTrue(done()) }

    /** The player holds the manager's queue and plays its current song. */
    private fun assertInStep() {
        assertEquals(manager.songs.map { it.id.toString() }, List(controller.mediaItemCount) { controller.getMediaItemAt(it).mediaId })
        assertEquals(manager.currentSongPosition, controller.currentMediaItemIndex)
    }

    /** Songs A-D (artists X, X, Y, Y) and the app on its Songs panel. */
    private fun songsPanel(): Fragment {
        Library.fresh()
        getSharedPreferences().edit().putBoolean("shuffle", false).putInt("repeat_mode", 2).commit()
        for ((name, artist) in listOf("A" to "X", "B" to "X", "C" to "Y", "D" to "Y")) {
            longSong("play/$name.wav", 5, mapOf(FieldKey.TITLE to "Song $name", FieldKey.ARTIST to artist))
        }
        Library.scan()
        return Library.openPanel(Library.start(), R.string.songs)
    }

    private fun tap(panel: Fragment, row: Int) = Library.list(panel).findViewHolderForAdapterPosition(row)!!.itemView.performClick()

    private fun menu(panel: Fragment, row: Int, button: Int) {
        Library.list(panel).findViewHolderForAdapterPosition(row)!!.itemView.performLongClick()
        Library.idle()
        panel.requireActivity().findViewById<View>(button).performClick()
        Library.idle()
    }

    /** Plays the queue from [row] and pauses once the player runs. */
    private fun playPaused(panel: Fragment, row: Int) {
        tap(panel, row)
        until { manager.currentSongPosition == row && controller.mediaItemCount == 4 }
        advance { controller.isPlaying }
        manager.flipState()
        until { !controller.playWhenReady }
    }

    @Test
    fun playsAndEditsTheQueueFromTheApp() {
        val songs = songsPanel()
        val activity = songs.requireActivity() as app.simple.felicity.activities.MainActivity
        tap(songs, 1)
        until { manager.currentSong?.title == "Song B" && controller.mediaItemCount == 4 }
        manager.removeQueueItemSilently(3)
        until { controller.mediaItemCount == 3 }
        menu(songs, 3, R.id.add_to_queue) // appends the song and plays it
        until { controller.mediaItemCount == 4 && manager.currentSongPosition == 3 }
        assertInStep()
        menu(songs, 0, R.id.play_next)
        until { titles == listOf("Song B", "Song C", "Song D", "Song A") && controller.getMediaItemAt(3).mediaId == manager.songs[3].id.toString() }
        assertInStep()

        // The Dashboard's queue button opens the queue; a tap on the playing song opens the player.
        activity.supportFragmentManager.popBackStackImmediate()
        activity.findViewById<View>(R.id.active_queue).performClick()
        Library.idle()
        tap(Library.top(activity) as PlayingQueue, 2)
        Library.idle()
        val player = Library.top(activity) as DefaultPlayer
        val (previous, playPause, next) = List(3) { player.getMediaControls().getChildAt(it) }
        advance { controller.isPlaying }
        playPause.performClick()
        until { !controller.playWhenReady }
        next.performClick()
        until { controller.currentMediaItemIndex == 3 && manager.currentSong?.title == "Song A" }
        previous.performClick()
        until { controller.currentMediaItemIndex == 2 && manager.currentSong?.title == "Song D" }
        manager.seekTo(1600) // the seek bar's call
        until { controller.currentPosition == 1600L }
        for (mode in listOf(Player.REPEAT_MODE_OFF, Player.REPEAT_MODE_ALL, Player.REPEAT_MODE_ONE)) {
            player.getRepeat().performClick()
            until { controller.repeatMode == mode }
        }
        playPause.performClick()
        until { controller.playWhenReady }
        manager.moveQueueItemSilently(0, 3)
        Library.idle()
        assertInStep()

        // Shuffle with smart shuffle on: the artists take turns.
        getSharedPreferences().edit().putBoolean("shuffle", true).commit()
        player.getShuffle().performClick()
        until { manager.currentSongPosition == 0 && controller.currentMediaItemIndex == 0 }
        assertInStep()
        assertEquals(setOf("Song A", "Song B", "Song C", "Song D"), titles.toSet())
        manager.songs.zipWithNext().forEach { (a, b) -> assertNotEquals(a.artist, b.artist) }

        // Saved queues: the second starts empty, the first comes back as it was left.
        val first = manager.songs.map { it.id }
        manager.switchToQueue(activity, 1)
        until { manager.activeQueueId == 1 && controller.mediaItemCount == 0 && manager.songs.isEmpty() }
        while (activity.supportFragmentManager.popBackStackImmediate()) Library.idle()
        assertEquals(listOf(activity.getString(R.string.queue_x, 2)), Library.texts(activity.findViewById(R.id.active_queue)))
        manager.switchToQueue(activity, 0)
        until { manager.activeQueueId == 0 && controller.mediaItemCount == 4 && manager.songs.map { it.id } == first }
        assertInStep()
    }

    @Test
    fun nextSkipsAlwaysSkippedSongsAndWrapsPreviousRestartsPastThreeSeconds() {
        val songs = songsPanel()
        menu(songs, 2, R.id.always_skip)
        playPaused(songs, 1)
        manager.next()
        until { controller.currentMediaItemIndex == 3 && manager.currentSong?.title == "Song D" }
        manager.next()
        until { controller.currentMediaItemIndex == 0 && manager.currentSong?.title == "Song A" }
        manager.next()
        until { controller.currentMediaItemIndex == 1 }
        manager.seekTo(3500)
        until { controller.currentPosition == 3500L }
        manager.previous()
        until { controller.currentMediaItemIndex == 1 && controller.currentPosition == 0L }
        manager.previous()
        until { controller.currentMediaItemIndex == 0 && manager.currentSong?.title == "Song A" }
    }

    @Test
    fun resumesTheSavedQueueWhenThePlayerServiceStartsAgain() {
        playPaused(songsPanel(), 2)
        manager.seekTo(2500)
        until { controller.currentPosition == 2500L }
        val before = controller
        PlayerHost.release()
        Library.idle()
        Library.start()
        until { manager.mediaController !== before && controller.mediaItemCount == 4 }
        assertEquals(listOf("Song A", "Song B", "Song C", "Song D"), titles)
        assertInStep()
        assertEquals(2500L, controller.currentPosition)
        assertEquals(false, controller.playWhenReady)
    }
}
