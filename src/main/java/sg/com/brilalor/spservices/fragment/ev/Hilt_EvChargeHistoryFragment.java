package sg.com.brilalor.spservices.fragment.ev;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import contextfix.ContextUtils;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import di.ComponentProvider;

import sg.com.brilalor.spservices.fragment.BaseDataBindingFragment;

import viewmodels.HiltViewModelFactoryHelper;

public abstract class Hilt_EvChargeHistoryFragment<DB extends ViewDataBinding> extends BaseDataBindingFragment<DB> implements ComponentProvider {
    private ContextWrapper componentContext;

    private volatile FragmentComponentManager componentManager;

    private boolean disableGetContextFix;

    private final Object componentManagerLock = new Object();

    private boolean injected = false;

    private void initializeComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = new ViewComponentManager.FragmentContextWrapper(super.getContext(), this);
            // Captured once, at first wrapper creation; after detach getContext relies on it.
            this.disableGetContextFix = ContextUtils.shouldDisableGetContextFix(super.getContext());
        }
    }

    public ComponentProvider componentManager() {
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
        // A detached call passes the check only with the flag set, and the flag is only set once a
        // wrapper exists, so that wrapper is returned.
        initializeComponentContext();
        return this.componentContext;
    }

    @Override
    public e5.a_2 getDefaultViewModelCreationExtras() {
        return e5.a_2.a_3.b;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return HiltViewModelFactoryHelper.createViewModelFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public void inject() {
        if (this.injected)
            return;
        // Setting the flag before injection means duplicate attach callbacks or a re-entrant call
        // skip injecting.
        this.injected = true;
        ((EvChargeHistoryFragment_GeneratedInjector) generatedComponent()).injectEvChargeHistoryFragment((EvChargeHistoryFragment)this);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // A fresh wrapper per inflater, bound to this fragment rather than just the host context.
        return inflater.cloneInContext(new ViewComponentManager.FragmentContextWrapper(inflater, this));
    }

    /**
     * The outer check avoids locking after creation; the inner one, under the lock, stops two
     * threads from each creating a manager.
     */
    public final FragmentComponentManager getOrCreateComponentManager() {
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
        li.p_2.d(
                (this.componentContext == null || FragmentComponentManager.findActivity(this.componentContext) == activity),
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        // Run by both attach overloads; after the first, the null check and injected flag make
        // these calls do nothing.
        initializeComponentContext();
        inject();
    }
}
