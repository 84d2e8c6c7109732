/*
 * Drives the settings screens and the server-mode toggle of MainActivity under Robolectric. The
 * first test taps rows by their text through tap, which finds the row holding that text and clicks
 * its first clickable view. It then checks the app state that the language, accent and app label
 * settings each reached. The second test starts the server service from the intent the toggle sent
 * and reads songs and files over HTTP. It then checks that turning the toggle off stops the
 * service and closes its port.
 */
package app.simple.felicity.ui.preferences

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.fragment.app.Fragment
import app.simple.felicity.Library
import app.simple.felicity.PlayerHost
import app.simple.felicity.R
import app.simple.felicity.activities.MainActivity
import app.simple.felicity.preferences.AppearancePreferences
import app.simple.felicity.preferences.SharedPreferences
import app.simple.felicity.server.ServerModeService
import app.simple.felicity.theme.managers.ThemeManager
import app.simple.felicity.ui.panels.Preferences
import app.simple.felicity.ui.subpanels.PreferenceSearch
import org.jaudiotagger.tag.FieldKey
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowPopupMenu
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.URL

/** J22: the settings from the Dashboard (language, accent, app label, preference search) and server mode. */
@RunWith(RobolectricTestRunner::class)
class PreferencesTest {

    @After
    fun release() = PlayerHost.release()

    /**
     * Depth first: returns the view itself when it has a click listener, else the first such
     * descendant in child order, or null when there is none.
     */
    private fun clickable(view: View): View? = if (view.hasOnClickListeners()) view
    else (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { clickable(group.getChildAt(it)) } }

    /** Taps the row of [fragment]'s list that shows [text]. */
    private fun tap(fragment: Fragment, text: String) {
        val list = Library.list(fragment)
        // Every adapter position must already have a laid-out holder, or the !! fails; the first
        // row whose texts contain the given text is chosen.
        val row = (0 until list.adapter!!.itemCount).map { list.findViewHolderForAdapterPosition(it)!!.itemView }
            .first { Library.texts(it).contains(text) }
        clickable(row)!!.performClick()
        Library.idle()
    }

    private fun back(activity: MainActivity) {
        activity.onBackPressedDispatcher.onBackPressed()
        Library.idle()
    }

    @Test
    fun settingsTakeEffectAndSearchOpensOne() {
        Library.fresh()
        val activity = Library.start()
        activity.findViewById<View>(R.id.settings).performClick()
        Library.idle()
        val preferences = Library.top(activity) as Preferences

        tap(preferences, "Language")
        tap(Library.top(activity)!!, "English")
        assertEquals("en", AppCompatDelegate.getApplicationLocales().toLanguageTags())
        back(activity)

        tap(Library.top(activity)!!, "Rose")
        ShadowPopupMenu.getLatestPopupMenu().let { popup ->
            shadowOf(popup).onMenuItemClickListener.onMenuItemClick(popup.menu.getItem(1))
        }
        assertEquals(Color.parseColor("#2ECC71"), ThemeManager.accent.primaryAccentColor)
        assertEquals(1, AppearancePreferences.getAccentColor())

        tap(Library.top(activity)!!, "Search settings")
        val search = Library.top(activity) as PreferenceSearch
        // Upper-case input still finds the App label row, so the search ignores case.
        search.requireView().findViewById<EditText>(R.id.edit_text).setText("LABEL")
        Library.idle { Library.list(search).adapter?.itemCount == 1 }
        assertEquals(1, Library.list(search).adapter!!.itemCount)
        tap(search, "App label")
        // The label sheet is a child fragment of the search screen; its first child is the text
        // field and its second the confirm button.
        val sheet = search.childFragmentManager.findFragmentByTag("AppLabel")!!.requireView() as ViewGroup
        (sheet.getChildAt(0) as EditText).setText("My music")
        (sheet.getChildAt(1) as Button).performClick()
        Library.idle()
        // Two back presses leave the search and the settings, so the label is read from the main
        // screen.
        back(activity)
        back(activity)
        assertEquals("My music", activity.findViewById<TextView>(R.id.label).text.toString())
    }

    @Test
    fun serverModeServesTheLibraryUntilToggledOff() {
        Library.fresh()
        val file = Library.song("a.wav", mapOf(FieldKey.TITLE to "Alpha"))
        Library.scan()
        val activity = Library.start()
        // Port 0 lets the system choose a free port, and the service reports the one it got
        // through its port property.
        SharedPreferences.getSharedPreferences().edit().putInt(ServerModeService.PORT_KEY, 0).commit()
        val app = shadowOf(RuntimeEnvironment.getApplication())
        activity.findViewById<View>(R.id.server_toggle).performClick()
        // Robolectric records the start request instead of running the service, so the service is
        // built from that intent and started by hand.
        val service = Robolectric.buildService(ServerModeService::class.java, app.nextStartedService).create().startCommand(0, 1)
        Library.idle { activity.findViewById<View>(R.id.server_active_chip).isShown }
        assertTrue(activity.findViewById<View>(R.id.server_active_chip).isShown)

        val base = "http://127.0.0.1:${service.get().port}"
        val songs = URL("$base/api/songs").readText()
        // On failure the response body becomes the assertion message.
        assertTrue(songs, songs.contains("\"title\":\"Alpha\"") && songs.contains("/song/"))
        // Takes the first numeric id in the song list, here the only song, to fetch its file.
        val id = Regex("\"id\":(\\d+)").find(songs)!!.groupValues[1]
        // The download is as long as the file on disk, so the whole file is served.
        assertEquals(file.length().toInt(), URL("$base/song/$id").readBytes().size)
        assertEquals(404, (URL("$base/nothing").openConnection() as HttpURLConnection).responseCode)

        activity.findViewById<View>(R.id.server_toggle).performClick()
        // The toggle only asks for a stop, which Robolectric also just records, so the service is
        // destroyed by hand below.
        assertEquals(ServerModeService::class.java.name, app.nextStoppedService.component!!.className)
        service.destroy()
        Library.idle()
        assertFalse(activity.findViewById<View>(R.id.server_active_chip).isShown)
        // Once the service is destroyed, the server's port refuses connections.
        assertTrue(runCatching { URL(base).readText() }.exceptionOrNull() is ConnectException)
    }
}
