/*
 * Shared body of the group panels. createView inflates the list layout and a separate header, and
 * show must follow it. show wires the header buttons, the grid layout and the fast scroller, picks
 * the adapter, then collects the list flow and updates the count. The list style is stored per
 * panel and per orientation, and onPreferenceChanged re-reads it only for this panel's key. Rows,
 * built in code, serves panels without yearClassId; AdapterYear serves the others.
 */
package app.simple.felicity.ui.panels

import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import app.simple.felicity.adapters.ui.lists.AdapterYear
import app.simple.felicity.callbacks.GeneralAdapterCallbacks
import app.simple.felicity.constants.CommonPreferencesConstants.LayoutMode
import app.simple.felicity.databinding.FragmentYearBinding
import app.simple.felicity.databinding.HeaderYearBinding
import app.simple.felicity.decorations.views.AppHeader
import app.simple.felicity.dialogs.app.GenericListStyleDialog
import app.simple.felicity.extensions.fragments.BasePanelFragment
import kotlinx.coroutines.flow.Flow

/**
 * A panel of groups (years, genres, folders, albums, artists...): rows of [title] and [subtitle]
 * under an app header with search, preferences, list style and, when [sortDialog] is given, sort.
 * A tap calls [onClick] (which opens the group's page), a long press [onLongClick]. Years, folders
 * and genres give [yearClassId] (0, 1, 2) and show in [AdapterYear], whose taps go to [callbacks].
 */
class GroupListScreen<T>(
        private val fragment: BasePanelFragment,
        private val panel: String,
        private val title: (T) -> String? = { null },
        private val subtitle: (T) -> String = { "" },
        private val onClick: (index: Int, view: View, list: List<T>) -> Unit = { _, _, _ -> },
        private val onLongClick: ((index: Int, view: View, list: List<T>) -> Unit)? = null,
        private val sortDialog: (() -> DialogFragment)? = null,
        private val yearClassId: Int = -1,
        private val callbacks: GeneralAdapterCallbacks? = null) {

    lateinit var binding: FragmentYearBinding
    lateinit var header: HeaderYearBinding
    private val adapter = Rows()
    // Built only when yearClassId is 0 or more; its taps go to callbacks, and title, subtitle,
    // onClick and onLongClick then go unused.
    private val yearAdapter = if (yearClassId < 0) null else AdapterYear(yearClassId, emptyList()).also { it.callbacks = callbacks }

    fun createView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = FragmentYearBinding.inflate(inflater, container, false)
        // Inflated without attaching; show places it inside the app header.
        header = HeaderYearBinding.inflate(inflater, container, false)
        return binding.root
    }

    private fun layoutMode(): LayoutMode {
        val stored = fragment.sharedPreferences.getString(GenericListStyleDialog.gridKey(panel, fragment.isLandscape), null)
        // Looks up the stored name: a missing or unknown value gives LIST_TWO in landscape and
        // LIST_ONE in portrait.
        return LayoutMode.entries.firstOrNull { it.name == stored }
            ?: if (fragment.isLandscape) LayoutMode.LIST_TWO else LayoutMode.LIST_ONE
    }

    private fun spanCount() = layoutMode().spanCount

    // Runs inside the fragment, so helpers such as collectWhenStarted and childFragmentManager are
    // the fragment's own.
    fun show(flow: Flow<List<T>?>) = with(fragment) {
        requireAttachedMiniPlayer(binding.recyclerView)
        binding.header.setContentView(header.root)
        binding.header.attachTo(binding.recyclerView, AppHeader.ScrollMode.HIDE_ON_SCROLL)
        attachSlideFastScroller(binding.recyclerView)
        setupGridLayoutManager(binding.recyclerView, spanCount())
        yearAdapter?.layoutMode = layoutMode()
        // The year adapter is used when present; otherwise the plain rows are shown.
        binding.recyclerView.adapter = yearAdapter ?: adapter
        header.search.setOnClickListener { openSearch() }
        header.menu.setOnClickListener { openPreferencesPanel() }
        header.listStyle.setOnClickListener {
            GenericListStyleDialog().apply { arguments = Bundle().apply { putString("panel", panel) } }
                .show(childFragmentManager, "GenericListStyleDialog")
        }
        header.scroll.setOnClickListener { binding.recyclerView.scrollToPosition(0) }
        val sort = sortDialog
        // With no sort dialog the sort button is hidden; otherwise each click makes a new dialog
        // with empty arguments under the tag "Sort".
        if (sort == null) {
            header.sortStyle.visibility = View.GONE
        } else {
            header.sortStyle.setOnClickListener {
                sort().apply { arguments = Bundle() }.show(childFragmentManager, "Sort")
            }
        }
        // Collected while the fragment is started; a null list is skipped, so the rows and the
        // count keep their last state.
        collectWhenStarted(flow) { list ->
            if (list == null) return@collectWhenStarted
            if (yearAdapter != null) {
                // AdapterYear takes an untyped list; Rows gets the typed list and a full refresh
                // below.
                yearAdapter.items = list.map { it as Any }
            } else {
                adapter.items = list
                adapter.notifyDataSetChanged()
            }
            // The count shown is the number of groups in the latest list.
            header.count.text = list.size.toString()
        }
    }

    /** Follows a list-style change of this panel. */
    fun onPreferenceChanged(key: String?) {
        // The key depends on the current orientation, so a style saved for the other orientation
        // does not regrid this one.
        if (key == GenericListStyleDialog.gridKey(panel, fragment.isLandscape)) {
            fragment.applyGridSizeUpdate(binding.recyclerView, spanCount())
            yearAdapter?.layoutMode = layoutMode()
        }
    }

    // Plain rows for panels without yearClassId: a vertical layout with a 16sp title and a 12sp
    // subtitle.
    private inner class Rows : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        var items: List<T> = emptyList()

        override fun getItemCount() = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val context = parent.context
            // 12dp in pixels, for example 36 at a density of 3.
            val pad = (12 * context.resources.displayMetrics.density).toInt()
            val row = LinearLayout(context).apply {
                orientation = LinearLayout.VERTICAL
                setPadding(pad, pad, pad, pad)
                layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                val ripple = TypedValue()
                // Uses the theme's selectable background so rows show touch feedback.
                context.theme.resolveAttribute(android.R.attr.selectableItemBackground, ripple, true)
                setBackgroundResource(ripple.resourceId)
                addView(TextView(context).apply { textSize = 16f })
                addView(TextView(context).apply { textSize = 12f })
            }
            return object : RecyclerView.ViewHolder(row) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val row = holder.itemView as LinearLayout
            // Relies on the child order from onCreateViewHolder: child 0 is the title and child 1
            // the subtitle. A null title shows the unknown string.
            val item = items[position]
            (row.getChildAt(0) as TextView).text = title(item) ?: fragment.getString(app.simple.felicity.R.string.unknown)
            (row.getChildAt(1) as TextView).text = subtitle(item)
            // The position is read at click time, so a row that moved since binding reports its
            // current index, and the whole current list goes with it.
            row.setOnClickListener { onClick(holder.bindingAdapterPosition, it, items) }
            // Returns true only when a long-press action exists; otherwise false leaves the event
            // unconsumed.
            row.setOnLongClickListener { view ->
                onLongClick?.let { it(holder.bindingAdapterPosition, view, items); true } ?: false
            }
        }
    }
}
