/*
 * Gives MainActivity its Hilt activity component and field injection. componentManager() creates
 * the ActivityComponentManager on first use, and inject() casts the component to
 * MainActivity_GeneratedInjector to fill MainActivity's fields once. onCreate hands the
 * component's SavedStateHandleHolder the default view-model extras, and onDestroy clears it.
 * getDefaultViewModelProviderFactory wraps the platform factory with Hilt's activity factory.
 */
package app.simple.felicity.activities;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import app.simple.felicity.extensions.activities.BaseActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

/**
 * Generated base class for {@link MainActivity}: builds its activity component and injects it as
 * soon as a context is available, before any fragment attaches.
 */
public abstract class Hilt_MainActivity extends BaseActivity implements GeneratedComponentManagerHolder {
  public SavedStateHandleHolder savedStateHandleHolder;

  /**
   * Volatile, so that a thread passing the unlocked null check in componentManager() sees a fully
   * built manager.
   */
  public volatile ActivityComponentManager componentManager;

  /**
   * Lock for the second null check, so that two threads racing through componentManager() create
   * only one manager.
   */
  public final Object componentManagerLock = new Object();

  /**
   * Makes inject() run at most once, however many times it is called.
   */
  public boolean injected = false;

  public Hilt_MainActivity() {
    super();
    // MainActivity.onCreate calls super.onCreate first, so this listener has already filled its
    // fields before MainActivity's own onCreate code runs.
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Read after super.onCreate, because the component is built by then through the injection the
    // listener triggered.
    savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
    if (savedStateHandleHolder.isInvalid()) {
      savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Stays null when onCreate never reached the assignment above.
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.clear();
    }
  }

  @Override
  public final ActivityComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = new ActivityComponentManager(this);
        }
      }
    }
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  public void inject() {
    if (!injected) {
      // The flag is set before injecting, so a call made again during injection does not inject
      // twice.
      injected = true;
      ((MainActivity_GeneratedInjector) generatedComponent()).injectMainActivity((MainActivity) this);
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's activity factory creates Hilt view models and hands any other view model to the
    // platform default.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
