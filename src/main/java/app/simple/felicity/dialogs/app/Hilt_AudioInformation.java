/*
 * Binds this bottom-sheet fragment to a Hilt fragment component. On attach, it wraps the host
 * context in a FragmentContextWrapper tied to this fragment, then resolves the component once as
 * AudioInformation_GeneratedInjector. After that, getContext and onGetLayoutInflater hand out
 * wrapped contexts, so lookups reach that component. The component manager is built lazily under a
 * lock.
 */
package app.simple.felicity.dialogs.app;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import app.simple.felicity.extensions.dialogs.ScopedBottomSheetFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

import dagger.hilt.internal.Preconditions;

/** Generated base class to inject dependencies into {@link AudioInformation} */
public abstract class Hilt_AudioInformation extends ScopedBottomSheetFragment
    implements GeneratedComponentManagerHolder {
  public ViewComponentManager.FragmentContextWrapper componentContext;

  /**
   * Read from the host context when the wrapper is built; when true, getContext skips its null
   * check and keeps returning the wrapper.
   */
  public boolean disableGetContextFix = false;

  /**
   * Volatile so the unlocked read in generatedComponent never sees a half-built manager from
   * another thread.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  /**
   * Keeps resolution to once per instance, since super.onAttach(Context) can also call
   * onAttach(Activity).
   */
  public boolean injected = false;

  /**
   * Null while the fragment has no host context, unless the fix is disabled; otherwise the
   * wrapper, built on first use.
   */
  @Override
  public final Context getContext() {
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public final void onAttach(Context context) {
    // Runs first so super.getContext() is non-null when the wrapper is built from it.
    super.onAttach(context);
    initializeComponentContext();
    if (!injected) {
      injected = true;
      // The entry point declares no members, so resolving it is all the injection there is.
      AudioInformation_GeneratedInjector injector =
          (AudioInformation_GeneratedInjector) generatedComponent();
    }
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    // A wrapper from an earlier attach must point at this same activity; reattaching a kept
    // instance to a different activity fails here.
    Preconditions.checkState(componentContext == null
            || FragmentComponentManager.findActivity(componentContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments "
            + "should not be retained.");
    initializeComponentContext();
    if (!injected) {
      injected = true;
      // The entry point declares no members, so resolving it is all the injection there is.
      AudioInformation_GeneratedInjector injector =
          (AudioInformation_GeneratedInjector) generatedComponent();
    }
  }

  /** Creates a {@link ViewComponentManager.FragmentContextWrapper} wrapping the parent context and {@code this}. */
  public final void initializeComponentContext() {
    // One-time: later calls, even after detach, leave the wrapper and flag unchanged.
    if (componentContext == null) {
      componentContext =
          (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix =
          FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Builds a fresh wrapper around the inflater on each call, so inflated views resolve from this
    // fragment's component.
    return inflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(
        inflater, this));
  }

  @Override
  public final Object generatedComponent() {
    // Double-checked locking: the inner test stops two threads that both saw null from building
    // two managers.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

    @Override
    public final FragmentComponentManager componentManager() {
        // generatedComponent builds the manager on first use.
        generatedComponent();
        return componentManager;
    }
}
