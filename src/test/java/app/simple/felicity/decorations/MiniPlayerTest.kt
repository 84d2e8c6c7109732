/*
 * Plays the second of two scanned songs from the Songs panel and checks that the activity's mini
 * player is expanded, visible and on page 1. It then taps the mini player and checks that
 * DefaultPlayer is on top. The `tap` extension builds that tap from raw touch events, and
 * `PlayerHost.release` runs after the test.
 */
package app.simple.felicity.decorations

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import app.simple.felicity.Library
import app.simple.felicity.PlayerHost
import app.simple.felicity.R
import app.simple.felicity.decorations.miniplayer.MiniPlayer
import app.simple.felicity.engine.managers.MediaPlaybackManager
import app.simple.felicity.ui.player.DefaultPlayer
import org.jaudiotagger.tag.FieldKey
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J13: the activity's mini player comes up with the playing queue, and a tap on it opens the player. */
@RunWith(RobolectricTestRunner::class)
class MiniPlayerTest {

    @After
    fun release() = PlayerHost.release()

    private fun MiniPlayer.tap(x: Float) {
        val time = SystemClock.uptimeMillis()
        // Both events share one downTime and sit halfway down the view. An ACTION_UP 50 ms after
        // ACTION_DOWN at the same point reads as a tap at x, not a drag.
        dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, height / 2f, 0))
        dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, height / 2f, 0))
    }

    @Test
    fun showsTheQueueAndOpensThePlayer() {
        Library.fresh()
        Library.song("mini/one.wav", mapOf(FieldKey.TITLE to "Mini one"))
        Library.song("mini/two.wav", mapOf(FieldKey.TITLE to "Mini two"))
        Library.scan()
        val activity = Library.start()
        val mini = activity.findViewById<MiniPlayer>(R.id.mini_player)

        val songs = Library.openPanel(activity, R.string.songs)
        Library.list(songs).findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        // The assertions expect row index 1 to be "Mini two". This waits until the manager reports
        // it before checking.
        Library.idle { MediaPlaybackManager.currentSong?.title == "Mini two" }
        assertEquals("Mini two", MediaPlaybackManager.currentSong?.title)
        assertTrue(mini.isExpanded)
        assertEquals(View.VISIBLE, mini.visibility)
        // Page 1 is expected to match the playing song's index in the two-song queue.
        assertEquals(1, mini.currentPage)

        // x = 10 presses near the mini player's left edge.
        mini.tap(10f)
        Library.idle()
        assertTrue(Library.top(activity) is DefaultPlayer)
    }
}
