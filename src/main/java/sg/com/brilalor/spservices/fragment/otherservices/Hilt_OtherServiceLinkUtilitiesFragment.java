/*
 * Ties a view-binding fragment to its dependency-injection component and injects its fields when
 * it attaches. Each onAttach overload first builds a context wrapper around the host, then calls
 * inject, which asks a lock-guarded, lazily made manager for the component. The same wrapper is
 * what getContext returns, and the inflater and view-model factory are routed through the
 * component too.
 */
package sg.com.brilalor.spservices.fragment.otherservices;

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

import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import sg.com.brilalor.spservices.fragment.BaseViewBindingFragment;

import androidx.viewbinding.ViewBinding;

public abstract class Hilt_OtherServiceLinkUtilitiesFragment<VB extends ViewBinding>
    extends BaseViewBindingFragment<VB>
    implements GeneratedComponentManager {
  private ContextWrapper componentContext;

  /**
   * Written only inside the lock below; volatile lets the unlocked first check see a finished
   * object.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  private boolean disableGetContextFix;

  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // Read once, alongside the wrapper, from the host context the wrapper was made from.
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    // With the fix disabled and no host left, this still returns the wrapper kept from an earlier
    // attach.
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public final Object generatedComponent() {
    return fragmentComponentManager().generatedComponent();
  }

  public GeneratedComponentManager componentManager() {
    // Same instance as fragmentComponentManager, typed as the general interface.
    return fragmentComponentManager();
  }

  public FragmentComponentManager createComponentManager() {
    // fragmentComponentManager calls this at most once per instance, under its lock; a subclass
    // may override it to supply another manager.
    return new FragmentComponentManager(this);
  }

  public final FragmentComponentManager fragmentComponentManager() {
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
    ContextWrapper wrappedContext = componentContext;
    // Passes on the first attach, when no wrapper exists yet; later it passes only if the new
    // activity is the one the wrapper was made from.
    Preconditions.checkState(
        wrappedContext == null
            ||  FragmentComponentManager.findActivity(wrappedContext) == activity,
        "onAttach called multiple times with different Context! "
            + "Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  @Override
  public void onAttach(Context context) {
    // Unlike the Activity overload, this path does not compare a kept wrapper with the new host.
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  public void inject() {
    // The flag flips before the injector runs, so a failed injection is not retried on a later
    // attach.
    if (!injected) {
      injected = true;
      ((OtherServiceLinkUtilitiesFragment_GeneratedInjector) generatedComponent())
          .injectOtherServiceLinkUtilitiesFragment((OtherServiceLinkUtilitiesFragment) this);
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public CreationExtras getDefaultViewModelCreationExtras() {
    // The fragment's own extras: Hilt's view-model factory needs the saved-state owner in them.
    return super.getDefaultViewModelCreationExtras();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(
        this, super.getDefaultViewModelProviderFactory());
  }
}
