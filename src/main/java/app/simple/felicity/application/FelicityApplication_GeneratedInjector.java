package app.simple.felicity.application;

/**
 * Lets the singleton component inject the application.
 */
public interface FelicityApplication_GeneratedInjector {
  void injectFelicityApplication(FelicityApplication felicityApplication);
}
