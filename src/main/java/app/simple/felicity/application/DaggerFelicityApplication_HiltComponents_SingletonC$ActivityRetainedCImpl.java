/*
 * Component that outlives single activity instances: it owns one retained lifecycle object and
 * builds activity components that share it and the singleton component. The lifecycle object is
 * created lazily on the first getActivityRetainedLifecycle call and then returned for every later
 * call on this instance.
 */
package app.simple.felicity.application;

import dagger.hilt.android.internal.managers.ActivityComponentManager.ActivityComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

public final class DaggerFelicityApplication_HiltComponents_SingletonC$ActivityRetainedCImpl implements ActivityComponentBuilderEntryPoint,
    HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
    ActivityRetainedComponent,
    GeneratedComponent {
  /**
   * Self-reference, always equal to this, passed to each activity component builder as the
   * retained parent.
   */
  public final DaggerFelicityApplication_HiltComponents_SingletonC$ActivityRetainedCImpl activityRetainedCImpl = this;

  public final DaggerFelicityApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl;

  public final Provider provideActivityRetainedLifecycleProvider;

  public DaggerFelicityApplication_HiltComponents_SingletonC$ActivityRetainedCImpl(DaggerFelicityApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl) {
    this.singletonCImpl = singletonCImpl;
    // DoubleCheck keeps the first result, so repeated getActivityRetainedLifecycle calls on this
    // component return one lifecycle, while a new retained component gets its own.
    this.provideActivityRetainedLifecycleProvider = DoubleCheck.provider(new DaggerFelicityApplication_HiltComponents_SingletonC$ActivityRetainedCImpl$SwitchingProvider());
  }

  @Override
  public ActivityComponentBuilder activityComponentBuilder() {
    // Returns a new builder per call; every activity component it builds keeps this retained
    // component and the same singleton as parents.
    return new DaggerFelicityApplication_HiltComponents_SingletonC.ActivityCBuilder(singletonCImpl, activityRetainedCImpl);
  }

  @Override
  public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
    // The cast is needed because the provider field is a raw Provider returning Object.
    return (ActivityRetainedLifecycle) provideActivityRetainedLifecycleProvider.get();
  }
}
