/*
 * Exercises the lyrics screen reached from the player. openLyrics writes or deletes sung.lrc
 * beside a scanned song, plays the song, pauses it, taps the mini player to open DefaultPlayer,
 * then presses its lyrics button and returns the activity and the Lyrics fragment. The tests read
 * the parsed lines from the FelicityLrcView, shift timing through LyricsViewModel, edit lines in
 * LrcEditor and apply a result served by MetadataServer, checking both the file on disk and the
 * lines shown. lrc is assigned by openLyrics, so each UI test calls it before reading the file.
 */
package app.simple.felicity.ui.panels

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.simple.felicity.Library
import app.simple.felicity.PlayerHost
import app.simple.felicity.R
import app.simple.felicity.activities.MainActivity
import app.simple.felicity.decorations.lrc.parser.LrcParser
import app.simple.felicity.decorations.lrc.view.FelicityLrcView
import app.simple.felicity.decorations.miniplayer.MiniPlayer
import app.simple.felicity.engine.managers.MediaPlaybackManager
import app.simple.felicity.preferences.SharedPreferences
import app.simple.felicity.stubs.MetadataServer
import app.simple.felicity.ui.player.DefaultPlayer
import app.simple.felicity.ui.subpanels.LrcEditor
import app.simple.felicity.ui.subpanels.LyricsSearch
import app.simple.felicity.viewmodels.player.LyricsViewModel
import com.google.gson.JsonParser
import org.jaudiotagger.tag.FieldKey
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration

/** J17: the player's lyrics screen shows the song's .lrc, saves a sync shift and the LRC editor's edits, and applies an online result. */
@RunWith(RobolectricTestRunner::class)
class LyricsTest {

    @After
    fun release() {
        PlayerHost.release()
        // After every test the player host is released first, and then the library is reset.
        Library.fresh()
    }

    /**
     * Assigned by openLyrics; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var lrc: File

    /** Plays the song with [lyrics] beside it (none when null) and opens player → lyrics. */
    private fun openLyrics(lyrics: String?): Pair<MainActivity, Lyrics> {
        Library.fresh()
        val song = Library.song("lyr/sung.wav", mapOf(FieldKey.TITLE to "Sung", FieldKey.ARTIST to "Singer"))
        // The .lrc shares the song's folder and base name; with null lyrics any leftover file is
        // deleted, so the screen starts with no lyrics.
        lrc = File(song.parentFile, "sung.lrc").apply { if (lyrics != null) writeText(lyrics) else delete() }
        Library.scan()
        val activity = Library.start()
        Library.list(Library.openPanel(activity, R.string.songs)).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        Library.idle { MediaPlaybackManager.currentSong?.title == "Sung" }
        MediaPlaybackManager.mediaController!!.pause()
        val mini = activity.findViewById<MiniPlayer>(R.id.mini_player)
        val time = SystemClock.uptimeMillis()
        mini.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 10f, mini.height / 2f, 0))
        // A down and an up 50 ms apart at x = 10 make a tap on the mini player, which opens
        // DefaultPlayer.
        mini.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, 10f, mini.height / 2f, 0))
        Library.idle()
        (Library.top(activity) as DefaultPlayer).getLyrics().performClick()
        Library.idle()
        return activity to Library.top(activity) as Lyrics
    }

    private fun shown(panel: Lyrics): List<String>? {
        Library.idle { panel.requireView().findViewById<FelicityLrcView>(R.id.lrc).lrcData != null }
        // Waits for lrcData to be set, then maps its entries to their text; the result is null if
        // it never loads.
        return panel.requireView().findViewById<FelicityLrcView>(R.id.lrc).lrcData?.entries?.map { it.text }
    }

    @Test
    fun siblingLrcShownSyncShiftSavedAndEditorSaves() {
        val (activity, panel) = openLyrics("[00:00.20]Hello\n[00:00.60]World\n")
        assertEquals(listOf("Hello", "World"), shown(panel))

        // A shift is written into the file 1.5 s after the last one.
        ViewModelProvider(panel)[LyricsViewModel::class.java].seekBy(200)
        // Advancing the main looper 1.6 s passes the 1.5 s delay, so the pending write runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600))
        Library.idle { lrc.readText().contains("[00:00.40]Hello") }
        // seekBy(200) adds 200 ms to each line: 00.20 becomes 00.40 and 00.60 becomes 00.80, with
        // the text and newlines unchanged.
        assertEquals("[00:00.40]Hello\n[00:00.80]World\n", lrc.readText())

        // Settings opens the LRC editor: delete the second line and save.
        panel.requireView().findViewById<View>(R.id.settings).performClick()
        Library.idle()
        val editor = Library.top(activity) as LrcEditor
        val rows = editor.requireView().findViewById<RecyclerView>(R.id.entries_recycler)
        Library.idle { rows.adapter?.itemCount == 2 }
        // measure(0, 0) uses unspecified specs; the layout at 1080 by 1000 then binds both rows,
        // so position 1 has a holder.
        rows.measure(0, 0); rows.layout(0, 0, 1080, 1000)
        // The ring in the second row, World, removes that entry from the editor before save.
        rows.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.ring).performClick()
        editor.requireView().findViewById<View>(R.id.save).performClick()
        Library.idle { Library.top(activity) is Lyrics && shown(Library.top(activity) as Lyrics) == listOf("Hello") }
        // The saved file keeps the shifted time but has no trailing newline, unlike the file
        // written by the shift.
        assertEquals("[00:00.40]Hello", lrc.readText())
        assertEquals(listOf("Hello"), shown(Library.top(activity) as Lyrics))
    }

    @Test
    fun aWordSyncedLineKeepsTheWordBeforeItsFirstWordTime() {
        val line = LrcParser().parse("[00:01.00]Hello <00:01.50>world\n").entries.single()
        // Text before the first <mm:ss.xx> tag stays in the line as a word starting at the line's
        // 1000 ms, and world starts at 1500 ms.
        assertEquals("Hello world" to listOf(1000L, 1500L), line.text to line.words.map { it.startMs })
    }

    @Test
    fun onlineSearchFindsAndAppliesAResult() {
        // The stub returns two results by Singer, and only id 2 is titled Sung; the search list is
        // expected to hold just that one row.
        val server = MetadataServer(JsonParser.parseString("""{"lyrics": [
            {"id": 1, "trackName": "Other", "artistName": "Singer", "syncedLyrics": "[00:00.10]Wrong"},
            {"id": 2, "trackName": "Sung", "artistName": "Singer", "syncedLyrics": "[00:00.10]Found"}]}""").asJsonObject, 0)
        try {
            // The server URL is stored before openLyrics starts the activity.
            SharedPreferences.getSharedPreferences().edit().putString("lyrics_server_url", server.url()).commit()
            val (activity, panel) = openLyrics(null)
            panel.requireView().findViewById<View>(R.id.search).performClick()
            Library.idle()
            val search = Library.top(activity) as LyricsSearch
            // Waiting for exactly one row also checks that the Other result is not listed.
            Library.idle { Library.list(search).adapter?.itemCount == 1 }
            val row = Library.list(search).findViewHolderForAdapterPosition(0)!!.itemView
            row.performClick()
            Library.idle { Library.top(activity) is Lyrics }
            // Applying the result writes its syncedLyrics into sung.lrc exactly as served.
            assertEquals("[00:00.10]Found", lrc.readText())
            assertEquals(listOf("Found"), shown(Library.top(activity) as Lyrics))
        } finally {
            // The stub server is stopped even when an assert above fails.
            server.stop()
        }
    }
}
