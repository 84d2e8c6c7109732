/*
 * Shows the failure trace passed under "error", as formatted by ErrorViewModel. On close, it
 * removes the stored crash log from preferences before calling MainActivity.start.
 */
package app.simple.felicity.ui.launcher

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.edit
import androidx.fragment.app.viewModels
import app.simple.felicity.R
import app.simple.felicity.activities.MainActivity
import app.simple.felicity.application.CrashHandler
import app.simple.felicity.extensions.fragments.PanelFragment
import app.simple.felicity.factories.misc.ErrorViewModelFactory
import app.simple.felicity.viewmodels.misc.ErrorViewModel

/** Shows the trace of the failure that ended the last run (argument "error"); close goes on with the start. */
class ErrorScreen : PanelFragment() {

    /**
     * The arguments are read when the view model is first used. A missing "error" entry becomes an
     * empty string, but a missing arguments bundle throws.
     */
    private val viewModel: ErrorViewModel by viewModels { ErrorViewModelFactory(requireArguments().getString("error").orEmpty()) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): View =
        inflater.inflate(R.layout.fragment_error, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.error).text = viewModel.spanned
        view.findViewById<View>(R.id.close).setOnClickListener {
            // The removal comes before start is called; edit applies it asynchronously.
            sharedPreferences.edit { remove(CrashHandler.CRASH_LOG) }
            (requireActivity() as MainActivity).start()
        }
    }
}
