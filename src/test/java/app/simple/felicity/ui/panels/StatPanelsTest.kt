package app.simple.felicity.ui.panels

import android.os.Looper
import android.os.SystemClock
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

    @After
    fun release() = PlayerHost.release()

    /** The first view under [view] that answers a tap. */
    private fun tappable(view: View): View? = if (view.hasOnClickListeners()) view
    else (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { tappable(group.getChildAt(it)) } }

    /** The song titles the panel's list shows, in order. */
    private fun shown(fragment: Fragment): List<String> {
        val list = Library.list(fragment)
        return (0 until (list.adapter?.itemCount ?: 0)).map { position ->
            Library.texts(list.findViewHolderForAdapterPosition(position)!!.itemView).first { it in titles }
        }
    }

    private fun back(activity: MainActivity) {
        activity.onBackPressedDispatcher.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun statPanelsShowTheRecordsInOrderAndPlayFromTheTappedSong() {
        Library.fresh()
        titles.forEachIndexed { i, title ->
            Library.song("$title.wav", mapOf(FieldKey.TITLE to title)).setLastModified(1_600_000_000_000L + i * 60_000L)
        }
        Library.scan()
        runBlocking(Dispatchers.IO) {
            val context = RuntimeEnvironment.getApplication()
            val dao = AudioDatabase.getInstance(context).audioDao()
            val song = dao.getAllAudioListAll().associateBy { it.title }
            val stats = SongStatRepository(context)
            dao.setFavorite(song["Delta"]!!.id, true)
            dao.setFavorite(song["Bravo"]!!.id, true)
            dao.setAlwaysSkip(song["Charlie"]!!.id, true)
            repeat(3) { stats.recordPlay(song["Charlie"]!!.hash) }
            SystemClock.sleep(10); Thread.sleep(10)
            stats.recordPlay(song["Alpha"]!!.hash)
            repeat(2) { stats.recordSkip(song["Delta"]!!.hash) }
            stats.recordSkip(song["Bravo"]!!.hash)
        }

        val activity = Library.start()
        val expected = linkedMapOf(
                R.string.favorites to listOf("Bravo", "Delta"),
                R.string.most_played to listOf("Charlie", "Alpha"),
                R.string.recently_played to listOf("Alpha", "Charlie"),
                R.string.most_skipped to listOf("Delta", "Bravo"),
                R.string.recently_added to listOf("Delta", "Charlie", "Bravo", "Alpha"),
                R.string.always_skipped to listOf("Charlie"))
        for ((panel, order) in expected) {
            val fragment = Library.openPanel(activity, panel)
            Library.idle { shown(fragment) == order }
            assertEquals(activity.getString(panel), order, shown(fragment))
            back(activity)
        }
        // Playing changes the records, so the taps come after every order was checked.
        for (panel in expected.keys) {
            val fragment = Library.openPanel(activity, panel)
            Library.idle { shown(fragment).isNotEmpty() }
            val list = shown(fragment)
            val row = tappable(Library.list(fragment).findViewHolderForAdapterPosition(list.size - 1)!!.itemView)!!
            row.performClick()
            Library.idle { MediaPlaybackManager.getCurrentSong()?.title == list.last() }
            assertEquals(list.last(), MediaPlaybackManager.getCurrentSong()?.title)
            // Always skipped plays the tapped song alone; the others play the whole list.
            assertEquals(if (panel == R.string.always_skipped) listOf(list.last()) else list, MediaPlaybackManager.songs.map { it.title })
            row.performLongClick()
            Library.idle { activity.findViewById<View>(R.id.add_to_playlist) != null }
            assertNotNull(activity.getString(panel), activity.findViewById(R.id.add_to_playlist))
            back(activity)
            back(activity)
        }
    }
}
