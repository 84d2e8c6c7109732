/*
 * Shows a song count and a length given in milliseconds as hours, minutes and seconds.
 */
package app.simple.felicity.dialogs.app

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.simple.felicity.extensions.dialogs.ScopedBottomSheetFragment

/** Total playing time of a list (arguments "total_time" in ms and "count" songs). */
class TotalTime : ScopedBottomSheetFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): View {
        val args = requireArguments()
        // Integer division drops leftover milliseconds. For example, 3,725,400 ms is 3725 s, shown
        // as 1 h 02 min 05 s. A missing argument reads as 0.
        val seconds = args.getLong("total_time") / 1000
        val text = TextView(requireContext()).apply {
            textSize = 18f
            text = "%d songs\n%d h %02d min %02d s".format(args.getInt("count"),
                    seconds / 3600, seconds % 3600 / 60, seconds % 60)
        }
        return GenericListStyleDialog.sheetOf(requireContext(), text)
    }
}
