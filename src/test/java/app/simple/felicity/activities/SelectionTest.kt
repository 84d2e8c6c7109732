/*
 * Creates three tagged WAV songs and a lyrics file beside the first, scans them and drives the UI:
 * the song menu adds two rows to the selection, the count opens the Selections panel, a row there
 * plays the selection, and delete-all with lyrics checked removes files, lyrics and database rows.
 */
package app.simple.felicity.activities

import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import app.simple.felicity.Library
import app.simple.felicity.PlayerHost
import app.simple.felicity.R
import app.simple.felicity.engine.managers.MediaPlaybackManager
import app.simple.felicity.repository.database.instances.AudioDatabase
import app.simple.felicity.repository.managers.SelectionManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.jaudiotagger.tag.FieldKey
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

/**
 * J15: songs added to the selection from the song menu, listed in the Selections panel; the selection
 * menu deletes them with their lyrics.
 */
@RunWith(RobolectricTestRunner::class)
class SelectionTest {

    @After
    fun release() {
        // SelectionManager keeps the selection outside the activity, so leaving it filled would
        // carry into later tests.
        SelectionManager.clear()
        PlayerHost.release()
    }

    @Test
    fun selectedSongsAreDeletedWithTheirLyrics() {
        // The final check expects exactly one song left in the database, which holds only if no
        // earlier test's library is still open.
        Library.fresh()
        val first = Library.song("sel/a.wav", mapOf(FieldKey.TITLE to "A one"))
        val second = Library.song("sel/b.wav", mapOf(FieldKey.TITLE to "B two"))
        Library.song("sel/c.wav", mapOf(FieldKey.TITLE to "C three"))
        // The lyrics file shares the first song's base name and folder; deleting with the lyrics
        // box checked must remove it too.
        val lyrics = File(first.parentFile, "a.lrc").apply { writeText("[00:00.00]la") }
        Library.scan()
        val activity = Library.start()
        val songs = Library.openPanel(activity, R.string.songs)
        // Each pass long-presses a row to open its song menu and taps add to selection; rows 0 and
        // 1 must be A one and B two, as the queue check below expects.
        for (row in 0..1) {
            Library.list(songs).findViewHolderForAdapterPosition(row)!!.itemView.performLongClick()
            Library.idle()
            activity.findViewById<View>(R.id.add_to_selection).performClick()
            Library.idle()
        }
        assertEquals("2 selected", activity.findViewById<TextView>(R.id.selection_count).text.toString())

        // The count opens the Selections panel: the count and a row per song; a row plays the selection from it.
        activity.findViewById<View>(R.id.selection_count).performClick()
        Library.idle()
        val panel = Library.top(activity)!!
        val rows = Library.list(panel)
        assertEquals(2, rows.adapter!!.itemCount)
        // Row 1 showing B two means the panel keeps the songs in the order they were added; the
        // panel text holds the count 2.
        assertTrue("2" in Library.texts(panel.requireView()) && "B two" in Library.texts(rows.findViewHolderForAdapterPosition(1)!!.itemView))
        rows.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        // Waits up to about ten seconds for playback to reach B two, since the player starts in
        // background work.
        Library.idle { MediaPlaybackManager.getCurrentSong()?.title == "B two" }
        // Comparing both as one pair shows the whole result on failure: tapping row 1 queues the
        // selection and starts at its second song.
        assertEquals(listOf("A one", "B two") to "B two", MediaPlaybackManager.songs.map { it.title } to MediaPlaybackManager.getCurrentSong()?.title)

        activity.findViewById<View>(R.id.delete_all).performClick()
        Library.idle()
        activity.findViewById<CheckBox>(R.id.delete_lyrics_checkbox).isChecked = true
        activity.findViewById<View>(R.id.sure).performClick()
        // Deletion and clearing the selection finish in background work, so the test waits for
        // both before checking.
        Library.idle { !second.exists() && SelectionManager.selectedAudios.value.isEmpty() }

        assertFalse(first.exists())
        assertFalse(second.exists())
        assertFalse(lyrics.exists())
        // Queries the database directly to prove the rows were removed, not just hidden from the
        // list.
        val left = runBlocking(Dispatchers.IO) { AudioDatabase.getInstance(activity).audioDao().getAllAudioListAll() }.map { it.title }
        assertEquals(listOf("C three"), left)
        assertTrue(SelectionManager.selectedAudios.value.isEmpty())
        // With nothing selected, the count view is taken out of the layout, so findViewById
        // returns null.
        assertNull(activity.findViewById<View>(R.id.selection_count))
        // The open Selections panel empties asynchronously; once it has no rows, its count text
        // shows 0.
        Library.idle { Library.list(panel).adapter!!.itemCount == 0 }
        assertEquals(0 to true, Library.list(panel).adapter!!.itemCount to ("0" in Library.texts(panel.requireView())))
    }
}
