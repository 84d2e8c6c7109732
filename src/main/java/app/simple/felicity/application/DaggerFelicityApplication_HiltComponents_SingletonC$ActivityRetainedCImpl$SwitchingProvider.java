/*
 * Creates a new RetainedLifecycleImpl on each get(); ActivityRetainedCImpl wraps it in DoubleCheck
 * so each retained component keeps exactly one.
 */
package app.simple.felicity.application;

import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;
import dagger.internal.Provider;

public final class DaggerFelicityApplication_HiltComponents_SingletonC$ActivityRetainedCImpl$SwitchingProvider implements Provider {
  @Override
  public final Object get() {
    return new RetainedLifecycleImpl();
  }
}
