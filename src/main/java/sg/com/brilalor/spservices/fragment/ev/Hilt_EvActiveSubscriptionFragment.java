/*
 * Provides EvActiveSubscriptionFragment, a data-binding fragment, with a dependency-injection
 * component held per fragment instance. Control starts in onAttach, which wraps the host context
 * once. inject then casts the component to this fragment's injector and fills the fragment's
 * members. The component manager is created on first need under a lock and also backs the default
 * ViewModel factory.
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

public abstract class Hilt_EvActiveSubscriptionFragment<DB extends ViewDataBinding> extends BaseDataBindingFragment<DB> implements GeneratedComponentManager {
    /**
     * Kept after the first attach; onAttach(Activity) compares its activity with each newly
     * attached one.
     */
    private ContextWrapper componentContext;

    private volatile FragmentComponentManager componentManager;

    private boolean disableGetContextFix;

    /**
     * Private lock used only to create the component manager once.
     */
    private final Object componentManagerLock = new Object();

    private boolean injected = false;

    private void initializeComponentContext() {
        if (this.componentContext == null) {
            // super.getContext() is the host's raw context; calling the override here would
            // re-enter this method endlessly.
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public GeneratedComponentManager componentManager() {
        return getOrCreateComponentManager();
    }

    public FragmentComponentManager createComponentManager() {
        // Returns a new manager on each call; getOrCreateComponentManager calls it at most once.
        return new FragmentComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        // Requesting the component creates the manager if none exists yet.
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
        // The flag is set before injecting, so a failure is never retried. The cast needs the
        // component to implement EvActiveSubscriptionFragment_GeneratedInjector.
        this.injected = true;
        ((EvActiveSubscriptionFragment_GeneratedInjector) generatedComponent()).injectEvActiveSubscriptionFragment((EvActiveSubscriptionFragment)this);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        // Comes after super.onAttach so that the fragment is attached first.
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflated views see the fragment-bound wrapper instead of the inflater's own context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    public final FragmentComponentManager getOrCreateComponentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                // Rechecked while holding the lock, since another thread may have created the
                // manager in the meantime.
                if (this.componentManager == null)
                    this.componentManager = createComponentManager();
            }
        }
        // Every caller gets this one shared manager.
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
        // When onAttach(Context) runs after this overload, its initialise and inject calls find
        // everything already done.
        inject();
    }
}
