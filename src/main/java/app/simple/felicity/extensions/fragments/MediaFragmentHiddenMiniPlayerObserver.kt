/*
 * Hides or dims the mini player for the whole life of a fragment. On create, classId 0 flags the
 * mini player as not shown and hides it. Any other value makes it transparent through ArtFlow's
 * callbacks. On destroy, the matching change is undone.
 */
package app.simple.felicity.extensions.fragments

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import app.simple.felicity.ui.panels.ArtFlow

class MediaFragmentHiddenMiniPlayerObserver(private val fragment: MediaFragment, private val classId: Int) : DefaultLifecycleObserver {

    override fun onCreate(owner: LifecycleOwner) {
        when (classId) {
            0 -> {
                fragment.shouldShowMiniPlayer = false
                fragment.miniPlayerCallbacks?.onHideMiniPlayer()
            }
            else -> {
                (fragment as ArtFlow).miniPlayerCallbacks?.onMakeTransparentMiniPlayer()
            }
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        when (classId) {
            0 -> {
                // During a configuration change, the mini player is left hidden and is restored
                // only when the fragment is destroyed for good.
                if (fragment.requireActivity().isChangingConfigurations.not()) {
                    fragment.shouldShowMiniPlayer = true
                    fragment.showMiniPlayer()
                }
            }
            else -> {
                if ((fragment as ArtFlow).requireActivity().isChangingConfigurations.not()) {
                    fragment.miniPlayerCallbacks?.onMakeOpaqueMiniPlayer()
                }
            }
        }
    }
}
