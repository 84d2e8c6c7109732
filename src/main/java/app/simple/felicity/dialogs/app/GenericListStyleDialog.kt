package app.simple.felicity.dialogs.app

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import app.simple.felicity.constants.CommonPreferencesConstants.LayoutMode
import app.simple.felicity.extensions.dialogs.ScopedBottomSheetFragment
import app.simple.felicity.preferences.SharedPreferences.isLandscape
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup

/**
 * List style of one panel (argument "panel": SONGS, FAVORITES, PLAYLISTS, FOLDERS_HIERARCHY...):
 * stores a [LayoutMode] name under the panel's grid key for the current orientation, which the
 * panel reads back in onSharedPreferenceChanged.
 */
class GenericListStyleDialog : ScopedBottomSheetFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): View {
        val key = gridKey(requireArguments().getString("panel") ?: "SONGS", isLandscape)
        val current = sharedPreferences.getString(key, null)
        return sheetOf(requireContext(), choiceGroup(requireContext(), "List style",
                LayoutMode.entries.map { it.name.lowercase().replace('_', ' ') to it.name }, current) {
            sharedPreferences.edit().putString(key, it).apply()
        })
    }

    companion object {
        /** The preference key a panel reads its layout mode from. */
        fun gridKey(panel: String, landscape: Boolean): String {
            val orientation = if (landscape) "landscape" else "portrait"
            return when (panel) {
                "PLAYLISTS" -> "playlist_grid_size_$orientation"
                "FOLDERS_HIERARCHY" -> "folder_hierarchy_layout_mode_$orientation"
                else -> "${panel.lowercase()}_grid_size_${orientation}1"
            }
        }

        /** A vertical sheet holding [views], with the sheets' padding. */
        fun sheetOf(context: Context, vararg views: View): LinearLayout {
            val pad = (16 * context.resources.displayMetrics.density).toInt()
            return LinearLayout(context).apply {
                orientation = LinearLayout.VERTICAL
                setPadding(pad, pad, pad, pad)
                views.forEach { addView(it) }
            }
        }

        /** A titled single-choice chip group; [onPick] gets the value of a newly checked chip. */
        fun <T> choiceGroup(context: Context, title: String, options: List<Pair<String, T>>, current: T?,
                            onPick: (T) -> Unit): View {
            val group = ChipGroup(context).apply { isSingleSelection = true; isSelectionRequired = true }
            options.forEach { (label, value) ->
                group.addView(Chip(context).apply {
                    id = View.generateViewId()
                    text = label
                    isCheckable = true
                    isChecked = value == current
                    tag = value
                })
            }
            group.setOnCheckedStateChangeListener { g, ids ->
                @Suppress("UNCHECKED_CAST")
                ids.firstOrNull()?.let { onPick(g.findViewById<Chip>(it).tag as T) }
            }
            return LinearLayout(context).apply {
                orientation = LinearLayout.VERTICAL
                addView(TextView(context).apply { text = title })
                addView(group)
            }
        }
    }
}
