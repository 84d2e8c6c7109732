package app.simple.felicity.ui.panels

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.simple.felicity.R
import app.simple.felicity.adapters.ui.lists.AdapterBookmarks
import app.simple.felicity.databinding.FragmentPreferencesBinding
import app.simple.felicity.dialogs.app.AppLabel
import app.simple.felicity.dialogs.app.GenericListStyleDialog
import app.simple.felicity.extensions.fragments.PanelFragment
import app.simple.felicity.models.Preference
import java.util.function.Supplier

/**
 * The settings the panels' menu buttons open: music folders, the home screen's label and style,
 * and the Songs list style.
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
        binding.recyclerView.adapter = AdapterBookmarks(arrayListOf(
                Preference(R.string.settings, type = Preference.Type.HEADER),
                Preference(R.string.music_folders, icon = R.drawable.ic_folder, type = Preference.Type.PANEL,
                           onPreferenceAction = { _, _ ->
                               openFragment("app.simple.felicity.ui.preferences.sub.MusicFolders", "MusicFolders")
                           }),
                Preference(R.string.panels_app_label, R.string.panels_app_label_summary, type = Preference.Type.DIALOG,
                           onPreferenceAction = { _, _ ->
                               AppLabel().apply { arguments = Bundle() }.show(childFragmentManager, "AppLabel")
                           }),
                Preference(R.string.panels_artflow_home, R.string.panels_artflow_home_summary, type = Preference.Type.SWITCH,
                           key = HOME_LAYOUT_TYPE,
                           valueProvider = Supplier { sharedPreferences.getInt(HOME_LAYOUT_TYPE, 0) == 1 },
                           onPreferenceAction = { _, checked ->
                               sharedPreferences.edit().putInt(HOME_LAYOUT_TYPE, if (checked == true) 1 else 0).apply()
                           }),
                Preference(R.string.panels_songs_list_style, icon = R.drawable.ic_song, type = Preference.Type.DIALOG,
                           onPreferenceAction = { _, _ ->
                               GenericListStyleDialog().apply { arguments = Bundle().apply { putString("panel", "SONGS") } }
                                   .show(childFragmentManager, "GenericListStyleDialog")
                           })))
    }

    companion object {
        /** 1 shows ArtFlowHome at start, anything else the Dashboard (read by MainActivity). */
        private const val HOME_LAYOUT_TYPE = "home_layout_type"
    }
}
