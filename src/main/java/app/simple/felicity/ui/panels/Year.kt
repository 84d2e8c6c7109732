/*
 * Shows the years list. A GroupListScreen, built with the fragment, holds the list UI, and
 * onCreateView lets it build the view. Once the view exists the screen is given the view model's
 * years, and preference changes are passed on to it by key.
 */
package app.simple.felicity.ui.panels

import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.simple.felicity.repository.models.YearGroup
import app.simple.felicity.viewmodels.panels.YearViewModel
import app.simple.felicity.dialogs.year.DialogYearSort
import dagger.hilt.android.AndroidEntryPoint

/** Songs grouped by year; a year opens its page. */
@AndroidEntryPoint
class Year : Hilt_Year() {

    private val viewModel: YearViewModel by viewModels()

    private val screen = GroupListScreen<YearGroup>(this, "YEAR",
            sortDialog = { DialogYearSort() }, yearClassId = 0, callbacks = YearListCallbacks(this))

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): View = screen.createView(inflater, container)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This runs after screen.createView has built the views, so the screen has its views
        // before the years reach it.
        screen.show(viewModel.years)
    }

    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) = screen.onPreferenceChanged(key)
}
