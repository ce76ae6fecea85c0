/*
 * Adds dependency injection to EvSubscriptionDetailFragment over BaseDataBindingFragment, keeping
 * the binding type open as DB. Either onAttach overload creates one component context wrapper from
 * the base context and then injects members once through a component manager built lazily under a
 * lock. getContext and onGetLayoutInflater return wrappers tied to that component, and the default
 * view model factory is routed through DefaultViewModelFactories.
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

public abstract class Hilt_EvSubscriptionDetailFragment<DB extends ViewDataBinding> extends BaseDataBindingFragment<DB> implements GeneratedComponentManager {
    /**
     * This is created once from the base context and returned by every later getContext call,
     * including after a detach when the context fix is disabled.
     */
    private ContextWrapper componentContext;

    private volatile FragmentComponentManager componentManager;

    private boolean disableGetContextFix;

    private final Object componentManagerLock = new Object();

    /**
     * Never reset, so members are injected at most once per instance.
     */
    private boolean injected = false;

    private void initializeComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // This is read from the same base context and at the same moment as the wrapper, and
            // neither value changes afterwards.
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
        // Goes through getOrCreateComponentManager, so the first call, normally from inject,
        // builds the manager.
        return getOrCreateComponentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // While detached, report no context unless the context fix is disabled
        if (super.getContext() == null && !this.disableGetContextFix)
            return null;
        // Example: attached once, then detached with the fix disabled, the check above is skipped
        // and the first wrapper is returned again.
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
        // The flag is set before the injector call, so nested or repeated attach calls skip
        // injection; the plain cast throws ClassCastException if this is not an
        // EvSubscriptionDetailFragment.
        this.injected = true;
        ((EvSubscriptionDetailFragment_GeneratedInjector) generatedComponent()).injectEvSubscriptionDetailFragment((EvSubscriptionDetailFragment)this);
    }

    @Override
    public void onAttach(Context context) {
        // The base call may already dispatch to onAttach(Activity), which injects first; both
        // steps here then do nothing.
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The clone wraps the original inflater so views inflated for this fragment resolve its
        // component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    public final FragmentComponentManager getOrCreateComponentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                // Checked again under the lock so two threads that both saw null create only one
                // manager.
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
        // The wrapper is built only after the check passes, so the first attach records the
        // activity that later attaches are compared with.
        initializeComponentContext();
        inject();
    }
}
