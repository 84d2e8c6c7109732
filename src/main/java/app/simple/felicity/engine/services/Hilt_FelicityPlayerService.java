/*
 * Gives FelicityPlayerService its dependency injection: a lazily created component manager
 * provides the service's component, and onCreate fills the injected fields before the media
 * service starts, so the subclass can use them right after calling super.onCreate.
 */
package app.simple.felicity.engine.services;

import androidx.media3.session.MediaLibraryService;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

/** Generated base class for {@link FelicityPlayerService} with field injection. */
public abstract class Hilt_FelicityPlayerService extends MediaLibraryService implements GeneratedComponentManagerHolder {
  private volatile ServiceComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  @Override
  public final ServiceComponentManager componentManager() {
    // Double-checked locking on the volatile field creates the manager once even when threads
    // race.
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
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public void onCreate() {
    // The flag keeps a repeated onCreate from injecting twice.
    if (!injected) {
      injected = true;
      ((FelicityPlayerService_GeneratedInjector) generatedComponent()).injectFelicityPlayerService((FelicityPlayerService) this);
    }
    super.onCreate();
  }
}
