package app.simple.felicity.ui.panels

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.simple.felicity.Library
import app.simple.felicity.PlayerHost
import app.simple.felicity.R
import app.simple.felicity.activities.MainActivity
import app.simple.felicity.engine.managers.MediaPlaybackManager
import app.simple.felicity.repository.database.instances.AudioDatabase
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * J9 (with the J14 records behind it): the six statistics panels, each opened from its Dashboard
 * tile, list the right songs in the right order; a tap plays the list from that song, a long press
 * opens the song menu.
 */
@RunWith(RobolectricTestRunner::class)
class StatPanelsTest {

    private val titles = listOf("Alpha", "Bravo", "Charlie", "Delta")

    /** A crash the app would die of (in a coroutine on the main thread) only prints under Robolectric. */
    private val crashes = mutableListOf<Throwable>()
    private val handler = Thread.currentThread().uncaughtExceptionHandler

    @After
    fun release() {
        Thread.currentThread().uncaughtExceptionHandler = handler
        PlayerHost.release()
    }

    /** The first view under [view] that answers a tap. */
    private fun tappable(view: View): View? = if (view.hasOnClickListeners()) view
    else (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { tappable(group.getChildAt(it)) } }

    private fun rows(fragment: Fragment): List<View> = Library.list(fragment).let { list ->
        (0 until (list.adapter?.itemCount ?: 0)).map { list.findViewHolderForAdapterPosition(it)!!.itemView }
    }

    /** The song titles the panel's list shows, in order. */
    private fun shown(fragment: Fragment) = rows(fragment).map { row -> Library.texts(row).first { it in titles } }

    /** The row showing [title], where it answers a tap. */
    private fun row(fragment: Fragment, title: String): View = tappable(rows(fragment).first { title in Library.texts(it) })!!

    private fun back(activity: MainActivity) {
        activity.onBackPressedDispatcher.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun statPanelsShowTheRecordsInOrderAndPlayFromTheTappedSong() {
        Library.fresh()
        titles.forEachIndexed { i, title ->
            Library.song("$title.wav", mapOf(FieldKey.TITLE to title), seconds = 60).setLastModified(1_600_000_000_000L + i * 60_000L)
        }
        Library.scan()
        runBlocking(Dispatchers.IO) {
            val context = RuntimeEnvironment.getApplication()
            val song = AudioDatabase.getInstance(context).audioDao().getAllAudioListAll().associateBy { it.title }
            val stats = SongStatRepository(context)
            repeat(3) { stats.recordPlay(song["Charlie"]!!.hash) }
            Thread.sleep(10)
            stats.recordPlay(song["Alpha"]!!.hash)
            repeat(2) { stats.recordSkip(song["Delta"]!!.hash) }
            stats.recordSkip(song["Bravo"]!!.hash)
        }
        Thread.currentThread().setUncaughtExceptionHandler { _, e -> crashes += e }

        val activity = Library.start()
        val expected = linkedMapOf(
                R.string.recently_added to listOf("Delta", "Charlie", "Bravo", "Alpha"),
                R.string.favorites to listOf("Bravo", "Delta"),
                R.string.recently_played to listOf("Alpha", "Charlie"),
                R.string.most_skipped to listOf("Delta", "Bravo"),
                R.string.most_played to listOf("Charlie", "Alpha"),
                R.string.always_skipped to listOf("Charlie"))
        for ((panel, order) in expected) {
            val fragment = Library.openPanel(activity, panel)
            Library.idle { shown(fragment) == order }
            assertEquals(activity.getString(panel), order, shown(fragment))
            if (panel == R.string.recently_added) {
                // Favourites and always-skip set through the song menu, before their panels open.
                for ((title, item) in listOf("Bravo" to R.id.add_to_favorites, "Delta" to R.id.add_to_favorites, "Charlie" to R.id.always_skip)) {
                    row(fragment, title).performLongClick()
                    Library.idle { activity.findViewById<View>(item) != null }
                    activity.findViewById<View>(item).performClick()
                    Library.idle()
                }
            }
            back(activity)
        }
        // Playing changes the records, so shuffle and taps come after every order was checked, the
        // panels whose songs playing can reorder first, and each list is read as it is tapped.
        for (panel in listOf(R.string.recently_played, R.string.most_played, R.string.most_skipped,
                             R.string.favorites, R.string.recently_added, R.string.always_skipped)) {
            val fragment = Library.openPanel(activity, panel)
            Library.idle { shown(fragment).isNotEmpty() }
            val before = MediaPlaybackManager.songs
            val shuffled = shown(fragment).sorted()
            fragment.requireView().findViewById<View>(R.id.shuffle).performClick()
            Library.idle { MediaPlaybackManager.songs !== before }
            assertEquals(activity.getString(panel), shuffled, MediaPlaybackManager.songs.map { it.title }.sorted())

            // Paused first: a song played to its end as the tap lands reports the tapped item twice, and
            // the second report skips an always-skip song.
            MediaPlaybackManager.mediaController!!.pause()
            Library.idle { MediaPlaybackManager.mediaController!!.playWhenReady.not() }
            val list = shown(fragment)
            // Always skipped plays the tapped song alone; the others play the whole list from it.
            val queue = if (panel == R.string.always_skipped) listOf(list.last()) else list
            row(fragment, list.last()).performClick()
            Library.idle { MediaPlaybackManager.songs.map { it.title } == queue && MediaPlaybackManager.getCurrentSong()?.title == list.last() }
            assertEquals(queue to list.last(), MediaPlaybackManager.songs.map { it.title } to MediaPlaybackManager.getCurrentSong()?.title)
            row(fragment, list.last()).performLongClick()
            Library.idle { activity.findViewById<View>(R.id.add_to_playlist) != null }
            assertNotNull(activity.getString(panel), activity.findViewById(R.id.add_to_playlist))
            back(activity)
            back(activity)
        }
        assertEquals(emptyList<Throwable>(), crashes)
    }
}
