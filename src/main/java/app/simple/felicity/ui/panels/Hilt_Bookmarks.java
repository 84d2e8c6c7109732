/*
 * Connects a panel fragment to a Hilt fragment component, which provides its context, inflater and
 * ViewModel factory. The component manager is created on demand under a lock by
 * generatedComponent. The onAttach overloads, getContext and componentManager all call that method
 * to reach it. initializeComponentContext wraps the attached context one time, and getContext
 * hands out that wrapper. The component is resolved as Bookmarks_GeneratedInjector only once, as
 * guarded by the injected flag.
 */
package app.simple.felicity.ui.panels;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import app.simple.felicity.extensions.fragments.BasePanelFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

import dagger.hilt.internal.Preconditions;

public abstract class Hilt_Bookmarks extends BasePanelFragment implements GeneratedComponentManagerHolder {
    /**
     * Tracks the component manager in this fragment.
     */
    public volatile FragmentComponentManager componentManager;

    /**
     * Holds the base context wrapper; initializeComponentContext creates it once and never
     * replaces it.
     */
    public ViewComponentManager.FragmentContextWrapper componentContext;

    /**
     * Taken from the base context with the wrapper; while false, getContext yields null if
     * super.getContext() is null.
     */
    public boolean disableGetContextFix;

    public final Object componentManagerLock = new Object();

    /**
     * Flipped before resolving so that repeated onAttach calls, from either overload, do not
     * resolve again.
     */
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        // The volatile read avoids locking after creation, and the re-check inside the lock
        // prevents a second manager when two threads race.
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
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated through the clone receive the wrapper, so they resolve dependencies
        // through this fragment's component.
        return inflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(inflater, this));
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
        ViewComponentManager.FragmentContextWrapper contextWrapper = componentContext;
        // Fails with IllegalStateException if a wrapper exists and belongs to another activity
        // than the one attaching; it passes while the wrapper is still null.
        Preconditions.checkState(contextWrapper == null
                        || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! " +
                        "Hilt Fragments should not be retained.");
        initializeComponentContext();
        if (!injected) {
            injected = true;
            // The injector declares no members, so it is only resolved here.
            ((Bookmarks_GeneratedInjector) generatedComponent()).getClass();
        }
    }

    @Override
    public final void onAttach(Context context) {
        // The superclass attach comes first so the base context exists before the wrapper is made
        // from it.
        super.onAttach(context);
        initializeComponentContext();
        if (!injected) {
            injected = true;
            // The injector declares no members, so it is only resolved here.
            ((Bookmarks_GeneratedInjector) generatedComponent()).getClass();
        }
    }

    @Override
    public final FragmentComponentManager componentManager() {
        // generatedComponent builds the manager on first use.
        generatedComponent();
        return componentManager;
    }
}
