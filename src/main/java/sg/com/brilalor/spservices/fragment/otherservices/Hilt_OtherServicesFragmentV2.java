/*
 * Hooks a compose-based fragment into its dependency-injection component so its fields are set
 * once it attaches. onAttach creates a context wrapper from the host and then calls inject; inject
 * gets the component from a manager that is created once, on demand, under a lock. getContext, the
 * layout inflater and the default view-model factory reuse that wrapper or component.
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

import sg.com.brilalor.spservices.fragment.BaseComposeFragment;

public abstract class Hilt_OtherServicesFragmentV2 extends BaseComposeFragment
    implements GeneratedComponentManager {
  /**
   * Kept for the fragment's lifetime; never reset, so a second attach sees the first host's
   * wrapper.
   */
  private ContextWrapper componentContext;

  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Guards inject so fields are set only once per instance, whichever onAttach overload runs.
   */
  private boolean injected = false;

  private boolean disableGetContextFix;

  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // The flag is fixed at this moment and decides getContext's behaviour once the host is gone.
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    // Every caller gets the same wrapper object, not the raw host context.
    return componentContext;
  }

  @Override
  public final Object generatedComponent() {
    return fragmentComponentManager().generatedComponent();
  }

  public GeneratedComponentManager componentManager() {
    return fragmentComponentManager();
  }

  public FragmentComponentManager createComponentManager() {
    // Each call makes a new manager; only the copy stored by fragmentComponentManager is used for
    // injection.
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
    // Throws when the stored wrapper's activity differs from the one now attaching.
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
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  public void inject() {
    if (!injected) {
      // Cast requires an OtherServicesFragmentV2; any other subclass fails with a
      // ClassCastException here.
      injected = true;
      ((OtherServicesFragmentV2_GeneratedInjector) generatedComponent())
          .injectOtherServicesFragmentV2((OtherServicesFragmentV2) this);
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public CreationExtras getDefaultViewModelCreationExtras() {
    return super.getDefaultViewModelCreationExtras();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Delegates to the base factory for view models the component does not provide.
    return DefaultViewModelFactories.getFragmentFactory(
        this, super.getDefaultViewModelProviderFactory());
  }
}
