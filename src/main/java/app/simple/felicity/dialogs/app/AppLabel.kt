package app.simple.felicity.dialogs.app

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import app.simple.felicity.extensions.dialogs.ScopedBottomSheetFragment

/** Edits the label shown at the top of the home screen (preference [KEY]; empty restores the default). */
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
                dismiss()
            }
        }
        return GenericListStyleDialog.sheetOf(requireContext(), input, save)
    }

    companion object {
        const val KEY = "app_label"
    }
}
