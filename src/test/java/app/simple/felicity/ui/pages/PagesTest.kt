package app.simple.felicity.ui.pages

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.common.Timeline
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.simple.felicity.Library
import app.simple.felicity.PlayerHost
import app.simple.felicity.R
import app.simple.felicity.adapters.ui.page.PageAdapterAlbums
import app.simple.felicity.adapters.ui.page.PageAdapterArtists
import app.simple.felicity.adapters.ui.page.PageAdapterGenres
import app.simple.felicity.engine.managers.MediaPlaybackManager
import app.simple.felicity.preferences.SharedPreferences
import app.simple.felicity.repository.models.Audio
import app.simple.felicity.repository.sort.PageSort
import app.simple.felicity.stubs.MetadataServer
import com.google.gson.JsonParser
import org.jaudiotagger.tag.FieldKey
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** J11: a page from its panel plays (header, tapped song), sorts, opens its item's menu and its strips' pages and shows the server's info. */
@RunWith(RobolectricTestRunner::class)
class PagesTest {

    private val server = MetadataServer(JsonParser.parseString("""{
        "artist": [{"id": "a1", "name": "Alpha", "type": "Group", "country": "NO", "life-span": {"begin": "1990-02-03"}}],
        "release": [{"id": "r1", "title": "Road", "date": "2001-05-06", "artist-credit": [{"name": "Alpha"}]}]}""").asJsonObject, 0)

    @After
    fun release() = PlayerHost.release().also { server.stop() }

    private val titles = listOf("Anthem", "Ballad", "Chorus")

    /** The page's list (its root), laid out so that its rows exist. */
    private fun list(page: Fragment) = (page.requireView() as RecyclerView).apply {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 8000)
    }

    /** The page's texts, once [done] holds for them (or after waiting). */
    private fun texts(page: Fragment, done: (List<String>) -> Boolean): List<String> =
        Library.idle { done(Library.texts(list(page))) }.let { Library.texts(list(page)) }

    private fun strip(page: Fragment, type: Class<*>): View =
        list(page).let { list -> (0 until list.adapter!!.itemCount).map { list.findViewHolderForAdapterPosition(it) }.single { type.isInstance(it) }!!.itemView }

    /** Taps the clickable view holding [text] under [view]. */
    private fun tap(view: View, text: String) {
        val found = ArrayList<View>().also { view.findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }
        generateSequence(found.first()) { it.parent as? View }.first { it.isClickable }.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Taps [item] in the menu that the header's menu button of [page] opens. */
    private fun menu(page: Fragment, item: Int) {
        val container = page.requireActivity().findViewById<ViewGroup>(R.id.app_container)
        val before = container.childCount
        list(page).findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.menu).performClick()
        assertTrue("a menu opens", container.childCount > before)
        container.getChildAt(container.childCount - 1).findViewById<View>(item).performClick()
    }

    private fun queue() = MediaPlaybackManager.mediaController!!.let { c -> (0 until c.mediaItemCount).map { c.getMediaItemAt(it).mediaMetadata.title.toString() } }

    @Test
    fun artistPagePlaysSortsOpensItsAlbumAndShowsInfo() {
        Library.fresh()
        fun song(path: String, title: String, album: String, track: String) = Library.song(path,
                mapOf(FieldKey.TITLE to title, FieldKey.ARTIST to "Alpha", FieldKey.ALBUM to album, FieldKey.TRACK to track, FieldKey.GENRE to "Jazz"))
        song("a.wav", "Anthem", "Road", "2"); song("b.wav", "Ballad", "Road", "1"); song("c.wav", "Chorus", "Sky", "3")
        Library.scan()
        val activity = Library.start()
        SharedPreferences.getSharedPreferences().edit().putString("metadata_server_url", server.url()).commit()

        tap(Library.list(Library.openPanel(activity, R.string.artists)), "Alpha")
        val page = Library.top(activity) as ArtistPage
        // Songs by title, then the artist's info from the server.
        val shown = texts(page) { it.any { text -> "Group" in text } }
        assertEquals(titles, shown.filter { it in titles })
        assertTrue(shown.toString(), shown.any { "Group" in it && "NO" in it && "1990" in it })

        // The songs are a second long, so the first song started tells what a tap played.
        val started = ArrayList<String>(); var queues = 0
        MediaPlaybackManager.mediaController!!.addListener(object : Player.Listener {
            override fun onMediaItemTransition(item: MediaItem?, reason: Int) { item?.let { started.add(it.mediaMetadata.title.toString()) } }
            override fun onTimelineChanged(timeline: Timeline, reason: Int) { if (reason == Player.TIMELINE_CHANGE_REASON_PLAYLIST_CHANGED) queues++ }
        })
        tap(list(page), activity.getString(R.string.play))
        Library.idle { queue() == titles && started.firstOrNull() == "Anthem" }
        assertEquals(titles, queue())
        assertEquals("Anthem", started.first())
        started.clear()
        // The tapped song starts, not reached through Ballad.
        tap(list(page), "Chorus")
        Library.idle { "Chorus" in started }
        assertEquals(listOf(true, false), listOf("Chorus" in started, "Ballad" in started))
        val before = queues
        tap(list(page), activity.getString(R.string.shuffle))
        Library.idle { queues > before }
        assertTrue("shuffle sets a queue", queues > before)
        assertEquals(titles, queue().sorted())

        // Track number, reversed.
        tap(list(page), activity.getString(R.string.title))
        val sort = page.childFragmentManager.fragments.filterIsInstance<DialogFragment>().single()
        sort.requireView().run { listOf(R.id.track_number, R.id.reversed).forEach { findViewById<View>(it).performClick() } }
        assertEquals(listOf("Chorus", "Anthem", "Ballad"), texts(page) { it.filter { t -> t in titles } == listOf("Chorus", "Anthem", "Ballad") }.filter { it in titles })
        sort.dismissNow()

        tap(strip(page, PageAdapterAlbums::class.java), "Road")
        val album = Library.top(activity) as AlbumPage
        // By track number, then the album's info from the server.
        val albumShown = texts(album) { it.any { text -> "2001-05-06" in text } }
        assertEquals(listOf("Ballad", "Anthem"), albumShown.filter { it in titles })
        assertTrue(albumShown.toString(), albumShown.any { "2001-05-06" in it })
        // The header's menu is that of the page's item: the album's plays the album.
        menu(album, R.id.play)
        Library.idle { MediaPlaybackManager.songs.size == 2 }
        assertEquals(listOf("Anthem", "Ballad"), MediaPlaybackManager.songs.map { it.title }.sorted())
        // The album's artists strip leads back to the artist.
        tap(strip(album, PageAdapterArtists::class.java), "Alpha")
        val artist = Library.top(activity) as ArtistPage
        texts(artist) { it.containsAll(titles) }
        // A genre has no menu: its page hides the button.
        tap(strip(artist, PageAdapterGenres::class.java), "Jazz")
        val genre = Library.top(activity) as GenrePage
        texts(genre) { it.containsAll(titles) }
        assertFalse(list(genre).findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.menu).isVisible)
    }

    @Test
    fun eachPageSortModeOrdersByItsOwnKeyBothWays() {
        // Mode -> the four songs' order under it; no order equals another or another's reverse.
        val orders = mapOf(7 to "0123", 2 to "0132", 8 to "0213", 13 to "0231", 4 to "0312",
                           11 to "0321", 12 to "1023", 14 to "1032", 9 to "1203", 10 to "1302")
        // Track numbers compare as numbers, the part before "/" counting.
        val tracks = listOf("2", "9", "10/12", "11")
        fun rank(mode: Int, song: Int) = orders.getValue(mode).indexOf('0' + song)
        val songs = (0..3).map { i -> Audio().apply {
            title = "t${rank(7, i)}"; artist = "a${rank(2, i)}"; album = "b${rank(8, i)}"; composer = "c${rank(13, i)}"
            year = "${1990 + rank(4, i)}"; duration = rank(11, i).toLong(); trackNumber = tracks[rank(12, i)]
            uri = "u${rank(14, i)}"; dateAdded = rank(9, i).toLong(); dateModified = rank(10, i).toLong()
        } }
        fun order(sorted: List<Audio>) = sorted.joinToString("") { song -> songs.indexOfFirst { it === song }.toString() }
        for ((mode, order) in orders) {
            assertEquals("mode $mode", order, order(PageSort.applySort(mode, 0, songs)))
            assertEquals("mode $mode reversed", order.reversed(), order(PageSort.applySort(mode, 1, songs)))
        }
    }
}
