/*
 * Writes three WAV files, two tagged and one untagged, and scans them with AudioDatabaseLoader. It
 * checks the stored tags on rows keyed by file name, then `dashboardShows` starts the app and
 * checks the Dashboard count, recent list and queue chip. After the untagged file is deleted, a
 * rescan counts two files, keeps three rows, marks the missing one unavailable and leaves the kept
 * rows' ids unchanged.
 */
package app.simple.felicity.repository

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.simple.felicity.Library
import app.simple.felicity.PlayerHost
import app.simple.felicity.R
import app.simple.felicity.engine.managers.MediaPlaybackManager
import app.simple.felicity.repository.database.instances.AudioDatabase
import app.simple.felicity.repository.loader.AudioDatabaseLoader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.jaudiotagger.tag.FieldKey
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

/**
 * J4: audio files in the music folder become rows with their tags; a rescan keeps them, and a
 * file that is gone is marked unavailable. J5: the Dashboard shows the scanned songs.
 */
@RunWith(RobolectricTestRunner::class)
class LibraryScanTest {

    private val context get() = RuntimeEnvironment.getApplication()

    /** The Dashboard started from MainActivity counts [songs], lists them as recently added and names the queue of a tapped one. */
    private fun dashboardShows(songs: Int) {
        try {
            // This clears the replayed active-queue id, so the chip cannot show a value left over
            // from an earlier emission before the tap.
            MediaPlaybackManager._activeQueueIdFlow.resetReplayCache()
            val activity = Library.start()
            val recentlyAdded = activity.findViewById<RecyclerView>(R.id.recently_added_list)
            val stats = activity.findViewById<TextView>(R.id.library_stats)
            Library.idle { recentlyAdded.adapter?.itemCount == songs && stats.text.startsWith("$songs ") }
            assertEquals(songs, recentlyAdded.adapter?.itemCount)
            assertTrue(stats.text.toString(), stats.text.startsWith("$songs "))

            // A tapped song plays in the first queue, and the header's chip names it.
            val chip = activity.findViewById<TextView>(R.id.active_queue)
            // A fixed 1080×600 layout creates view holders. Without it,
            // `findViewHolderForAdapterPosition(0)` returns null and `!!` throws.
            recentlyAdded.layout(0, 0, 1080, 600)
            recentlyAdded.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
            Library.idle { chip.text.toString() == activity.getString(R.string.queue_x, 1) }
            assertEquals(activity.getString(R.string.queue_x, 1), chip.text.toString())
        } finally {
            // The release is in `finally`, so it also runs when an assertion above fails.
            PlayerHost.release()
        }
    }

    @Test
    fun scanReadsTagsAndMarksMissingFilesUnavailable() = runBlocking {
        Library.fresh()
        Library.song("one.wav", mapOf(FieldKey.TITLE to "First", FieldKey.ARTIST to "Alpha", FieldKey.ALBUM to "Road", FieldKey.YEAR to "2001"))
        Library.song("two.wav", mapOf(FieldKey.TITLE to "Second", FieldKey.ARTIST to "Beta", FieldKey.GENRE to "Jazz"))
        val untagged = Library.song("three.wav", emptyMap())
        val loader = AudioDatabaseLoader(context)
        val dao = AudioDatabase.getInstance(context).audioDao()

        // `loadAudioFiles` returns the number of files found, which is 3 here, including the
        // untagged one.
        assertEquals(3, loader.loadAudioFiles())
        val rows = withContext(Dispatchers.IO) { dao.getAllAudioListAll() }.associateBy { File(it.path).name }
        assertEquals(3, rows.size)
        assertEquals("First", rows["one.wav"]!!.title)
        assertEquals("Alpha", rows["one.wav"]!!.artist)
        assertEquals("Road", rows["one.wav"]!!.album)
        assertEquals("2001", rows["one.wav"]!!.year)
        assertEquals("Jazz", rows["two.wav"]!!.genre)
        // Allows 100 ms either side of 1000 ms for the decoded length of one.wav.
        assertTrue(rows["one.wav"]!!.duration in 900L..1100L)
        assertTrue(rows.values.all { it.isAvailable })
        dashboardShows(3)

        assertTrue(untagged.delete())
        // Only two files remain, but the row for three.wav stays in the table, as the size check
        // below shows.
        assertEquals(2, loader.loadAudioFiles())
        val again = withContext(Dispatchers.IO) { dao.getAllAudioListAll() }.associateBy { File(it.path).name }
        assertEquals(3, again.size)
        assertFalse(again["three.wav"]!!.isAvailable)
        // An unchanged id shows that the rescan updated the existing row for one.wav rather than
        // inserting a new one.
        assertEquals(rows["one.wav"]!!.id, again["one.wav"]!!.id)
        assertTrue(again["one.wav"]!!.isAvailable)
    }
}
