package app.simple.felicity.application

import app.simple.felicity.preferences.SharedPreferences

/**
 * The application: opens the preference files before anything reads them, then lets Hilt build
 * the singleton component.
 */
class FelicityApplication : Hilt_FelicityApplication() {

    override fun onCreate() {
        SharedPreferences.init(this)
        SharedPreferences.initEncrypted(this)
        super.onCreate()
    }
}
