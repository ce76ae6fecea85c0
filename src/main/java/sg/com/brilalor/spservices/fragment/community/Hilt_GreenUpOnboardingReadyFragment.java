/*
 * Provides Hilt injection for a view-binding fragment. On attach it wraps the host context in a
 * component context and injects the concrete GreenUpOnboardingReadyFragment a single time from a
 * lazily created fragment component. Context lookups and inflated views see the wrapper. The
 * default ViewModel factory is delegated through Hilt.
 */
package sg.com.brilalor.spservices.fragment.community;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import androidx.lifecycle.viewmodel.CreationExtras;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import androidx.viewbinding.ViewBinding;

import sg.com.brilalor.spservices.fragment.BaseViewBindingFragment;

public abstract class Hilt_GreenUpOnboardingReadyFragment<VB extends ViewBinding> extends BaseViewBindingFragment<VB> implements GeneratedComponentManager {
    /**
     * Holds the first host it wraps for the life of the instance. It is never cleared on detach.
     */
    private ContextWrapper componentContext;

    /**
     * Sampled from the host when the wrapper is built. False means getContext returns null without
     * a host.
     */
    private boolean disableGetContextFix;

    /**
     * Filled in once by getComponentManager. Volatile so threads that skip the lock still see the
     * finished object.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    /**
     * Guards against the double call from the two onAttach overloads.
     */
    private boolean injected = false;

    private void initializeComponentContext() {
    // Only the first call wraps. A second host is never wrapped here.
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

    public GeneratedComponentManager componentManager() {
        return getComponentManager();
    }

    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

    @Override
  public Context getContext() {
    // With the fix active, detachment yields null rather than the kept wrapper.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

    @Override
  public CreationExtras getDefaultViewModelCreationExtras() {
    return super.getDefaultViewModelCreationExtras();
  }

    @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt ViewModels are created by Hilt, and anything else is created by the base factory.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

    public void inject() {
        // Flipped before injection, so a re-entrant inject returns straight away.
        if (!injected) {
            injected = true;
            ((GreenUpOnboardingReadyFragment_GeneratedInjector)generatedComponent()).injectGreenUpOnboardingReadyFragment(((GreenUpOnboardingReadyFragment)this));
        }
    }

    @Override
    public void onAttach(Context context) {
        // The AndroidX super call forwards to onAttach(Activity) when an activity hosts the
        // fragment, so that path usually injects first.
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Cloned so that inflated views resolve the fragment component through their context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    public final FragmentComponentManager getComponentManager() {
        // Double-checked locking: at most one createComponentManager call per instance.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Read before initializing, so it holds a value only when the fragment was attached
        // before.
        final ContextWrapper wrappedContext = componentContext;
        // Rejects re-attachment to a different activity. A first attach or the same activity
        // passes.
        Preconditions.checkArgument(wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
    inject();
  }
}
