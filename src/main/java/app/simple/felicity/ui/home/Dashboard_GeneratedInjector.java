/*
 * Declares no members; Hilt_Dashboard casts its component to this type.
 */
package app.simple.felicity.ui.home;

public interface Dashboard_GeneratedInjector {
}
