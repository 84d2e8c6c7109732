package app.simple.felicity.viewmodels.panels

import android.content.SharedPreferences.OnSharedPreferenceChangeListener

import app.simple.felicity.preferences.SharedPreferences

import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.conflate

/**
 * Pieces shared by the list view models: a flow that ticks once at start and again whenever one of
 * the given preference keys changes, so a view model can re-sort when a sort dialog writes.
 */
internal object LibraryFlows {

    fun preferenceTicks(vararg keys: String): Flow<Unit> = callbackFlow {
        val preferences = SharedPreferences.getSharedPreferences()
        // The listener is kept alive by this flow; SharedPreferences itself only holds it weakly.
        val listener = OnSharedPreferenceChangeListener { _, key ->
            if (key in keys) trySend(Unit)
        }
        trySend(Unit)
        preferences.registerOnSharedPreferenceChangeListener(listener)
        awaitClose { preferences.unregisterOnSharedPreferenceChangeListener(listener) }
    }.conflate()

    fun int(key: String, default: Int): Int {
        return SharedPreferences.getSharedPreferences().getInt(key, default)
    }

    fun boolean(key: String, default: Boolean): Boolean {
        return SharedPreferences.getSharedPreferences().getBoolean(key, default)
    }
}
