/*
 * Adds Hilt injection to PremiseMoreOptionBottomDialog by extending BasePremiseSelectionFragment.
 * On attach it creates a component-aware context wrapper and lazily a FragmentComponentManager. It
 * then injects the concrete subclass once through PremiseMoreOptionBottomDialog_GeneratedInjector.
 * Both getContext and layout inflation then expose wrapped contexts, and the default ViewModel
 * factory goes through Hilt.
 */
package sg.com.brilalor.spservices.fragment.premise;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.internal.Preconditions;



import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_PremiseMoreOptionBottomDialog extends BasePremiseSelectionFragment implements GeneratedComponentManager {
    /**
     * Built from the host context on first attach and kept; later attaches do not rebuild it.
     */
    private ContextWrapper componentContext;
    /**
     * Lazily created and volatile, so the unlocked check in componentManagerInternal reads a
     * complete object.
     */
    private volatile FragmentComponentManager componentManager;
    /**
     * Read from the first attached context; false until then.
     */
    private boolean disableGetContextFix;

    /**
     * Lock used only to create componentManager once.
     */
    private final Object componentManagerLock;
    /**
     * Raised before injecting, so repeated attach callbacks do not inject twice.
     */
    private boolean injected;

    @Override
    public final Object generatedComponent() {
        // Obtains the component from the manager, which creates it on first request.
        return this.componentManagerInternal().generatedComponent();
    }

    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        return super.getDefaultViewModelCreationExtras();
    }

    public GeneratedComponentManager componentManager() {
        return this.componentManagerInternal();
    }

    /**
     * Each call builds a new manager; only componentManagerInternal calls it, under the lock and
     * only when none exists.
     */
    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    private void initializeComponentContext() {
        // Guarded by null, so wrapper and flag reflect the first attach only.
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public Hilt_PremiseMoreOptionBottomDialog() {
        this.componentManagerLock = new Object();
        this.injected = false;
    }

    public final FragmentComponentManager componentManagerInternal() {
        if (this.componentManager == null) {
            // Second check under the lock: a thread that waited here finds the manager already
            // built and keeps it.
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = this.createComponentManager();
                }
            }
        }

        return this.componentManager;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper componentContext = this.componentContext;
        // An existing wrapper must point at the same activity now attaching. A reattach elsewhere
        // fails here instead of mixing contexts.
        Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initializeComponentContext();
        // Injection comes after the wrapper is ready.
        this.inject();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.initializeComponentContext();
        this.inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Inflated views get a wrapped context through which the fragment's component can be
        // reached.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    public void inject() {
        if (!this.injected) {
            // Setting the flag first makes any second call a no-op.
            this.injected = true;
            ((PremiseMoreOptionBottomDialog_GeneratedInjector)this.generatedComponent()).injectPremiseMoreOptionBottomDialog((PremiseMoreOptionBottomDialog)this);
        }

    }

    @Override
    public Context getContext() {
        // Null while the host context is null, unless the flag turns this off. In that case the
        // stored wrapper is returned.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        } else {
            this.initializeComponentContext();
            return this.componentContext;
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's wrapper handles ViewModels it manages and defers the rest to the inherited
        // factory.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

}
