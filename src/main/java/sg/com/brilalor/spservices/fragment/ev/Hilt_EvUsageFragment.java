/*
 * Adds Hilt injection to EvUsageFragment over BaseDataBindingFragment. A FragmentComponentManager
 * built on first demand supplies the component. onAttach wraps the host context once and then
 * calls inject, which fills fields on its first call. Code that asks this fragment for its context
 * or inflater gets that wrapper, which ties resolved dependencies to this fragment's component,
 * and view models go through a Hilt-aware factory.
 */
package sg.com.brilalor.spservices.fragment.ev;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import sg.com.brilalor.spservices.fragment.BaseDataBindingFragment;

public abstract class Hilt_EvUsageFragment<DB extends ViewDataBinding> extends BaseDataBindingFragment<DB> implements dagger.hilt.internal.GeneratedComponentManager {
  // Lazily created, only access this directly from lazyComponentManager().
  private volatile FragmentComponentManager componentManager;

  private ContextWrapper componentContext;

  // Local member to check if fix should be disabled without initializing the component context.
  private boolean disableGetContextFix;

  /**
   * Monitor for the double-checked creation in lazyComponentManager; nothing else here locks on
   * it.
   */
  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  @Override
  public final Object generatedComponent() {
    return lazyComponentManager().generatedComponent();
  }

  public dagger.hilt.internal.GeneratedComponentManager componentManager() {
    return lazyComponentManager();
  }

  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  /**
   * Only the first call, while componentContext is null, builds the wrapper and reads the flag.
   * Both then stay fixed for the rest of the fragment's life.
   */
  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // Returns null before attach while the flag is false, so callers see no context rather than a
    // wrapper around nothing.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Reads the existing wrapper before initializeComponentContext runs, so the check compares
    // against the activity from an earlier attach.
    ContextWrapper wrappedActivity = componentContext;
    dagger.hilt.internal.Preconditions.checkState(
        wrappedActivity == null
            || FragmentComponentManager.findActivity(wrappedActivity) == activity,
        "onAttach called multiple times with different Context! "
            + "Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  public void inject() {
    // The flag is set first. The cast below needs this object to be an EvUsageFragment at runtime.
    if (!injected) {
      injected = true;
      ((EvUsageFragment_GeneratedInjector) generatedComponent()).injectEvUsageFragment((EvUsageFragment) this);
    }
  }

  public final FragmentComponentManager lazyComponentManager() {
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
  public androidx.lifecycle.viewmodel.CreationExtras getDefaultViewModelCreationExtras() {
    return (super.getDefaultViewModelCreationExtras());
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hands the superclass factory to Hilt's fragment factory, which falls back to it for view
    // models that Hilt does not supply.
    return (dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory()));
  }
}
