/*
 * Declares no members; Hilt_FoldersHierarchy casts its component to this type on attach.
 */
package app.simple.felicity.ui.panels;

public interface FoldersHierarchy_GeneratedInjector {
}
