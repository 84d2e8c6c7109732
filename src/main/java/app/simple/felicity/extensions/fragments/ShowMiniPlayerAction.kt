/*
 * Asks the fragment's mini-player callbacks, when set, to show the mini player; with none set, it
 * does nothing.
 */
package app.simple.felicity.extensions.fragments

fun MediaFragment.showMiniPlayer() {
    miniPlayerCallbacks?.onShowMiniPlayer()
}
