/*
 * Shows the settings as a list of Preference rows in an AdapterBookmarks. The rows come from the
 * companion's preferences(), which takes the hosting MediaFragment as a parameter. This lets
 * another fragment build the same rows and run their actions itself. Each row pairs an optional
 * valueProvider, read for its current value, with an onPreferenceAction run when the row is used.
 * The home-screen switch stores 1 or 0 as an int under home_layout_type and reads its checked
 * state back as that int being 1. The accent row lists ACCENTS in a popup menu and stores the
 * picked type.
 */
package app.simple.felicity.ui.panels

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupMenu
import androidx.recyclerview.widget.LinearLayoutManager
import app.simple.felicity.R
import app.simple.felicity.adapters.ui.lists.AdapterBookmarks
import app.simple.felicity.databinding.FragmentPreferencesBinding
import app.simple.felicity.dialogs.app.AppLabel
import app.simple.felicity.dialogs.app.GenericListStyleDialog
import app.simple.felicity.extensions.fragments.MediaFragment
import app.simple.felicity.extensions.fragments.PanelFragment
import app.simple.felicity.models.Preference
import app.simple.felicity.preferences.AppearancePreferences
import app.simple.felicity.theme.managers.ThemeManager
import app.simple.felicity.ui.subpanels.PreferenceSearch
import java.util.function.Supplier

/**
 * The settings opened from the Dashboard and the panels' menu buttons: language, accent colour,
 * preference search, music folders, the home screen's label and style, and the Songs list style.
 */
class Preferences : PanelFragment() {

    private lateinit var binding: FragmentPreferencesBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = FragmentPreferencesBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireAttachedMiniPlayer(binding.recyclerView)
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        // A new list is built on every view creation, with this panel as the host of every action.
        binding.recyclerView.adapter = AdapterBookmarks(preferences(this))
    }

    /**
     * Holds nothing tied to an instance; preferences() receives its host as a parameter instead.
     */
    companion object {
        /** 1 shows ArtFlowHome at start, anything else the Dashboard (read by MainActivity). */
        private const val HOME_LAYOUT_TYPE = "home_layout_type"

        /** Accent types as stored in "app_accent_color", in the order the accent menu lists them. */
        private val ACCENTS = intArrayOf(0, 1, 2, 3, 4, 5, 6, 7, ThemeManager.ACCENT_ALBUM_ART)

        /**
         * Turns a theme identifier into a label by replacing underscores with spaces and
         * upper-casing only the first letter, so "x_y" becomes "X y" and later words stay lower
         * case.
         */
        private fun accentName(type: Int) = ThemeManager.accentFor(type).identifier
            .replace('_', ' ').replaceFirstChar { it.uppercase() }

        /** The app's preferences, their actions run by [host] (this panel or the preference search). */
        fun preferences(host: MediaFragment): ArrayList<Preference> = arrayListOf(
                Preference(R.string.settings, type = Preference.Type.HEADER),
                Preference(R.string.prefs_search, R.string.prefs_search_summary, R.drawable.ic_search, Preference.Type.PANEL,
                           onPreferenceAction = { _, _ -> host.openFragment(PreferenceSearch(), "PreferenceSearch") }),
                Preference(R.string.language, R.string.language_summary, type = Preference.Type.PANEL,
                           onPreferenceAction = { _, _ ->
                               host.openFragment("app.simple.felicity.ui.preferences.sub.Language", "Language")
                           }),
                Preference(R.string.prefs_accent, R.string.prefs_accent_summary, type = Preference.Type.POPUP,
                           valueProvider = Supplier { accentName(AppearancePreferences.getAccentColor()) },
                           onPreferenceAction = { view, _ ->
                               PopupMenu(view.context, view).apply {
                                   // Each item's id and order are its index in ACCENTS; with nine
                                   // entries the ids run from 0 to 8, and id 8 stands for
                                   // ACCENT_ALBUM_ART.
                                   ACCENTS.forEachIndexed { index, type -> menu.add(0, index, index, accentName(type)) }
                                   // The click maps the item id back to an accent type through
                                   // ACCENTS.
                                   setOnMenuItemClickListener { item ->
                                       val type = ACCENTS[item.itemId]
                                       // Saved before being applied, so the stored accent and the
                                       // live ThemeManager accent agree once the next line runs.
                                       AppearancePreferences.setAccentColor(type)
                                       // The stored type is resolved through the same accentFor
                                       // that builds the labels.
                                       ThemeManager.accent = ThemeManager.accentFor(type)
                                       (view as? android.widget.TextView)?.text = accentName(type)
                                       // Returning true marks the menu click as handled.
                                       true
                                   }
                               }.show()
                           }),
                Preference(R.string.music_folders, icon = R.drawable.ic_folder, type = Preference.Type.PANEL,
                           onPreferenceAction = { _, _ ->
                               host.openFragment("app.simple.felicity.ui.preferences.sub.MusicFolders", "MusicFolders")
                           }),
                Preference(R.string.panels_app_label, R.string.panels_app_label_summary, type = Preference.Type.DIALOG,
                           onPreferenceAction = { _, _ ->
                               AppLabel().apply { arguments = Bundle() }.show(host.childFragmentManager, "AppLabel")
                           }),
                Preference(R.string.panels_artflow_home, R.string.panels_artflow_home_summary, type = Preference.Type.SWITCH,
                           key = HOME_LAYOUT_TYPE,
                           valueProvider = Supplier { host.sharedPreferences.getInt(HOME_LAYOUT_TYPE, 0) == 1 },
                           onPreferenceAction = { _, checked ->
                               host.sharedPreferences.edit().putInt(HOME_LAYOUT_TYPE, if (checked == true) 1 else 0).apply()
                           }),
                Preference(R.string.panels_songs_list_style, icon = R.drawable.ic_song, type = Preference.Type.DIALOG,
                           onPreferenceAction = { _, _ ->
                               GenericListStyleDialog().apply { arguments = Bundle().apply { putString("panel", "SONGS") } }
                                   .show(host.childFragmentManager, "GenericListStyleDialog")
                           }))
    }
}
