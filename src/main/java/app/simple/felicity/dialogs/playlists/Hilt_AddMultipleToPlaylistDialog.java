/*
 * Base class of AddMultipleToPlaylistDialog that ties the fragment into Hilt without filling any
 * fields. On attach it wraps the host context in a wrapper bound to this fragment and requests the
 * fragment component once. After that, getContext and the layout inflater hand out that wrapper,
 * so code running under the fragment can reach the component. The component manager is built
 * lazily under a lock and shared by every caller. ViewModels go through Hilt's fragment factory,
 * which is given the default factory to fall back on.
 */
package app.simple.felicity.dialogs.playlists;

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

/**
 * Base class for injecting {@link AddMultipleToPlaylistDialog}.
 */
public abstract class Hilt_AddMultipleToPlaylistDialog extends ScopedBottomSheetFragment implements GeneratedComponentManagerHolder {

    /**
     * Wrapper around the attach context; null before the first attach, then built once and reused.
     */
    public ViewComponentManager.FragmentContextWrapper componentContext;
    
    /**
     * Read from the host context when the wrapper is built; when true, getContext keeps returning
     * the wrapper even after the fragment's own context is gone.
     */
    public boolean disableGetContextFix = false;
    
    /**
     * Volatile so that threads skipping the lock still see a fully built manager.
     */
    public volatile FragmentComponentManager componentManager;
    
    public final Object componentManagerLock = new Object();
    
    /**
     * Set on first attach so the component is requested only once per instance.
     */
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        // Double-checked: the outer test avoids locking once a manager exists, and the inner test
        // stops two racing threads from each building one.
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
        // With the fix enabled, a detached fragment reports no context rather than a stale
        // wrapper.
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
        // Only the first call builds the wrapper and reads the flag; later calls change nothing.
        if (componentContext == null) {
            componentContext = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);

        // Wrapper left from an earlier attach, or null on the first one.
        ViewComponentManager.FragmentContextWrapper wrappedActivity = componentContext;
        // The fragment must not be attached again to a different activity.
        Preconditions.checkState(
                wrappedActivity == null
                        || FragmentComponentManager.findActivity(wrappedActivity) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        // AndroidX's onAttach(Context) calls onAttach(Activity) when the host is an activity, so
        // both overrides can run in one attach; this flag turns the second pass into a no-op.
        if (!injected) {
            injected = true;
            // The dialog has no injected members; this only builds the component.
            AddMultipleToPlaylistDialog_GeneratedInjector injector = (AddMultipleToPlaylistDialog_GeneratedInjector) generatedComponent();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated through this inflater see a context wrapper tied to this fragment instead
        // of the bare host context.
        return inflater.cloneInContext(
                (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        
        initializeComponentContext();
        if (!injected) {
            injected = true;
            // The dialog has no injected members; this only builds the component.
            AddMultipleToPlaylistDialog_GeneratedInjector injector = (AddMultipleToPlaylistDialog_GeneratedInjector) generatedComponent();
        }
    }

    @Override
    public final FragmentComponentManager componentManager() {
        // generatedComponent builds the manager on first use.
        generatedComponent();
        // Non-null here, since the call above created it if it was missing.
        return componentManager;
    }
}
