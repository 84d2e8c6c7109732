/*
 * Marker interface with no members; Hilt_CarouselPlayer casts its component to it.
 */
package app.simple.felicity.ui.player;

/**
 * The cast in Hilt_CarouselPlayer.inject needs the component to implement this type.
 */
public interface CarouselPlayer_GeneratedInjector {
}
