package app.simple.felicity.decorations.miniplayer

/**
 * onLoadArt hands its result to onReady rather than returning it, so art can arrive after the call
 * returns, and may be null.
 */
interface MiniPlayerCallbacks {

        /** Called when a page is selected. */
        fun onPageSelected(position: Int, fromUser: Boolean)

        /** Called when the play/pause button is pressed. */
        fun onPlayPauseClick()

        /**
         * Called to load the art for [position]; the result is passed to [onReady].
         */
        fun onLoadArt(position: Int, embeddedArt: Any?, onReady: (Any?) -> Unit)

        /** Called when an item is clicked. */
        fun onItemClick(position: Int)

        /** Called when an item is long-clicked. */
        fun onItemLongClick(position: Int)
}
