/*
 * Checks the seven group panels opened from Dashboard tiles against three songs whose tags put
 * Anthem and Ballad in the same group of every kind and Chorus in the other. The @Before method
 * writes and scans that library for each test. One test opens each panel, checks its two groups,
 * taps the Anthem/Ballad group and checks the page it opens. The other clicks a sort chip and
 * checks the new order. Rows are read after laying the list out tall, and back idles the main
 * looper so the next panel opens from a settled screen.
 */
package app.simple.felicity.ui.panels

import android.os.Looper
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.simple.felicity.Library
import app.simple.felicity.PlayerHost
import app.simple.felicity.R
import app.simple.felicity.activities.MainActivity
import app.simple.felicity.ui.pages.AlbumArtistPage
import app.simple.felicity.ui.pages.AlbumPage
import app.simple.felicity.ui.pages.ArtistPage
import app.simple.felicity.ui.pages.ComposerPage
import app.simple.felicity.ui.pages.FolderPage
import app.simple.felicity.ui.pages.GenrePage
import app.simple.felicity.ui.pages.YearPage
import org.jaudiotagger.tag.FieldKey
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * J7: the group panels, each opened from its Dashboard tile, list their groups; a tap opens the
 * group's page with its songs, and the sort dialogs reorder their panels.
 */
@RunWith(RobolectricTestRunner::class)
class GroupPanelsTest {

    @Before
    fun library() {
        // Runs before every test, so each test starts from this same three-song scan.
        Library.fresh()
        // The artist argument fills both ARTIST and ALBUM_ARTIST, so the artists and album artists
        // panels expect the same two groups.
        fun song(path: String, title: String, artist: String, album: String, composer: String, genre: String, year: String) =
            Library.song(path, mapOf(FieldKey.TITLE to title, FieldKey.ARTIST to artist, FieldKey.ALBUM_ARTIST to artist,
                    FieldKey.ALBUM to album, FieldKey.COMPOSER to composer, FieldKey.GENRE to genre, FieldKey.YEAR to year))
        // Anthem and Ballad share every tag and the Rock folder, while Chorus differs in all of
        // them, so each panel has one group of two songs and one of one song.
        song("Rock/a.wav", "Anthem", "Alpha", "Road", "Cole", "Rock", "2001")
        song("Rock/b.wav", "Ballad", "Alpha", "Road", "Cole", "Rock", "2001")
        song("Jazz/c.wav", "Chorus", "Beta", "Sky", "Dale", "Jazz", "1999")
        Library.scan()
    }

    @After
    fun release() = PlayerHost.release()

    /** The texts of each row of [list], laid out so that every row exists. */
    private fun rows(list: RecyclerView): List<List<String>> {
        // Measuring exactly 1080 by 6000 px and laying out leaves room for every row, so each
        // position has a holder; with no adapter the count falls back to 0 and the result is
        // empty.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 6000)
        return (0 until (list.adapter?.itemCount ?: 0)).map { Library.texts(list.findViewHolderForAdapterPosition(it)!!.itemView) }
    }

    /** The group names [panel] shows, in order, once they match [wanted] (or after waiting). */
    private fun groups(panel: Fragment, wanted: List<String>): List<String> {
        // A row with none of the wanted names maps to its whole text list, so a wrong row stays
        // visible in the assert message.
        fun names() = rows(Library.list(panel)).map { row -> row.firstOrNull { it in wanted } ?: row.toString() }
        Library.idle { names() == wanted }
        // Reads again after the wait, so the caller's assert compares what is actually shown even
        // if the match never came.
        return names()
    }

    private fun back(activity: MainActivity) {
        activity.onBackPressedDispatcher.onBackPressed()
        // Idling the main looper runs the pending back navigation before the next step reads the
        // screen.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun eachGroupPanelListsItsGroupsAndATapOpensThatGroupsSongs() {
        val activity = Library.start()
        // Each triple gives the tile's string, the group order expected in the panel, and the page
        // class a tap on a group must open.
        val panels = listOf(
                Triple(R.string.albums, listOf("Road", "Sky"), AlbumPage::class.java),
                Triple(R.string.artists, listOf("Alpha", "Beta"), ArtistPage::class.java),
                Triple(R.string.album_artists, listOf("Alpha", "Beta"), AlbumArtistPage::class.java),
                Triple(R.string.composers, listOf("Cole", "Dale"), ComposerPage::class.java),
                Triple(R.string.genres, listOf("Jazz", "Rock"), GenrePage::class.java),
                Triple(R.string.year, listOf("1999", "2001"), YearPage::class.java),
                Triple(R.string.folders, listOf("Jazz", "Rock"), FolderPage::class.java))
        for ((tile, names, page) in panels) {
            val panel = Library.openPanel(activity, tile)
            assertEquals(activity.getString(tile), names, groups(panel, names))
            // The group holding Anthem and Ballad opens its page with those songs only.
            val group = names.single { it in listOf("Road", "Alpha", "Cole", "Rock", "2001") }
            // The group's row position is its index in the order just verified.
            Library.list(panel).findViewHolderForAdapterPosition(names.indexOf(group))!!.itemView.performClick()
            // Waits both for the expected page class and for more than one row, so the page is not
            // read while it is still loading.
            Library.idle { Library.top(activity)?.javaClass == page && rows(Library.top(activity)!!.requireView() as RecyclerView).size > 1 }
            val shown = rows(Library.top(activity)!!.requireView() as RecyclerView).flatten()
            assertEquals(activity.getString(tile), page, Library.top(activity)!!.javaClass)
            // The page must show the group's name and both of its songs, and must not show Chorus.
            assertTrue("$group: $shown", shown.containsAll(listOf(group, "Anthem", "Ballad")) && "Chorus" !in shown)
            back(activity)
            // Two backs undo the page and then the panel opened in this round, so the next tile is
            // opened from the same starting point.
            back(activity)
        }
    }

    @Test
    fun sortDialogsReorderTheirPanels() {
        val activity = Library.start()
        // Albums and (album) artists by number of songs, years reversed.
        val cases = listOf(
                Triple(R.string.albums, R.id.numberOfSongs, listOf("Sky", "Road")),
                Triple(R.string.artists, R.id.number_of_songs, listOf("Beta", "Alpha")),
                Triple(R.string.album_artists, R.id.number_of_songs, listOf("Beta", "Alpha")),
                Triple(R.string.year, R.id.reversed, listOf("2001", "1999")))
        // Each case holds the tile, the sort dialog's chip id and the order after clicking it; the
        // starting order is its reverse. For example, Road, Sky becomes Sky, Road because Sky
        // holds one song and Road two.
        for ((tile, chip, order) in cases) {
            val panel = Library.openPanel(activity, tile)
            // Checks the starting order first, so the change can only come from the chip.
            assertEquals(order.reversed(), groups(panel, order.reversed()))
            panel.requireView().findViewById<View>(R.id.sort_style).performClick()
            Library.idle()
            // The sort dialog must be the only DialogFragment among the panel's children.
            val dialog = panel.childFragmentManager.fragments.filterIsInstance<DialogFragment>().single()
            dialog.requireView().findViewById<View>(chip).performClick()
            assertEquals(activity.getString(tile), order, groups(panel, order))
            // dismissNow removes the dialog at once, so the following back pops the panel and not
            // the dialog.
            dialog.dismissNow()
            back(activity)
        }
    }
}
