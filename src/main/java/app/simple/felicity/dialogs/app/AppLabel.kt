package app.simple.felicity.dialogs.app

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import androidx.fragment.app.setFragmentResult
import app.simple.felicity.extensions.dialogs.ScopedBottomSheetFragment

/**
 * Edits the label shown at the top of the home screen (preference [KEY]; empty restores the default).
 * Saving also sends a [KEY] fragment result, so that a Dashboard showing it updates at once.
 */
class AppLabel : ScopedBottomSheetFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): View {
        val input = EditText(requireContext()).apply {
            setSingleLine()
            setText(sharedPreferences.getString(KEY, ""))
        }
        val save = Button(requireContext()).apply {
            text = getString(app.simple.felicity.R.string.save)
            setOnClickListener {
                sharedPreferences.edit().putString(KEY, input.text.toString().trim()).apply()
                setFragmentResult(KEY, Bundle())
                dismiss()
            }
        }
        return GenericListStyleDialog.sheetOf(requireContext(), input, save)
    }

    companion object {
        const val KEY = "app_label"
    }
}
