/*
 * Gives EvChargingPointListFragmentV2, a data-binding fragment, a dependency-injection component
 * tied to this fragment and injects it on attach. The host context is wrapped at most once and
 * reused by getContext and the cloned layout inflater. inject runs at most once per instance. The
 * component manager, created lazily under a lock, serves both injection and the default ViewModel
 * factory.
 */
package sg.com.brilalor.spservices.fragment.ev;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;

import sg.com.brilalor.spservices.fragment.BaseDataBindingFragment;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_EvChargingPointListFragmentV2<DB extends ViewDataBinding> extends BaseDataBindingFragment<DB> implements GeneratedComponentManager {
    /**
     * Wrapper around the host context; null before the first attach with a live host.
     */
    private ContextWrapper componentContext;

    /**
     * Volatile pairs with the lock so the unlocked read in getOrCreateComponentManager is
     * reliable.
     */
    private volatile FragmentComponentManager componentManager;

    private boolean disableGetContextFix;

    private final Object componentManagerLock = new Object();

    private boolean injected = false;

    private void initializeComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Reads the flag from the raw host context at the time the wrapper is first built.
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public GeneratedComponentManager componentManager() {
        return getOrCreateComponentManager();
    }

    public FragmentComponentManager createComponentManager() {
        // Each call makes a new manager; here only getOrCreateComponentManager calls it, and only
        // once.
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
        // Hilt ViewModels resolve through the component; others use the inherited default factory.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public void inject() {
        if (this.injected)
            return;
        // Set before injecting, so a throwing injection is not retried; the component is then cast
        // to this list fragment's injector.
        this.injected = true;
        ((EvChargingPointListFragmentV2_GeneratedInjector) generatedComponent()).injectEvChargingPointListFragmentV2((EvChargingPointListFragmentV2)this);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        // Needs the attachment done by super.onAttach before the component is built.
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflated views get the fragment-bound wrapper through this cloned inflater.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    public final FragmentComponentManager getOrCreateComponentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                // A second check under the lock stops two threads from creating two managers.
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
        initializeComponentContext();
        // Typically runs first through the androidx onAttach(Context), which makes the later
        // repeat there a no-op.
        inject();
    }
}
