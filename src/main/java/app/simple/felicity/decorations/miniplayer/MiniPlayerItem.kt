package app.simple.felicity.decorations.miniplayer

/**
 * One page of the mini player: the song's title and artist, and whatever the host needs to load
 * its art (handed back through [MiniPlayerCallbacks.onLoadArt]).
 */
data class MiniPlayerItem(
        val title: String,
        val artist: String,
        val embeddedArt: Any? = null
)
