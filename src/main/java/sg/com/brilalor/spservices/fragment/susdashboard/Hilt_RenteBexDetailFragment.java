/*
 * Connects a fragment to Hilt injection. On attach it wraps the host context, rejects reattachment
 * to a different activity, and injects the RenteBexDetailFragment subclass once. A component
 * manager, built lazily under a lock, backs both generatedComponent and the injection. getContext
 * and the layout inflater hand out contexts wrapped for this fragment. The default view-model
 * factory is swapped for Hilt's.
 */
package sg.com.brilalor.spservices.fragment.susdashboard;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.Preconditions;

import androidx.lifecycle.viewmodel.CreationExtras;

import dagger.hilt.internal.GeneratedComponentManager;

import sg.com.brilalor.spservices.fragment.BaseFragment;

public abstract class Hilt_RenteBexDetailFragment extends BaseFragment
        implements GeneratedComponentManager<Object> {
    /**
     * Lazily created component manager for this fragment.
     */
    private volatile FragmentComponentManager componentManager;

    /**
     * Context wrapper returned by {@link #getContext()}.
     */
    private ContextWrapper componentContext;

    /**
     * When set, {@link #getContext()} returns the wrapper even if the fragment has no context.
     */
    private boolean disableGetContextFix;

    /**
     * Guards the lazy creation of {@link #componentManager}.
     */
    private final Object componentManagerLock = new Object();

    /**
     * Needed because the framework's onAttach(Context) calls onAttach(Activity) when the host has
     * an activity, so one attach reaches inject twice and this flag makes the second call do
     * nothing.
     */
    private boolean injected = false;

    /**
     * Returns the component manager, creating it on first use.
     */
    public final FragmentComponentManager lazyComponentManager() {
        // Double-checked locking: the volatile read skips the lock once the manager exists, and
        // the second check inside the lock stops two racing threads from each building one.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    /**
     * Reached at most once per fragment, through lazyComponentManager.
     */
    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    private void initializeComponentContext() {
        // Never cleared, so the wrapper and the flag both come from the first context seen and
        // survive detach.
        if (componentContext == null) {
            componentContext =
                    FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public void onAttach(Activity act) {
        super.onAttach(act);
        ContextWrapper wrappedContext = componentContext;
        // Passes on the first attach, when no wrapper exists yet; a later attach to another
        // activity throws IllegalStateException here.
        Preconditions.checkState(wrappedContext == null
                        || FragmentComponentManager.findActivity(wrappedContext) == act,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override
    public Context getContext() {
        // Since componentContext outlives detach, this keeps a detached fragment returning null
        // rather than the stale wrapper.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The clone keeps the base inflater's settings, but views it inflates get a context tied
        // to this fragment.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        return lazyComponentManager().generatedComponent();
    }

    public GeneratedComponentManager<Object> componentManager() {
        return lazyComponentManager();
    }

    /**
     * The cast means only RenteBexDetailFragment may extend this class; any other subclass fails
     * with ClassCastException on attach.
     */
    public void inject() {
        if (!injected) {
            // Set before the call, so a failed injection is not retried and a reentrant call
            // returns at once.
            injected = true;
            ((RenteBexDetailFragment_GeneratedInjector) generatedComponent()).injectRenteBexDetailFragment(((RenteBexDetailFragment) this));
        }
    }

    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        // The fragment's own extras: Hilt's view-model factory needs the saved-state owner in them.
        return super.getDefaultViewModelCreationExtras();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory falls back to the fragment's own default factory for view models it does
        // not provide.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
