/*
 * Attaches the mini player to the fragment's scrolling container while the fragment is resumed and
 * detaches it on pause, so the pair always alternates with the lifecycle. classId 0 treats group
 * as a RecyclerView and uses the MediaFragment's callbacks. Any other value treats the fragment as
 * a Dashboard and group as a NestedScrollView.
 */
package app.simple.felicity.extensions.fragments

import android.view.ViewGroup

import androidx.core.widget.NestedScrollView
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView

import app.simple.felicity.ui.home.Dashboard

class MediaFragmentAttachedMiniPlayerObserver(
        private val fragment: MediaFragment,
        private val group: ViewGroup,
        private val classId: Int) : DefaultLifecycleObserver {

    override fun onResume(owner: LifecycleOwner) {
        // Callers must pair classId with matching types: with 0, group must be a RecyclerView;
        // otherwise the fragment must be a Dashboard and group a NestedScrollView, or the casts
        // throw. A null miniPlayerCallbacks makes the call a no-op.
        when (classId) {
            0 -> {
                fragment.miniPlayerCallbacks?.onAttachMiniPlayer(group as RecyclerView)
            }
            else -> {
                (fragment as Dashboard).miniPlayerCallbacks?.onAttachMiniPlayerScrollView(group as NestedScrollView)
            }
        }
    }

    /**
     * Detaching happens on pause rather than stop. onResume attaches again when the fragment
     * returns.
     */
    override fun onPause(owner: LifecycleOwner) {
        when (classId) {
            0 -> {
                fragment.miniPlayerCallbacks?.onDetachMiniPlayer(group as RecyclerView)
            }
            else -> {
                (fragment as Dashboard).miniPlayerCallbacks?.onDetachMiniPlayerScrollView(group as NestedScrollView)
            }
        }
    }
}
