/*
 * Drives MainActivity under Robolectric to check which screen the launcher puts in app_container:
 * Dashboard on a first start, ArtFlowHome once its setting is on, TrialExpired once the first
 * launch is 15 or more days old, Purchase from there, and Setup while the audio permission is
 * missing. Trial state sits in encrypted preferences under first_launch_, grace_launches_used_ and
 * is_full_version_, which tests write directly to fake the elapsed days and used grace launches.
 */
package app.simple.felicity.activities

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.provider.DocumentsContract
import android.view.View
import android.widget.TextView
import androidx.core.content.edit
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.simple.felicity.Library
import app.simple.felicity.PlayerHost
import app.simple.felicity.R
import app.simple.felicity.preferences.SharedPreferences.encryptedSharedPreferences
import app.simple.felicity.ui.home.ArtFlowHome
import app.simple.felicity.ui.home.Dashboard
import app.simple.felicity.repository.services.AudioDatabaseService
import app.simple.felicity.ui.launcher.Setup
import app.simple.felicity.ui.launcher.TrialExpired
import app.simple.felicity.ui.preferences.main.Purchase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeUnit

/**
 * J1 (start), J2 (trial gate) and J3 (first-start setup), from the launcher activity.
 */
@RunWith(RobolectricTestRunner::class)
class StartTest {

    /**
     * Runs before each test; the permission test at the end denies the permission again itself.
     */
    @Before
    fun grantAudio() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_AUDIO)
        PlayerHost.bindPlayerService()
    }

    /**
     * Destroys the service bound before the test, so each test starts with a new one.
     */
    @After
    fun releasePlayer() {
        PlayerHost.release()
    }

    /**
     * Idles the main looper only once, unlike Library.start, and sets no server preferences; that
     * is enough for the launcher to pick its screen.
     */
    private fun start(): MainActivity {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    /**
     * Idling first lets pending fragment transactions commit before the container is read.
     */
    private fun MainActivity.screen(): Fragment? {
        shadowOf(Looper.getMainLooper()).idle()
        return supportFragmentManager.findFragmentById(R.id.app_container)
    }

    /**
     * Stores a first launch that many days before now, so the trial check sees that many days
     * elapsed.
     */
    private fun firstLaunchDaysAgo(days: Long) {
        encryptedSharedPreferences.edit {
            putLong("first_launch_", System.currentTimeMillis() - TimeUnit.DAYS.toMillis(days))
        }
    }

    @Test
    fun firstStartRecordsTheLaunchOnceAndShowsTheDashboard() {
        val activity = start()
        assertTrue(activity.screen() is Dashboard)
        assertEquals(activity.getString(R.string.app_name), activity.findViewById<TextView>(R.id.label).text.toString())
        assertTrue(activity.findViewById<RecyclerView>(R.id.panels_recycler_view).childCount > 0)
        // The -1 default makes the positive check prove the first start wrote a timestamp.
        val firstLaunch = encryptedSharedPreferences.getLong("first_launch_", -1L)
        assertTrue(firstLaunch > 0)

        // A second start must leave first_launch_ unchanged, so the launch is recorded once.
        start()
        assertEquals(firstLaunch, encryptedSharedPreferences.getLong("first_launch_", -1L))
    }

    @Test
    fun theArtFlowHomeSwitchPicksTheHomeOfTheNextStart() {
        val activity = start()
        // Settings opens a list screen whose rows Library.list lays out 6000 px tall, so every row
        // has a view holder and the !! below cannot hit an off-screen row.
        activity.findViewById<View>(R.id.settings).performClick()
        val list = Library.list(activity.screen()!!)
        val row = (0 until list.adapter!!.itemCount).map { list.findViewHolderForAdapterPosition(it)!!.itemView }
            .first { Library.texts(it).contains(activity.getString(R.string.panels_artflow_home)) }
        // The switch is read on the next start, which must then show ArtFlowHome instead of
        // Dashboard.
        row.findViewById<View>(R.id.switch_toggle).performClick()
        assertTrue(start().screen() is ArtFlowHome)
    }

    @Test
    fun withinTheTrialHomeOpens() {
        // Fourteen days is still inside the trial; the next test's fifteen is past it.
        firstLaunchDaysAgo(14)
        assertTrue(start().screen() is Dashboard)
    }

    @Test
    fun afterTheTrialLaterUsesAGraceLaunchAndOpensHome() {
        firstLaunchDaysAgo(15)
        val activity = start()
        assertTrue(activity.screen() is TrialExpired)

        // Later counts one grace launch and goes on to Dashboard.
        activity.findViewById<TextView>(R.id.close_or_later).performClick()
        assertEquals(1, encryptedSharedPreferences.getInt("grace_launches_used_", 0))
        assertTrue(activity.screen() is Dashboard)
    }

    @Test
    fun afterSevenGraceLaunchesOnlyCloseIsLeft() {
        firstLaunchDaysAgo(30)
        // With all seven grace launches used, the button reads Close; clicking it finishes the
        // activity and does not count an eighth launch.
        encryptedSharedPreferences.edit { putInt("grace_launches_used_", 7) }
        val activity = start()
        val button = activity.findViewById<TextView>(R.id.close_or_later)
        assertEquals(activity.getString(R.string.close), button.text.toString())

        button.performClick()
        assertTrue(activity.isFinishing)
        assertEquals(7, encryptedSharedPreferences.getInt("grace_launches_used_", 0))
    }

    @Test
    fun purchaseNowOpensPurchaseWhichTheStoreLeavesUnpaid() {
        firstLaunchDaysAgo(20)
        val activity = start()
        activity.findViewById<TextView>(R.id.purchase_now).performClick()
        assertTrue(activity.screen() is Purchase)

        // Purchasing shows purchase_unavailable and leaves is_full_version_ false, so the trial
        // gate stays in place.
        activity.findViewById<TextView>(R.id.purchase).performClick()
        assertEquals(activity.getString(R.string.purchase_unavailable),
                     activity.findViewById<TextView>(R.id.purchase_status).text.toString())
        assertFalse(encryptedSharedPreferences.getBoolean("is_full_version_", false))
    }

    @Test
    fun withoutTheAudioPermissionSetupShowsFirstAndStartGoesHome() {
        // Overrides the grant from the setup method so that Setup shows first.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_MEDIA_AUDIO)
        val activity = start()
        assertTrue(activity.screen() is Setup)
        // Without the permission, start_app_now stays on Setup.
        activity.findViewById<TextView>(R.id.start_app_now).performClick()
        assertTrue(activity.screen() is Setup)

        // J3: two folders picked through the system picker; the scan reads their songs alone.
        listOf("Rock/a.wav", "Jazz/b.wav", "Pop/c.wav").forEach { Library.song(it) }
        activity.findViewById<TextView>(R.id.folders).performClick()
        for (folder in listOf("Rock", "Jazz")) {
            activity.screen()!!.requireView().findViewById<View>(R.id.add_folder).performClick()
            // A tree URI of the external storage documents provider for Music/Rock or Music/Jazz
            // on the primary volume, the form the system folder picker returns.
            val tree = DocumentsContract.buildTreeDocumentUri("com.android.externalstorage.documents", "primary:Music/$folder")
            // Answers the picker that add_folder launched with RESULT_OK and the tree, as if the
            // user had chosen that folder.
            shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(tree))
        }
        // Back returns from the folder screen to Setup, whose folders label then counts the two
        // chosen folders.
        activity.onBackPressedDispatcher.onBackPressed()
        assertEquals(activity.getString(R.string.music_folders_chosen, 2), activity.findViewById<TextView>(R.id.folders).text.toString())

        // With the permission now granted, start_app_now must go on to Dashboard.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_AUDIO)
        activity.findViewById<TextView>(R.id.start_app_now).performClick()
        assertTrue(activity.screen() is Dashboard)
        // nextStartedService returns null once every recorded start is consumed, which ends the
        // sequence; the scanning service must be among them.
        val started = generateSequence { shadowOf(activity).nextStartedService }.map { it.component?.className }
        assertTrue(AudioDatabaseService::class.java.name in started.toList())
        // Closing the open database lets this scan count from an empty library; 2 means only Rock
        // and Jazz were read.
        Library.fresh()
        assertEquals(2, Library.scan())
    }
}
