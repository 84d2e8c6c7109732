/*
 * An empty public interface that declares no methods or constants.
 */
package app.simple.felicity.server;

public interface ServerModeService_GeneratedInjector {
}
