/*
 * Starts the component tree. builder() gives a Builder that needs an ApplicationContextModule
 * before build(), which otherwise throws, and build() wraps that module in the singleton
 * component. Every nested builder keeps the parent components passed to its constructor and hands
 * them to the component its build() creates. The activity, fragment, service and retained-state
 * setters just return the builder and keep nothing, while ViewModelCBuilder keeps the
 * SavedStateHandle. application() reads the module back out of a singleton component to reach the
 * Application.
 */
package app.simple.felicity.application;

import android.app.Activity;
import android.app.Application;
import android.app.Service;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;

import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.Contexts;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;

/**
 * Entry of the hand-written Hilt component tree. The components themselves are the top-level
 * {@code DaggerFelicityApplication_HiltComponents_SingletonC$...Impl} classes; this class only holds
 * the builders that create them, so none of its nested classes may take one of their names.
 */
public final class DaggerFelicityApplication_HiltComponents_SingletonC {
  /**
   * Private, so the class is used only through its static members and nested builders.
   */
  private DaggerFelicityApplication_HiltComponents_SingletonC() {
  }

  /**
   * Each call returns a fresh Builder with no module set.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * The application the singleton component was built for, as view model constructors take it.
   */
  public static Application application(DaggerFelicityApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl) {
    // Goes from the singleton component's module to its context, then through
    // Contexts.getApplication to the Application.
    return Contexts.getApplication(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));
  }

  /**
   * Collects the one module the singleton component needs.
   */
  public static final class Builder {
    private ApplicationContextModule applicationContextModule;

    /**
     * A second call replaces the module; the last one set is used.
     */
    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      this.applicationContextModule = applicationContextModule;
      return this;
    }

    public DaggerFelicityApplication_HiltComponents_SingletonC$SingletonCImpl build() {
      // Fails fast when the module was never set, before any component exists.
      if (applicationContextModule == null) {
        throw new IllegalStateException("ApplicationContextModule must be set");
      }
      return new DaggerFelicityApplication_HiltComponents_SingletonC$SingletonCImpl(applicationContextModule);
    }
  }

  /**
   * Built from the singleton component alone; build makes a new retained component on each call.
   */
  public static final class ActivityRetainedCBuilder implements ActivityRetainedComponentBuilder {
    private final DaggerFelicityApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl;

    public ActivityRetainedCBuilder(DaggerFelicityApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ActivityRetainedCBuilder savedStateHandleHolder(SavedStateHandleHolder savedStateHandleHolder) {
      // The holder is not kept; build uses only the singleton component.
      return this;
    }

    @Override
    public DaggerFelicityApplication_HiltComponents_SingletonC$ActivityRetainedCImpl build() {
      return new DaggerFelicityApplication_HiltComponents_SingletonC$ActivityRetainedCImpl(singletonCImpl);
    }
  }

  /**
   * Needs both the singleton and the retained component, and each build() returns a new activity
   * component from them.
   */
  public static final class ActivityCBuilder implements ActivityComponentBuilder {
    private final DaggerFelicityApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl;

    private final DaggerFelicityApplication_HiltComponents_SingletonC$ActivityRetainedCImpl activityRetainedCImpl;

    public ActivityCBuilder(DaggerFelicityApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl,
        DaggerFelicityApplication_HiltComponents_SingletonC$ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ActivityCBuilder activity(Activity activity) {
      // The activity is not kept; the new component gets only the two parents.
      return this;
    }

    @Override
    public DaggerFelicityApplication_HiltComponents_SingletonC$ActivityCImpl build() {
      return new DaggerFelicityApplication_HiltComponents_SingletonC$ActivityCImpl(singletonCImpl, activityRetainedCImpl);
    }
  }

  public static final class FragmentCBuilder implements FragmentComponentBuilder {
    private final DaggerFelicityApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl;

    /**
     * A fragment component is built from the activity component it was given, not from the
     * retained one.
     */
    private final DaggerFelicityApplication_HiltComponents_SingletonC$ActivityCImpl activityCImpl;

    public FragmentCBuilder(DaggerFelicityApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl,
        DaggerFelicityApplication_HiltComponents_SingletonC$ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public FragmentCBuilder fragment(Fragment fragment) {
      // The fragment is not kept.
      return this;
    }

    @Override
    public DaggerFelicityApplication_HiltComponents_SingletonC$FragmentCImpl build() {
      return new DaggerFelicityApplication_HiltComponents_SingletonC$FragmentCImpl(singletonCImpl, activityCImpl);
    }
  }

  /**
   * A service component is built from the singleton component alone.
   */
  public static final class ServiceCBuilder implements ServiceComponentBuilder {
    private final DaggerFelicityApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl;

    public ServiceCBuilder(DaggerFelicityApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ServiceCBuilder service(Service service) {
      // The service is not kept.
      return this;
    }

    @Override
    public DaggerFelicityApplication_HiltComponents_SingletonC$ServiceCImpl build() {
      return new DaggerFelicityApplication_HiltComponents_SingletonC$ServiceCImpl(singletonCImpl);
    }
  }

  /**
   * Builds the view model component; ErrorViewModelFactory reads its two parent components.
   */
  public static final class ViewModelCBuilder implements ViewModelComponentBuilder {
    public final DaggerFelicityApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl;

    public final DaggerFelicityApplication_HiltComponents_SingletonC$ActivityRetainedCImpl activityRetainedCImpl;

    /**
     * Stays null until savedStateHandle is called and is passed on as it is.
     */
    private SavedStateHandle savedStateHandle;

    public ViewModelCBuilder(DaggerFelicityApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl,
        DaggerFelicityApplication_HiltComponents_SingletonC$ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
      // A later call replaces the handle set before.
      this.savedStateHandle = handle;
      return this;
    }

    @Override
    public ViewModelCBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
      // The lifecycle is not kept.
      return this;
    }

    @Override
    public DaggerFelicityApplication_HiltComponents_SingletonC$ViewModelCImpl build() {
      // The view model component gets both parents and the last handle set, or null.
      return new DaggerFelicityApplication_HiltComponents_SingletonC$ViewModelCImpl(singletonCImpl, activityRetainedCImpl, savedStateHandle);
    }
  }
}
