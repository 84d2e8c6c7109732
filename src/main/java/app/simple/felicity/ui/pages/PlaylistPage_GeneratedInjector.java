/*
 * Declares no methods. Hilt_PlaylistPage casts its generated component to this type when it
 * attaches.
 */
package app.simple.felicity.ui.pages;

public interface PlaylistPage_GeneratedInjector {
}
