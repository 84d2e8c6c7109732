/*
 * Simulates a crash by calling the default uncaught-exception handler directly instead of letting
 * a thread die, then starts through Library.start and reads the trace shown by ErrorScreen. A
 * second activity built after closing it checks that the report is not shown again.
 */
package app.simple.felicity.activities

import android.widget.TextView
import app.simple.felicity.Library
import app.simple.felicity.PlayerHost
import app.simple.felicity.R
import app.simple.felicity.ui.home.Dashboard
import app.simple.felicity.ui.launcher.ErrorScreen
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** J23: a failure that ends a run is shown at the next start; closing it goes on to home, once. */
@RunWith(RobolectricTestRunner::class)
class ErrorScreenTest {

    /**
     * Destroys the player service Library.start created, so each test binds its own.
     */
    @After
    fun release() = PlayerHost.release()

    @Test
    fun lastFailureIsShownOnceThenHome() {
        // The !! fails the test at once if no default handler is installed.
        Thread.getDefaultUncaughtExceptionHandler()!!.uncaughtException(Thread.currentThread(), IllegalStateException("broken queue"))
        val activity = Library.start()
        val screen = Library.top(activity)
        assertTrue(screen is ErrorScreen)
        val trace = activity.findViewById<TextView>(R.id.error).text.toString()
        // The trace text is passed as the message, so a failure shows what was displayed instead.
        assertTrue(trace, trace.startsWith("java.lang.IllegalStateException: broken queue"))

        activity.findViewById<TextView>(R.id.close).performClick()
        Library.idle()
        assertTrue(Library.top(activity) is Dashboard)
        // A fresh activity with no new failure must open Dashboard, proving the report is shown
        // only once.
        val again = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        Library.idle()
        assertTrue(Library.top(again) is Dashboard)
    }
}
