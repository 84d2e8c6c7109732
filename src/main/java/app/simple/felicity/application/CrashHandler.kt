package app.simple.felicity.application

import android.util.Log
import androidx.core.content.edit
import app.simple.felicity.preferences.SharedPreferences

/**
 * Keeps the trace of an uncaught failure, so that the next start shows it on the error screen,
 * then hands the failure on to the handler that was there before.
 */
class CrashHandler(private val previous: Thread.UncaughtExceptionHandler?) : Thread.UncaughtExceptionHandler {

    override fun uncaughtException(thread: Thread, error: Throwable) {
        SharedPreferences.getSharedPreferencesOrNull()?.edit(commit = true) { putString(CRASH_LOG, Log.getStackTraceString(error)) }
        previous?.uncaughtException(thread, error)
    }

    companion object {
        const val CRASH_LOG = "crash_log"

        fun install() {
            val current = Thread.getDefaultUncaughtExceptionHandler()
            if (current !is CrashHandler) Thread.setDefaultUncaughtExceptionHandler(CrashHandler(current))
        }
    }
}
