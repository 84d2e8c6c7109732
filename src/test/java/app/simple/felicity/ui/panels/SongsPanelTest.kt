/*
 * Tests the Songs panel opened from its Dashboard tile. The @Before method writes three 60-second
 * songs, and each test calls open, which scans, starts the activity, waits for a new media
 * controller and opens the panel with three rows. The first test checks sorting, shuffle,
 * tap-to-play, the total time, the list styles and the long-press menu; the second embeds covers
 * and checks the ArtFlow cover cache and playback from the centred cover. The helpers find dialogs
 * by fragment tag, tap views by exact text and read the player's queue back as titles.
 */
package app.simple.felicity.ui.panels

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import app.simple.felicity.Library
import app.simple.felicity.PlayerHost
import app.simple.felicity.R
import app.simple.felicity.activities.MainActivity
import app.simple.felicity.adapters.ui.lists.`AdapterSongs$GridHolder`
import app.simple.felicity.adapters.ui.lists.`AdapterSongs$LabelHolder`
import app.simple.felicity.engine.managers.MediaPlaybackManager
import org.jaudiotagger.audio.AudioFileIO
import org.jaudiotagger.tag.FieldKey
import org.jaudiotagger.tag.images.ArtworkFactory
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import javax.imageio.ImageIO

/** J6: the Songs panel from its Dashboard tile: sort, list style, total time, shuffle, tap, menu, ArtFlow. */
@RunWith(RobolectricTestRunner::class)
class SongsPanelTest {

    @Before
    fun library() {
        Library.fresh()
        // The artists Zed, Yak and Xeno run opposite to the titles, so sorting by artist gives
        // Charlie, Alpha, Bravo and reversing that gives Bravo, Alpha, Charlie; three 60-second
        // songs add up to 3 minutes.
        Library.song("b.wav", mapOf(FieldKey.TITLE to "Bravo", FieldKey.ARTIST to "Zed"), seconds = 60)
        Library.song("a.wav", mapOf(FieldKey.TITLE to "Alpha", FieldKey.ARTIST to "Yak"), seconds = 60)
        Library.song("c.wav", mapOf(FieldKey.TITLE to "Charlie", FieldKey.ARTIST to "Xeno"), seconds = 60)
    }

    /** Also closes this test's library, so that a later test that scans starts empty. */
    @After
    fun release() {
        PlayerHost.release()
        Library.fresh()
    }

    private fun open(): Pair<MainActivity, Fragment> {
        Library.scan()
        // The controller is kept from before the start so that the wait below passes only for a
        // controller this activity connects, not one left by an earlier test.
        val earlier = MediaPlaybackManager.mediaController
        val activity = Library.start()
        Library.idle { MediaPlaybackManager.mediaController.let { it != null && it !== earlier } }
        val panel = Library.openPanel(activity, R.string.songs)
        // Rows bind asynchronously, so the wait holds until all three songs are listed.
        Library.idle { Library.list(panel).adapter?.itemCount == 3 }
        return activity to panel
    }

    /**
     * Takes the first text of each row as its title; this depends on the title being the first
     * TextView in the row.
     */
    private fun titles(panel: Fragment) = Library.list(panel).let { list ->
        (0 until list.adapter!!.itemCount).map { Library.texts(list.findViewHolderForAdapterPosition(it)!!.itemView).first() }
    }

    /** Taps [id] in the panel's header and returns the dialog it shows as [tag]. */
    private fun dialog(panel: Fragment, id: Int, tag: String): View {
        panel.requireView().findViewById<View>(id).performClick()
        Library.idle()
        // Returns the dialog window's decor view, so that tap can search every option the dialog
        // shows.
        return (panel.childFragmentManager.findFragmentByTag(tag) as DialogFragment).dialog!!.window!!.decorView
    }

    private fun tap(root: View, text: String) {
        // Matches the exact text only, so a label with any extra characters is not found and the
        // !! below throws.
        fun find(view: View): View? = if (view is TextView && view.text == text) view
        else (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { find(group.getChildAt(it)) } }
        find(root)!!.performClick()
        Library.idle()
    }

    /** The queue the player service holds, as titles, and the index it plays, once [expected]. */
    private fun queue(expected: (Pair<List<String?>, Int>) -> Boolean): Pair<List<String?>, Int> {
        // Needs a connected controller, so open must have run first.
        val controller = MediaPlaybackManager.mediaController!!
        val queue = {
            val ids = (0 until controller.mediaItemCount).map { controller.getMediaItemAt(it).mediaId.toLong() }
            ids.map { id -> MediaPlaybackManager.songs.firstOrNull { it.id == id }?.title } to controller.currentMediaItemIndex
        }
        // Waits until the predicate holds, then reads the queue once more to return it.
        Library.idle { expected(queue()) }
        return queue()
    }

    @Test
    fun songsPanelSortsPlaysAndOpensItsDialogs() {
        val (activity, panel) = open()
        assertEquals(listOf("Alpha", "Bravo", "Charlie"), titles(panel))

        val sort = dialog(panel, R.id.sort_style, "SongsSort")
        tap(sort, activity.getString(R.string.artist))
        assertEquals(listOf("Charlie", "Alpha", "Bravo"), titles(panel))
        tap(sort, activity.getString(R.string.reversed))
        assertEquals(listOf("Bravo", "Alpha", "Charlie"), titles(panel))

        panel.requireView().findViewById<View>(R.id.shuffle).performClick()
        // Shuffle order is random, so only the set of titles is compared.
        assertEquals(setOf("Alpha", "Bravo", "Charlie"), queue { it.first.size == 3 }.first.toSet())
        // Position 1 in the reversed list is Alpha; tapping it must queue the whole list in the
        // panel's order and play index 1.
        val tapped = listOf("Bravo", "Alpha", "Charlie") to 1
        Library.list(panel).findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        assertEquals(tapped, queue { it == tapped })

        // 3 × 60 s = 180 s, shown as 0 h 03 min 00 s under a count of 3 songs.
        assertEquals(listOf("3 songs\n0 h 03 min 00 s"), Library.texts(dialog(panel, R.id.hours, "TotalTimeDialog")))

        val style = dialog(panel, R.id.list_style, "GenericListStyleDialog")
        tap(style, "grid three")
        // The "grid three" style switches to a GridLayoutManager with three columns and grid view
        // holders.
        assertEquals(3, (Library.list(panel).layoutManager as GridLayoutManager).spanCount)
        assertTrue(Library.list(panel).findViewHolderForAdapterPosition(0) is `AdapterSongs$GridHolder`)
        tap(style, "label one")
        assertTrue(Library.list(panel).findViewHolderForAdapterPosition(0) is `AdapterSongs$LabelHolder`)

        Library.list(panel).findViewHolderForAdapterPosition(0)!!.itemView.performLongClick()
        Library.idle()
        // The long-press menu is drawn inside the app container, so its Play next label is
        // searched for there.
        assertTrue(Library.texts(activity.findViewById(R.id.app_container)).contains(activity.getString(R.string.play_next)))
    }

    /** The cover flow shows the panel's songs in its order, preloads their covers and plays from the centred one. */
    @Test
    fun artFlowPreloadsCoversAndPlaysTheCentredSong() {
        // An 8×8 RGB PNG is written as the artwork of each file, and commit saves the tag back,
        // all before open scans the library.
        val png = ByteArrayOutputStream().also { ImageIO.write(BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", it) }.toByteArray()
        for (name in listOf("a.wav", "b.wav", "c.wav")) {
            val audio = AudioFileIO.read(java.io.File(Library.music, name))
            audio.tag.setField(ArtworkFactory.getNew().apply { binaryData = png; mimeType = "image/png" })
            audio.commit()
        }
        val (activity, panel) = open()
        panel.requireView().findViewById<View>(R.id.artflow).performClick()
        Library.idle()
        val artFlow = Library.top(activity) as ArtFlow
        artFlow.requireView().findViewById<View>(R.id.arrow_right).performClick()
        // After the right arrow, the cover cache is keyed by position and must hold the covers for
        // positions 0, 1 and 2.
        Library.idle { artFlow.coverCache.memoryCache.snapshot().size == 3 }
        assertEquals(setOf(0, 1, 2), artFlow.coverCache.memoryCache.snapshot().keys)

        val flow = artFlow.requireView().findViewById<View>(R.id.coverflow)
        // The flow is laid out at 1080×1920 so that a tap at its centre (540, 960) lands on the
        // centred cover.
        flow.layout(0, 0, 1080, 1920)
        val time = SystemClock.uptimeMillis()
        flow.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 540f, 960f, 0))
        flow.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, 540f, 960f, 0))
        // The centred cover plays from index 1 of the queue in the panel's title order, which is
        // Bravo.
        val centred = listOf("Alpha", "Bravo", "Charlie") to 1
        assertEquals(centred, queue { it == centred })
    }
}
