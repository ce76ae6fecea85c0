/*
 * Base for MapDetailsFragmentV2 that connects it to Dagger Hilt. It lazily creates a
 * FragmentComponentManager, wraps the fragment's context and layout inflater so they resolve from
 * the fragment's component, and injects dependencies on attach. Both onAttach overloads run
 * initializeComponentContext before inject, so the context wrapper exists before the component is
 * first used. View models come from Hilt's fragment factory layered over the default one. The
 * injected flag keeps injection to a single run when both attach overloads fire or the fragment
 * attaches again.
 */
package sg.com.brilalor.spservices.fragment.ev;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.viewbinding.ViewBinding;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

import sg.com.brilalor.spservices.fragment.BaseViewBindingFragment;

public abstract class Hilt_MapDetailsFragmentV2<VB extends ViewBinding> extends BaseViewBindingFragment<VB> implements GeneratedComponentManager<Object> {
    private ContextWrapper componentContext;
    /**
     * Volatile so that the unlocked null check in componentManagerInstance sees a fully built
     * manager published by another thread.
     */
    private volatile FragmentComponentManager componentManager;
    /**
     * Read from Hilt's flag during the first context setup; when true, getContext keeps returning
     * the wrapper even after the fragment's own context is gone.
     */
    private boolean disableGetContextFix;
    private final Object componentManagerLock = new Object();
    /**
     * Set on the first inject() and never cleared, so members are injected at most once per
     * instance.
     */
    private boolean injected = false;

    @Override // dagger.hilt.internal.GeneratedComponentManager
    public final Object generatedComponent() {
        return componentManagerInstance().generatedComponent();
    }

    /**
     * Double-checked locking: the outer check skips the lock once the manager exists, and the
     * inner check stops two threads that both saw null from each creating one.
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
     * Overridable factory for the manager; componentManagerInstance calls it under the lock, once
     * per instance.
     */
    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        // A repeat attach must come from the same activity as the first. A retained fragment moved
        // to a new activity would keep a wrapper around the old one, so checkState throws
        // IllegalStateException instead.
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
     * Creates the wrapper only once; later calls keep the first wrapper even if the base context
     * changes, which is why onAttach(Activity) checks the activity.
     */
    private void initializeComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // When the fragment is detached, its own context is null. Unless the fix flag is disabled,
        // this method then returns null as well rather than the old wrapper.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return this.componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's fragment factory builds the view models it manages and passes every other request
        // on to the default factory given here.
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
        // The cloned inflater uses a context wrapper bound to this fragment, so views inflated
        // through it can reach the fragment's component.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    public GeneratedComponentManager<?> componentManager() {
        return componentManagerInstance();
    }

    /**
     * Casts the component to the injector interface and this object to MapDetailsFragmentV2, so
     * this holds only when the instance is that subclass.
     */
    public void inject() {
        if (this.injected) {
            return;
        }
        // Set before the injector call, so a nested call returns early and a failed injection is
        // not retried.
        this.injected = true;
        ((MapDetailsFragmentV2_GeneratedInjector) generatedComponent()).injectMapDetailsFragmentV2((MapDetailsFragmentV2) this);
    }
}
