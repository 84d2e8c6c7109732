/*
 * Declares no members; Hilt_ComposerPage casts its component to this type.
 */
package app.simple.felicity.ui.pages;

public interface ComposerPage_GeneratedInjector {
}
