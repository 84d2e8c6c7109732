/*
 * Drives the Dashboard's search under Robolectric: it builds a three-song library, opens the
 * search panel, types a query, unchecks the songs filter chip and taps the matching album. Each
 * step waits through Library.idle, with a condition where results arrive later, before it asserts
 * on the chip counts or on the fragment at the top. The chip texts are read through a lambda, so
 * every call gets fresh values.
 */
package app.simple.felicity.ui.panels

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import app.simple.felicity.Library
import app.simple.felicity.PlayerHost
import app.simple.felicity.R
import app.simple.felicity.ui.pages.AlbumPage
import com.google.android.material.chip.Chip
import org.jaudiotagger.tag.FieldKey
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J21: the Dashboard's search finds songs and albums as the query is typed, follows the filter and opens an album. */
@RunWith(RobolectricTestRunner::class)
class SearchTest {

    @After
    fun release() = PlayerHost.release()

    /**
     * Depth-first search that returns the first view in the tree with a click listener, because an
     * album row may keep its listener on a child rather than on the item view.
     */
    private fun clickable(view: View): View? = if (view.hasOnClickListeners()) view
    else (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { clickable(group.getChildAt(it)) } }

    @Test
    fun searchFiltersAndOpensAnAlbum() {
        Library.fresh()
        // With the query "road", the asserted counts are two songs ("Night" through its album,
        // "Roads" through its title), one album ("Road") and no artists; "Day" on album "Sea"
        // matches nothing.
        Library.song("s/a.wav", mapOf(FieldKey.TITLE to "Night", FieldKey.ALBUM to "Road", FieldKey.ARTIST to "Kay"))
        Library.song("s/b.wav", mapOf(FieldKey.TITLE to "Roads", FieldKey.ALBUM to "Sea", FieldKey.ARTIST to "Lee"))
        Library.song("s/c.wav", mapOf(FieldKey.TITLE to "Day", FieldKey.ALBUM to "Sea", FieldKey.ARTIST to "Lee"))
        Library.scan()
        val activity = Library.start()
        activity.findViewById<View>(R.id.search).performClick()
        Library.idle()
        val search = Library.top(activity) as Search
        val chips = { listOf(R.id.chip_songs, R.id.chip_albums, R.id.chip_artists).map { search.requireView().findViewById<TextView>(it).text.toString() } }

        search.requireView().findViewById<EditText>(R.id.edit_text).setText("road")
        // The counts update only after the search runs, so the wait holds until the songs chip
        // shows the result.
        Library.idle { chips()[0] == "Songs 2" }
        assertEquals(listOf("Songs 2", "Albums 1", "Artists 0"), chips())

        search.requireView().findViewById<View>(R.id.filter).performClick()
        Library.idle()
        (search.childFragmentManager.findFragmentByTag("SearchFilter")!!.requireView().findViewById<Chip>(R.id.songs)).isChecked = false
        // Unchecking the songs chip empties the songs count while the album and artist counts stay
        // as they were.
        Library.idle { chips()[0] == "Songs 0" }
        assertEquals(listOf("Songs 0", "Albums 1", "Artists 0"), chips())

        // Waits until the list settles at two items before any view holders are read.
        Library.idle { Library.list(search).adapter!!.itemCount == 2 }
        val list = Library.list(search)
        val album = (0 until list.adapter!!.itemCount).map { list.findViewHolderForAdapterPosition(it)!!.itemView }
            .first { Library.texts(it).contains("Road") }
        // Tapping the album row must push an AlbumPage, which the last assertion checks.
        clickable(album)!!.performClick()
        Library.idle()
        assertTrue(Library.top(activity) is AlbumPage)
    }
}
