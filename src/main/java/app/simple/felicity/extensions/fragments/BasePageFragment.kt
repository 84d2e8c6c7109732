package app.simple.felicity.extensions.fragments

/**
 * Base of the pages (album, artist, genre, folder, playlist, year...): screens opened from a
 * panel or a menu for one item, with the panels' list helpers.
 */
abstract class BasePageFragment : BasePanelFragment()
