/*
 * Backs PlaylistPage with injection setup through an abstract fragment base. It creates one
 * FragmentComponentManager on demand and uses it to wrap the fragment's context, clone its layout
 * inflater and supply the default view-model factory. Attaching builds the wrapped context before
 * the component is asked for the injector, and injected limits that request to the first attach of
 * the instance.
 */
package app.simple.felicity.ui.pages;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import app.simple.felicity.extensions.fragments.BasePageFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

import dagger.hilt.internal.Preconditions;

/**
 * The casts in onAttach assume the concrete class is PlaylistPage or a subclass of it.
 */
public abstract class Hilt_PlaylistPage extends BasePageFragment implements GeneratedComponentManagerHolder {
    /**
     * Volatile pairs with the outer null test in generatedComponent, so an unlocked read never
     * sees a half-built manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    public Hilt_PlaylistPage() {
    }

    /**
     * The second null check inside the lock keeps concurrent first calls from creating two
     * managers.
     */
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            synchronized(this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }

        return this.componentManager.generatedComponent();
    }

    /**
     * Before attach, super.getContext() is null and the flag is false, so this returns null. After
     * attach, it returns the cached wrapper.
     */
    public final Context getContext() {
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        } else {
            this.initializeComponentContext$15();
            return this.componentContext;
        }
    }

    /**
     * Builds the wrapper once. The flag is read from the same host context at that moment and
     * never re-read.
     */
    public final void initializeComponentContext$15() {
        if (this.componentContext == null) {
            this.componentContext = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        boolean sameActivity;
        // Guards against reattachment to another activity. A wrapper left from an earlier host
        // would no longer match.
        if (this.componentContext != null && FragmentComponentManager.findActivity(this.componentContext) != activity) {
            sameActivity = false;
        } else {
            sameActivity = true;
        }

        Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initializeComponentContext$15();
        if (!this.injected) {
            this.injected = true;
            // Throws ClassCastException if the generated component does not implement
            // PlaylistPage_GeneratedInjector.
            PlaylistPage_GeneratedInjector injector = (PlaylistPage_GeneratedInjector)this.generatedComponent();
            PlaylistPage page = (PlaylistPage)this;
            // The injector has nothing to inject; only its presence is checked.
            injector.getClass();
        }

    }

    /**
     * The clone uses a wrapper around the original inflater, so layouts inflated here resolve
     * through this fragment's component.
     */
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        return inflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(inflater, this));
    }

    /**
     * Shares the injected flag with the Activity overload, so whichever runs first does the
     * lookup.
     */
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.initializeComponentContext$15();
        if (!this.injected) {
            this.injected = true;
            PlaylistPage_GeneratedInjector injector = (PlaylistPage_GeneratedInjector)this.generatedComponent();
            PlaylistPage page = (PlaylistPage)this;
            injector.getClass();
        }

    }

    /**
     * Wraps the superclass factory rather than replacing it.
     */
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public ViewComponentManager.FragmentContextWrapper componentContext;
    /**
     * While false, getContext hides the wrapper whenever the framework context is null.
     */
    public boolean disableGetContextFix = false;

    @Override
    public final FragmentComponentManager componentManager() {
        // generatedComponent builds the manager on first use.
        generatedComponent();
        return componentManager;
    }
}
