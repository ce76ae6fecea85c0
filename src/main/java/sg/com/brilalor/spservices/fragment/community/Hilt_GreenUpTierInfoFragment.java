/*
 * Adds Hilt support to a data-binding fragment. On attach it wraps the host context and injects
 * the concrete GreenUpTierInfoFragment once from a fragment component built on first demand. The
 * wrapper serves as the fragment's context and as the inflater's context. The default ViewModel
 * factory goes through Hilt.
 */
package sg.com.brilalor.spservices.fragment.community;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import androidx.lifecycle.viewmodel.CreationExtras;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;

import sg.com.brilalor.spservices.fragment.BaseDataBindingFragment;

public abstract class Hilt_GreenUpTierInfoFragment<DB extends ViewDataBinding> extends BaseDataBindingFragment<DB> implements GeneratedComponentManager {
    /**
     * Wraps the first host only and is kept after detach, which lets a later attach be validated.
     */
    private ContextWrapper componentContext;

    /**
     * Updated together with the wrapper. False means getContext gives null while detached.
     */
    private boolean disableGetContextFix;

    /**
     * Set once under the lock. Volatile because readers may skip the lock.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    /**
     * Stops the second onAttach path from injecting fields again.
     */
    private boolean injected = false;

    private void initializeComponentContext() {
    // Later attaches keep the first wrapper unchanged.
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
    // While the fix is on, a detached fragment reports no context.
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
    // The base factory still handles any ViewModel that Hilt does not provide.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

    public void inject() {
        // The flag is set first, so re-entry during injection does nothing.
        if (!injected) {
            injected = true;
            ((GreenUpTierInfoFragment_GeneratedInjector)generatedComponent()).injectGreenUpTierInfoFragment(((GreenUpTierInfoFragment)this));
        }
    }

    @Override
    public void onAttach(Context context) {
        // When there is an activity host, AndroidX routes this super call to onAttach(Activity),
        // which does the real work.
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The wrapper becomes the context for every view this fragment inflates.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    public final FragmentComponentManager getComponentManager() {
        // Only the first caller pays for the lock, and the inner check ensures a single manager.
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
        // Read before initialization to detect a previous attach.
        final ContextWrapper wrappedContext = componentContext;
        // Throws when a retained instance is attached to a new activity. The first attach passes
        // because the wrapper is null.
        Preconditions.checkArgument(wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
    inject();
  }
}
