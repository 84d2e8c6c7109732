package app.simple.felicity.ui.panels

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.simple.felicity.Library
import app.simple.felicity.PlayerHost
import app.simple.felicity.R
import app.simple.felicity.activities.MainActivity
import app.simple.felicity.decorations.miniplayer.MiniPlayer
import app.simple.felicity.engine.managers.MediaPlaybackManager
import app.simple.felicity.ui.home.Dashboard
import app.simple.felicity.repository.database.instances.AudioDatabase
import app.simple.felicity.repository.models.AudioBookmark
import app.simple.felicity.ui.player.DefaultPlayer
import kotlinx.coroutines.runBlocking
import org.jaudiotagger.tag.FieldKey
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** J16: a bookmark added on the player's seek bar, listed from the song menu, played from the Bookmarks panel. */
@RunWith(RobolectricTestRunner::class)
class BookmarksTest {

    @After
    fun release() {
        PlayerHost.release()
        Library.fresh()
    }

    private fun touch(view: View, action: Int, x: Float) {
        val time = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, action, x, view.height / 2f, 0))
    }

    /** Long-presses the middle of the player's seek bar, which opens the bookmark menu. */
    private fun longPress(player: DefaultPlayer) {
        val bar = player.getSeekbar().apply { layout(0, 0, 1000, 100) }
        touch(bar, MotionEvent.ACTION_DOWN, bar.width / 2f)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        touch(bar, MotionEvent.ACTION_UP, bar.width / 2f)
        Library.idle()
    }

    private fun stamps(activity: MainActivity) = runBlocking {
        val hash = MediaPlaybackManager.getCurrentSong()!!.hash
        AudioDatabase.getInstance(activity).bookmarkDao().getBookmarksForAudio(hash).map { it.timestampMs }
    }

    /** Taps the panel's first row and returns the first row of the bookmark sheet it opens. */
    private fun sheetRow(panel: Fragment): View {
        Library.list(panel).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        Library.idle()
        val sheet = panel.childFragmentManager.findFragmentByTag("BookmarksListBottomSheetFragment")!!
        return sheet.requireView().findViewById<RecyclerView>(R.id.bookmarks_recycler).let {
            it.measure(0, 0); it.layout(0, 0, 1080, 1000)
            it.findViewHolderForAdapterPosition(0)!!.itemView
        }
    }

    @Test
    fun bookmarkAddedListedAndPlayedFrom() {
        Library.fresh()
        Library.song("marks/one.wav", mapOf(FieldKey.TITLE to "Marked"))
        Library.scan()
        val activity = Library.start()
        val songs = Library.openPanel(activity, R.string.songs)
        Library.list(songs).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        Library.idle { MediaPlaybackManager.currentSong?.title == "Marked" }
        MediaPlaybackManager.mediaController!!.pause()
        val mini = activity.findViewById<MiniPlayer>(R.id.mini_player)
        touch(mini, MotionEvent.ACTION_DOWN, 10f)
        touch(mini, MotionEvent.ACTION_UP, 10f)
        Library.idle()
        val player = Library.top(activity) as DefaultPlayer

        // A long press at half the bar opens the bookmark menu there; "add" stores the position.
        longPress(player)
        activity.findViewById<View>(R.id.add_bookmark).performClick()
        Library.idle { stamps(activity).isNotEmpty() }
        val stamp = stamps(activity).single()
        assertTrue(stamp in 300L..700L)

        // The player's menu → bookmarks lists it.
        player.getMenu().performClick()
        Library.idle()
        activity.findViewById<View>(R.id.bookmarks).performClick()
        Library.idle()
        assertEquals(1, activity.findViewById<RecyclerView>(R.id.bookmarks_recycler).adapter!!.itemCount)

        // The Bookmarks panel lists the song; its bookmark plays it from there in the player.
        MediaPlaybackManager.seekTo(0)
        repeat(5) {
            if (Library.top(activity) !is Dashboard) activity.onBackPressedDispatcher.onBackPressed()
            Library.idle()
        }
        val panel = Library.openPanel(activity, R.string.bookmarks)
        Library.idle { Library.list(panel).adapter?.itemCount == 1 }
        assertTrue(Library.texts(Library.list(panel).findViewHolderForAdapterPosition(0)!!.itemView).contains("Marked"))
        sheetRow(panel).performClick()
        Library.idle { (MediaPlaybackManager.mediaController?.currentPosition ?: 0) >= stamp }
        assertTrue(Library.top(activity) is DefaultPlayer)
        assertTrue(MediaPlaybackManager.mediaController!!.currentPosition >= stamp)

        // Within a second of a bookmark the menu offers only "remove", which deletes it.
        longPress(Library.top(activity) as DefaultPlayer)
        assertFalse(activity.findViewById<View>(R.id.add_bookmark).isEnabled)
        activity.findViewById<View>(R.id.remove_bookmark).performClick()
        Library.idle { stamps(activity).isEmpty() }
        assertEquals(emptyList<Long>(), stamps(activity))

        // Back on the panel, removing a song's last bookmark from its sheet takes the song's row away.
        runBlocking { AudioDatabase.getInstance(activity).bookmarkDao().insertBookmark(AudioBookmark(audioHash = MediaPlaybackManager.getCurrentSong()!!.hash, timestampMs = stamp)) }
        activity.onBackPressedDispatcher.onBackPressed()
        Library.idle { Library.top(activity) === panel && Library.list(panel).adapter?.itemCount == 1 }
        sheetRow(panel).findViewById<View>(R.id.ring).performClick()
        Library.idle { "0 songs" in Library.texts(panel.requireView()) }
        assertEquals(0, Library.list(panel).adapter!!.itemCount)
    }
}
