package app.simple.felicity.application

import app.simple.felicity.preferences.SharedPreferences

/**
 * The application: opens the preference files before anything reads them, keeps the trace of an
 * uncaught failure for the error screen, then lets Hilt build the singleton component.
 */
class FelicityApplication : Hilt_FelicityApplication() {

    override fun onCreate() {
        SharedPreferences.init(this)
        SharedPreferences.initEncrypted(this)
        CrashHandler.install()
        super.onCreate()
    }
}
