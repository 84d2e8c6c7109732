/*
 * Hooks the Year panel fragment into Hilt injection on top of BasePanelFragment. Attaching wraps
 * the fragment's base context once in a FragmentContextWrapper and lazily builds a
 * FragmentComponentManager, whose component is fetched as the fragment's injector a single time.
 * After that, getContext and onGetLayoutInflater hand out wrapped contexts, and the ViewModel
 * factory goes through Hilt's.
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

/**
 * Both onAttach overloads cast this to Year, so an extending class that is not a Year throws
 * ClassCastException on its first attach.
 */
public abstract class Hilt_Year extends BasePanelFragment implements GeneratedComponentManagerHolder {
    public ViewComponentManager.FragmentContextWrapper componentContext;
    public volatile FragmentComponentManager componentManager;
    /**
     * Stays false until initializeComponentContext reads the flag, so a fragment that was never
     * attached gets null from getContext.
     */
    public boolean disableGetContextFix = false;

    public final Object componentManagerLock = new Object();
    /**
     * Never cleared, so the injector is fetched only on the first attach, even if both onAttach
     * overloads run or the fragment attaches again.
     */
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        // Double-checked lazy creation of the component manager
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

    /**
     * Builds only while componentContext is null; once it is set, calls return at once, so a
     * re-attached fragment keeps its first wrapper and flag.
     */
    public final void initializeComponentContext() {
        if (componentContext == null) {
            componentContext = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // A detached fragment has no context unless the fix is disabled
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // The first attach passes because componentContext is null; a later one must bring the
        // activity the kept wrapper belongs to, or checkState fails.
        Preconditions.checkState(
                componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        if (!injected) {
            injected = true;
            Year_GeneratedInjector injector = (Year_GeneratedInjector) generatedComponent();
            Year year = (Year) this;
            injector.getClass();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        if (!injected) {
            injected = true;
            Year_GeneratedInjector injector = (Year_GeneratedInjector) generatedComponent();
            Year year = (Year) this;
            injector.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
        // Every call builds a fresh wrapper around the inflater's own context rather than reusing
        // componentContext.
        return result.cloneInContext((ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(result, this));
    }

    @Override
    public final FragmentComponentManager componentManager() {
        // generatedComponent builds the manager on first use.
        generatedComponent();
        return componentManager;
    }
}
