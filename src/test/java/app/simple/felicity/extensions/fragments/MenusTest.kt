/*
 * Checks the song, album and artist menus that open on a long press of a panel row, under
 * Robolectric. `start` writes three songs, scans them, starts MainActivity and marks album "First"
 * as favourite. `pick` finds a row by its text, long-presses it and clicks a menu item once the
 * item appears. `opened` and `shared` read back what a click produced: the argument of the page
 * that opened, or the intent wrapped in the last chooser. `queue` and `db` re-read the manager's
 * titles and the database on every access, so the assertions see changes that clicks make.
 */
package app.simple.felicity.extensions.fragments

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Parcelable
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
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

/** J15: the song, album and artist menus, each reached by a long press on a row of its panel. */
@RunWith(RobolectricTestRunner::class)
class MenusTest {

    private lateinit var activity: MainActivity
    /**
     * Runs the DAO query on Dispatchers.IO and blocks the caller until the full list returns. Each
     * read queries again, so it reflects deletes and favourite flags.
     */
    private val db get() = runBlocking(Dispatchers.IO) { AudioDatabase.getInstance(activity).audioDao().getAllAudioListAll() }
    private val queue get() = MediaPlaybackManager.songs.map { it.title }

    @After fun release() = PlayerHost.release()

    /** Alpha and Bravo by Ann on First (both favourites), Charlie by "Bob Dee" on Second, scanned; the app started. */
    private fun start() {
        Library.fresh()
        for ((title, artist, album) in listOf(Triple("Alpha", "Ann", "First"), Triple("Bravo", "Ann", "First"), Triple("Charlie", "Bob Dee", "Second"))) {
            Library.song("menus/$title.wav", mapOf(FieldKey.TITLE to title, FieldKey.ARTIST to artist, FieldKey.ALBUM to album))
        }
        Library.scan()
        activity = Library.start()
        // This runs after the app has started so that `activity` is set for getInstance. Only rows
        // whose album is "First" (Alpha and Bravo) become favourites.
        for (song in db.filter { it.album == "First" }) runBlocking { AudioDatabase.getInstance(activity).audioDao().setFavorite(song.id, true) }
    }

    /** Long-presses the row of [panel] showing [name] and taps [item] of its menu. */
    private fun pick(panel: Fragment, name: String, item: Int) {
        // `pick` maps every adapter position to its view holder.
        // `findViewHolderForAdapterPosition` returns null for a row that is not laid out, and `!!`
        // would then throw, so every row must be on screen.
        val list = Library.list(panel)
        (0 until list.adapter!!.itemCount).map { list.findViewHolderForAdapterPosition(it)!!.itemView }
            .first { name in Library.texts(it) }.performLongClick()
        // The menu is added asynchronously. Clicking before the item view exists would throw on
        // null.
        Library.idle { activity.findViewById<View>(item) != null }
        activity.findViewById<View>(item).performClick()
        Library.idle()
    }

    /** The intent inside the chooser the app started last. */
    private fun shared(): Intent = shadowOf(activity).nextStartedActivity
        .also { assertEquals(Intent.ACTION_CHOOSER, it.action) }.getParcelableExtra(Intent.EXTRA_INTENT)!!

    /** The name and song count in the [key] argument of the page that [item] opens, then back to [panel]. */
    private fun opened(panel: Fragment, name: String, item: Int, key: String): String? {
        // After the click, this waits until a different fragment is on top. It then takes the
        // Parcelable argument stored under `key` and goes back, leaving `panel` on top again.
        pick(panel, name, item)
        Library.idle { Library.top(activity) !== panel }
        val model = BundleCompat.getParcelable(Library.top(activity)!!.requireArguments(), key, Parcelable::class.java)
        back()
        // An Artist formats as name, trackCount and path count, such as "Ann 2 2". An Album
        // formats as name and songCount, such as "First 2". Any other model gives null.
        return (model as? Artist)?.let { "${it.name} ${it.trackCount} ${it.songPaths.size}" } ?: (model as? Album)?.let { "${it.name} ${it.songCount}" }
    }

    /**
     * Back goes through the dispatcher, like a press of the system back key, then idles so the pop
     * completes.
     */
    private fun back() = activity.onBackPressedDispatcher.onBackPressed().also { Library.idle() }

    @Test
    fun songMenuQueuesShowsSharesGoesAndDeletes() {
        start()
        val charlie = db.first { it.title == "Charlie" }
        // The lyrics file has the same base name as Charlie.wav. The lyrics dialog is expected to
        // show its text, and the delete with the checkbox ticked is expected to remove it.
        val lyrics = File(Library.music, "menus/Charlie.lrc").apply { writeText("[00:01.00]la la") }
        // Two plays are recorded against Charlie's hash, which the PlaybackInfo dialog is expected
        // to show as "2".
        runBlocking { repeat(2) { SongStatRepository(activity).recordPlay(charlie.hash) } }
        val songs = Library.openPanel(activity, R.string.songs)
        pick(songs, "Bravo", R.id.add_to_queue)
        pick(songs, "Charlie", R.id.play_next)
        pick(songs, "Alpha", R.id.add_to_queue)
        Library.idle { queue == listOf("Bravo", "Charlie", "Alpha") && MediaPlaybackManager.getCurrentSong()?.title == "Alpha" }
        assertEquals(listOf("Bravo", "Charlie", "Alpha"), queue)
        // Adding moved playback to Alpha; a queued song from before it goes right behind it.
        pick(songs, "Bravo", R.id.play_next)
        // The queue starts as [Bravo, Charlie, Alpha] with Alpha at index 2. Bravo leaves index 0,
        // Alpha shifts to 1, and Bravo lands at 2, while Alpha stays current.
        assertEquals(listOf("Charlie", "Alpha", "Bravo") to "Alpha", queue to MediaPlaybackManager.getCurrentSong()?.title)
        // Each triple gives a menu item, the tag its dialog gets in the panel's child fragment
        // manager, and a text expected among the dialog's list rows.
        for ((item, tag, shown) in listOf(Triple(R.id.lyrics, "Lyrics", "la la"), Triple(R.id.info, "AudioInformation", "8000 Hz"),
                                          Triple(R.id.playback_info, "PlaybackInfo", "2"))) {
            pick(songs, "Charlie", item)
            val dialog = songs.childFragmentManager.findFragmentByTag(tag) as DialogFragment
            Library.idle { shown in Library.texts(Library.list(dialog)) }
            // The tag is the assertion message, so a failure names the dialog.
            assertEquals(tag, true, shown in Library.texts(Library.list(dialog)))
            // `dismissNow` removes the dialog synchronously, so the next pick does not find it
            // still showing.
            dialog.dismissNow()
        }
        // Ann's songs are both favourites.
        assertEquals("Ann 2 2", opened(songs, "Alpha", R.id.go_to_artist, "artist"))
        assertEquals("First 2", opened(songs, "Alpha", R.id.go_to_album, "album"))
        pick(songs, "Charlie", R.id.share)
        // Sharing one song puts its content URI as EXTRA_STREAM in the intent inside the chooser.
        assertEquals(Uri.parse(charlie.uri), shared().getParcelableExtra(Intent.EXTRA_STREAM))
        pick(songs, "Charlie", R.id.delete)
        activity.findViewById<CheckBox>(R.id.delete_lyrics_checkbox).isChecked = true
        activity.findViewById<View>(R.id.sure).performClick()
        Library.idle { !lyrics.exists() }
        assertEquals(listOf(false, false), listOf(File(Library.music, "menus/Charlie.wav").exists(), lyrics.exists()))
        // The database titles are sorted but the queue keeps its order, so this also checks that
        // Charlie left the queue without reordering Alpha and Bravo.
        assertEquals(listOf("Alpha", "Bravo") to listOf("Alpha", "Bravo"), db.map { it.title }.sorted() to queue)
    }

    @Test
    fun albumAndArtistMenusPlayQueueShareAndGo() {
        start()
        // The same flow runs on the Albums panel, then on the Artists panel. For artists, "First"
        // is Ann and "Second" is Bob Dee.
        for ((tile, first, second) in listOf(Triple(R.string.albums, "First", "Second"), Triple(R.string.artists, "Ann", "Bob Dee"))) {
            val panel = Library.openPanel(activity, tile)
            // Play on the first entry gives "Alpha Bravo". Adding all of the second entry then
            // appends Charlie. Shuffle on the first entry leaves Alpha and Bravo in any order.
            for ((name, item, expected) in listOf(Triple(first, R.id.play, "Alpha Bravo"), Triple(second, R.id.add_all_to_queue, "Alpha Bravo Charlie"),
                                                  Triple(first, R.id.shuffle, "Alpha Bravo"))) {
                pick(panel, name, item)
                Library.idle { queue.sorted().joinToString(" ") == expected }
                // The wait compares sorted titles. The assertion checks the order for play and
                // add-all, but only the set for shuffle, whose order varies.
                assertEquals(expected, (if (item == R.id.shuffle) queue.sorted() else queue).joinToString(" "))
            }
            pick(panel, first, R.id.share)
            // The first entry holds two songs, so its share carries a list of two stream URIs.
            assertEquals(2, shared().getParcelableArrayListExtra(Intent.EXTRA_STREAM, Uri::class.java)!!.size)
            if (tile == R.string.albums) {
                // From the album "Second", go-to-artist opens Bob Dee with one track and one path.
                assertEquals("Bob Dee 1 1", opened(panel, second, R.id.go_to_artist, "artist"))
            } else {
                // The picked image is stored where the cover loaders read an artist's picture.
                pick(panel, second, R.id.pick_artist_image)
                val picker = shadowOf(activity).nextStartedActivity
                assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.action)
                val image = File(activity.cacheDir, "face.png")
                // A 4×4 PNG is written to the cache to stand in as the image the user picked.
                image.outputStream().use { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
                // This feeds the file's URI back as a successful result of the picker intent. The
                // app then copies the image under artist_images, with the space in the name turned
                // into an underscore.
                shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, Intent().setData(Uri.fromFile(image)))
                Library.idle { File(activity.filesDir, "artist_images/Bob_Dee.png").exists() }
                // This asserts that `load` returns non-null for an Artist model built from Bob
                // Dee's song paths.
                assertNotNull(load(activity, Artist(0, "Bob Dee", 1, 1, db.filter { it.artist == "Bob Dee" }.map { it.data })))
            }
            // Back pops the tile's panel before the next tile opens.
            back()
        }
    }
}
