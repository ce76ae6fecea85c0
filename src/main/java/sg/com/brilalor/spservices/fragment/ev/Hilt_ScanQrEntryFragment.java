/*
 * Base for ScanQrEntryFragment that attaches it to a Dagger Hilt fragment component. A
 * FragmentComponentManager is created lazily and shared across threads; the fragment's context and
 * layout inflater are wrapped so lookups reach that component. Each onAttach overload prepares the
 * wrapper first and then injects, and the injected flag stops a second injection. View models are
 * created through Hilt's fragment factory, which falls back to the default one.
 */
package sg.com.brilalor.spservices.fragment.ev;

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

import sg.com.brilalor.spservices.fragment.BaseFragment;

public abstract class Hilt_ScanQrEntryFragment extends BaseFragment implements GeneratedComponentManager<Object> {
    private ContextWrapper componentContext;
    /**
     * Volatile so that a manager created under the lock by one thread is seen fully built by
     * another thread's unlocked read.
     */
    private volatile FragmentComponentManager componentManager;
    /**
     * Captured once from Hilt's flag; if true, getContext returns the wrapper even when the
     * fragment has no context of its own.
     */
    private boolean disableGetContextFix;
    private final Object componentManagerLock = new Object();
    /**
     * Turns true on first injection and stays true, so later attaches skip member injection.
     */
    private boolean injected = false;

    @Override // dagger.hilt.internal.GeneratedComponentManager
    public final Object generatedComponent() {
        return componentManagerInstance().generatedComponent();
    }

    /**
     * The first null check avoids locking on every call; the second, under componentManagerLock,
     * prevents two racing threads from creating separate managers.
     */
    public final FragmentComponentManager componentManagerInstance() {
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
     * Called at most once per instance, from inside the locked block of componentManagerInstance.
     */
    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        // Fails with IllegalStateException if an earlier attach bound the wrapper to a different
        // activity, since the kept wrapper would still point at the old one.
        dagger.hilt.internal.Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    /**
     * Runs its body only while componentContext is null, so the first base context seen fixes the
     * wrapper for the fragment's lifetime.
     */
    private void initializeComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // A detached fragment has a null base context; in that case null is returned unless the
        // fix flag is disabled, in which case the kept wrapper is returned.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return this.componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so Hilt can create the view models it knows and hand other
        // requests back to the default.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        // The fragment's own extras: Hilt's view-model factory needs the saved-state owner in them.
        return super.getDefaultViewModelCreationExtras();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // The inflater is cloned with a wrapper tied to this fragment so inflated views can look
        // up the fragment's component.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    public GeneratedComponentManager<?> componentManager() {
        return componentManagerInstance();
    }

    /**
     * The casts succeed only when this instance is a ScanQrEntryFragment and the component
     * implements its injector interface.
     */
    public void inject() {
        if (this.injected) {
            return;
        }
        // Raised before injecting, so a re-entrant call returns at once and a throwing injection
        // is not attempted again.
        this.injected = true;
        ((ScanQrEntryFragment_GeneratedInjector) generatedComponent()).injectScanQrEntryFragment((ScanQrEntryFragment) this);
    }
}
