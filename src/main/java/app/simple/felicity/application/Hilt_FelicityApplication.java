/*
 * Builds the app-wide Hilt component and injects the application's own fields from it at startup.
 * The component manager calls the supplier to build the component, passing the application itself
 * as the context module. onCreate casts that component to the injector interface and injects
 * before calling super.onCreate, so fields are ready for code the subclass runs after its super
 * call.
 */
package app.simple.felicity.application;

import android.app.Application;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

/**
 * Generated base class for {@link FelicityApplication}: owns the singleton component that every
 * activity, fragment, service and view model component is built from.
 */
public abstract class Hilt_FelicityApplication extends Application implements GeneratedComponentManagerHolder {
  public boolean injected = false;

  public final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
    @Override
    public Object get() {
      return DaggerFelicityApplication_HiltComponents_SingletonC.builder()
          .applicationContextModule(new ApplicationContextModule(Hilt_FelicityApplication.this))
          .build();
    }
  });

  @Override
  public final ApplicationComponentManager componentManager() {
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public void onCreate() {
    // The flag limits injection to a single run even if onCreate is reached again.
    if (!injected) {
      injected = true;
      ((FelicityApplication_GeneratedInjector) generatedComponent()).injectFelicityApplication((FelicityApplication) this);
    }
    super.onCreate();
  }
}
