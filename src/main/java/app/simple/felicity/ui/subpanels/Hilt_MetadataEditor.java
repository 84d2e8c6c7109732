/*
 * Gives the MetadataEditor fragment Hilt injection on top of MediaFragment and supplies its
 * lrcRepository field. Attaching wraps the base context, builds the FragmentComponentManager on
 * first need and runs inject once. Inject reads the repository from the component's
 * singleton-level provider. getContext, the layout inflater and the default ViewModel factory also
 * go through the wrapper or the component.
 */
package app.simple.felicity.ui.subpanels;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import app.simple.felicity.application.DaggerFelicityApplication_HiltComponents_SingletonC$FragmentCImpl;
import app.simple.felicity.extensions.fragments.MediaFragment;
import app.simple.felicity.repository.repositories.LrcRepository;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

import dagger.hilt.internal.Preconditions;

public abstract class Hilt_MetadataEditor extends MediaFragment implements GeneratedComponentManagerHolder {
  public ViewComponentManager.FragmentContextWrapper componentContext;

  /**
   * Volatile so that the manager built under the lock is seen complete by threads that read it
   * without locking.
   */
  public volatile FragmentComponentManager componentManager;

  /**
   * Read from the base context once the wrapper is built; while still false, a null base context
   * makes getContext return null.
   */
  public boolean disableGetContextFix;

  public final Object componentManagerLock = new Object();

  /**
   * Set before the repository lookup, so each later attach skips injection.
   */
  public boolean injected = false;

  @Override
  public final Object generatedComponent() {
    // Double-checked creation: there is at most one manager, and no lock is taken once it exists.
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
  public final Context getContext() {
    // Before attach this returns null; after that, it returns the first wrapper built, even if the
    // base context later goes null while the flag is true.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public final void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ViewComponentManager.FragmentContextWrapper wrappedContext = componentContext;
    // Rejects a reattach to a different activity instead of keeping the old wrapper.
    Preconditions.checkState(
        wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity, 
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  public final void inject() {
    if (!injected) {
      injected = true;
      // The component is cast to its concrete implementation so the repository can be taken from
      // its singleton provider and stored in lrcRepository, the only field set here.
      MetadataEditor_GeneratedInjector injector = (MetadataEditor_GeneratedInjector) generatedComponent();
      ((MetadataEditor) this).lrcRepository = 
          (LrcRepository) ((DaggerFelicityApplication_HiltComponents_SingletonC$FragmentCImpl) injector).singletonCImpl.providesLrcRepositoryProvider.get();
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The cloned inflater carries the fragment-aware wrapper, so inflated views see this
    // fragment's component context.
    return inflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(inflater, this));
  }

    @Override
    public final FragmentComponentManager componentManager() {
        // generatedComponent builds the manager on first use.
        generatedComponent();
        return componentManager;
    }
}
