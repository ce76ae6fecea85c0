/*
 * Hooks a Material bottom-sheet dialog fragment into Hilt so that its fields are injected when it
 * attaches. On attach, initializeComponentContext wraps the host context once. inject() then asks
 * the lazily built FragmentComponentManager for the component and hands this object to the
 * ChargingPointDetailFragmentV2 injector. getContext and the cloned layout inflater both expose
 * that wrapper, so the dialog's views reach the same component. The manager is built at most once
 * under a lock, and the injected flag keeps injection to one run across both onAttach overloads.
 */
package sg.com.brilalor.spservices.fragment.ev;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/**
 * The raw GeneratedComponentManager type leaves generatedComponent typed as Object, and the plain
 * cast in inject throws ClassCastException unless the instance is a ChargingPointDetailFragmentV2.
 */
public abstract class Hilt_ChargingPointDetailFragmentV2 extends BottomSheetDialogFragment implements GeneratedComponentManager {
    /**
     * Created on first use and then kept, so getContext returns the same wrapper for the
     * fragment's life.
     */
    private ContextWrapper componentContext;

    /**
     * Volatile so a read outside the lock sees a fully built manager; only
     * getOrCreateComponentManager writes it.
     */
    private volatile FragmentComponentManager componentManager;

    /**
     * False until the wrapper is built, so a fragment that has never attached reports a null
     * context.
     */
    private boolean disableGetContextFix;

    private final Object componentManagerLock = new Object();

    /**
     * Set before the injector runs, so a repeat onAttach finds it true and returns early.
     */
    private boolean injected = false;

    private void initializeComponentContext() {
        if (this.componentContext == null) {
            // Both values come from the superclass context; this.getContext would return the
            // wrapper itself.
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public GeneratedComponentManager componentManager() {
        return getOrCreateComponentManager();
    }

    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return getOrCreateComponentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // While detached, report no context unless the context fix is disabled
        if (super.getContext() == null && !this.disableGetContextFix)
            return null;
        // Past the guard, the wrapper is built on demand, so this may be its first caller.
        initializeComponentContext();
        return this.componentContext;
    }

    @Override
    public androidx.lifecycle.viewmodel.CreationExtras getDefaultViewModelCreationExtras() {
        return super.getDefaultViewModelCreationExtras();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt view models get injected dependencies through the wrapped factory, and the super
        // factory is passed in for the rest.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public void inject() {
        if (this.injected)
            return;
        this.injected = true;
        ((ChargingPointDetailFragmentV2_GeneratedInjector) generatedComponent()).injectChargingPointDetailFragmentV2((ChargingPointDetailFragmentV2)this);
    }

    @Override
    public void onAttach(Context context) {
        // super.onAttach(context) can call the Activity overload below first, which makes the two
        // calls after it no-ops.
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated for the dialog through this clone get a context tied to the fragment
        // component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    public final FragmentComponentManager getOrCreateComponentManager() {
        // The unlocked check avoids locking once the manager exists, and the locked check ensures
        // only one gets built.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null)
                    this.componentManager = createComponentManager();
            }
        }
        return this.componentManager;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // An existing component context must belong to the same activity
        dagger.hilt.internal.Preconditions.checkState(
                (this.componentContext == null || FragmentComponentManager.findActivity(this.componentContext) == activity),
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        // Reached only when the activity check passes; a repeat attach to the same activity leaves
        // the wrapper and injection as they were.
        initializeComponentContext();
        inject();
    }
}
