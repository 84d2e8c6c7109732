package app.simple.felicity.ui.subpanels;

/**
 * Marker interface with no members; Hilt_MetadataEditor casts its component to it first.
 */
public interface MetadataEditor_GeneratedInjector {
}
