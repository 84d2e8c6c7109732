/*
 * Empty interface that Hilt_CreatePlaylistDialog casts its component to before injecting.
 */
package app.simple.felicity.dialogs.playlists;

public interface CreatePlaylistDialog_GeneratedInjector {
}
