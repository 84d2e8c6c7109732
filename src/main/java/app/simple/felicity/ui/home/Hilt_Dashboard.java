/*
 * Hooks Dashboard into Hilt. Each instance lazily creates its own FragmentComponentManager. The
 * host context is wrapped so that getContext and inflated views see the fragment's component, and
 * ViewModel creation goes through Hilt's default factories. Both onAttach overloads build the
 * context wrapper first and then run the one-time component lookup guarded by injected. The
 * wrapper is kept after it is built, so onAttach(Activity) rejects a later attach to a different
 * activity.
 */
package app.simple.felicity.ui.home;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import app.simple.felicity.extensions.fragments.BaseHomeFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

import dagger.hilt.internal.Preconditions;

public abstract class Hilt_Dashboard extends BaseHomeFragment implements GeneratedComponentManagerHolder {
    /**
     * Volatile, so a manager published under the lock is seen fully built by threads that read it
     * without taking the lock.
     */
    public volatile FragmentComponentManager componentManager;

    public final Object componentManagerLock = new Object();

    public ViewComponentManager.FragmentContextWrapper componentContext;

    /**
     * Read from Hilt's flag when the context is first set up. While false, getContext returns null
     * once the fragment has no host context.
     */
    public boolean disableGetContextFix = false;

    /**
     * Set on first attach so the component lookup in either onAttach overload runs at most once
     * per instance.
     */
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        // Double-checked: the outer test skips locking once the manager exists, and the inner test
        // stops two threads from each creating one.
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
        // Before the first attach the flag is still false, so a detached fragment gets null
        // instead of a wrapper built over a null base.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory wraps the default one so ViewModels scoped to this fragment can be
        // created by Hilt.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void initializeComponentContext() {
        if (componentContext == null) {
            // Needs an attached fragment: the wrapper is built over the host context and then
            // reused for the rest of the fragment's life.
            componentContext = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Copied before initializeComponentContext runs, so a non-null value means an earlier
        // attach. checkState throws IllegalStateException if that attach was to another activity.
        ViewComponentManager.FragmentContextWrapper componentContext = this.componentContext;
        Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        if (!injected) {
            injected = true;
            // The injector has no members; the casts only check the component and fragment types.
            Dashboard_GeneratedInjector injector = (Dashboard_GeneratedInjector) generatedComponent();
            Dashboard dashboard = (Dashboard) this;
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Cloning with the wrapper lets views inflated here reach this fragment's component
        // through their context.
        return inflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        if (!injected) {
            injected = true;
            // The injector has no members; the casts only check the component and fragment types.
            Dashboard_GeneratedInjector injector = (Dashboard_GeneratedInjector) generatedComponent();
            Dashboard dashboard = (Dashboard) this;
        }
    }

    @Override
    public final FragmentComponentManager componentManager() {
        // generatedComponent builds the manager on first use.
        generatedComponent();
        return componentManager;
    }
}
