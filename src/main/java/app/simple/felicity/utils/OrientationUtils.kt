package app.simple.felicity.utils

import android.content.Context
import android.content.res.Configuration
import app.simple.felicity.preferences.SharedPreferences

/** True while the app's screen is in landscape (from the application context once known). */
val isLandscape: Boolean
    get() = SharedPreferences.isLandscape

fun Context.isLandscape(): Boolean {
    return resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
}
