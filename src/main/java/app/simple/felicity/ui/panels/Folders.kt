/*
 * Lists folders through GroupListScreen using AdapterYear with class id 1, fed by a view model
 * scoped to this fragment. Taps go to YearListCallbacks, and there is no sort dialog.
 */
package app.simple.felicity.ui.panels

import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.simple.felicity.repository.models.Folder
import app.simple.felicity.viewmodels.panels.FoldersViewModel

import dagger.hilt.android.AndroidEntryPoint

/** The folders holding songs; a folder opens its page. */
@AndroidEntryPoint
class Folders : Hilt_Folders() {

    private val viewModel: FoldersViewModel by viewModels()

    /**
     * A non-negative yearClassId makes the screen use AdapterYear instead of its plain rows, with
     * YearListCallbacks receiving the taps.
     */
    private val screen = GroupListScreen<Folder>(this, "FOLDERS",
            sortDialog = null, yearClassId = 1, callbacks = YearListCallbacks(this))

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): View = screen.createView(inflater, container)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        screen.show(viewModel.folders)
    }

    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) = screen.onPreferenceChanged(key)
}
