/*
 * Service-level component that fills FelicityPlayerService's injected fields from the app-wide
 * component. Both values come from cached singleton providers, so the service shares its
 * AudioRepository and SongStatRepository with activities and view models.
 */
package app.simple.felicity.application;

import app.simple.felicity.engine.services.FelicityPlayerService;
import app.simple.felicity.engine.services.FelicityPlayerService_GeneratedInjector;
import app.simple.felicity.repository.repositories.AudioRepository;
import app.simple.felicity.repository.repositories.SongStatRepository;
import app.simple.felicity.repository.services.AudioDatabaseService_GeneratedInjector;
import app.simple.felicity.server.ServerModeService_GeneratedInjector;

import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.internal.GeneratedComponent;

public final class DaggerFelicityApplication_HiltComponents_SingletonC$ServiceCImpl implements FelicityPlayerService_GeneratedInjector,
    AudioDatabaseService_GeneratedInjector,
    ServerModeService_GeneratedInjector,
    ServiceComponent,
    GeneratedComponent {
  public final DaggerFelicityApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl;

  public DaggerFelicityApplication_HiltComponents_SingletonC$ServiceCImpl(DaggerFelicityApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl) {
    this.singletonCImpl = singletonCImpl;
  }

  @Override
  public void injectFelicityPlayerService(FelicityPlayerService felicityPlayerService) {
    // Fields are written directly from another package, so both must remain public in
    // FelicityPlayerService; each get() returns the cached singleton, creating it on first use.
    felicityPlayerService.audioRepository = (AudioRepository) singletonCImpl.provideAudioRepositoryProvider.get();
    felicityPlayerService.songStatRepository = (SongStatRepository) singletonCImpl.songStatRepositoryProvider.get();
  }
}
