/*
 * Declares an empty interface that has no members or behaviour of its own.
 */
package app.simple.felicity.ui.subpanels;

public interface MetadataSearch_GeneratedInjector {
}
