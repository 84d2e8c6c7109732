package app.simple.felicity.extensions.fragments

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.widget.CheckBox
import androidx.core.os.BundleCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import app.simple.felicity.Library
import app.simple.felicity.PlayerHost
import app.simple.felicity.R
import app.simple.felicity.activities.MainActivity
import app.simple.felicity.engine.managers.MediaPlaybackManager
import app.simple.felicity.glide.genres.load
import app.simple.felicity.repository.database.instances.AudioDatabase
import app.simple.felicity.repository.models.Album
import app.simple.felicity.repository.models.Artist
import app.simple.felicity.repository.repositories.SongStatRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.jaudiotagger.tag.FieldKey
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

/** J15: the song, album and artist menus, each reached by a long press on a row of its panel. */
@RunWith(RobolectricTestRunner::class)
class MenusTest {

    @After
    fun release() = PlayerHost.release()

    private val db get() = runBlocking(Dispatchers.IO) { AudioDatabase.getInstance(RuntimeEnvironment.getApplication()).audioDao().getAllAudioListAll() }

    /** Alpha and Bravo by Ann on First, Charlie by "Bob Dee" on Second (with lyrics), scanned; the app started. */
    private fun start(): MainActivity {
        Library.fresh()
        for ((title, artist, album) in listOf(Triple("Alpha", "Ann", "First"), Triple("Bravo", "Ann", "First"), Triple("Charlie", "Bob Dee", "Second"))) {
            Library.song("menus/$title.wav", mapOf(FieldKey.TITLE to title, FieldKey.ARTIST to artist, FieldKey.ALBUM to album))
        }
        Library.scan()
        return Library.start()
    }

    private val queue get() = MediaPlaybackManager.songs.map { it.title }

    /** Long-presses the row of [panel] showing [name] and taps [item] of its menu. */
    private fun pick(activity: MainActivity, panel: Fragment, name: String, item: Int) {
        val list = Library.list(panel)
        (0 until list.adapter!!.itemCount).map { list.findViewHolderForAdapterPosition(it)!!.itemView }
            .first { name in Library.texts(it) }.performLongClick()
        Library.idle { activity.findViewById<View>(item) != null }
        activity.findViewById<View>(item).performClick()
        Library.idle()
    }

    /** The intent inside the chooser the app started last. */
    private fun shared(activity: MainActivity): Intent {
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT)!!
    }

    private fun back(activity: MainActivity) = activity.onBackPressedDispatcher.onBackPressed().also { Library.idle() }

    @Test
    fun songMenuQueuesShowsSharesGoesAndDeletes() {
        val activity = start()
        val charlie = db.first { it.title == "Charlie" }
        val lyrics = File(Library.music, "menus/Charlie.lrc").apply { writeText("[00:01.00]la la") }
        runBlocking { repeat(2) { SongStatRepository(activity).recordPlay(charlie.hash) } }
        val songs = Library.openPanel(activity, R.string.songs)

        pick(activity, songs, "Bravo", R.id.add_to_queue)
        pick(activity, songs, "Charlie", R.id.play_next)
        pick(activity, songs, "Alpha", R.id.add_to_queue)
        Library.idle { queue == listOf("Bravo", "Charlie", "Alpha") }
        assertEquals(listOf("Bravo", "Charlie", "Alpha"), queue)

        for ((item, tag, shown) in listOf(Triple(R.id.lyrics, "Lyrics", "la la"), Triple(R.id.info, "AudioInformation", "8000 Hz"),
                                          Triple(R.id.playback_info, "PlaybackInfo", "2"))) {
            pick(activity, songs, "Charlie", item)
            val dialog = songs.childFragmentManager.findFragmentByTag(tag) as DialogFragment
            Library.idle { shown in Library.texts(Library.list(dialog)) }
            assertEquals(tag, true, shown in Library.texts(Library.list(dialog)))
            dialog.dismissNow()
        }

        pick(activity, songs, "Charlie", R.id.go_to_artist)
        Library.idle { Library.top(activity) !== songs }
        assertEquals("Bob Dee", BundleCompat.getParcelable(Library.top(activity)!!.requireArguments(), "artist", Artist::class.java)!!.name)
        back(activity)
        pick(activity, songs, "Charlie", R.id.go_to_album)
        Library.idle { Library.top(activity) !== songs }
        assertEquals("Second", BundleCompat.getParcelable(Library.top(activity)!!.requireArguments(), "album", Album::class.java)!!.name)
        back(activity)

        pick(activity, songs, "Charlie", R.id.share)
        assertEquals(Uri.parse(charlie.uri), shared(activity).getParcelableExtra(Intent.EXTRA_STREAM))

        pick(activity, songs, "Charlie", R.id.delete)
        activity.findViewById<CheckBox>(R.id.delete_lyrics_checkbox).isChecked = true
        activity.findViewById<View>(R.id.sure).performClick()
        Library.idle { !lyrics.exists() }
        assertFalse(File(Library.music, "menus/Charlie.wav").exists())
        assertFalse(lyrics.exists())
        assertEquals(listOf("Alpha", "Bravo"), db.map { it.title }.sorted())
        assertEquals(listOf("Bravo", "Alpha"), queue)
    }

    @Test
    fun albumAndArtistMenusPlayQueueShareAndGo() {
        val activity = start()
        for ((tile, first, second) in listOf(Triple(R.string.albums, "First", "Second"), Triple(R.string.artists, "Ann", "Bob Dee"))) {
            val panel = Library.openPanel(activity, tile)
            pick(activity, panel, first, R.id.play)
            Library.idle { queue == listOf("Alpha", "Bravo") }
            assertEquals(listOf("Alpha", "Bravo"), queue)
            pick(activity, panel, second, R.id.add_all_to_queue)
            Library.idle { queue.size == 3 }
            assertEquals(listOf("Alpha", "Bravo", "Charlie"), queue)
            pick(activity, panel, first, R.id.shuffle)
            Library.idle { queue.size == 2 }
            assertEquals(listOf("Alpha", "Bravo"), queue.sorted())
            pick(activity, panel, first, R.id.share)
            assertEquals(2, shared(activity).getParcelableArrayListExtra(Intent.EXTRA_STREAM, Uri::class.java)!!.size)
            if (tile == R.string.albums) {
                pick(activity, panel, second, R.id.go_to_artist)
                Library.idle { Library.top(activity) !== panel }
                assertEquals("Bob Dee", BundleCompat.getParcelable(Library.top(activity)!!.requireArguments(), "artist", Artist::class.java)!!.name)
                back(activity)
            } else {
                pick(activity, panel, second, R.id.pick_artist_image)
                val picker = shadowOf(activity).nextStartedActivity
                assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.action)
                val image = File(activity.cacheDir, "face.png").apply {
                    outputStream().use { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
                }
                shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, Intent().setData(Uri.fromFile(image)))
                val stored = File(activity.filesDir, "artist_images/Bob_Dee.png")
                Library.idle { stored.exists() }
                val bob = db.filter { it.artist == "Bob Dee" }.map { it.data }
                assertNotNull(load(activity, Artist(0, "Bob Dee", 1, 1, bob)))
            }
            back(activity)
        }
    }
}
