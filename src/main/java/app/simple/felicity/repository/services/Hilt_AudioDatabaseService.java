/*
 * Supplies an Android service base that, on creation, fills the service's two loader fields from
 * providers held by the app-wide singleton component and then runs the platform's normal start-up.
 * A lazily built, lock-guarded component manager backs generatedComponent(); onCreate fetches that
 * component once, reaches its singleton implementation through it, and pulls each loader from its
 * provider.
 */
package app.simple.felicity.repository.services;

import android.app.Service;

import app.simple.felicity.application.DaggerFelicityApplication_HiltComponents_SingletonC$ServiceCImpl;
import app.simple.felicity.application.DaggerFelicityApplication_HiltComponents_SingletonC$SingletonCImpl;
import app.simple.felicity.repository.loader.AudioDatabaseLoader;
import app.simple.felicity.repository.loader.PlaylistDatabaseLoader;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

/** Generated base class for an Android {@link Service} with field and method injection. */
public abstract class Hilt_AudioDatabaseService extends Service implements GeneratedComponentManagerHolder {
  public boolean injected = false;

  /**
   * volatile so a thread that sees this non-null also sees a fully built manager, which the
   * unlocked first check below relies on.
   */
  public volatile ServiceComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  /**
   * Returns the generated component that includes Hilt code for {@code AudioDatabaseService}.
   */
  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public final ServiceComponentManager componentManager() {
    // Double-checked locking: the outer check skips the lock once built, and the inner one stops
    // two racing threads from each creating a manager.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = new ServiceComponentManager(this);
        }
      }
    }
    return componentManager;
  }

  @Override
  public void onCreate() {
    if (!injected) {
      injected = true;
      AudioDatabaseService_GeneratedInjector injector = (AudioDatabaseService_GeneratedInjector) generatedComponent();
      AudioDatabaseService service = (AudioDatabaseService) this;
      DaggerFelicityApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl = ((DaggerFelicityApplication_HiltComponents_SingletonC$ServiceCImpl) injector).singletonCImpl;
      service.audioDatabaseLoader = (AudioDatabaseLoader) singletonCImpl.provideAudioDatabaseLoaderProvider.get();
      service.playlistDatabaseLoader = (PlaylistDatabaseLoader) singletonCImpl.providePlaylistDatabaseLoaderProvider.get();
    }
    // Injection finishes before this call, so a subclass that calls super.onCreate() first can use
    // both loaders right after it returns.
    super.onCreate();
  }
}
