/*
 * Adds Hilt injection to the premise selection bottom sheet. Each onAttach wraps the host context
 * once and rejects a repeat attach from a different activity. It then injects fields once, through
 * the component that getOrCreateComponentManager builds on first use under a lock. The same
 * wrappers back getContext, inflated views and the default view model factory, so anything
 * resolved through them reaches this fragment's component.
 */
package sg.com.brilalor.spservices.fragment.premise;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Abstract base for PremiseSelectionConsumptionFragment (the usage chart's premise picker), which gets
 * its view model from Hilt's factory; inject() casts this to that type.
 */
public abstract class Hilt_PremiseSelectionConsumptionFragment extends BasePremiseSelectionFragment implements GeneratedComponentManager<Object> {
    private ContextWrapper componentContext;
    private boolean disableGetContextFix;
    /**
     * Guards inject: it is set before the call, so a repeat attach skips injection.
     */
    private boolean injected;
    private final Object componentManagerLock;
    /**
     * Volatile for the unlocked first check in getOrCreateComponentManager.
     */
    private volatile FragmentComponentManager componentManager;

    private void initializeComponentContext() {
        if (this.componentContext == null) {
            // Uses super.getContext() here, because this class's getContext calls back into this
            // method.
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public Hilt_PremiseSelectionConsumptionFragment() {
        // The lock must exist before any call to getOrCreateComponentManager, which the
        // constructor ensures.
        this.componentManagerLock = new Object();
        this.injected = false;
    }

    /**
     * The plain cast throws ClassCastException if this instance is not a
     * PremiseSelectionConsumptionFragment, and the component must implement
     * PremiseSelectionConsumptionFragment_GeneratedInjector.
     */
    public void inject() {
        if (!this.injected) {
            this.injected = true;
            ((PremiseSelectionConsumptionFragment_GeneratedInjector)this.generatedComponent()).injectPremiseSelectionConsumptionFragment((PremiseSelectionConsumptionFragment) this);
        }

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.initializeComponentContext();
        // Both onAttach overloads run this pair, and each step acts only the first time.
        this.inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflated views resolve against a wrapper tied to this fragment, so they can reach its
        // component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    public final FragmentComponentManager getOrCreateComponentManager() {
        if (this.componentManager == null) {
            synchronized(this.componentManagerLock) {
                if (this.componentManager == null) {
                    // createComponentManager runs at most once per instance, since the second null
                    // check is inside the lock.
                    this.componentManager = this.createComponentManager();
                }
            }
        }

        return this.componentManager;
    }

    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return this.getOrCreateComponentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // Before attach, report no context unless the fix is disabled.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        } else {
            // When disableGetContextFix is true, a detached fragment still gets the wrapper built
            // at its earlier attach.
            this.initializeComponentContext();
            return this.componentContext;
        }
    }

    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        return super.getDefaultViewModelCreationExtras();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory supplies the view models it knows, and any others fall back to the
        // framework's default factory passed in.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = this.componentContext;
        // A wrapper left from an earlier attach must point at this same activity, or checkState
        // fails with the message.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");

        this.initializeComponentContext();
        this.inject();
    }

    public GeneratedComponentManager<Object> componentManager() {
        return this.getOrCreateComponentManager();
    }
}
