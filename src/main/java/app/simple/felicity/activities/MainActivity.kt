package app.simple.felicity.activities

import android.content.ComponentName
import android.content.Intent
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.core.content.edit
import androidx.fragment.app.Fragment
import androidx.media3.session.MediaController
import androidx.media3.session.SessionToken
import app.simple.felicity.R
import app.simple.felicity.engine.managers.MediaPlaybackManager
import app.simple.felicity.engine.services.FelicityPlayerService
import app.simple.felicity.managers.LyricsManager
import app.simple.felicity.preferences.SharedPreferences.encryptedSharedPreferences
import app.simple.felicity.preferences.SharedPreferences.getSharedPreferences
import app.simple.felicity.repository.repositories.AudioRepository
import app.simple.felicity.repository.services.AudioDatabaseService
import app.simple.felicity.shared.utils.CalendarUtils
import app.simple.felicity.ui.home.ArtFlowHome
import app.simple.felicity.ui.home.Dashboard
import app.simple.felicity.ui.launcher.Setup
import app.simple.felicity.ui.launcher.TrialExpired
import com.google.common.util.concurrent.ListenableFuture
import java.util.Date

/**
 * The only activity: hosts every screen in R.id.app_container. On a fresh start it records the
 * first launch and shows the setup screen while audio files can't be read; then it scans the
 * library and opens the trial screen once the trial is over without the full version, or home.
 */
class MainActivity : Hilt_MainActivity() {

    lateinit var audioRepository: AudioRepository

    lateinit var lyricsManager: LyricsManager

    private var controllerFuture: ListenableFuture<MediaController>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        connectPlayer()

        if (savedInstanceState == null) {
            if (encryptedSharedPreferences.getLong(FIRST_LAUNCH, -1L) == -1L) {
                encryptedSharedPreferences.edit { putLong(FIRST_LAUNCH, System.currentTimeMillis()) }
            }

            if (Setup.hasAudioPermission(this)) {
                onSetupDone()
            } else {
                showFragment(Setup(), "Setup")
            }
        }
    }

    override fun onDestroy() {
        controllerFuture?.let { future ->
            if (future.isDone && !future.isCancelled) {
                if (MediaPlaybackManager.mediaController === future.get()) {
                    MediaPlaybackManager.mediaController = null
                }
            }
            MediaController.releaseFuture(future)
        }
        super.onDestroy()
    }

    /**
     * Connects a controller to the player service's session; connecting starts the service, which
     * restores the last queue.
     */
    private fun connectPlayer() {
        val token = SessionToken(this, ComponentName(this, FelicityPlayerService::class.java))
        val future = MediaController.Builder(this, token).buildAsync()
        controllerFuture = future
        future.addListener({
            if (!future.isCancelled) {
                runCatching { future.get() }.getOrNull()?.let { MainActivityOnCreate1.handleMediaController(it) }
            }
        }, ContextCompat.getMainExecutor(this))
    }

    /**
     * Runs once audio files can be read: scans the library, then opens the trial screen or home.
     */
    fun onSetupDone() {
        startService(Intent(this, AudioDatabaseService::class.java))
        if (isTrialOver()) {
            showFragment(TrialExpired(), "TrialExpired")
        } else {
            showHome()
        }
    }

    /**
     * The home screen the preference home_layout_type picks: 1 is ArtFlowHome, anything else the
     * Dashboard.
     */
    fun showHome() {
        if (getSharedPreferences().getInt(HOME_LAYOUT_TYPE, 0) == 1) {
            showFragment(ArtFlowHome(), "ArtFlowHome")
        } else {
            showFragment(Dashboard(), "Dashboard")
        }
    }

    private fun isTrialOver(): Boolean {
        return !encryptedSharedPreferences.getBoolean("is_full_version_", false)
                && CalendarUtils.getDaysBetweenTwoDates(
                Date(encryptedSharedPreferences.getLong(FIRST_LAUNCH, -1L)), CalendarUtils.getToday()) > 14
    }

    private fun showFragment(fragment: Fragment, tag: String) {
        supportFragmentManager.beginTransaction()
            .replace(R.id.app_container, fragment, tag)
            .commit()
    }

    companion object {
        private const val FIRST_LAUNCH = "first_launch_"
        private const val HOME_LAYOUT_TYPE = "home_layout_type"
    }
}
