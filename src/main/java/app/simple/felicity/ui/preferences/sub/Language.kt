/*
 * Lists two languages and applies the app locale whenever the language_of_app preference changes
 * while the view exists. The listener is registered in onViewCreated and removed in onDestroyView,
 * so a change made while the view is gone is not applied here. After applying, the adapter is
 * redrawn so its shown choice follows the stored one.
 */
package app.simple.felicity.ui.preferences.sub

import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import androidx.recyclerview.widget.LinearLayoutManager
import app.simple.felicity.adapters.preference.AdapterLanguage
import app.simple.felicity.databinding.FragmentPreferencesBinding
import app.simple.felicity.extensions.fragments.PanelFragment
import app.simple.felicity.shared.models.Lang

/**
 * The language list (AdapterLanguage). A picked language (pref `language_of_app`) becomes the app's
 * locale at once; "default" follows the system.
 */
class Language : PanelFragment(), SharedPreferences.OnSharedPreferenceChangeListener {

    private lateinit var binding: FragmentPreferencesBinding
    private val adapter = AdapterLanguage().apply {
        // Auto carries the DEFAULT code, which the listener turns into an empty locale list.
        langs = arrayListOf(Lang("Auto", DEFAULT), Lang("English", "en"))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = FragmentPreferencesBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireAttachedMiniPlayer(binding.recyclerView)
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
        sharedPreferences.registerOnSharedPreferenceChangeListener(this)
    }

    override fun onDestroyView() {
        sharedPreferences.unregisterOnSharedPreferenceChangeListener(this)
        super.onDestroyView()
    }

    override fun onSharedPreferenceChanged(preferences: SharedPreferences?, key: String?) {
        if (key != KEY) return
        val code = preferences?.getString(KEY, DEFAULT) ?: DEFAULT
        // An empty locale list makes AppCompat follow the system languages, and any other stored
        // code, such as en, is parsed as a language tag. AppCompat recreates running activities
        // when the locales change.
        AppCompatDelegate.setApplicationLocales(
                if (code == DEFAULT) LocaleListCompat.getEmptyLocaleList() else LocaleListCompat.forLanguageTags(code))
        adapter.notifyDataSetChanged()
    }

    companion object {
        private const val KEY = "language_of_app"
        private const val DEFAULT = "default"
    }
}
