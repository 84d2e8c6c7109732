/*
 * Builds a bottom sheet of two choice groups and writes each pick straight to the shared
 * preferences under [SORT] and [ORDER]. Each group starts from the stored value, or 0 when nothing
 * is stored, so the sheet holds no state of its own.
 */
package app.simple.felicity.dialogs.folders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.simple.felicity.dialogs.app.GenericListStyleDialog.Companion.choiceGroup
import app.simple.felicity.dialogs.app.GenericListStyleDialog.Companion.sheetOf
import app.simple.felicity.extensions.dialogs.ScopedBottomSheetFragment

/**
 * Sort of the folder browser: [SORT] holds 0 (name), 3 (number of songs) or 14 (path), the codes the
 * FoldersHierarchy header names; [ORDER] 0 normal, 1 reversed.
 */
class DialogFolderHierarchySort : ScopedBottomSheetFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): View {
        val context = requireContext()
        return sheetOf(context,
                choiceGroup(context, "Sort by", listOf("Name" to 0, "Number of songs" to 3, "Path" to 14),
                        sharedPreferences.getInt(SORT, 0)) { sharedPreferences.edit().putInt(SORT, it).apply() },
                choiceGroup(context, "Order", listOf("Normal" to 0, "Reversed" to 1),
                        sharedPreferences.getInt(ORDER, 0)) { sharedPreferences.edit().putInt(ORDER, it).apply() })
    }

    companion object {
        /**
         * Stored choices live under these exact strings, so renaming a key sends existing users
         * back to the default of 0.
         */
        const val SORT = "folder_hierarchy_sort_style"
        const val ORDER = "folder_hierarchy_sort_order"
    }
}
