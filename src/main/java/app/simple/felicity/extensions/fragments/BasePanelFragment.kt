package app.simple.felicity.extensions.fragments

import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.simple.felicity.adapters.ui.lists.AdapterSongs
import app.simple.felicity.callbacks.GeneralAdapterCallbacks
import app.simple.felicity.constants.CommonPreferencesConstants
import app.simple.felicity.decorations.fastscroll.SectionedFastScroller
import app.simple.felicity.decorations.highlight.HighlightTextView
import app.simple.felicity.repository.models.Audio
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/**
 * Base of the list panels (songs, favourites, playlists...): grid set-up, the fast scroller,
 * collecting the panel's lists while the view is started, the shuffle button, and preference
 * changes while the panel is started.
 */
abstract class BasePanelFragment : PanelFragment(), SharedPreferences.OnSharedPreferenceChangeListener {

    /** The header's shuffle button, if the panel has one; a tap calls [onShuffleClicked]. */
    open val shuffleButton: HighlightTextView?
        get() = null

    open fun onShuffleClicked() {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        shuffleButton?.setOnClickListener { onShuffleClicked() }
    }

    override fun onStart() {
        super.onStart()
        sharedPreferences.registerOnSharedPreferenceChangeListener(this)
    }

    override fun onStop() {
        sharedPreferences.unregisterOnSharedPreferenceChangeListener(this)
        super.onStop()
    }

    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {}

    // ─── Lists ─────────────────────────────────────────────────

    fun setupGridLayoutManager(recyclerView: RecyclerView, spanCount: Int) {
        recyclerView.layoutManager = GridLayoutManager(requireContext(), spanCount.coerceAtLeast(1))
    }

    @JvmName("setupGridLayoutManagerOnList")
    fun RecyclerView.setupGridLayoutManager(span: Int) {
        setupGridLayoutManager(this, span)
    }

    /** Changes the span count in place and lets the rows lay out again with their new size. */
    fun applyGridSizeUpdate(recyclerView: RecyclerView, spanCount: Int) {
        val manager = recyclerView.layoutManager as? GridLayoutManager
        if (manager == null) {
            setupGridLayoutManager(recyclerView, spanCount)
        } else {
            manager.spanCount = spanCount.coerceAtLeast(1)
        }
        recyclerView.adapter?.let { it.notifyItemRangeChanged(0, it.itemCount) }
        recyclerView.scheduleLayoutAnimation()
    }

    fun attachSlideFastScroller(recyclerView: RecyclerView) {
        SectionedFastScroller.attach(recyclerView)
    }

    @JvmName("attachSlideFastScrollerOnList")
    fun RecyclerView.attachSlideFastScroller() {
        attachSlideFastScroller(this)
    }

    /** Gives [flow]'s values to [block] while the view is started. */
    fun <T> collectWhenStarted(flow: Flow<T>, block: (T) -> Unit) {
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                flow.collect { block(it) }
            }
        }
    }

    /** Gives [flow]'s lists to [block] while the view is started; [onEmpty] runs for an empty one. */
    fun <T> collectListWhenStarted(flow: Flow<List<T>>, onEmpty: () -> Unit, block: (List<T>) -> Unit) {
        collectWhenStarted(flow) { list ->
            if (list.isEmpty()) onEmpty()
            block(list)
        }
    }

    /** As above; [block] also learns whether the list is the first this view gets. */
    fun <T> collectListWhenStarted(flow: Flow<List<T>>, onEmpty: () -> Unit, block: (List<T>, Boolean) -> Unit) {
        var first = true
        collectWhenStarted(flow) { list ->
            if (list.isEmpty()) onEmpty()
            block(list, first)
            first = false
        }
    }

    /**
     * Gives [flow]'s lists to [onSuccess] while the view is at least [state], and a failure to
     * [onFailure]. Calls with two positional lambdas go to the overloads above, which need no
     * default for [state].
     */
    fun <T> collectListWhenStarted(flow: Flow<List<T>?>, onSuccess: (List<T>?) -> Unit, onFailure: (Throwable) -> Unit,
                                   state: Lifecycle.State = Lifecycle.State.STARTED) {
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(state) {
                try {
                    flow.collect { onSuccess(it) }
                } catch (e: Exception) {
                    if (e is kotlinx.coroutines.CancellationException) throw e
                    onFailure(e)
                }
            }
        }
    }

    @JvmName("collectThisListWhenStarted")
    fun <T> Flow<List<T>>.collectListWhenStarted(onEmpty: () -> Unit, block: (List<T>) -> Unit) {
        collectListWhenStarted(this, onEmpty, block)
    }

    /** Runs [whenResumed] each time the view resumes and [whenPaused] each time it pauses. */
    fun whileAttached(whenResumed: () -> Unit, whenPaused: () -> Unit) {
        viewLifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onResume(owner: LifecycleOwner) = whenResumed()
            override fun onPause(owner: LifecycleOwner) = whenPaused()
        })
    }

    /** Shows [view] (a scroller that only makes sense for some sorts) only for the sorts in [favorable]. */
    fun hideOnUnfavorableSort(sort: Int, view: View, favorable: List<Int>) {
        view.visibility = if (sort in favorable) View.VISIBLE else View.GONE
    }

    /** Shows the list's total duration in [durationView] and its size in [countView]. */
    fun List<Audio>.updateDurationAndCount(durationView: TextView, countView: View) {
        val totalSeconds = sumOf { it.duration } / 1000
        val hours = totalSeconds / 3600
        val minutes = (totalSeconds % 3600) / 60
        durationView.text = if (hours > 0) "${hours}h ${minutes}m" else "${minutes}m"
        (countView as? TextView)?.text = size.toString()
    }

    /** Hands [list] to the list adapter of this view and keeps the first visible row in place. */
    fun <T> RecyclerView.submitWithScrollPreservation(list: List<T>, onCommitted: () -> Unit) {
        val state = layoutManager?.onSaveInstanceState()
        @Suppress("UNCHECKED_CAST")
        val listAdapter = adapter as? ListAdapter<T, *>
        if (listAdapter != null) {
            listAdapter.submitList(list) {
                layoutManager?.onRestoreInstanceState(state)
                onCommitted()
            }
        } else {
            adapter?.notifyDataSetChanged()
            layoutManager?.onRestoreInstanceState(state)
            onCommitted()
        }
    }

    /**
     * Puts [songs] in an [AdapterSongs] of [viewId] (one of the VIEW_ ids) on [recyclerView]: a
     * tap plays from that song, a long tap opens its menu.
     */
    fun setupRecyclerView(recyclerView: RecyclerView, songs: MutableList<Audio>, viewId: Int,
                          layoutMode: CommonPreferencesConstants.LayoutMode): AdapterSongs {
        val adapter = AdapterSongs(viewId, songs)
        adapter.layoutMode = layoutMode
        adapter.generalAdapterCallbacks = object : GeneralAdapterCallbacks {
            override fun onSongClicked(index: Int, view: View, songs: List<Audio>) {
                setMediaItems(index, songs)
            }

            override fun onSongLongClicked(songs: List<Audio>, index: Int, view: ImageView?) {
                openSongsMenu(songs, index, view)
            }
        }
        recyclerView.adapter = adapter
        return adapter
    }

    companion object {
        /** Variants of [AdapterSongs]: which list a panel shows. */
        const val VIEW_SONGS = 0
        const val VIEW_FAVORITES = 1
        const val VIEW_MOST_PLAYED = 2
        const val VIEW_MOST_SKIPPED = 3
        const val VIEW_RECENTLY_ADDED = 4
        const val VIEW_RECENTLY_PLAYED = 5
    }
}
