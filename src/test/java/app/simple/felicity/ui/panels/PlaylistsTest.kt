package app.simple.felicity.ui.panels

import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.simple.felicity.Library
import app.simple.felicity.PlayerHost
import app.simple.felicity.R
import app.simple.felicity.activities.MainActivity
import app.simple.felicity.adapters.ui.lists.AdapterPlaylists
import app.simple.felicity.dialogs.app.GenericListStyleDialog
import app.simple.felicity.preferences.SharedPreferences.getSharedPreferences
import app.simple.felicity.ui.pages.PlaylistPage
import org.jaudiotagger.tag.FieldKey
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * J10: the Playlists panel from its Dashboard tile: create through the dialog, add many songs from
 * the selection menu and one from the song menu, sort, open a playlist's page, edit and delete through the playlist menu;
 * the stored list style (grid) holds from the start.
 */
@RunWith(RobolectricTestRunner::class)
class PlaylistsTest {

    @After
    fun release() = PlayerHost.release()

    /** The views under [root] whose text starts with [text], in layout order. */
    private fun find(root: View, text: String): List<View> = when {
        root is TextView && root.text.startsWith(text) -> listOf(root)
        root is ViewGroup -> (0 until root.childCount).flatMap { find(root.getChildAt(it), text) }
        else -> emptyList()
    }

    private fun dialog(manager: FragmentManager, tag: String) = (manager.findFragmentByTag(tag) as DialogFragment).requireView()

    private fun rows(list: RecyclerView) = (0 until (list.adapter?.itemCount ?: 0)).map { list.findViewHolderForAdapterPosition(it)!!.itemView }

    private fun names(panel: Fragment) = rows(Library.list(panel)).map { Library.texts(it).first() }

    private fun row(panel: Fragment, name: String) = rows(Library.list(panel)).first { Library.texts(it).first() == name }

    /** The song titles on the page on top (its root is the list). */
    private fun pageSongs(activity: MainActivity) = (Library.top(activity)?.view as? RecyclerView)
        ?.let { Library.texts(it.apply { measure(0, 0); layout(0, 0, 1080, 6000) }) }.orEmpty().filter { it in listOf("Alpha", "Bravo", "Charlie") }

    /** Checks [name] in the playlist dialog [tag] and saves; the dialog's view. */
    private fun pick(activity: MainActivity, tag: String, name: String): View {
        val manager = activity.supportFragmentManager
        Library.idle { manager.findFragmentByTag(tag)?.view?.let { find(it, name).isNotEmpty() } == true }
        val view = dialog(manager, tag)
        find(view, name).single().performClick()
        find(view, activity.getString(R.string.save)).single().performClick()
        Library.idle { manager.findFragmentByTag(tag) == null }
        return view
    }

    private fun back(activity: MainActivity) {
        activity.onBackPressedDispatcher.onBackPressed()
        Library.idle { Library.top(activity)?.view?.findViewById<View>(R.id.panels_recycler_view) != null }
    }

    @Test
    fun createAddSortOpenEditAndDeletePlaylists() {
        Library.fresh()
        listOf("Alpha", "Bravo", "Charlie").forEach { Library.song("$it.wav", mapOf(FieldKey.TITLE to it)) }
        Library.scan()
        // A stored grid style shows grid tiles from the first list on.
        getSharedPreferences().edit().putString(GenericListStyleDialog.gridKey("PLAYLISTS", false), "GRID_TWO").commit()
        val activity = Library.start()
        var panel = Library.openPanel(activity, R.string.playlists)
        for (name in listOf("Road", "Morning", "Noon")) {
            panel.requireView().findViewById<View>(R.id.new_playlist).performClick()
            Library.idle()
            val create = dialog(panel.childFragmentManager, "CreatePlaylistDialog")
            create.findViewById<EditText>(R.id.playlist_name_input).setText(name)
            create.findViewById<View>(R.id.save).performClick()
            Library.idle { name in names(panel) }
        }
        assertEquals(listOf("Morning", "Noon", "Road"), names(panel))
        assertTrue(Library.list(panel).findViewHolderForAdapterPosition(0) is AdapterPlaylists.GridHolder)
        back(activity)

        // Many songs from the selection menu: Alpha and Bravo to Morning. Then one from its song
        // menu: Alpha, already in Morning (so shown checked), to Road too.
        val songsPanel = Library.openPanel(activity, R.string.songs)
        Library.idle { rows(Library.list(songsPanel)).size == 3 }
        for (row in 0..1) {
            rows(Library.list(songsPanel))[row].performLongClick()
            Library.idle()
            activity.findViewById<View>(R.id.add_to_selection).performClick()
            Library.idle()
        }
        activity.findViewById<View>(R.id.add_to_playlist).performClick()
        pick(activity, "AddMultipleToPlaylistDialog", "Morning")
        activity.findViewById<View>(R.id.clear_selection).performClick()
        rows(Library.list(songsPanel))[0].performLongClick()
        Library.idle()
        activity.findViewById<View>(R.id.add_to_playlist).performClick()
        assertTrue((find(pick(activity, "AddToPlaylistDialog", "Road"), "Morning").single() as CheckBox).isChecked)
        back(activity)

        // Sorted by number of songs: Noon (0), Road (1), Morning (2); the header names the sort.
        panel = Library.openPanel(activity, R.string.playlists)
        panel.requireView().findViewById<View>(R.id.sort_style).performClick()
        Library.idle()
        find(dialog(panel.childFragmentManager, "PlaylistsSort"), "Number of songs").single().performClick()
        Library.idle { names(panel) == listOf("Noon", "Road", "Morning") }
        assertEquals(listOf("Noon", "Road", "Morning"), names(panel))
        assertEquals("Number of songs", panel.requireView().findViewById<TextView>(R.id.sort_style).text.toString())
        (panel.childFragmentManager.findFragmentByTag("PlaylistsSort") as DialogFragment).dismiss()

        row(panel, "Morning").performClick()
        Library.idle { pageSongs(activity) == listOf("Alpha", "Bravo") }
        assertTrue(Library.top(activity) is PlaylistPage)
        assertEquals(listOf("Alpha", "Bravo"), pageSongs(activity))
        activity.onBackPressedDispatcher.onBackPressed()
        Library.idle()

        // Edit Road's name, then delete Morning, through the playlist menu.
        for ((name, button) in listOf("Road" to R.id.edit, "Morning" to R.id.delete)) {
            row(panel, name).performLongClick()
            Library.idle()
            activity.findViewById<View>(button).performClick()
            Library.idle()
            if (button == R.id.edit) activity.findViewById<EditText>(R.id.playlist_name_input).setText("Evening")
            activity.findViewById<View>(if (button == R.id.edit) R.id.save else R.id.sure).performClick()
            Library.idle { names(panel).size == (if (button == R.id.edit) 3 else 2) && "Evening" in names(panel) }
        }
        assertEquals(listOf("Noon", "Evening"), names(panel))
    }
}
