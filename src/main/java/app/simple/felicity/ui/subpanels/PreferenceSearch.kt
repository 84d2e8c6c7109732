/*
 * Filters the app's preference list by the typed text. The search text lives in the view model's
 * searchQuery flow, and the header's EditText writes into it. Every value collected while started
 * is trimmed and matched against each non-header preference's title, and a new adapter is built
 * per query.
 */
package app.simple.felicity.ui.subpanels

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.simple.felicity.R
import app.simple.felicity.adapters.ui.lists.AdapterBookmarks
import app.simple.felicity.databinding.FragmentPreferencesBinding
import app.simple.felicity.decorations.views.AppHeader
import app.simple.felicity.extensions.fragments.BasePanelFragment
import app.simple.felicity.models.Preference
import app.simple.felicity.ui.panels.Preferences
import app.simple.felicity.viewmodels.panels.PreferenceSearchViewModel

/**
 * Finds the app's preferences whose title holds the typed text (case ignored) and lists them,
 * the text marked; a tapped row does what it does in the Preferences panel.
 */
class PreferenceSearch : BasePanelFragment() {

    private lateinit var binding: FragmentPreferencesBinding
    private val preferenceSearchViewModel: PreferenceSearchViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = FragmentPreferencesBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireAttachedMiniPlayer(binding.recyclerView)
        val editText = EditText(requireContext()).apply {
            // The id lets the EditText save and restore its text with the view hierarchy.
            id = R.id.edit_text
            setSingleLine()
            setHint(R.string.prefs_search)
            // The field starts from the view model's query, so a kept query shows again when the
            // view is rebuilt.
            setText(preferenceSearchViewModel.searchQuery.value)
            doAfterTextChanged { preferenceSearchViewModel._searchQuery.value = it?.toString().orEmpty() }
        }
        binding.header.setContentView(editText)
        binding.header.attachTo(binding.recyclerView, AppHeader.ScrollMode.HIDE_ON_SCROLL)
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        collectWhenStarted(preferenceSearchViewModel.searchQuery) { query -> show(query.trim()) }
    }

    private fun show(query: String) {
        // An empty or all-space query lists nothing rather than every preference. For example, "
        // theme " is trimmed to "theme" and matches any title containing it, in any case.
        val found = if (query.isEmpty()) arrayListOf() else Preferences.preferences(this).filterTo(ArrayList()) {
            it.type != Preference.Type.HEADER && getString(it.title).contains(query, ignoreCase = true)
        }
        binding.recyclerView.adapter = AdapterBookmarks(query, found)
    }
}
