/*
 * Long-press handler that moves the stored PCM info display mode through 0, 1 and 2, wrapping
 * around, and consumes the press.
 */
package app.simple.felicity.extensions.fragments

import android.view.View
import androidx.core.content.edit
import app.simple.felicity.preferences.SharedPreferences.sharedPreferences

/**
 * Cycles through the three PCM info display modes.
 */
class BasePlayerFragmentLongClickListener : View.OnLongClickListener {
    override fun onLongClick(v: View): Boolean {
        val currentMode = sharedPreferences.getInt("pcm_info_mode", 2)
        // With the default of 2, the first press wraps to 0.
        val nextMode = (currentMode + 1) % 3
        sharedPreferences.edit { putInt("pcm_info_mode", nextMode) }
        return true
    }
}
