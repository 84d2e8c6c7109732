package app.simple.felicity.preferences

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import app.simple.felicity.theme.managers.ThemeManager
import android.content.SharedPreferences as AndroidPreferences

/**
 * Holder of the app's preference files. [init] must run once with any context (the
 * application calls it first thing); until then every getter throws. [init] also loads the
 * stored theme and accent into [ThemeManager].
 */
object SharedPreferences {

    private const val PREFERENCES_NAME = "Preferences"
    private const val ENCRYPTED_PREFERENCES_NAME = "EncryptedPreferences"

    private var preferences: AndroidPreferences? = null
    private var encryptedPreferences: AndroidPreferences? = null
    private var appContext: Context? = null

    @JvmStatic
    fun init(context: Context) {
        val app = context.applicationContext ?: context
        // A new application (as each test's) opens its own files.
        if (preferences == null || appContext !== app) {
            appContext = app
            encryptedPreferences = null
            preferences = app.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)
            // The theme and accent are stored here, so they are read as soon as the file is open.
            ThemeManager.init(app)
        }
    }

    /**
     * The secure store holds licence and trial data. There is no Keystore-backed store in this
     * build, so a private preference file of its own stands in for it.
     */
    @JvmStatic
    fun initEncrypted(context: Context) {
        if (encryptedPreferences == null) {
            encryptedPreferences = (context.applicationContext ?: context)
                .getSharedPreferences(ENCRYPTED_PREFERENCES_NAME, Context.MODE_PRIVATE)
        }
    }

    @JvmStatic
    fun getSharedPreferences(): AndroidPreferences {
        return preferences ?: throw IllegalStateException("SharedPreferences.init(context) was not called")
    }

    /** The preferences, or null before [init] (views in tests and previews read defaults then). */
    @JvmStatic
    fun getSharedPreferencesOrNull(): AndroidPreferences? = preferences

    /** The same preferences as [getSharedPreferences], for callers that read it as a property. */
    @get:JvmName("sharedPreferences")
    val sharedPreferences: AndroidPreferences
        get() = getSharedPreferences()

    @get:JvmStatic
    val encryptedSharedPreferences: AndroidPreferences
        get() {
            if (encryptedPreferences == null) {
                appContext?.let { initEncrypted(it) }
            }
            return encryptedPreferences ?: throw IllegalStateException("SharedPreferences.init(context) was not called")
        }

    fun getContext(): Context? = appContext

    @get:JvmStatic
    val isLandscape: Boolean
        get() = (appContext?.resources ?: Resources.getSystem())
            .configuration.orientation == Configuration.ORIENTATION_LANDSCAPE

    fun registerListener(listener: AndroidPreferences.OnSharedPreferenceChangeListener) {
        getSharedPreferences().registerOnSharedPreferenceChangeListener(listener)
    }

    fun unregisterListener(listener: AndroidPreferences.OnSharedPreferenceChangeListener) {
        preferences?.unregisterOnSharedPreferenceChangeListener(listener)
    }
}
