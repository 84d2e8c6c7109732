/*
 * AdapterArtFlowHome builds each shelf row in code as a LinearLayout holding a title and a
 * horizontal RecyclerView. Every bind gives that RecyclerView a new AdapterBookmarks. The one
 * callbacks field is shared by every row's scroll listener and song listener. data replaces all
 * shelves and redraws them, while updateData rebinds only the shelves a diff shows as changed,
 * matching shelves by titleRes.
 */
package app.simple.felicity.adapters.home.main

import android.annotation.SuppressLint
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.simple.felicity.adapters.ui.lists.AdapterBookmarks
import app.simple.felicity.callbacks.GeneralAdapterCallbacks
import app.simple.felicity.decorations.overscroll.VerticalListViewHolder
import app.simple.felicity.decorations.typeface.TypeFaceTextView
import app.simple.felicity.models.ArtFlowData
import app.simple.felicity.repository.models.Audio

/**
 * The art-flow home's shelves: one row per [ArtFlowData], its title over a horizontal strip of
 * its items (an [AdapterBookmarks] carousel, id 6). A tapped song goes to
 * [AdapterArtFlowHomeCallbacks.onSongSelected]; dragging a strip reports
 * [AdapterArtFlowHomeCallbacks.onArtFlowActivated] true, and false once it rests.
 */
class AdapterArtFlowHome : RecyclerView.Adapter<AdapterArtFlowHome.Holder>() {

    /**
     * Both the data property and updateData write this field.
     */
    private var shelves: List<ArtFlowData> = emptyList()

    var data: List<ArtFlowData>
        get() = shelves
        @SuppressLint("NotifyDataSetChanged")
        set(value) {
            shelves = value
            notifyDataSetChanged()
        }

    /**
     * Stays null until set. Until then, song taps and drag states are dropped.
     */
    private var callbacks: AdapterArtFlowHomeCallbacks? = null

    fun setAdapterArtFlowHomeCallbacks(callbacks: AdapterArtFlowHomeCallbacks) {
        this.callbacks = callbacks
    }

    /** Swaps in new shelves, rebinding only those that changed. */
    fun updateData(newData: List<ArtFlowData>) {
        val old = data
        // Two shelves count as the same when they share a titleRes, and they are rebound only when
        // equals reports a difference. For example, reordering two unchanged shelves gives move
        // events and no rebinds.
        val diff = DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun getOldListSize() = old.size
            override fun getNewListSize() = newData.size
            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) =
                old[oldItemPosition].titleRes == newData[newItemPosition].titleRes
            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) =
                old[oldItemPosition] == newData[newItemPosition]
        })
        // The list is swapped without the setter's full refresh.
        shelves = newData
        // Must come after the swap, because rebinds read the new list through data.
        diff.dispatchUpdatesTo(this)
    }

    class Holder(val root: LinearLayout, val title: TypeFaceTextView, val list: RecyclerView) : VerticalListViewHolder(root)

    override fun getItemCount() = data.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val context = parent.context
        // 12dp converted to pixels. At a density of 2.0 this gives 24px.
        val padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12f, context.resources.displayMetrics).toInt()
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        val title = TypeFaceTextView(context).apply {
            setPadding(padding, padding, padding, padding / 2)
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
        }
        val list = RecyclerView(context).apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            // Turning clipping off lets items scroll through the strip's side padding.
            clipToPadding = false
            setPadding(padding / 2, 0, padding / 2, 0)
        }
        root.addView(title, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        root.addView(list, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        // Added once per holder. callbacks is read when each event fires, so a callback set later
        // still receives it.
        list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                when (newState) {
                    RecyclerView.SCROLL_STATE_DRAGGING -> callbacks?.onArtFlowActivated(true)
                    // The settling state reports nothing. Activation ends only when the strip
                    // comes to rest.
                    RecyclerView.SCROLL_STATE_IDLE -> callbacks?.onArtFlowActivated(false)
                }
            }
        })
        return Holder(root, title, list)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val shelf = data[position]
        holder.title.setText(shelf.titleRes)
        // A fresh carousel adapter on each bind replaces the strip's previous one.
        holder.list.adapter = AdapterBookmarks(6, shelf).also {
            it.callbacks = object : GeneralAdapterCallbacks {
                override fun onSongClicked(index: Int, view: View, songs: List<Audio>) {
                    // An index outside the list reports nothing.
                    songs.getOrNull(index)?.let { song -> callbacks?.onSongSelected(song) }
                }
            }
        }
    }

    companion object {
        interface AdapterArtFlowHomeCallbacks {
            fun onSongSelected(song: Audio)
            fun onArtFlowActivated(activated: Boolean)
        }
    }
}
