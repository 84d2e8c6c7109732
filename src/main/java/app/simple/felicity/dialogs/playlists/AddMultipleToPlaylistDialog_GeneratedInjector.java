/*
 * Empty interface that Hilt_AddMultipleToPlaylistDialog casts its fragment component to.
 */
package app.simple.felicity.dialogs.playlists;

public interface AddMultipleToPlaylistDialog_GeneratedInjector {
}
