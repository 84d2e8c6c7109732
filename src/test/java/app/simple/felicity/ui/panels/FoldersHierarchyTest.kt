/*
 * Drives the folder-hierarchy panel in a Robolectric-run activity. A four-song library in nested
 * folders is scanned, the root level is read and then resorted through its sort dialog, taps
 * descend into Rock and then Live, and back returns to Rock, where tapping Ballad must queue
 * Rock's songs and start on Ballad. Each level is read by mapping its rows to the first text found
 * in names, and every wait goes through Library.idle with a condition, so the asserts see the
 * settled list.
 */
package app.simple.felicity.ui.panels

import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import app.simple.felicity.Library
import app.simple.felicity.PlayerHost
import app.simple.felicity.R
import app.simple.felicity.engine.managers.MediaPlaybackManager
import org.jaudiotagger.tag.FieldKey
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J8: the folder browser walks down the folder tree and back up, sorts, and plays a tapped song. */
@RunWith(RobolectricTestRunner::class)
class FoldersHierarchyTest {

    @After
    fun release() = PlayerHost.release()

    /**
     * Dance is left out because the Zydeco level is never opened; a row holding none of these
     * texts makes first throw.
     */
    private val names = listOf("Rock", "Zydeco", "Live", "Anthem", "Ballad", "Chorus")

    /** The folder names and song titles the level shows, in order. */
    private fun shown(level: Fragment): List<String> {
        val list = Library.list(level)
        // findViewHolderForAdapterPosition gives null for a row with no bound holder, and the !!
        // turns that into an exception instead of a shorter list.
        return (0 until (list.adapter?.itemCount ?: 0)).map { Library.texts(list.findViewHolderForAdapterPosition(it)!!.itemView).first { text -> text in names } }
    }

    private fun showing(level: Fragment, rows: List<String>): List<String> {
        // The result of the wait is ignored and the level is read again, so a mismatch reaches the
        // caller's assertEquals as the actual rows instead of failing inside the wait.
        Library.idle { shown(level) == rows }
        return shown(level)
    }

    private fun tap(view: View, text: String) {
        val found = ArrayList<View>()
        view.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT)
        // The row (or chip) holding the text takes the tap.
        generateSequence(found.first()) { it.parent as? View }.first { it.isClickable }.performClick()
        // Idling after the click lets the level change or re-sort it starts happen before the
        // caller reads the screen.
        Library.idle()
    }

    @Test
    fun walksDownAndBackUpAndPlaysATappedSong() {
        Library.fresh()
        Library.song("Rock/a.wav", mapOf(FieldKey.TITLE to "Anthem"))
        Library.song("Rock/b.wav", mapOf(FieldKey.TITLE to "Ballad"))
        Library.song("Rock/Live/c.wav", mapOf(FieldKey.TITLE to "Chorus"))
        Library.song("Zydeco/d.wav", mapOf(FieldKey.TITLE to "Dance"))
        Library.scan()
        val activity = Library.start()

        val root = Library.openPanel(activity, R.string.folders_hierarchy)
        // The root lists only the top folders; Live sits under Rock and is not shown here.
        assertEquals(listOf("Rock", "Zydeco"), showing(root, listOf("Rock", "Zydeco")))
        // The sort dialog's choice reorders the level.
        root.requireView().findViewById<View>(R.id.sort_style).performClick()
        Library.idle()
        val sort = root.childFragmentManager.fragments.filterIsInstance<DialogFragment>().single()
        // Zydeco holds one song and Rock two or more, so ordering by number of songs flips Rock,
        // Zydeco into Zydeco, Rock.
        tap(sort.requireView(), "Number of songs")
        assertEquals(listOf("Zydeco", "Rock"), showing(root, listOf("Zydeco", "Rock")))
        // dismissNow closes the dialog immediately, before the next tap goes to the root list.
        sort.dismissNow()

        tap(Library.list(root), "Rock")
        val rock = Library.top(activity)!!
        // Rock's level lists its subfolder Live before its own songs, and Chorus, which lives in
        // Live, is not among them.
        assertEquals(listOf("Live", "Anthem", "Ballad"), showing(rock, listOf("Live", "Anthem", "Ballad")))
        tap(Library.list(rock), "Live")
        assertEquals(listOf("Chorus"), showing(Library.top(activity)!!, listOf("Chorus")))

        activity.onBackPressedDispatcher.onBackPressed()
        Library.idle()
        // The same Rock fragment instance must be back on top after back pops the Live level.
        assertEquals(rock, Library.top(activity))
        tap(Library.list(rock), "Ballad")
        Library.idle { MediaPlaybackManager.mediaController?.currentMediaItem?.mediaMetadata?.title == "Ballad" }
        val controller = MediaPlaybackManager.mediaController!!
        // Only the tapped level's direct songs are queued: Chorus from Rock/Live is left out, and
        // playback starts at Ballad, not at the first song.
        assertEquals(listOf("Anthem", "Ballad"), (0 until controller.mediaItemCount).map { controller.getMediaItemAt(it).mediaMetadata.title.toString() })
        assertEquals("Ballad", controller.currentMediaItem?.mediaMetadata?.title.toString())
    }
}
