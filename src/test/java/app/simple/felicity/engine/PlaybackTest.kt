package app.simple.felicity.engine

import android.os.Looper
import android.view.View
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
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.io.RandomAccessFile
import java.time.Duration

/** A silent song of [seconds] seconds titled [title] (Library.song gives one second). */
internal fun longSong(path: String, title: String, seconds: Int): File {
    val file = Library.song(path)
    val size = 8000 * seconds
    RandomAccessFile(file, "rw").use { out ->
        out.seek(4); out.writeInt(Integer.reverseBytes(36 + size))
        out.seek(40); out.writeInt(Integer.reverseBytes(size)); out.write(ByteArray(size) { 0x80.toByte() })
    }
    AudioFileIO.read(file).apply { tagOrCreateAndSetDefault.setField(FieldKey.TITLE, title); commit() }
    return file
}

/** Runs the main looper with the clock moving in small steps (the player's thread follows the clock) until [done]. */
internal fun advance(steps: Int = 300, done: () -> Boolean) {
    for (i in 0 until steps) {
        if (done()) return
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
        Thread.sleep(5)
    }
}

/**
 * J12: a list played from a tapped song and driven from the song menu, the queue panel and the
 * player's buttons. Under Robolectric the audio output runs in bursts whenever the clock moves,
 * so the test plays with "repeat one" on: a song then never ends into the next on its own.
 */
@RunWith(RobolectricTestRunner::class)
class PlaybackTest {

    private val manager = MediaPlaybackManager
    private val controller get() = manager.mediaController!!
    private val titles get() = manager.songs.map { it.title }

    /** Failures thrown on the main thread (a crash of the app), which Robolectric only prints. */
    private val crashes = mutableListOf<Throwable>()
    private val handler = Thread.currentThread().uncaughtExceptionHandler

    @Before
    fun catchCrashes() = Thread.currentThread().setUncaughtExceptionHandler { _, e -> crashes += e }

    @After
    fun release() {
        Thread.currentThread().uncaughtExceptionHandler = handler
        PlayerHost.release()
    }

    /** The player's queue holds the manager's songs and plays the manager's current song. */
    private fun assertInStep() {
        assertEquals(manager.songs.map { it.id.toString() }, List(controller.mediaItemCount) { controller.getMediaItemAt(it).mediaId })
        assertEquals(manager.currentSongPosition, controller.currentMediaItemIndex)
    }

    @Test
    fun playsAndEditsTheQueueFromTheApp() {
        Library.fresh()
        getSharedPreferences().edit().putBoolean("shuffle", false).putInt("repeat_mode", 2).commit()
        for ((name, artist) in listOf("A" to "X", "B" to "X", "C" to "Y", "D" to "Y")) {
            Library.song("play/$name.wav", mapOf(FieldKey.TITLE to "Song $name", FieldKey.ARTIST to artist))
        }
        Library.scan()
        val activity = Library.start()
        val songs = Library.openPanel(activity, R.string.songs)
        Library.list(songs).findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        Library.idle { manager.currentSong?.title == "Song B" && controller.mediaItemCount == 4 }
        assertEquals(listOf("Song A", "Song B", "Song C", "Song D"), titles)
        assertInStep()

        // Remove from the queue, then the song menu: add to queue (appends and plays it), play next.
        manager.removeQueueItemSilently(3)
        Library.idle { controller.mediaItemCount == 3 }
        fun menu(row: Int, button: Int) {
            Library.list(songs).findViewHolderForAdapterPosition(row)!!.itemView.performLongClick()
            Library.idle()
            activity.findViewById<View>(button).performClick()
            Library.idle()
        }
        menu(3, R.id.add_to_queue)
        Library.idle { controller.mediaItemCount == 4 && manager.currentSongPosition == 3 }
        assertEquals(listOf("Song A", "Song B", "Song C", "Song D"), titles)
        assertInStep()
        menu(0, R.id.play_next)
        Library.idle { controller.getMediaItemAt(3).mediaId == manager.songs[3].id.toString() }
        assertEquals(listOf("Song B", "Song C", "Song D", "Song A"), titles)
        assertEquals("Song D", manager.currentSong?.title)
        assertInStep()

        // The Dashboard's active-queue button opens the queue; a tap on the playing song opens the player.
        activity.supportFragmentManager.popBackStackImmediate()
        activity.findViewById<View>(R.id.active_queue).performClick()
        Library.idle()
        Library.list(Library.top(activity) as PlayingQueue).findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        Library.idle()
        val player = Library.top(activity) as DefaultPlayer
        val (previous, playPause, next) = List(3) { player.getMediaControls().getChildAt(it) }
        advance { controller.isPlaying }
        playPause.performClick()
        Library.idle { !controller.playWhenReady }
        assertEquals(false, controller.playWhenReady)
        next.performClick()
        Library.idle { controller.currentMediaItemIndex == 3 }
        assertEquals("Song A", manager.currentSong?.title)
        assertInStep()
        previous.performClick()
        Library.idle { controller.currentMediaItemIndex == 2 }
        assertEquals("Song D", manager.currentSong?.title)
        assertInStep()
        manager.seekTo(600)
        Library.idle { controller.currentPosition == 600L }
        assertEquals(600L, controller.currentPosition)
        // Repeat cycles one → off → all → one.
        for (mode in listOf(Player.REPEAT_MODE_OFF, Player.REPEAT_MODE_ALL, Player.REPEAT_MODE_ONE)) {
            player.getRepeat().performClick()
            Library.idle { controller.repeatMode == mode }
            assertEquals(mode, controller.repeatMode)
        }
        playPause.performClick()
        Library.idle { controller.playWhenReady }
        assertTrue(controller.playWhenReady)

        // Move in the queue; then shuffle with smart shuffle on: the artists take turns.
        manager.moveQueueItemSilently(0, 3)
        Library.idle()
        assertInStep()
        getSharedPreferences().edit().putBoolean("shuffle", true).commit()
        player.getShuffle().performClick()
        Library.idle { manager.currentSongPosition == 0 && controller.currentMediaItemIndex == 0 }
        assertInStep()
        assertEquals(setOf("Song A", "Song B", "Song C", "Song D"), titles.toSet())
        manager.songs.zipWithNext().forEach { (a, b) -> assertNotEquals(a.artist, b.artist) }

        // Saved queues: the second one starts empty, the first comes back as it was left.
        val first = manager.songs.map { it.id }
        manager.switchToQueue(activity, 1)
        Library.idle { manager.activeQueueId == 1 && controller.mediaItemCount == 0 }
        assertEquals(emptyList<Long>(), manager.songs.map { it.id })
        while (activity.supportFragmentManager.popBackStackImmediate()) Library.idle()
        Library.idle()
        assertEquals(listOf(activity.getString(R.string.queue_x, 2)), Library.texts(activity.findViewById(R.id.active_queue)))
        manager.switchToQueue(activity, 0)
        Library.idle { manager.activeQueueId == 0 && controller.mediaItemCount == 4 }
        assertEquals(first, manager.songs.map { it.id })
        assertInStep()
        assertEquals(emptyList<Throwable>(), crashes)
    }
}
