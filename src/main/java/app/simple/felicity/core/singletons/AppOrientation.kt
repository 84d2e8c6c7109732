/*
 * Reads the stored landscape flag on every access; the getter is static for Java callers.
 */
package app.simple.felicity.core.singletons

import app.simple.felicity.preferences.SharedPreferences

/** The app's current orientation. */
object AppOrientation {

    @get:JvmStatic
    val isLandscape: Boolean
        get() = SharedPreferences.isLandscape
}
