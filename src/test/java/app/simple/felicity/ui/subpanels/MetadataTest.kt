/*
 * Opens the metadata editor for a scanned song through the Songs panel. openEditor plays the song,
 * long-presses its row and picks the edit entry from the menu, keeping the file in a field for
 * later checks. One test saves new fields and reads them back from the file's tags, the song list
 * and the playback DSP gain. The other points the metadata server setting at a local
 * MetadataServer and checks that a picked search result fills the editor.
 */
package app.simple.felicity.ui.subpanels

import android.view.View
import android.widget.EditText
import androidx.fragment.app.Fragment
import app.simple.felicity.Library
import app.simple.felicity.PlayerHost
import app.simple.felicity.R
import app.simple.felicity.activities.MainActivity
import app.simple.felicity.engine.managers.MediaPlaybackManager
import app.simple.felicity.preferences.SharedPreferences
import app.simple.felicity.stubs.MetadataServer
import com.google.gson.JsonParser
import org.jaudiotagger.audio.AudioFileIO
import org.jaudiotagger.tag.FieldKey
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File
import kotlin.math.abs
import kotlin.math.pow

/** J18: song menu → edit metadata writes the tags into the file and the library; its search fills the fields from the server. */
@RunWith(RobolectricTestRunner::class)
class MetadataTest {

    @After
    fun release() {
        PlayerHost.release()
        Library.fresh()
    }

    /**
     * Set by openEditor, so each test must call it before reading the file.
     */
    private lateinit var file: File

    /** The Songs panel and the metadata editor opened from its first song's menu. */
    private fun openEditor(): Triple<MainActivity, Fragment, MetadataEditor> {
        Library.fresh()
        file = Library.song("meta/old.wav", mapOf(FieldKey.TITLE to "Old", FieldKey.ARTIST to "Someone"))
        Library.scan()
        val activity = Library.start()
        val songs = Library.openPanel(activity, R.string.songs)
        Library.idle { Library.list(songs).adapter?.itemCount == 1 }
        // Playing first gives the gain test a song already loaded in the player before its tags
        // change.
        Library.list(songs).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        Library.idle { MediaPlaybackManager.currentSong != null }
        Library.list(songs).findViewHolderForAdapterPosition(0)!!.itemView.performLongClick()
        Library.idle()
        activity.findViewById<View>(R.id.edit_metadata).performClick()
        Library.idle()
        return Triple(activity, songs, Library.top(activity) as MetadataEditor)
    }

    private fun field(fragment: Fragment, id: Int) = fragment.requireView().findViewById<EditText>(id)

    @Test
    fun editorWritesTheTagsAndTheLibraryRowUpdates() {
        val (activity, songs, editor) = openEditor()
        assertEquals("Old", field(editor, R.id.title_input).text.toString())
        field(editor, R.id.title_input).setText("New")
        field(editor, R.id.album_input).setText("Record")
        // A ReplayGain track gain of -6 dB, later checked as the DSP's output level.
        field(editor, R.id.rg_track_gain_input).setText("-6.00 dB")
        editor.requireView().findViewById<View>(R.id.save_button).performClick()
        Library.idle { Library.top(activity) === songs && Library.texts(Library.list(songs)).contains("New") }

        val tag = AudioFileIO.read(file).tag
        assertEquals("New", tag.getFirst(FieldKey.TITLE))
        assertEquals("Record", tag.getFirst(FieldKey.ALBUM))
        // The untouched artist survives the save.
        assertEquals("Someone", tag.getFirst(FieldKey.ARTIST))
        assertTrue(Library.texts(Library.list(songs)).contains("New"))

        // The song played before the edit, played again from its start, is 6 dB quieter.
        val dsp = PlayerHost.service!!.get().audioProcessorManager.nativeDspProcessor.dspProcessor!!
        // Runs one stereo frame of 0.5, 0.5 through the native DSP and returns the first output
        // over its input, which is the applied gain.
        val gain = { floatArrayOf(0.5f, 0.5f).also { dsp.process(it, 2, 2) }[0] / 0.5f }
        MediaPlaybackManager.mediaController!!.run { seekTo(0); play() }
        Library.idle { abs(gain() - 10f.pow(-6f / 20f)) < 0.001f }
        // -6 dB as an amplitude factor is 10^(-6/20), about 0.501, so an input of 0.5 comes out
        // near 0.2506.
        assertEquals(10f.pow(-6f / 20f), gain(), 0.001f)
    }

    @Test
    fun searchFillsTheEditorFromTheServer() {
        // Port 0 takes a free port; only r2 shares both the title and the artist Someone, and its
        // release gives the album and date.
        val server = MetadataServer(JsonParser.parseString("""{"recording": [
            {"id": "r1", "title": "Old", "artist-credit": [{"name": "Other"}], "releases": [{"title": "Wrong"}]},
            {"id": "r2", "title": "Old", "artist-credit": [{"name": "Someone"}], "releases": [{"title": "Found", "date": "1999-05-01"}]}]}""").asJsonObject, 0)
        try {
            SharedPreferences.getSharedPreferences().edit().putString("metadata_server_url", server.url()).commit()
            val (activity, _, editor) = openEditor()
            editor.requireView().findViewById<View>(R.id.search_button).performClick()
            Library.idle()
            val search = Library.top(activity) as MetadataSearch
            // One row is expected, since the artist term excludes the recording credited to Other.
            Library.idle { Library.list(search).adapter?.itemCount == 1 }
            Library.list(search).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
            Library.idle { Library.top(activity) is MetadataEditor }
            val shown = Library.top(activity) as MetadataEditor
            assertEquals("Found", field(shown, R.id.album_input).text.toString())
            // The year is the first part of the date 1999-05-01.
            assertEquals("1999", field(shown, R.id.year_input).text.toString())
            assertEquals("Someone", field(shown, R.id.artist_input).text.toString())
        } finally {
            // Stopping in finally frees the port even when an assertion fails.
            server.stop()
        }
    }
}
