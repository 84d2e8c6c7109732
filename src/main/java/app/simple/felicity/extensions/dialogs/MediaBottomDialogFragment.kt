package app.simple.felicity.extensions.dialogs

import android.content.SharedPreferences

/**
 * A bottom sheet that follows preference changes while it is started; subclasses react in
 * [onSharedPreferenceChanged].
 */
abstract class MediaBottomDialogFragment : ScopedBottomSheetFragment(), SharedPreferences.OnSharedPreferenceChangeListener {

    override fun onStart() {
        super.onStart()
        sharedPreferences.registerOnSharedPreferenceChangeListener(this)
    }

    override fun onStop() {
        sharedPreferences.unregisterOnSharedPreferenceChangeListener(this)
        super.onStop()
    }

    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {}
}
