package app.simple.felicity.ui.player

import dagger.hilt.android.AndroidEntryPoint

/**
 * The carousel player. Its own layout is not known, so it shows the default player's layout
 * (fragment_default_player), which BasePlayerFragment inflates; all behaviour is there too.
 */
@AndroidEntryPoint
class CarouselPlayer : Hilt_CarouselPlayer()
