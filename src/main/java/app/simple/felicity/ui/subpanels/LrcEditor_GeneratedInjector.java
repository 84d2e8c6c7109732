package app.simple.felicity.ui.subpanels;

/**
 * Marker interface with no members; Hilt_LrcEditor casts its component to it.
 */
public interface LrcEditor_GeneratedInjector {
}
