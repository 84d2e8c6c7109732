package app.simple.felicity.ui.player

import dagger.hilt.android.AndroidEntryPoint

/**
 * The full player (layout fragment_default_player), opened by MediaFragment.openDefaultPlayer(): the
 * mini player tap, bookmarks, play next and the playing queue. The layout and all behaviour are in
 * BasePlayerFragment.
 */
@AndroidEntryPoint
class DefaultPlayer : Hilt_DefaultPlayer()
