package app.simple.felicity.server;

import android.app.Service;

import app.simple.felicity.application.DaggerFelicityApplication_HiltComponents_SingletonC$ServiceCImpl;
import app.simple.felicity.repository.repositories.AudioRepository;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

/** Generated-style base class of {@link ServerModeService}: injects its fields in onCreate. */
public abstract class Hilt_ServerModeService extends Service implements GeneratedComponentManagerHolder {
  public boolean injected = false;

  public volatile ServiceComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public final ServiceComponentManager componentManager() {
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
      ServerModeService_GeneratedInjector injector = (ServerModeService_GeneratedInjector) generatedComponent();
      ((ServerModeService) this).audioRepository = (AudioRepository) ((DaggerFelicityApplication_HiltComponents_SingletonC$ServiceCImpl) injector).singletonCImpl.provideAudioRepositoryProvider.get();
    }
    super.onCreate();
  }
}
