/*
 * Empty interface declaring no members, so it carries no injection methods.
 */
package app.simple.felicity.ui.pages;

public interface GenrePage_GeneratedInjector {
}
