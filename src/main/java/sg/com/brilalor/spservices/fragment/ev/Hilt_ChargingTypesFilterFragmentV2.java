/*
 * Supplies ChargingTypesFilterFragmentV2 with a dependency-injection component scoped to this
 * fragment, and injects it when the fragment attaches. Attaching wraps the host context once, then
 * injects at most once through a component manager that is built lazily. getContext, the layout
 * inflater and the default ViewModel factory all go through that same wrapper and component.
 */
package sg.com.brilalor.spservices.fragment.ev;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;

import sg.com.brilalor.spservices.fragment.BaseViewBindingFragment;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_ChargingTypesFilterFragmentV2<VB extends androidx.viewbinding.ViewBinding> extends BaseViewBindingFragment<VB> implements GeneratedComponentManager {
    /**
     * Null until it is first set up with a live host; nothing here clears it, so later attaches
     * reuse it.
     */
    private ContextWrapper componentContext;

    /**
     * Volatile so the unlocked null check in getOrCreateComponentManager never sees a half-built
     * manager from another thread.
     */
    private volatile FragmentComponentManager componentManager;

    private boolean disableGetContextFix;

    private final Object componentManagerLock = new Object();

    private boolean injected = false;

    private void initializeComponentContext() {
        if (this.componentContext == null) {
            // Reads super.getContext() because this class's getContext calls back into this method
            // and would recurse while the field is null.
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
        initializeComponentContext();
        return this.componentContext;
    }

    @Override
    public androidx.lifecycle.viewmodel.CreationExtras getDefaultViewModelCreationExtras() {
        return super.getDefaultViewModelCreationExtras();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public void inject() {
        if (this.injected)
            return;
        // The flag is set before the injector call, so a throwing injection is not retried later.
        // The component must implement ChargingTypesFilterFragmentV2_GeneratedInjector, or the
        // cast throws ClassCastException.
        this.injected = true;
        ((ChargingTypesFilterFragmentV2_GeneratedInjector) generatedComponent()).injectChargingTypesFilterFragmentV2((ChargingTypesFilterFragmentV2)this);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        // Runs after super.onAttach because creating the component needs the fragment already
        // attached to its host.
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated with this clone get a context wrapper that refers back to this fragment.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    public final FragmentComponentManager getOrCreateComponentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                // Rechecked under the lock because two threads can both pass the first check; only
                // the first of them creates the manager.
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
        // In androidx, onAttach(Context) calls this overload when the host is an activity, so the
        // guards make the second pass do nothing.
        initializeComponentContext();
        inject();
    }
}
