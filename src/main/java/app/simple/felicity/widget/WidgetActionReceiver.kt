/*
 * Finds the app's own media session service through the package manager, builds a Media3
 * MediaController to it asynchronously and sends one transport command once it connects. goAsync
 * keeps the broadcast alive across that wait. The controller is released and the broadcast
 * finished 600 ms after the command, or the broadcast is finished at once if connecting fails.
 */
package app.simple.felicity.widget

import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import androidx.core.content.ContextCompat
import androidx.media3.session.MediaController
import androidx.media3.session.SessionToken
import androidx.media3.session.MediaLibraryService
import androidx.media3.session.MediaSessionService

/**
 * Runs the home-screen widget's buttons: connects to the player service, sends play/pause, next
 * or previous, and lets go of the connection a moment later.
 */
class WidgetActionReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        val action = intent.action ?: return
        // Foreign or stray actions end here, before any service lookup or connection.
        if (action !in ACTIONS) return
        val appContext = context.applicationContext
        val service = findPlayerService(appContext) ?: return
        // After goAsync, every path below must call finish exactly once: the failure branch does
        // it at once, the success branch after the delayed release.
        val pendingResult = goAsync()
        val token = SessionToken(appContext, service)
        val future = MediaController.Builder(appContext, token).buildAsync()
        // The listener runs on the main executor, the same thread onReceive built the controller
        // on, which Media3 controllers need for their calls.
        future.addListener({
            val controller = try {
                future.get()
            } catch (e: Exception) {
                pendingResult.finish()
                return@addListener
            }
            when (action) {
                ACTION_PLAY_PAUSE -> if (controller.isPlaying) controller.pause() else {
                    // An idle player holds no prepared media, so play alone would not start sound;
                    // prepare comes first.
                    if (controller.playbackState == androidx.media3.common.Player.STATE_IDLE) controller.prepare()
                    controller.play()
                }
                ACTION_NEXT -> controller.seekToNextMediaItem()
                ACTION_PREVIOUS -> controller.seekToPreviousMediaItem()
            }
            // The command needs the connection a moment longer before it is released.
            Handler(Looper.getMainLooper()).postDelayed({
                controller.release()
                pendingResult.finish()
            }, 600L)
        }, ContextCompat.getMainExecutor(appContext))
    }

    /** The app's media session service, as its manifest entry declares it. */
    private fun findPlayerService(context: Context): ComponentName? {
        // The library interface is tried first, then the plain session interface; the first
        // service found for either is used, and null means no command is sent.
        for (action in arrayOf(MediaLibraryService.SERVICE_INTERFACE, MediaSessionService.SERVICE_INTERFACE)) {
            val found = context.packageManager.queryIntentServices(Intent(action).setPackage(context.packageName), 0)
            val info = found.firstOrNull()?.serviceInfo ?: continue
            return ComponentName(info.packageName, info.name)
        }
        return null
    }

    companion object {
        const val ACTION_PLAY_PAUSE = "app.simple.felicity.widget.PLAY_PAUSE"
        const val ACTION_NEXT = "app.simple.felicity.widget.NEXT"
        const val ACTION_PREVIOUS = "app.simple.felicity.widget.PREVIOUS"
        /**
         * The set onReceive checks before doing any work.
         */
        private val ACTIONS = setOf(ACTION_PLAY_PAUSE, ACTION_NEXT, ACTION_PREVIOUS)
    }
}
