/*
 * Empty marker type that the service's component is cast to during injection.
 */
package app.simple.felicity.repository.services;

public interface AudioDatabaseService_GeneratedInjector {
}
