/*
 * Builds a two-group choice sheet that writes each pick to preferences at once. Each group starts
 * from the stored value or its default: name for the sort, normal for the order.
 */
package app.simple.felicity.dialogs.playlists

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.simple.felicity.dialogs.app.GenericListStyleDialog.Companion.choiceGroup
import app.simple.felicity.dialogs.app.GenericListStyleDialog.Companion.sheetOf
import app.simple.felicity.extensions.dialogs.ScopedBottomSheetFragment

/** Sort of the Playlists panel: [SORT] (one of the BY_ codes) and [ORDER] (0 normal, 1 reversed). */
class PlaylistsSort : ScopedBottomSheetFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): View {
        val context = requireContext()
        return sheetOf(context,
                choiceGroup(context, "Sort by", listOf("Name" to BY_NAME, "Date created" to BY_DATE_CREATED,
                        "Date modified" to BY_DATE_MODIFIED, "Number of songs" to BY_SONG_COUNT),
                        sharedPreferences.getInt(SORT, BY_NAME)) { sharedPreferences.edit().putInt(SORT, it).apply() },
                choiceGroup(context, "Order", listOf("Normal" to 0, "Reversed" to 1),
                        sharedPreferences.getInt(ORDER, 0)) { sharedPreferences.edit().putInt(ORDER, it).apply() })
    }

    companion object {
        /**
         * Preferences persist across app updates, so changing these keys or the BY_ numbers loses
         * users' saved choices or gives them a new meaning.
         */
        const val SORT = "playlist_sort"
        const val ORDER = "playlist_sorting_style"
        const val BY_NAME = 0
        const val BY_DATE_CREATED = 1
        const val BY_DATE_MODIFIED = 2
        const val BY_SONG_COUNT = 3
    }
}
