package app.simple.felicity.engine.services;

/**
 * Implemented by the service component; fills the injected fields of {@link FelicityPlayerService}.
 */
public interface FelicityPlayerService_GeneratedInjector {
  void injectFelicityPlayerService(FelicityPlayerService felicityPlayerService);
}
