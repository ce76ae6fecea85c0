/*
 * Hooks a view-binding fragment into Hilt. Attaching wraps the host context, creates the fragment
 * component on first use, and injects the concrete GreenUpOnboardingJoiningFragment once. That
 * wrapper is returned by getContext and used as the inflater's context. ViewModels made by the
 * default factory go through Hilt's fragment factory.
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

public abstract class Hilt_GreenUpOnboardingJoiningFragment<VB extends ViewBinding> extends BaseViewBindingFragment<VB> implements GeneratedComponentManager {
    /**
     * Set on the first attach and kept afterwards. onAttach(Activity) compares the new activity
     * with the one this wrapper holds.
     */
    private ContextWrapper componentContext;

    /**
     * Stays false until the wrapper exists. False means getContext returns null when the fragment
     * is detached.
     */
    private boolean disableGetContextFix;

    /**
     * Created on demand and shared by generatedComponent and componentManager. Volatile for the
     * double-checked read.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    /**
     * Needed because both onAttach overloads call inject.
     */
    private boolean injected = false;

    private void initializeComponentContext() {
    // Only the first call wraps the context. Later calls leave the original host in place.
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
    // This stops a detached fragment from handing out the stale wrapper, unless the fix is
    // disabled for this host.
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
    // Hilt-annotated ViewModels are built by Hilt, and all others fall through to the base
    // factory.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

    public void inject() {
        if (!injected) {
            // The flag is set before the injector runs, so a nested call to inject during
            // injection is a no-op.
            injected = true;
            ((GreenUpOnboardingJoiningFragment_GeneratedInjector)generatedComponent()).injectGreenUpOnboardingJoiningFragment(((GreenUpOnboardingJoiningFragment)this));
        }
    }

    @Override
    public void onAttach(Context context) {
        // If there is a host activity, this super call reaches onAttach(Activity) first, so the
        // init and inject calls that follow do nothing new.
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The inflater is cloned so that inflated views see the component wrapper as their
        // context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    public final FragmentComponentManager getComponentManager() {
        // The lock is skipped once the manager exists. The second null check prevents a duplicate
        // manager when two threads race here.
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
        // This is captured before initialization, so it is non-null only on a re-attach.
        final ContextWrapper wrappedContext = componentContext;
        // Throws if the fragment is re-attached to a different activity, because the wrapper still
        // points at the first host.
        Preconditions.checkArgument(wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
    inject();
  }
}
